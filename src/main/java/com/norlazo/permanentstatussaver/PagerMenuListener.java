/*
 * Acts on the media shown in the pager activity when a speed-dial action is picked: save to
 * StatusSaver, share through any app, share to WhatsApp, or ask before deleting. The current item
 * comes from the ViewPager for images and from pager.currentPosition for videos. Every branch
 * returns false, which the speed-dial library takes as closing the menu.
 */
package com.norlazo.permanentstatussaver;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.leinardi.android.speeddial.SpeedDialActionItem;
import com.leinardi.android.speeddial.SpeedDialView;

import norlazo.statussaver.R;

import java.io.File;

class PagerMenuListener implements SpeedDialView.OnActionSelectedListener {
    final pager pager;

    PagerMenuListener(pager pager1) {
        this.pager = pager1;
    }


    @Override
    public boolean onActionSelected(SpeedDialActionItem actionItem) {
        switch (actionItem.getId()) {
            case R.id.fabdownload:

                String sourcePath;

                if (this.pager.isImage) {

                    // copyToStatusSaver reports success as a boolean, and only the toast text
                    // depends on it.
                    boolean saved = this.pager.fileManager.copyToStatusSaver(this.pager.mediaPaths.get(this.pager.viewPager.getCurrentItem()));

                    Toast.makeText(this.pager, saved ? "Image Saved !" : "Image Not Saved !", Toast.LENGTH_SHORT).show();
                    sourcePath = this.pager.mediaPaths.get(this.pager.viewPager.getCurrentItem());

                } else {
                    boolean saved = this.pager.fileManager.copyToStatusSaver(this.pager.mediaPaths.get(pager.currentPosition));


                    Toast.makeText(this.pager, saved ? "Video Saved !" : "Video Not Saved !", Toast.LENGTH_SHORT).show();
                    sourcePath = this.pager.mediaPaths.get(pager.currentPosition);
                }

                // The substring keeps the leading slash: "/a/b/c.mp4" gives "/c.mp4", which
                // appended to "/StatusSaver" names the copy. A path with no slash makes
                // lastIndexOf return -1 and substring throw.
                String fileNameWithExtension = sourcePath.substring(sourcePath.lastIndexOf("/"));

                // The scan broadcast is sent for the StatusSaver copy whether or not the copy
                // succeeded, so a gallery can pick up the new file.
                this.pager.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()+ "/StatusSaver"+fileNameWithExtension))));

                return false;
            case R.id.fabshare:
                try {
                    Intent share = new Intent("android.intent.action.SEND");
                    Uri resource;
                    if (this.pager.isImage) {
                        // getUriForFile needs the provider authority registered for this app and a
                        // file under one of its configured paths. Otherwise it throws
                        // IllegalArgumentException, which this catch does not cover.
                        resource = FileProvider.getUriForFile(this.pager, "norlazo.statussaver.provider", new File(this.pager.mediaPaths.get(this.pager.viewPager.getCurrentItem())));


                        share.setType("image/jpeg");
                    } else {
                        resource = FileProvider.getUriForFile(this.pager, "norlazo.statussaver.provider", new File(this.pager.mediaPaths.get(pager.currentPosition)));

                        share.setType("video/mp4");
                    }
                    share.putExtra("android.intent.extra.STREAM", resource);
                    // The flag lets the receiving app read the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Only ActivityNotFoundException is caught; when no app can take the share,
                    // the action ends quietly with no message.
                    this.pager.startActivity(Intent.createChooser(share, "Share Image"));
                    return false;
                } catch (ActivityNotFoundException activityNotFoundException) {
                    return false;
                }
            case R.id.fabwhatsapp:
                Intent shareToWhatsapp = new Intent("android.intent.action.SEND");
                // setPackage limits the intent to WhatsApp, so no chooser is shown. If WhatsApp is
                // not installed, startActivity throws and the empty catch drops it.
                shareToWhatsapp.setPackage("com.whatsapp");
                Uri image;
                if (this.pager.isImage) {
                    // The same FileProvider URI as in the share case, so the app can read the file.
                    image = FileProvider.getUriForFile(this.pager, "norlazo.statussaver.provider", new File(this.pager.mediaPaths.get(this.pager.viewPager.getCurrentItem())));

                    shareToWhatsapp.setType("image/jpeg");
                } else {
                    image = FileProvider.getUriForFile(this.pager, "norlazo.statussaver.provider", new File(this.pager.mediaPaths.get(pager.currentPosition)));

                    shareToWhatsapp.setType("video/mp4");
                }
                shareToWhatsapp.putExtra("android.intent.extra.STREAM", image);
                shareToWhatsapp.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    this.pager.startActivity(shareToWhatsapp);
                } catch (ActivityNotFoundException ex) {
                }
                return false;
            case R.id.fabdelete:
                // The dialog only asks; DeleteConfirmListener does the delete and reload. Because
                // it is cancelable, Back or a tap outside closes it with nothing deleted.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.pager);
                builder.setMessage("Do you really want to delete this File ?");
                builder.setCancelable(true);

                builder.setIcon(R.drawable.alert_delete);


                builder.setPositiveButton("Yes", new DeleteConfirmListener(this));
                builder.setNegativeButton("No", new DeleteCancelListener(this));
                AlertDialog alert11 = builder.create();
                alert11.show();
                return false;
            default:
                return false;
        }
    }
}
