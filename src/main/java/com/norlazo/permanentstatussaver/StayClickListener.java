/*
 * Stay button of the exit dialog: it cancels the dialog and leaves the activity running.
 */
package com.norlazo.permanentstatussaver;

import android.content.DialogInterface;

class StayClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

   StayClickListener(MainActivity activity){ this.activity=activity;}
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
