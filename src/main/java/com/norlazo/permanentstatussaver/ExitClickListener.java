/*
 * Exit button of the back-press dialog: it closes the dialog, then runs the activity's default
 * back step instead of opening the dialog again.
 */
package com.norlazo.permanentstatussaver;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitClickListener(MainActivity activity){ this.activity=activity;}
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        activity.superBackPressed();
    }
}
