/*
 * Runs the contextual action bar for the saved-videos grid, reading the static
 * StatusGridAdapter.selectedPositions list to decide which files each action touches. Delete asks
 * for confirmation first, and the dialog's Yes and No buttons go to separate listeners. Share
 * sends every selected .mp4 as a content URI in one intent. When the mode ends, MainActivity's
 * static selection state is cleared, the saved folder is relisted and a reloader is posted to
 * rebuild the grid 400 ms later.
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

class SavedVideoActionCallback implements android.support.v7.view.ActionMode.Callback{

    final SavedVideoFragment fragment;

    SavedVideoActionCallback(SavedVideoFragment fragment) {
        this.fragment = fragment;
    }

    // Action mode finished: leave selection mode and reload the saved videos.
    @Override
    public void onDestroyActionMode(android.support.v7.view.ActionMode mode) {
        MainActivity.activeActionMode = null;
        MainActivity.isSelectionMode = false;
        // The list is re-read before the reloader runs, so the rebuilt grid no longer shows files
        // deleted while the mode was open.
        fragment.paths = new StatusFileManager().listStatusFiles(MainActivity.savedFolderPath, ".mp4");
        fragment.swipeRefresh.setRefreshing(true);
        Handler handler = new Handler();
        // The spinner set above stays on until the posted reloader runs about 400 ms later on this
        // thread's looper.
        handler.postDelayed(new SavedVideoReloader(this),400);
    }

    // Action mode created: inflate the delete/share menu.
    @Override
    public boolean onCreateActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.action_menu, menu);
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
                // Nothing is deleted until Yes is pressed; No goes to its own listener.
                builder.setPositiveButton("Yes", new SavedVideoDeleteConfirmListener(this));
                builder.setNegativeButton("No", new SavedVideoCancelDeleteListener(this));
                android.support.v7.app.AlertDialog confirmDialog = builder.create();
                confirmDialog.show();
                return true;
            case R.id.actshare:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND_MULTIPLE);
                share.setType("video/mp4");
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                // Each selected grid position indexes into fragment.paths, so paths must still
                // match the grid the items were picked from. For example, selections [2, 0] share
                // paths[2], then paths[0].
                for(int i=0;i<StatusGridAdapter.selectedPositions.size();i++){
                    File tmpFile = new File(fragment.paths.get(StatusGridAdapter.selectedPositions.get(i)));
                    // FileProvider turns each file into a content URI under this authority so
                    // receiving apps can read it. The authority must match the provider the app
                    // declares.
                    Uri tmpUri = FileProvider.getUriForFile(fragment.getContext(), "norlazo.statussaver.provider", tmpFile);
                    imageUris.add(tmpUri);
                }
                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                fragment.startActivity(share);
                return true;
            default:
                return false;
        }

    }

    @Override
    public boolean onPrepareActionMode(android.support.v7.view.ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed, so nothing is redrawn.
        return false;
    }
}
