/*
 * Swaps a new StatusGridAdapter, built over fragment.paths and savedFolderPath, into the saved
 * images grid after attaching a slide-down animation.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

import norlazo.statussaver.R;

/**
 * This rebuilds the saved-images grid from the current paths. It does not list the files
 * again.
 */
class ImageRefreshRunnable implements Runnable
{
    final SavedImagesFragment fragment;
    ImageRefreshRunnable(SavedImagesFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.down);
        // The duration set here overrides the one in the animation resource.
        animation.setDuration(300);
        // The spinner is turned on and off within this single run, so it ends hidden whether or
        // not a swipe had shown it.
        fragment.swipeRefresh.setRefreshing(true);
        fragment.gridView.setAnimation(animation);
        fragment.adapter = new StatusGridAdapter(fragment.getContext(), fragment.paths, MainActivity.savedFolderPath);
        fragment.gridView.setAdapter(fragment.adapter);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
