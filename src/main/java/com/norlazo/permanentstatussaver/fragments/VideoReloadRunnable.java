/*
 * Reloads the saved-video grid after a pull to refresh. It rereads the .mp4 files from
 * MainActivity.savedFolderPath, sets a fresh StatusGridAdapter on the grid and stops the spinner
 * the swipe started. It writes the fragment's paths, adapter and grid animation, so gridView and
 * swipeRefresh must already be set.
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

class VideoReloadRunnable implements Runnable {
    final SavedVideoRefreshListener listener;

    VideoReloadRunnable(SavedVideoRefreshListener videoRefreshListener) {
        this.listener = videoRefreshListener;
    }

    @Override
    public void run() {
        this.listener.fragment.paths = new ArrayList<>();
        // From here on, grid positions index into this new list.
        this.listener.fragment.paths = new StatusFileManager().listStatusFiles(MainActivity.savedFolderPath, ".mp4");

        AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
        animation1.setDuration(300);
        this.listener.fragment.gridView.setAnimation(animation1);
        Animation animation = AnimationUtils.loadAnimation(this.listener.fragment.getContext(), R.anim.down);
        animation.setDuration(300);
        this.listener.fragment.gridView.setAnimation(animation);

        // A new adapter is built rather than notifying the old one, since the old adapter was
        // given the previous list.
        this.listener.fragment.adapter = new StatusGridAdapter(this.listener.fragment.getContext(), this.listener.fragment.paths, MainActivity.savedFolderPath);
        this.listener.fragment.gridView.setAdapter(this.listener.fragment.adapter);
        this.listener.fragment.swipeRefresh.setRefreshing(false);
    }
}
