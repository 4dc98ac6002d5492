/*
 * Runs once when the splash delay ends: it opens MainActivity, then finishes the splash so Back
 * does not return to it.
 */
package com.norlazo.permanentstatussaver;

import android.content.Intent;

class SplashDelayTask implements Runnable {

    splash activity;

    public SplashDelayTask(splash activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
