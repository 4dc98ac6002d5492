/*
 * Rebuilds the image grid after the action mode ends, using the paths
 * StatusImageActionCallback.onDestroyActionMode just relisted. It plays a 300 ms slide-in and
 * turns the spinner off once the new adapter is set.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

import norlazo.statussaver.R;

class StatusImageReloader implements Runnable{

    final StatusImageActionCallback actionCallback;

    StatusImageReloader(StatusImageActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void run() {
        Animation slideIn = AnimationUtils.loadAnimation(
                actionCallback.fragment.getContext(), R.anim.down);
        slideIn.setDuration(300);
        actionCallback.fragment.swipeRefresh.setRefreshing(true);
        actionCallback.fragment.gridView.setAnimation(slideIn);
        // Uses whatever fragment.paths holds at this moment; onDestroyActionMode refreshed it
        // before posting this reloader.
        actionCallback.fragment.adapter = new StatusGridAdapter(
                actionCallback.fragment.getContext(),
                actionCallback.fragment.paths, MainActivity.statusFolderPath);
        actionCallback.fragment.gridView.setAdapter(actionCallback.fragment.adapter);
        // Pairs with the setRefreshing(true) call in onDestroyActionMode.
        actionCallback.fragment.swipeRefresh.setRefreshing(false);
    }
}
