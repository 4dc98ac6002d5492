/*
 * Handles taps on the saved-video grid. While an action mode is active, a tap toggles the item in
 * the shared selection and updates the mode title with the count. Otherwise it opens the pager
 * activity in video mode at the tapped position.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusGridAdapter;
import com.norlazo.permanentstatussaver.StatusItemView;
import com.norlazo.permanentstatussaver.pager;

class SavedVideoItemClickListener implements AdapterView.OnItemClickListener {
    final SavedVideoFragment fragment;

    SavedVideoItemClickListener(SavedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (MainActivity.activeActionMode != null) {
            // indexOf boxes i and finds where it sits in the list; remove then gets that int and
            // removes by index, not by value. Example: with selections [5, 2], tapping 2 finds
            // index 1 and leaves [5].
            int lastSelected = StatusGridAdapter.selectedPositions.indexOf(i);
            if (lastSelected > -1) {
                StatusGridAdapter.selectedPositions.remove(lastSelected);
                ((StatusItemView) view).setChecked(false);
                this.fragment.selectedPaths.remove(adapterView.getItemAtPosition(i));
            } else {
                StatusGridAdapter.selectedPositions.add(Integer.valueOf(i));
                ((StatusItemView) view).setChecked(true);
                this.fragment.selectedPaths.add((String) adapterView.getItemAtPosition(i));
            }
            MainActivity.activeActionMode.setTitle("" + StatusGridAdapter.selectedPositions.size() + " Status Selected");
            return;
        }
        // currentPage records the MainActivity tab the pager was opened from, and the pager's
        // delete reads it. The adapter, grid and paths are cleared before launch, so they must be
        // rebuilt before use.
        MainActivity.currentPage = MainActivity.viewPager.getCurrentItem();
        Intent intent = new Intent(view.getContext(), pager.class);
        intent.putExtra("path", MainActivity.savedFolderPath);
        intent.putExtra("image", false);
        intent.putExtra("position", i);
        this.fragment.adapter = null;
        this.fragment.gridView = null;
        this.fragment.paths = null;
        view.getContext().startActivity(intent);
    }
}
