/*
 * Backs a GridView with parallel arrays: getCount comes from titles, and getView fills each cell
 * from titles and icons at the same position.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ncrb.nic.in.citizenservicescopcg.R;

/**
 * Grid of tiles: one title with its icon per cell, titles and icons in the same order.
 */
public class GridAdapter extends BaseAdapter {
    private final Context context;
    private final String[] titles;
    /**
     * Must be at least as long as titles; a shorter array throws ArrayIndexOutOfBoundsException
     * when the grid reaches the missing position.
     */
    private final int[] icons;

    public GridAdapter(Context context, String[] titles, int[] icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid passes one and inflates gridview_layout only
        // otherwise. Text and icon are set every time, so no stale content remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gridview_layout, parent, false);
        ((TextView) view.findViewById(R.id.android_gridview_text)).setText(titles[position]);
        ((ImageView) view.findViewById(R.id.android_gridview_image)).setImageResource(icons[position]);
        return view;
    }
}
