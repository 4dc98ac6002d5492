/*
 * Handles the No button of the saved-images delete dialog: cancelling closes it, and the selection
 * and files stay as they were.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.DialogInterface;

class ImagesDeleteCancelListener implements DialogInterface.OnClickListener {
    final SavedImagesActionCallback callback;

    ImagesDeleteCancelListener(SavedImagesActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
