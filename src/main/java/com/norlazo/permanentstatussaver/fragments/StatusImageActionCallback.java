/*
 * Runs the contextual action bar for the image-status grid once StatusImageLongClickListener
 * starts it. Taps handled by StatusImageItemClickListener edit the static
 * StatusGridAdapter.selectedPositions list, and this callback reads that list. Delete goes through
 * a confirmation dialog to DeleteConfirmListener or CancelDeleteListener, and share sends all
 * selected images as FileProvider URIs. However the mode ends (by the user, a tab switch or a
 * finished deletion), it clears MainActivity's static flags, relists the .jpg files and posts
 * StatusImageReloader to rebuild the grid.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusFileManager;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

import norlazo.statussaver.R;

import java.io.File;
import java.util.ArrayList;

class StatusImageActionCallback implements android.support.v7.view.ActionMode.Callback {

    final StatusImageFragment fragment;

    StatusImageActionCallback(StatusImageFragment fragment) {
        this.fragment = fragment;
    }

    // Action mode finished: leave selection mode and reload the image statuses.
    @Override
    public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
        MainActivity.activeActionMode = null;
        MainActivity.isSelectionMode = false;
        // Relisted here so StatusImageReloader builds its adapter from the folder's current
        // contents, without any files just deleted.
        fragment.paths = new StatusFileManager()
                .listStatusFiles(MainActivity.statusFolderPath, ".jpg");
        fragment.swipeRefresh.setRefreshing(true);
        Handler handler = new Handler();
        // StatusImageReloader runs about 400 ms later on this thread and turns the spinner back
        // off.
        handler.postDelayed(new StatusImageReloader(this), 400);
    }

    // Action mode created: inflate the delete/share menu.
    @Override
    public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
        // Matches the single position StatusImageLongClickListener adds before opening the mode;
        // StatusImageItemClickListener rewrites the title as the count changes.
        mode.setTitle("1 Status Selected");
        return true;
    }

    @Override
    public boolean onActionItemClicked(android.support.v7.view.ActionMode mode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.actdelete:
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.getContext());
                builder.setMessage("Do You really Want to Delete These Statuses ?");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.alert_delete);
                // Nothing is deleted until Yes is pressed; DeleteConfirmListener then runs the
                // fragment's deleteSelected.
                builder.setPositiveButton("Yes", new DeleteConfirmListener(this));
                builder.setNegativeButton("No", new CancelDeleteListener(this));
                android.support.v7.app.AlertDialog confirmDialog = builder.create();
                confirmDialog.show();
                return true;
            case R.id.actshare:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND_MULTIPLE);
                share.setType("image/jpeg");
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                // Maps each selected grid position to its path. For example, selections [3, 0]
                // share paths[3], then paths[0].
                for (int i = 0; i < StatusGridAdapter.selectedPositions.size(); i++) {
                    File tmpFile = new File(fragment.paths.get(StatusGridAdapter.selectedPositions.get(i)));
                    // Content URIs under this authority let receiving apps read the files; it must
                    // equal the app's declared FileProvider authority.
                    Uri tmpUri = FileProvider.getUriForFile(fragment.getContext(),
                            "norlazo.statussaver.provider", tmpFile);
                    imageUris.add(tmpUri);
                }
                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                fragment.startActivity(share);
                return true;
            default:
                // Returning false leaves unknown menu items unhandled here.
                return false;
        }
    }

    @Override
    public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
        // The menu needs no change after it is created.
        return false;
    }
}
