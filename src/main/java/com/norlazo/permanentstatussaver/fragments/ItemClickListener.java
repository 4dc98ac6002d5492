/*
 * Handles taps on the saved images grid. While an action mode is active, a tap toggles that item's
 * selection, keeping selectedPositions, the item's checked look and selectedPaths in step, and
 * updates the count in the title. Otherwise it opens the pager activity at the tapped position.
 */
package com.norlazo.permanentstatussaver.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlazo.permanentstatussaver.MainActivity;
import com.norlazo.permanentstatussaver.StatusItemView;
import com.norlazo.permanentstatussaver.pager;

class ItemClickListener implements AdapterView.OnItemClickListener
{

    final SavedImagesFragment fragment;

    ItemClickListener(SavedImagesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(MainActivity.activeActionMode != null){

            // indexOf returns where the boxed position sits in the list, because remove(int) below
            // removes by index; with [3, 7] selected, tapping 7 gives 1 and leaves [3].
            int selectedState = fragment.adapter.selectedPositions.indexOf(position);
            if (selectedState > -1) {
                fragment.adapter.selectedPositions.remove(selectedState);
                ((StatusItemView)view).setChecked(false);
                // The String cast makes this call remove(Object), so the path is removed by value.
                fragment.selectedPaths.remove((String) parent.getItemAtPosition(position));
            } else {
                fragment.adapter.selectedPositions.add(position);
                ((StatusItemView)view).setChecked(true);
                fragment.selectedPaths.add((String) parent.getItemAtPosition(position));
            }
            MainActivity.activeActionMode.setTitle(fragment.adapter.selectedPositions.size() + " Status Selected");

        }
        else{

            Intent intent = new Intent(view.getContext(), pager.class);
            intent.putExtra("path", MainActivity.savedFolderPath);
            intent.putExtra("image",true);
            intent.putExtra("position", position);
            MainActivity.currentPage = MainActivity.viewPager.getCurrentItem();
            fragment.adapter = null;
            fragment.gridView = null;
            fragment.paths = null;
            view.getContext().startActivity(intent);
        }
    }
}
