/*
 * Drives the contextual action bar for the status video grid. When the mode opens it inflates the
 * delete and share menu. Delete asks for confirmation in a dialog whose Yes button runs the
 * fragment's deletion, and share sends every selected video in one intent. Selections are read
 * from StatusGridAdapter.selectedPositions, which index into the fragment's videoPaths. When the
 * mode ends it clears the shared selection flags in MainActivity, re-lists the .mp4 files and,
 * after a short delay, rebuilds the grid.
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

class ActionModeCallback implements android.support.v7.view.ActionMode.Callback {

    final VideoFragment fragment;

    ActionModeCallback(VideoFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
        MainActivity.activeActionMode = null;
        MainActivity.isSelectionMode = false;
        // Re-listing here, before the delayed rebuild is posted, means VideoRefreshRunnable sees
        // only the files left after a delete.
        fragment.videoPaths = new StatusFileManager().listStatusFiles(MainActivity.statusFolderPath, ".mp4");
        fragment.swipeRefresh.setRefreshing(true);
        new Handler().postDelayed(new VideoRefreshRunnable(this), 400);
    }

    @Override
    public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
        final MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.action_menu, menu);
        // The title assumes that exactly one item is selected at the moment the mode opens.
        mode.setTitle("1 Status Selected");
        return true;
    }

    @Override
    public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was not changed on this pass.
        return false;
    }

    @Override
    public boolean onActionItemClicked(android.support.v7.view.ActionMode mode, MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.actdelete:
                android.support.v7.app.AlertDialog.Builder deleteAlertBuilder = new android.support.v7.app.AlertDialog.Builder(fragment.getContext());
                deleteAlertBuilder.setMessage("Do You really Want to Delete These Statuses ?");
                deleteAlertBuilder.setCancelable(true);
                deleteAlertBuilder.setIcon(R.drawable.alert_delete);
                deleteAlertBuilder.setPositiveButton("Yes", new ConfirmDeleteListener(this));
                deleteAlertBuilder.setNegativeButton("No", new StatusVideoCancelDeleteListener(this));
                android.support.v7.app.AlertDialog alertDialog = deleteAlertBuilder.create();
                alertDialog.show();
                return true;

            case R.id.actshare:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("video/mp4");
                ArrayList<Uri> files = new ArrayList<>();

                File file;
                for (int i = 0; i <StatusGridAdapter.selectedPositions.size(); i++) {

                    // Each selected grid position is looked up in videoPaths, so that list must be
                    // in the same order as the grid.
                    file = new File(fragment.videoPaths.get(StatusGridAdapter.selectedPositions.get(i)));
                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    files.add(FileProvider.getUriForFile(fragment.getContext(), "norlazo.statussaver.provider", file));
                }

                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    fragment.startActivity(intent);

                    return true;
            default:
                return false;
        }
    }
}
