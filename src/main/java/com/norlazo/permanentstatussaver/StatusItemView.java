/*
 * One grid cell: a centre-cropped Glide thumbnail of a status file, a play badge for videos, and a
 * check frame shown in selection mode whose icon marks the selection. bind sets all three from the
 * path and the checked flag each time the cell is reused.
 */
package com.norlazo.permanentstatussaver;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import norlazo.statussaver.R;

public class StatusItemView extends FrameLayout {
    private ImageView imageView;
    Context context;
    RelativeLayout checkedFrame;
    RelativeLayout playFrame;
    boolean isImage;
    private ImageView checkIcon;

    public StatusItemView(Context context) {
       super(context);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.items,this);
        // getRootView on a view that is not yet attached returns the view itself, so these lookups
        // find the inflated children.
        imageView=(ImageView)getRootView().findViewById(R.id.im);
        checkedFrame=(RelativeLayout)getRootView().findViewById(R.id.checked_frame);
        playFrame=(RelativeLayout)getRootView().findViewById(R.id.play);
        checkIcon=(ImageView)getRootView().findViewById(R.id.chek);
    }
    public void bind(String location,boolean checked){
        // A name with none of the three suffixes keeps the previous isImage, which on a recycled
        // cell is the type of the last file bound to it.
        if(location.endsWith(".jpg") || location.endsWith(".png") ) {
            isImage=true;
        }
        else if(location.endsWith(".mp4")){
            isImage=false;
        }


        if(MainActivity.isSelectionMode){
            checkedFrame.setVisibility(View.VISIBLE);
        }
        else{
            checkedFrame.setVisibility(View.GONE);
        }
        if(isImage==true) {

            com.bumptech.glide.Glide.with(context).load(location).centerCrop().into(imageView);
            playFrame.setVisibility(GONE);
        }
        else {
            // Both branches load the path the same way; only the play badge differs.
            com.bumptech.glide.Glide.with(context).load(location).centerCrop().into(imageView);
            playFrame.setVisibility(VISIBLE);
        }
        setChecked(checked);

    }
    public void setChecked(boolean checked){
        if(checked){
            checkIcon.setBackgroundResource(R.drawable.roundcheck);
        }
        else{checkIcon.setBackgroundResource(R.drawable.rounduncheck);}
    }
}
