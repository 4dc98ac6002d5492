/*
 * Once posted, builds the video grid's adapter from VideoFragment.videoPaths with a 300 ms
 * slide-in, then hides the refresh spinner.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

import norlazo.statussaver.R;

class StatusVideoGridLoader implements Runnable{

    final VideoFragment fragment;

    StatusVideoGridLoader(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Animation slideIn = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.down);
        slideIn.setDuration(300);
        fragment.swipeRefresh.setRefreshing(true);
        fragment.gridView.setAnimation(slideIn);
        // videoPaths must be filled before this runs; the adapter reads it together with
        // MainActivity.statusFolderPath.
        fragment.adapter = new StatusGridAdapter(fragment.getContext(),
                fragment.videoPaths, MainActivity.statusFolderPath);
        fragment.gridView.setAdapter(fragment.adapter);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
