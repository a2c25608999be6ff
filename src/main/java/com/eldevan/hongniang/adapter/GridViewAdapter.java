/*
 * Draws a fixed grid from two parallel arrays, where the same position indexes a title and a tint
 * colour. Cells are recycled through a ViewHolder and differ only in text and icon tint.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.hongniang.R;

/**
 * The eight fixed cells of the home grid. The order matches HomeFragment's click switch.
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * getCount uses this array's length, so colors needs at least as many entries.
     */
    private String[] titles = new String[]{"活动", "购买", "附近的人", "星座缘分", "幸运抽奖", "红娘热线", "爱情故事", "更多"};
    /**
     * Each entry is the ARGB tint for the cell with the same index in titles.
     */
    private int[] colors = new int[]{0xFFE8435A, 0xFFE09000, 0xFF3D7CC9, 0xFF8E5BD0, 0xFFD9467E, 0xFF2E9E6A, 0xFFEF6C00, 0xFF888888};

    public GridViewAdapter(Context context) {
        this.mContext = context;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_mine_gridview_item, null);
            holder.grid_image = (ImageView) convertView.findViewById(R.id.grid_imge);
            holder.grid_text = (TextView) convertView.findViewById(R.id.grid_text);
            // The number badge is hidden once when the cell is created, and recycled cells keep it
            // hidden.
            convertView.findViewById(R.id.grid_text_number).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // One round icon, tinted per cell.
        holder.grid_image.setImageResource(R.drawable.home_grid_icon);
        // Tints the shared icon, so one drawable serves every cell.
        holder.grid_image.setColorFilter(colors[position]);
        holder.grid_text.setText(titles[position]);
        return convertView;
    }

    private class ViewHolder {
        private ImageView grid_image;
        private TextView grid_text;
    }
}
