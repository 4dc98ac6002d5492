/*
 * Answers pull-to-refresh on the saved-video grid by posting VideoReloadRunnable 300 ms later,
 * which rereads the files and turns the spinner off.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class SavedVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SavedVideoFragment fragment;

    SavedVideoRefreshListener(SavedVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new VideoReloadRunnable(this), 300);
    }
}
