/*
 * Answers a pull-to-refresh on the saved images grid by posting ImageReloadRunnable to run 300
 * milliseconds later on the calling thread's looper.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class ImageRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final  SavedImagesFragment   fragment;

    ImageRefreshListener(SavedImagesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();

       handler.postDelayed(new ImageReloadRunnable(this), 300);
    }
}
