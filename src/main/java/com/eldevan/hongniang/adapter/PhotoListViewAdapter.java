/*
 * One row per album, with the photo grid built in code on every bind. A recycled row is kept, but
 * its photo lines are removed and rebuilt, COLUMNS cells to a line, and the last line is padded
 * with empty cells. Each photo's click starts PhotoDetailActivity with the album's full photo list
 * and that photo's index.
 */
package com.eldevan.hongniang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.activity.PhotoDetailActivity;
import com.eldevan.hongniang.bean.Album;
import com.eldevan.hongniang.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row per album (a day of uploads): the date, the count and the photos three to a line. A
 * tapped photo opens PhotoDetailActivity on that album's photos.
 */
public class PhotoListViewAdapter extends BaseAdapter {

    /**
     * Cells per line; the padding in the loop below also depends on it.
     */
    private static final int COLUMNS = 3;
    private Context mContext;
    private ArrayList<Album> mData;

    public PhotoListViewAdapter(Context context, ArrayList<Album> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.photo_wall_listview_item, parent, false);
        }
        Album album = mData.get(position);
        final ArrayList<Album.Photo> photos = album.getPhotos();
        ((TextView) convertView.findViewById(R.id.date)).setText(StringUtils.changeTimeStyle(album.getPost_date()));
        ((TextView) convertView.findViewById(R.id.number)).setText(album.getNumber() + "张");
        LinearLayout lines = (LinearLayout) convertView.findViewById(R.id.photos);
        // Removes the lines left from the album this recycled row showed before.
        lines.removeAllViews();
        // Turns 100dp into pixels for the cell height, for example 200px at density 2.0.
        int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout line = null;
        // Runs past the last photo until i is a multiple of COLUMNS. With 4 photos, i runs 0 to 5:
        // new lines start at 0 and 3, and cells 4 and 5 stay empty. With no photos, the loop does
        // not run and no line is added.
        for (int i = 0; i < photos.size() || i % COLUMNS != 0; i++) {
            if (i % COLUMNS == 0) {
                line = new LinearLayout(mContext);
                lines.addView(line);
            }
            ImageView image = new ImageView(mContext);
            // Width 0 with weight 1 makes the three cells share the line equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(2, 2, 2, 2);
            line.addView(image, params);
            if (i >= photos.size()) {
                continue; // an empty cell keeps the last line's photos the same width
            }
            Album.Photo photo = photos.get(i);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundResource(R.color.bg_gray);
            // Uses pic_name0 when present, otherwise pic_name; if both are empty the cell keeps
            // only its grey background.
            String url = StringUtils.isEmpty(photo.getPic_name0()) ? photo.getPic_name() : photo.getPic_name0();
            if (!StringUtils.isEmpty(url))
                Picasso.with(mContext).load(url).into(image);
            // Copies the loop index into a final variable for the listener.
            final int index = i;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PhotoDetailActivity.class);
                    // The ArrayList goes in as a Serializable extra, so Album.Photo must be
                    // serializable as well.
                    intent.putExtra("photos", photos);
                    intent.putExtra("position", index);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }
}
