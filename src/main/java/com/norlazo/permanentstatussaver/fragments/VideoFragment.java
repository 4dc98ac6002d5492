/*
 * Shows the status videos found in MainActivity.statusFolderPath as a grid, or an empty message
 * when there are none. StatusVideoGridLoader fills the grid 400 milliseconds after the view is
 * created. Taps, long presses and pull-to-refresh go to separate listener classes that reach back
 * into this fragment's fields. Selection relies on the static MainActivity.activeActionMode and on
 * actionModeCallback, whose delete path drives deleteSelected and whose end re-lists the files and
 * redraws the grid.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.os.Bundle;
import android.os.Handler;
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

public class VideoFragment extends android.support.v4.app.Fragment
{
    GridView gridView;
    /**
     * Holds paths in grid order; selected positions are indexes into this list.
     */
    ArrayList<String> videoPaths;
    StatusGridAdapter adapter;
    View rootView;
    SwipeRefreshLayout swipeRefresh;
    ArrayList<String> selectedPaths;
    StatusFileManager fileDeleter;
    /**
     * Holds the position within selectedPositions of the next file to delete;
     * ConfirmDeleteListener resets it to 0.
     */
    int deleteIndex;


    public android.support.v7.view.ActionMode.Callback actionModeCallback = new ActionModeCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        videoPaths = new ArrayList<>();
        videoPaths = new StatusFileManager().listStatusFiles(MainActivity.statusFolderPath, ".mp4");
        selectedPaths = new ArrayList<>();

        if(videoPaths.size() == 0) {
            rootView = inflater.inflate(R.layout.emtptymsg, container, false);
            ((TextView)rootView.findViewById(R.id.avail)).setText("No Status Videos Available");
            ((TextView)rootView.findViewById(R.id.check)).setText("Please see some satuses and then comeback.");
        }
        else {
            rootView = inflater.inflate(R.layout.fragment_video, container, false);
            gridView = (GridView) rootView.findViewById(R.id.gridview);
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
            swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
            swipeRefresh.setRefreshing(true);
            new Handler().postDelayed(new StatusVideoGridLoader(this), 400);
            swipeRefresh.setOnRefreshListener(new StatusVideoRefreshListener(this));
        }

        // gridView is only assigned in the non-empty branch, so the empty layout gets no item
        // listeners.
        if (gridView != null) {
            gridView.setOnItemLongClickListener(new StatusVideoLongClickListener(this));
            gridView.setOnItemClickListener(new StatusVideoItemClickListener(this));
        }
        return rootView;
    }

    // Deletes the selected files one per call, then closes the action mode.
    public void deleteSelected()
    {
        int i = deleteIndex;

        // With three selections the calls run at indexes 0, 1 and 2, and the fourth call, at index
        // 3, takes the else branch; the recursion depth grows with the selection count.
        if(i < StatusGridAdapter.selectedPositions.size()) {
            fileDeleter.deleteStatus(videoPaths.get(StatusGridAdapter.selectedPositions.get(i)),getContext());
            deleteIndex++;
            deleteSelected();
        }
        else {
            // Finishing the mode triggers ActionModeCallback.onDestroyActionMode, which re-lists
            // the folder so deleted files leave the grid.
            MainActivity.activeActionMode.finish();
            Toast.makeText(getContext(), "Successfully Deleted Selected Statuses !",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {

            // activeActionMode is shared across pages, so showing this page ends any open mode,
            // including one started on another page.
            if(MainActivity.activeActionMode != null ) {
                MainActivity.activeActionMode.finish();
            }
        }
    }
}
