/*
 * Handles the No button of the saved-video delete dialog: cancelling closes it with the selection
 * and files left as they were.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.DialogInterface;

class SavedVideoCancelDeleteListener implements DialogInterface.OnClickListener {
    final SavedVideoActionCallback callback;

    SavedVideoCancelDeleteListener(SavedVideoActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
