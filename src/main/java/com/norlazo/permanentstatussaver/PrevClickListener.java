/*
 * Previous button of the video controls: it steps the shared position back and reloads through
 * onResume, doing nothing at the first file.
 */
package com.norlazo.permanentstatussaver;

import android.view.View;

class PrevClickListener implements View.OnClickListener {
    final pager activity;

    PrevClickListener(pager activity){
        this.activity=activity;
}
    @Override
    public void onClick(View v) {
        if(pager.currentPosition==0)
            return;
        else{
        pager.currentPosition--;
        activity.onResume();}
    }
}
