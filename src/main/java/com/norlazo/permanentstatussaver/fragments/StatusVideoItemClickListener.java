/*
 * Handles taps on the status video grid in two modes. With an action mode open, a tap toggles that
 * position in the static selection list, the cell's check mark and the fragment's selectedPaths,
 * then retitles the mode with the count. Otherwise it opens the pager activity at the tapped video
 * and clears the fragment's grid fields.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusGridAdapter;
import com.norlazo.permanentstatussaver.StatusItemView;
import com.norlazo.permanentstatussaver.pager;

class StatusVideoItemClickListener implements AdapterView.OnItemClickListener {

    final VideoFragment fragment;

    StatusVideoItemClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if(MainActivity.activeActionMode!=null){
            // indexOf returns the slot holding this position, or -1. remove(index) drops the entry
            // by slot rather than by value.
            int index = StatusGridAdapter.selectedPositions.indexOf(position);
            if(index>-1){
                StatusGridAdapter.selectedPositions.remove(index);
                ((StatusItemView)v).setChecked(false);
                fragment.selectedPaths.remove((String)parent.getItemAtPosition(position));
            }else{
                StatusGridAdapter.selectedPositions.add(position);
                ((StatusItemView)v).setChecked(true);
                fragment.selectedPaths.add((String)parent.getItemAtPosition(position));
            }
            // For example, deselecting one of three picked items gives "2 Status Selected".
            MainActivity.activeActionMode.setTitle(StatusGridAdapter.selectedPositions.size() + " Status Selected");
        }else{
            MainActivity.currentPage = MainActivity.viewPager.getCurrentItem();
            Intent intent = new Intent(v.getContext(), pager.class);
            intent.putExtra("path",MainActivity.statusFolderPath);
            // image=false marks a video tap; the image listener sends true.
            intent.putExtra("image",false);
            intent.putExtra("position",position);
            // After this, adapter, gridView and videoPaths stay null until the fragment's view is
            // built again.
            fragment.adapter = null;
            fragment.gridView = null;
            fragment.videoPaths = null;
            v.getContext().startActivity(intent);
        }
    }
}
