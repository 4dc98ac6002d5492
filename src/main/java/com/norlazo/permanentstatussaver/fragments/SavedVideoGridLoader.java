/*
 * Fills the saved-video grid for the first time. It plays the down animation on the grid while the
 * swipe spinner shows, then sets a new StatusGridAdapter over the fragment's paths and the saved
 * folder.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

import norlazo.statussaver.R;

class SavedVideoGridLoader implements Runnable {
    final SavedVideoFragment fragment;

    SavedVideoGridLoader(SavedVideoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * First fill of the saved-video grid. The fragment's paths must already be loaded. The spinner
     * is cleared at the end.
     */
    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.down);
        animation.setDuration(300);
        this.fragment.swipeRefresh.setRefreshing(true);
        this.fragment.gridView.setAnimation(animation);

        // fragment.paths and gridView must be non-null here. SavedVideoItemClickListener sets both
        // to null, along with the adapter, before it opens the viewer.
        this.fragment.adapter = new StatusGridAdapter(this.fragment.getContext(), this.fragment.paths, MainActivity.savedFolderPath);
        this.fragment.gridView.setAdapter(this.fragment.adapter);
        this.fragment.swipeRefresh.setRefreshing(false);
    }
}
