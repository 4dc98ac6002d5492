/*
 * Toggles the video controls when the viewer's video area is touched, first closing the speed
 * dial. Returning false leaves the touch unconsumed, so other handling still runs.
 */
package com.norlazo.permanentstatussaver;

import android.view.MotionEvent;
import android.view.View;

class ControllerToggleListener implements View.OnTouchListener {
    final pager activity;

    ControllerToggleListener(pager activity){
        this.activity=activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.speedDialView.close(true);
        if (activity.controlsVisible) {
            activity.mediaController.hide();
            activity.controlsVisible = false;
        } else {
            activity.mediaController.show(0);
            activity.controlsVisible = true;
        }
        return false;
    }
}
