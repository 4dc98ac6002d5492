/*
 * Next button of the video controls: it moves the shared position forward and reloads through
 * onResume, stopping at the last file. Example: with three files, position 2 stays at 2.
 */
package com.norlazo.permanentstatussaver;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final pager activity;

    NextClickListener(pager activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        if(activity.mediaPaths.size()==1 || activity.mediaPaths.size()==pager.currentPosition+1)
            return;
        else{
        pager.currentPosition++;
         activity.onResume();}
    }
}
