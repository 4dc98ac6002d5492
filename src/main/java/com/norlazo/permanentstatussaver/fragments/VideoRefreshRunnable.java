/*
 * Rebuilds the status video grid with a slide-down animation and a new StatusGridAdapter over
 * videoPaths and statusFolderPath, turning the refresh spinner off at the end of the same run.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

import norlazo.statussaver.R;

class VideoRefreshRunnable implements Runnable   {

    final ActionModeCallback callback;

    VideoRefreshRunnable(ActionModeCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void run() {
        Animation animation = AnimationUtils.loadAnimation(callback.fragment.getContext(), R.anim.down);
        animation.setDuration(300);
        callback.fragment.swipeRefresh.setRefreshing(true);
        callback.fragment.gridView.setAnimation(animation);
        // ActionModeCallback re-lists videoPaths before posting this, so no file listing happens
        // here.
        callback.fragment.adapter = new StatusGridAdapter(callback.fragment.getContext(), callback.fragment.videoPaths, MainActivity.statusFolderPath);
        callback.fragment.gridView.setAdapter(callback.fragment.adapter);
        callback.fragment.swipeRefresh.setRefreshing(false);
    }
}
