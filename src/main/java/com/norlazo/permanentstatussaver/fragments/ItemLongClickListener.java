/*
 * Starts selection mode on the saved images grid with a long press, but only when no action mode
 * is already open. It marks the pressed item as the first selection and redraws the grid.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.norlazo.permanentstatussaver.MainActivity;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final  SavedImagesFragment fragment;

    ItemLongClickListener(SavedImagesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        if(MainActivity.activeActionMode == null) {

            android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) fragment.getActivity();
            MainActivity.activeActionMode = activity.startSupportActionMode(fragment.actionCallback);
            fragment.adapter.selectedPositions.add(position);
            MainActivity.isSelectionMode = true;
            fragment.adapter.notifyDataSetChanged();
        }
        // Returning true consumes the long press, including when a mode is already open, so no
        // click follows it.
        return true;
    }
}
