/*
 * Feeds a grid of four fixed profile tiles. Each tile takes its icon and title from two parallel
 * arrays and a caller-supplied count string from the same position. Each new row stores its holder
 * in the view tag, and a recycled row reads the holder back. Every call rebinds all three views,
 * so a recycled tile never keeps an earlier tile's values.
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

public class MineGridViewAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Read at the same index as titles, so a passed array needs at least four entries. For
     * example, position 3 reads numbers[3].
     */
    private String[] numbers;
    private String[] titles = new String[]{"我的相册", "我的资料", "择偶要求", "我的问答"};
    private int[] images = new int[]{R.drawable.mine_camera, R.drawable.mine_data, R.drawable.mine_require, R.drawable.mine_answer};

    public MineGridViewAdapter(Context context, String[] numbers) {
        this.mContext = context;
        this.numbers = numbers;
    }

    /**
     * Sizes numbers to match titles, which gives four null count strings.
     */
    public MineGridViewAdapter(Context context) {
        this.mContext = context;
        this.numbers = new String[titles.length];
    }

    @Override
    public int getCount() {
        // The tile count is fixed by titles and does not depend on numbers.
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_mine_gridview_item, null);
            holder.grid_image = (ImageView) convertView.findViewById(R.id.grid_imge);
            holder.grid_text = (TextView) convertView.findViewById(R.id.grid_text);

            holder.grid_text_number = (TextView) convertView.findViewById(R.id.grid_text_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The icon is set as the view's background, not as its image source.
        holder.grid_image.setBackgroundResource(images[position]);
        holder.grid_text.setText(titles[position]);
        holder.grid_text_number.setText(numbers[position]);
        return convertView;
    }


    private class ViewHolder {
        private ImageView grid_image;
        private TextView grid_text;

        private TextView grid_text_number;
    }
}
