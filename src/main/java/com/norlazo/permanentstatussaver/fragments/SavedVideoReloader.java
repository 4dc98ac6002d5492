/*
 * Rebuilds the saved-video grid from the fragment's current paths without rereading the disk, so
 * the list must be loaded before this runs.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

import norlazo.statussaver.R;

class SavedVideoReloader implements Runnable {
    final SavedVideoActionCallback callback;

    SavedVideoReloader(SavedVideoActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(this.callback.fragment.getContext(), R.anim.down);
        animation.setDuration(300);
        // The spinner is left off when this run ends, and the grid plays the down animation over
        // 300 ms as the new adapter fills it.
        this.callback.fragment.swipeRefresh.setRefreshing(true);
        this.callback.fragment.gridView.setAnimation(animation);
        this.callback.fragment.adapter = new StatusGridAdapter(this.callback.fragment.getContext(), this.callback.fragment.paths, MainActivity.savedFolderPath);
        this.callback.fragment.gridView.setAdapter(this.callback.fragment.adapter);
        this.callback.fragment.swipeRefresh.setRefreshing(false);
    }
}
