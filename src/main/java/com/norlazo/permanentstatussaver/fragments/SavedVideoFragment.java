/*
 * Shows the .mp4 files in MainActivity.savedFolderPath as a swipe-refreshable grid, or an
 * empty-message layout when the folder has none. The grid's adapter is not built during view
 * creation; a loader posted 400 ms later builds it. Long-press, tap and refresh handling go to
 * separate listener objects that read and write this fragment's package-private fields directly.
 * Deletion is a recursive walk over the static StatusGridAdapter.selectedPositions list, and it
 * ends by finishing the shared action mode, which makes the action callback reload the grid.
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

public class SavedVideoFragment extends Fragment{

    GridView gridView;
    StatusGridAdapter adapter;
    ArrayList<String> paths;
    ArrayList<String> selectedPaths;
    View rootView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Exposed so a contextual action mode can be started with it; it keeps a reference back to
     * this fragment.
     */
    public android.support.v7.view.ActionMode.Callback actionCallback = new SavedVideoActionCallback(SavedVideoFragment.this);
    /**
     * Must be non-null before deleteSelected runs, because each step calls it.
     */
    StatusFileManager fileManager;
    /**
     * Index into StatusGridAdapter.selectedPositions of the next file to delete. It must be 0 when
     * a deletion run starts.
     */
    int deletePosition;

    public SavedVideoFragment(){
    }

    // Builds the grid of saved videos, or an empty message when there are none.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        paths = new ArrayList<String>();
        paths = new StatusFileManager().listStatusFiles(MainActivity.savedFolderPath, ".mp4");
        selectedPaths = new ArrayList<String>();
        // With no files, only the message layout is inflated, and gridView and swipeRefresh are
        // not assigned in this branch.
        if(paths.size()==0){
            rootView = inflater.inflate(R.layout.emtptymsg,container,false);
            ((TextView)rootView.findViewById(R.id.avail)).setText("No Saved Videos Available");
            ((TextView)rootView.findViewById(R.id.check)).setText("Please save some satuses and then comeback.");
        }else{
            rootView = inflater.inflate(R.layout.fragment_video,container,false);
            gridView = ((GridView)rootView.findViewById(R.id.gridview));
            swipeRefresh = ((SwipeRefreshLayout)rootView.findViewById(R.id.swipe));
            swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
            // No adapter is set here; the loader posted below builds it after 400 ms.
            swipeRefresh.setRefreshing(true);
            Handler handler = new Handler();
            handler.postDelayed(new SavedVideoGridLoader(this),400);
            swipeRefresh.setOnRefreshListener(new SavedVideoRefreshListener(this));
        }
        // Skips listener setup when the empty layout was used and no grid was assigned.
        if(gridView!=null){
            gridView.setOnItemLongClickListener(new SavedVideoLongClickListener(this));
            gridView.setOnItemClickListener(new SavedVideoItemClickListener(this));
        }
        return rootView;
    }

    /**
     * Deletes one selected file per call and recurses, so the recursion depth equals the selection
     * size. For example, selections [5, 2] delete paths[5], then paths[2], then take the else
     * branch. paths is not changed during the walk, so the positions stay valid. Finishing the
     * mode runs onDestroyActionMode, which relists the folder and rebuilds the grid.
     */
    public void deleteSelected(){
        if(deletePosition<StatusGridAdapter.selectedPositions.size()) {
            fileManager.deleteStatus(paths.get(StatusGridAdapter.selectedPositions.get(deletePosition)), getContext());
            deletePosition++;
            deleteSelected();
        }else{
            MainActivity.activeActionMode.finish();
            Toast.makeText(getContext(), "Successfully Deleted Selected Statuses !", Toast.LENGTH_SHORT).show();
        }
    }

    // Closes any open action mode when this page becomes visible.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Selection state is static and shared across tabs, so showing this page ends any
            // selection mode left open elsewhere.
            if(MainActivity.activeActionMode!=null)MainActivity.activeActionMode.finish();
        }
    }
}
