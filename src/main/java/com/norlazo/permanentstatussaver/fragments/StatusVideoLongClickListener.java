/*
 * On a long press in the video grid, opens selection mode if none is open, selects the pressed
 * item and stores the mode in MainActivity's static field.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

class StatusVideoLongClickListener implements AdapterView.OnItemLongClickListener {

    final VideoFragment fragment;

    StatusVideoLongClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        if(MainActivity.activeActionMode==null){
            MainActivity.activeActionMode = ((AppCompatActivity) fragment.getActivity()).startSupportActionMode(fragment.actionModeCallback);
            StatusGridAdapter.selectedPositions.add(i);
            MainActivity.isSelectionMode = true;
            // Redraws the cells so they show selection mode and the first pick.
            fragment.adapter.notifyDataSetChanged();
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
