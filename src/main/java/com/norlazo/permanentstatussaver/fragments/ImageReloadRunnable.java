/*
 * Reloads the saved images grid after a pull-to-refresh. It lists the .jpg files again, replaces
 * the fragment's paths, builds a new StatusGridAdapter over them and hides the spinner that the
 * swipe showed.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusFileManager;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

import norlazo.statussaver.R;

import java.util.ArrayList;

class ImageReloadRunnable implements Runnable {

    final ImageRefreshListener     listener;

    ImageReloadRunnable(ImageRefreshListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.paths = new ArrayList<>();
        // Lists .jpg files from savedFolderPath, the folder the adapter below is given.
        listener.fragment.paths =  new StatusFileManager().listStatusFiles(MainActivity.savedFolderPath, ".jpg");
        AlphaAnimation animation = new AlphaAnimation(0.2f,1.0f);
        animation.setDuration(300);
        listener.fragment.gridView.setAnimation(animation);
        Animation pAnimation = AnimationUtils.loadAnimation(listener.fragment.getContext(), R.anim.down);
        pAnimation.setDuration(300);
        listener.fragment.gridView.setAnimation(pAnimation);
        // A fresh adapter is built over the new list instead of updating the old one, so the grid
        // redraws from scratch.
        listener.fragment.adapter = new StatusGridAdapter(listener.fragment.getContext(), listener.fragment.paths, MainActivity.savedFolderPath);
        listener.fragment.gridView.setAdapter(listener.fragment.adapter);
        // Ends the refresh indicator that SwipeRefreshLayout turned on when the user pulled.
        listener.fragment.swipeRefresh.setRefreshing(false);
    }
}
