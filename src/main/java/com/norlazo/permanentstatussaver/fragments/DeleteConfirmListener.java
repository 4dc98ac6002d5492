/*
 * Handles the Yes button of the image delete dialog. It closes the dialog, then starts the
 * fragment's recursive deletion of every selected status.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.DialogInterface;

import com.norlazo.permanentstatussaver.StatusFileManager;

class DeleteConfirmListener implements DialogInterface.OnClickListener{

    final StatusImageActionCallback actionCallback;

    DeleteConfirmListener(StatusImageActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        // Restarts the walk at the first selected position and supplies the file manager that
        // deleteSelected calls on each step; both must be set before the walk begins.
        actionCallback.fragment.deletePosition = 0;
        actionCallback.fragment.fileManager = new StatusFileManager();
        actionCallback.fragment.deleteSelected();
    }
}
