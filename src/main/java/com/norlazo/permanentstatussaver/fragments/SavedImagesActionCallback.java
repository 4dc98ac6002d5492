package com.norlazo.permanentstatussaver.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusFileManager;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

import norlazo.statussaver.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Action-mode callback for multi-selecting saved images. Its selection lives in static fields
 * shared across fragments.
 */
class SavedImagesActionCallback implements a.b.h.f.b_2.a_2 {
    final SavedImagesFragment fragment;

    SavedImagesActionCallback(SavedImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a.b.h.f.b_2 mode) {
        // Clearing the static mode and flag lets the next long-press start a new mode.
        MainActivity.activeActionMode = null;
        MainActivity.isSelectionMode = false;
        // Reloads the list when the mode ends so deleted files disappear. The grid is rebuilt 400
        // ms later.
        this.fragment.paths = new StatusFileManager().listStatusFiles(MainActivity.savedFolderPath, ".jpg");


        this.fragment.swipeRefresh.setRefreshing(true);
        new Handler().postDelayed(new ImagesRefreshRunnable(this), 400);
    }

    @Override
    public boolean a(a.b.h.f.b_2 mode, Menu menu) {
        mode.d().inflate(R.menu.action_menu, menu);
        // The title assumes one item is selected when the mode starts.
        mode.b("1 Status Selected");
        return true;
    }

    @Override
    public boolean b(a.b.h.f.b_2 mode, Menu menu) {
        return false;
    }

    @Override
    public boolean a(a.b.h.f.b_2 mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actshare:
                Intent sharingIntent = new Intent();

                sharingIntent.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
                sharingIntent.setType("image/jpeg");

                ArrayList<Uri> files = new ArrayList<>();


                // selectedPositions holds indexes into fragment.paths, so paths must not be
                // reloaded while the mode is open.
                for (int i = 0; i < StatusGridAdapter.selectedPositions.size(); i++) {
                    File file = new File(this.fragment.paths.get(((Integer) StatusGridAdapter.selectedPositions.get(i)).intValue()));
                    Uri uri = FileProvider.getUriForFile(this.fragment.j(), "norlazo.statussaver.provider", file);

                    files.add(uri);
                }
                sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                this.fragment.startActivity(sharingIntent);
                return true;
            case R.id.actdelete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.j());
                builder.a((CharSequence) "Do You really Want to Delete These Statuses ?");
                builder.a(true);

                builder.a(R.drawable.alert_delete);


                // Deletion runs only after confirmation, in ImagesDeleteConfirmListener.
                builder.c("Yes", new ImagesDeleteConfirmListener(this));
                builder.a("No", new ImagesDeleteCancelListener(this));
                AlertDialog alert11 = builder.a();
                alert11.show();
                return true;
            default:
                return false;
        }
    }
}
