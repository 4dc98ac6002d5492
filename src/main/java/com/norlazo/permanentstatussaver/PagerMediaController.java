/*
 * Media controls for the viewer's video that stay on screen: attaching a player shows them at
 * once, and every timed show becomes an untimed one.
 */
package com.norlazo.permanentstatussaver;

import android.content.Context;
import android.widget.MediaController;

class PagerMediaController extends MediaController {
    final pager activity;

    PagerMediaController(pager activity, Context context){
        super(context);
        this.activity=activity;
    }
    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        super.setMediaPlayer(player);
        show();
    }

    // Keeps the controls visible without a timeout
    @Override
    public void show(int timeout) {
        super.show(0);
    }
}
