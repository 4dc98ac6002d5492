/*
 * Cancels the image delete confirmation dialog and does nothing else, so the current selection and
 * the open action mode both stay as they were.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener{

    final StatusImageActionCallback actionCallback;

    CancelDeleteListener(StatusImageActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
