/*
 * Handles the Yes button of the saved-video delete dialog. It resets the fragment's deletePosition
 * to 0 and gives it a new StatusFileManager before calling its deleteSelected.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.DialogInterface;

import com.norlazo.permanentstatussaver.StatusFileManager;

class SavedVideoDeleteConfirmListener implements DialogInterface.OnClickListener {
    final SavedVideoActionCallback callback;

    SavedVideoDeleteConfirmListener(SavedVideoActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        this.callback.fragment.deletePosition = 0;
        this.callback.fragment.fileManager = new StatusFileManager();

        this.callback.fragment.deleteSelected();
    }
}
