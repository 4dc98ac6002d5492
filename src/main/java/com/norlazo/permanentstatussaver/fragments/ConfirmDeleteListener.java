/*
 * Handles the Yes button of the video delete dialog. It resets the fragment's deletion cursor,
 * gives it a file manager, and starts the deletion, which removes one file per call.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.DialogInterface;

import com.norlazo.permanentstatussaver.StatusFileManager;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final  ActionModeCallback   callback;

    ConfirmDeleteListener(ActionModeCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        callback.fragment.deleteIndex = 0;
        callback.fragment.fileDeleter = new StatusFileManager();
        callback.fragment.deleteSelected();
    }
}
