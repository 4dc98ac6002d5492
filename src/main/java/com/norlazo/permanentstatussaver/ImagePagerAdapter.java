/*
 * Supplies pages of full-size images for a ViewPager. The file list is read once in the
 * constructor from path and extension, so files added or removed later appear only in a new
 * adapter. Each page inflates pager_item, loads its file into the ImageView with Glide, and
 * returns the inflated root as the page key.
 */
package com.norlazo.permanentstatussaver;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import norlazo.statussaver.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    String extension;
    LayoutInflater inflater;
    String path;
    private ArrayList<String> statuses;
    Context context;

    public ImagePagerAdapter(Context _context, String path, String extension) {
        this.context = _context;
        this.path = path;
        this.extension = extension;
        this.statuses = new StatusFileManager().listStatusFiles(path, extension);
    }

    @Override
    public int getCount() {
        return this.statuses.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so the pager_item root must be a RelativeLayout
        // or this cast and the one in destroyItem throw.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        View itemView = this.inflater.inflate(R.layout.pager_item, container, false);
        ImageView img = (ImageView) itemView.findViewById(R.id.img);
        container.addView(itemView);

        com.bumptech.glide.Glide.with(context).load(this.statuses.get(position)).into(img);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout) object);
    }
}
