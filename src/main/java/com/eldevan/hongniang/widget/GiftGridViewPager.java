package com.eldevan.hongniang.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Pages of 3 x 3 grids built from one ListAdapter. Item clicks report the item's index in that
 * adapter (page x 9 + cell).
 */
public class GiftGridViewPager extends ViewPager {

    private static final int COLUMNS = 3;
    private static final int PAGE_SIZE = 9;
    private ListAdapter items;
    private AdapterView.OnItemClickListener itemClickListener;

    public GiftGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        items = adapter;
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return (items.getCount() + PAGE_SIZE - 1) / PAGE_SIZE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int page) {
                GridView grid = new GridView(getContext());
                grid.setNumColumns(COLUMNS);
                grid.setAdapter(new PageAdapter(page * PAGE_SIZE));
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        itemClickListener.onItemClick(parent, view, page * PAGE_SIZE + position, id);
                    }
                });
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** One page's slice of the items, starting at first. */
    private class PageAdapter extends BaseAdapter {
        private final int first;

        PageAdapter(int first) {
            this.first = first;
        }

        @Override
        public int getCount() {
            return Math.min(PAGE_SIZE, items.getCount() - first);
        }

        @Override
        public Object getItem(int position) {
            return items.getItem(first + position);
        }

        @Override
        public long getItemId(int position) {
            return items.getItemId(first + position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return items.getView(first + position, convertView, parent);
        }
    }
}
