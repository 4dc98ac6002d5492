/*
 * Handles the No button of the pager's delete dialog: cancelling the dialog closes it and leaves
 * the file untouched.
 */
package com.norlazo.permanentstatussaver;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final PagerMenuListener menuListener;

    DeleteCancelListener(PagerMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
