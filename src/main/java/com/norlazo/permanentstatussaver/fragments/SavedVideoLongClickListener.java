/*
 * Starts selection mode for the saved-video grid on a long press, with the pressed item as its
 * first selection, and notifies the adapter so it can draw the new state. A long press while a
 * mode is active is only consumed; returning true always stops a normal click from following.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

class SavedVideoLongClickListener implements AdapterView.OnItemLongClickListener {
    final SavedVideoFragment fragment;

    SavedVideoLongClickListener(SavedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (MainActivity.activeActionMode == null) {
            MainActivity.activeActionMode = ((AppCompatActivity) this.fragment.getActivity()).startSupportActionMode(this.fragment.actionCallback);
            StatusGridAdapter.selectedPositions.add(Integer.valueOf(i));
            MainActivity.isSelectionMode = true;
            this.fragment.adapter.notifyDataSetChanged();
        }
        return true;
    }
}
