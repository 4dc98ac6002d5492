/*
 * Grid adapter over a tab's file paths: each cell is a StatusItemView bound to one path and to
 * whether its position is in the selection list.
 */
package com.norlazo.permanentstatussaver;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class StatusGridAdapter extends BaseAdapter {
     String folderPath;
    private Context context;
     ArrayList<String> items;
     /**
      * Static and replaced by each new adapter, so only the newest adapter's selections survive.
      * It stores positions, not paths, so entries point to other files if items changes.
      */
     public static List<Integer> selectedPositions;

    public StatusGridAdapter(Context context, ArrayList<String> items,String folderPath) {
        this.context = context;
        this.items=items;
        this.folderPath=folderPath;
        selectedPositions=new ArrayList();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatusItemView itemView;

        if (convertView == null) {
            itemView = new StatusItemView(context);
        } else {
            // Recycled cells are cast back to StatusItemView, which holds because this adapter
            // only creates that type.
            itemView = (StatusItemView) convertView;
        }

        itemView.bind(items.get(position),selectedPositions.contains(position));

        return itemView;
    }
}
