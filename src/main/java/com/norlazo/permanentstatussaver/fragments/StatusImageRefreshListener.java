/*
 * Responds to a pull-to-refresh on the image grid by posting StatusImageRefreshTask to run 300 ms
 * later on this thread.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class StatusImageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final StatusImageFragment fragment;

    StatusImageRefreshListener(StatusImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(){
        Handler handler = new Handler();
        handler.postDelayed(new StatusImageRefreshTask(this),300);
    }
}
