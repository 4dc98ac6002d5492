/*
 * Drives the selection mode of the saved-images grid. When the mode ends, it clears the shared
 * selection flags in MainActivity, rereads the .jpg files and posts a grid rebuild. Its menu
 * either shares the selected images at once or opens a dialog whose Yes button deletes them.
 * Selected items are taken from StatusGridAdapter.selectedPositions as indexes into the fragment's
 * paths, so both must describe the same list.
 */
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

class SavedImagesActionCallback implements android.support.v7.view.ActionMode.Callback {
    final SavedImagesFragment fragment;

    SavedImagesActionCallback(SavedImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
        MainActivity.activeActionMode = null;
        MainActivity.isSelectionMode = false;
        // Paths are reread before the rebuild so deleted files drop out. ImagesRefreshRunnable
        // uses this list 400 ms later, with the spinner shown meanwhile.
        this.fragment.paths = new StatusFileManager().listStatusFiles(MainActivity.savedFolderPath, ".jpg");


        this.fragment.swipeRefresh.setRefreshing(true);
        new Handler().postDelayed(new ImagesRefreshRunnable(this), 400);
    }

    @Override
    public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.action_menu, menu);
        mode.setTitle("1 Status Selected");
        // Returning true lets the action mode start; false would cancel it.
        return true;
    }

    @Override
    public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed, so nothing is redrawn.
        return false;
    }

    @Override
    public boolean onActionItemClicked(android.support.v7.view.ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actshare:
                Intent sharingIntent = new Intent();

                sharingIntent.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
                sharingIntent.setType("image/jpeg");

                ArrayList<Uri> files = new ArrayList<>();


                // Each selected position maps to a file in paths and then to a content URI from
                // the app's FileProvider. For example, selections [4, 1] send the fifth and second
                // images in that order.
                for (int i = 0; i < StatusGridAdapter.selectedPositions.size(); i++) {
                    File file = new File(this.fragment.paths.get(StatusGridAdapter.selectedPositions.get(i)));
                    Uri uri = FileProvider.getUriForFile(this.fragment.getContext(), "norlazo.statussaver.provider", file);

                    files.add(uri);
                }
                sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                this.fragment.startActivity(sharingIntent);
                return true;
            case R.id.actdelete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getContext());
                builder.setMessage("Do You really Want to Delete These Statuses ?");
                builder.setCancelable(true);

                builder.setIcon(R.drawable.alert_delete);


                builder.setPositiveButton("Yes", new ImagesDeleteConfirmListener(this));
                builder.setNegativeButton("No", new ImagesDeleteCancelListener(this));
                AlertDialog alert11 = builder.create();
                alert11.show();
                return true;
            default:
                return false;
        }
    }
}
