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

class ActionModeCallback implements a.b.h.f.b_2.a_2 {

    final VideoFragment fragment;

    ActionModeCallback(VideoFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void a(a.b.h.f.b_2 mode) {
        // The static flags are cleared before the delayed reload, so other pages see no open
        // action mode while it is pending.
        MainActivity.activeActionMode = null;
        MainActivity.isSelectionMode = false;
        fragment.videoPaths = new StatusFileManager().listStatusFiles(MainActivity.statusFolderPath, ".mp4");
        fragment.swipeRefresh.setRefreshing(true);
        // The grid is rebuilt 400 ms later. The spinner set above stays on until
        // VideoRefreshRunnable runs.
        new Handler().postDelayed(new VideoRefreshRunnable(this), 400);
    }

    @Override
    public boolean a(a.b.h.f.b_2 mode, Menu menu) {
        final MenuInflater menuInflater = mode.d();
        menuInflater.inflate(R.menu.action_menu, menu);
        // The title assumes exactly one item is selected when the mode starts.
        mode.b("1 Status Selected");
        return true;
    }

    @Override
    public boolean b(a.b.h.f.b_2 mode, Menu menu) {
        return false;
    }

    @Override
    public boolean a(a.b.h.f.b_2 mode, MenuItem item) {
        switch (item.getItemId())
        {
            case R.id.actdelete:
                android.support.v7.app.n.a_2 deleteAlertBuilder = new android.support.v7.app.n.a_2(fragment.j());
                deleteAlertBuilder.a("Do You really Want to Delete These Statuses ?");
                deleteAlertBuilder.a(true);
                deleteAlertBuilder.a(R.drawable.alert_delete);
                // Deletion starts only from the Yes button. No just closes the dialog.
                deleteAlertBuilder.c("Yes", new ConfirmDeleteListener(this));
                deleteAlertBuilder.a("No", new CancelDeleteListener2(this));
                android.support.v7.app.n alertDialog = deleteAlertBuilder.a();
                alertDialog.show();
                return true;

            case R.id.actshare:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                // Every shared item is declared video/mp4, which matches the .mp4 filter used to
                // list them.
                intent.setType("video/mp4");
                ArrayList<Uri> files = new ArrayList<>();

                File file;
                // selectedPositions is static on StatusGridAdapter. Each entry is a grid position
                // and must be a valid index into this fragment's videoPaths.
                for (int i = 0; i <StatusGridAdapter.selectedPositions.size(); i++) {

                    file = new File(fragment.videoPaths.get(StatusGridAdapter.selectedPositions.get(i)));
                    files.add(FileProvider.a(fragment.j(), "norlazo.statussaver.provider", file));
                }

                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    fragment.a(intent);

                    return true;
            default:
                return false;
        }
    }
}
