/*
 * Supplies the main screen's four tabs in order: unsaved images, unsaved videos, saved images and
 * saved videos, each as a new fragment. Creating any fragment also ends an open selection action
 * mode.
 */
package com.norlazo.permanentstatussaver;

import android.support.v4.app.FragmentStatePagerAdapter;

import com.norlazo.permanentstatussaver.fragments.SavedImagesFragment;
import com.norlazo.permanentstatussaver.fragments.SavedVideoFragment;
import com.norlazo.permanentstatussaver.fragments.StatusImageFragment;
import com.norlazo.permanentstatussaver.fragments.VideoFragment;

public class StatusPagerAdapter extends FragmentStatePagerAdapter {


    public StatusPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position==0){
        return "Image Status";}
        else if(position==1){
            return "Video Status";
        }
        else if(position==2){
            return "Saved Images";
        }
        else if(position==3){
            return "Saved Videos";
        }
        // Reached only for positions outside 0 to 3.
        return null;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {

        // Runs on every fragment creation, including the pager's off-screen neighbours, so a swipe
        // can end a selection.
        if(MainActivity.activeActionMode!=null){
        MainActivity.activeActionMode.finish();
            MainActivity.isSelectionMode=false;
        }
        if(position==0){
          return new StatusImageFragment();
        }
        else if(position==1){
        return new VideoFragment();
        }
        else if(position==2){
            return new SavedImagesFragment();
        }
            // Position 3, and any other position, gets the saved videos tab.
            return new SavedVideoFragment();

    }
}
