/*
 * Dismisses the video delete confirmation dialog without deleting anything, leaving the selection
 * and the action mode as they were.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.DialogInterface;

class StatusVideoCancelDeleteListener implements DialogInterface.OnClickListener {

    final  ActionModeCallback callback;

    StatusVideoCancelDeleteListener(ActionModeCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
