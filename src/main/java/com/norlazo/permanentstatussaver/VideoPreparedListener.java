/*
 * Starts video playback once the pager's MediaPlayer is prepared, keeping that player on the pager
 * and showing its controller until hidden, since show(0) sets no timeout.
 */
package com.norlazo.permanentstatussaver;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final pager pager;

    VideoPreparedListener(pager pager1) {
        this.pager = pager1;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.pager.mediaPlayer = mediaPlayer;
        this.pager.mediaPlayer.start();
        this.pager.mediaController.show(0);
    }
}
