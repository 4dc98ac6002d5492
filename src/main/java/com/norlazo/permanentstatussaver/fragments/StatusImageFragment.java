/*
 * Lists the .jpg statuses in MainActivity.statusFolderPath and shows them in a swipe-refreshable
 * grid, or an empty-message layout when there are none. StatusImageGridLoader creates the adapter
 * 400 ms after the view is built, and StatusImageRefreshTask and StatusImageReloader later replace
 * it. All of these write this fragment's package-private fields directly. Selection lives in
 * static state shared with other tabs; deletion walks that state recursively, then finishes the
 * action mode so StatusImageActionCallback reloads the grid.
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

public class StatusImageFragment extends Fragment {


    GridView gridView;
    StatusGridAdapter adapter;
    ArrayList<String> paths;
    ArrayList<String> selectedPaths;
    View rootView;
    SwipeRefreshLayout swipeRefresh;
    /**
     * StatusImageLongClickListener passes this to startSupportActionMode.
     */
    public android.support.v7.view.ActionMode.Callback actionCallback = new StatusImageActionCallback(StatusImageFragment.this);
    /**
     * Null until DeleteConfirmListener sets it, just before calling deleteSelected.
     */
    StatusFileManager fileManager;
    /**
     * Next index into selectedPositions to delete; DeleteConfirmListener resets it to 0 before
     * each run.
     */
    int deletePosition;

    public StatusImageFragment(){

    }

    // Builds the grid of image statuses, or an empty message when there are none.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        paths = new ArrayList<String>();
        selectedPaths = new ArrayList<String>();
        paths = new StatusFileManager().listStatusFiles(MainActivity.statusFolderPath, ".jpg");
        // Empty folder: only the message layout is inflated, and gridView and swipeRefresh are not
        // assigned here.
        if(paths.size()==0){
            rootView = inflater.inflate(R.layout.emtptymsg,container,false);
            ((TextView)rootView.findViewById(R.id.avail)).setText("No Image Status Available");
            ((TextView)rootView.findViewById(R.id.check)).setText("Please see some satuses and then comeback.");
        }else{
            rootView = inflater.inflate(R.layout.fragment_image, container, false);
            gridView = ((GridView)rootView.findViewById(R.id.gridview));
            swipeRefresh = ((SwipeRefreshLayout)rootView.findViewById(R.id.swipe));
            swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
            // The spinner stays on until StatusImageGridLoader sets the adapter about 400 ms later
            // and turns it off.
            swipeRefresh.setRefreshing(true);
            Handler handler = new Handler();
            handler.postDelayed(new StatusImageGridLoader(StatusImageFragment.this),400);
            swipeRefresh.setOnRefreshListener(new StatusImageRefreshListener(StatusImageFragment.this));
        }
        // Guards the empty-message case, where there is no grid to receive listeners.
        if(gridView!=null){
            gridView.setOnItemLongClickListener(new StatusImageLongClickListener(StatusImageFragment.this));
            gridView.setOnItemClickListener(new StatusImageItemClickListener(StatusImageFragment.this));
        }
        return rootView;
    }

    /**
     * Deletes one file per call, advancing deletePosition and recursing. For example, with
     * selectedPositions [4, 1] it deletes paths[4], then paths[1], then reaches the else branch.
     * paths is unchanged during the walk, so the positions stay valid. selectedPositions is the
     * same static list, reached through the adapter reference. finish() triggers
     * StatusImageActionCallback.onDestroyActionMode, which relists the folder and redraws the
     * grid.
     */
    public void deleteSelected(){
        if(deletePosition<adapter.selectedPositions.size()) {
            fileManager.deleteStatus(paths.get(adapter.selectedPositions.get(deletePosition)), getContext());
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
            // action mode opened on another one.
            if(MainActivity.activeActionMode!=null){
                MainActivity.activeActionMode.finish();
            }
        }
    }
}
