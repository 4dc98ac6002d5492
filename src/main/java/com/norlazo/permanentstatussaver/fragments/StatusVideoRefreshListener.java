/*
 * Responds to a pull-to-refresh on the video grid by posting StatusVideoRefreshTask to run 300 ms
 * later on this thread.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class StatusVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final VideoFragment fragment;

    StatusVideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(){
        Handler handler = new Handler();
        handler.postDelayed(new StatusVideoRefreshTask(this),300);
    }
}
