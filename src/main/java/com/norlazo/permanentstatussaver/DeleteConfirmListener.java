/*
 * Handles the Yes button of the pager's delete dialog. It deletes the shown file from disk and,
 * when the pager was opened from a MainActivity page above 1, asks the media scanner to rescan the
 * same name under StatusSaver. It then moves pager.currentPosition so the reload lands on a valid
 * item and calls the pager's onResume to reload. Images take their index from the ViewPager;
 * videos take it from pager.currentPosition.
 */
package com.norlazo.permanentstatussaver;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PagerMenuListener menuListener;

    DeleteConfirmListener(PagerMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        if (this.menuListener.pager.isImage) {
            int currentItem = this.menuListener.pager.viewPager.getCurrentItem();
            // Each entry is parsed as a Uri and its path taken, so plain paths and file URIs both
            // resolve. A missing file returns before any reload.
            Uri uri = Uri.parse(this.menuListener.pager.mediaPaths.get(currentItem));
            File file = new File(uri.getPath());
            if (!file.exists()) {
                return;
            }
            file.delete();
            if (MainActivity.currentPage > 1) {
                String imagePath = this.menuListener.pager.mediaPaths.get(this.menuListener.pager.viewPager.getCurrentItem());
                // The substring keeps the leading slash: "/x/y/a.jpg" gives "/a.jpg", so appending
                // it to "/StatusSaver" forms a full path.
                String s = imagePath.substring(imagePath.lastIndexOf("/"));
                this.menuListener.pager.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/StatusSaver" + s))));
            }
            // As for videos: reload at the deleted index, one back when it was the last.
            pager.currentPosition = currentItem;
            if (pager.currentPosition + 1 == this.menuListener.pager.mediaPaths.size()) {
                --pager.currentPosition;
            }
        } else {
            Uri uri = Uri.parse(this.menuListener.pager.mediaPaths.get(pager.currentPosition));
            File file = new File(uri.getPath());
            if (!file.exists()) {
                return;
            }
            file.delete();
            if (MainActivity.currentPage > 1) {
                String videoPath = this.menuListener.pager.mediaPaths.get(pager.currentPosition);
                String s = videoPath.substring(videoPath.lastIndexOf("/"));
                this.menuListener.pager.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/StatusSaver" + s))));
            }
            // With one video left nothing remains to show, so the pager is closed instead of
            // reloaded.
            if (this.menuListener.pager.mediaPaths.size() == 1) {
                this.menuListener.pager.onBackPressed();
                return;
            }
            if (pager.currentPosition + 1 == this.menuListener.pager.mediaPaths.size()) {
                --pager.currentPosition;
            }
        }
        this.menuListener.pager.onResume();
    }
}
