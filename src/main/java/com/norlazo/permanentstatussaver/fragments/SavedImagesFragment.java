/*
 * Shows the saved .jpg files from MainActivity.savedFolderPath in a grid with pull-to-refresh, or
 * an empty message when there are none. Selection state lives in static fields of MainActivity and
 * StatusGridAdapter shared with the listeners, and deleteSelected works through
 * StatusGridAdapter.selectedPositions.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusFileManager;
import com.norlazo.permanentstatussaver.StatusGridAdapter;

import norlazo.statussaver.R;

import java.util.ArrayList;

public class SavedImagesFragment extends Fragment {

    public android.support.v7.view.ActionMode.Callback actionCallback = new SavedImagesActionCallback(this);
    StatusGridAdapter adapter;
    /**
     * Cursor into StatusGridAdapter.selectedPositions for deleteSelected; it must be reset to 0
     * before each delete run.
     */
    int deletePosition;
    StatusFileManager fileManager;
    GridView gridView;
    View rootView;

    ArrayList<String> paths;
    ArrayList<String> selectedPaths;
    SwipeRefreshLayout swipeRefresh;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.paths = new ArrayList<>();
        this.selectedPaths = new ArrayList<>();
        this.paths = new StatusFileManager().listStatusFiles(MainActivity.savedFolderPath, ".jpg");
        if (this.paths.size() == 0) {
            this.rootView = layoutInflater.inflate(R.layout.emtptymsg, viewGroup, false);
            ((TextView) this.rootView.findViewById(R.id.avail)).setText("No Saved Images Available");
            ((TextView) this.rootView.findViewById(R.id.check)).setText("Please save some satuses and then comeback.");
        } else {
            this.rootView = layoutInflater.inflate(R.layout.fragment_image, viewGroup, false);
            this.gridView = (GridView) this.rootView.findViewById(R.id.gridview);

            this.swipeRefresh = (SwipeRefreshLayout) this.rootView.findViewById(R.id.swipe);
            this.swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);

            // The spinner is shown, and ImageRefreshRunnable is posted to run 400 ms later on this
            // thread's looper.
            this.swipeRefresh.setRefreshing(true);
            new Handler().postDelayed(new ImageRefreshRunnable(this), 400);
            this.swipeRefresh.setOnRefreshListener(new ImageRefreshListener(this));




        }
        // The null check skips the click listeners on the empty-message layout, where gridView is
        // not assigned.
        if (this.gridView != null) {
            this.gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
            this.gridView.setOnItemClickListener(new ItemClickListener(this));
        }
        return this.rootView;
    }

    /**
     * Deletes one selected file per call and recurses with the next index, so recursion depth
     * equals the selection count. Example: selections [3, 0] delete paths[3] at cursor 0 and
     * paths[0] at cursor 1; at cursor 2 the mode is finished and the toast shown. It needs
     * fileManager set, deletePosition at 0 and an active action mode.
     */
    public void deleteSelected() {
        if (this.deletePosition < StatusGridAdapter.selectedPositions.size()) {
            this.fileManager.deleteStatus(this.paths.get(StatusGridAdapter.selectedPositions.get(this.deletePosition)), getContext());
            this.deletePosition++;
            deleteSelected();
            return;
        }
        MainActivity.activeActionMode.finish();
        Toast.makeText(getContext(), "Successfully Deleted Selected Statuses !", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // activeActionMode is static and shared by the pages, so a selection left open on another
        // page is ended when this page becomes visible.
        if (isVisibleToUser && MainActivity.activeActionMode != null) {
            MainActivity.activeActionMode.finish();
        }
    }
}
