/*
 * Runs after a pull-to-refresh on the image grid. It relists the .jpg files in
 * MainActivity.statusFolderPath and replaces the fragment's paths and adapter so the grid shows
 * the new list with a slide-in. Then it stops the spinner that the pull started.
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

class StatusImageRefreshTask implements Runnable{

    final StatusImageRefreshListener refreshListener;

    StatusImageRefreshTask(StatusImageRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        refreshListener.fragment.paths = new ArrayList<String>();
        // New files appear and deleted ones drop out here; grid positions index this new list from
        // now on.
        refreshListener.fragment.paths = new StatusFileManager().listStatusFiles(MainActivity.statusFolderPath, ".jpg");
        AlphaAnimation fadeIn = new AlphaAnimation(0.2f , 1.0f );
        fadeIn.setDuration(300);
        refreshListener.fragment.gridView.setAnimation(fadeIn);
        final Animation slideIn = AnimationUtils.loadAnimation(refreshListener.fragment.getContext(), R.anim.down);
        slideIn.setDuration(300);
        refreshListener.fragment.gridView.setAnimation(slideIn);
        // A fresh adapter is built on every refresh rather than updating the old one, so every
        // cell is rebuilt from the new paths.
        refreshListener.fragment.adapter = new StatusGridAdapter(refreshListener.fragment.getContext(), refreshListener.fragment.paths, MainActivity.statusFolderPath);
        refreshListener.fragment.gridView.setAdapter(refreshListener.fragment.adapter);
        // Ends the spinner SwipeRefreshLayout showed when the user pulled.
        refreshListener.fragment.swipeRefresh.setRefreshing(false);
    }
}
