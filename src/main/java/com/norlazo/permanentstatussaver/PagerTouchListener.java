/*
 * Closes the viewer's speed dial whenever the image pager is touched; returning false lets the
 * pager still handle the swipe.
 */
package com.norlazo.permanentstatussaver;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
    final pager activity;

    PagerTouchListener(pager activity){
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.speedDialView.close(true);
        return false;
    }
}
