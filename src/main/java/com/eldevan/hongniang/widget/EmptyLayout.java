/*
 * LinearLayout that switches between a no-data picture, a loading spinner with fixed text, and
 * hidden, according to setEmptyType. init inflates the child views once, and the setters only
 * change text, colour or image on them. setVisibility is overridden so that any route to GONE also
 * records HIDE_LAYOUT in mEmptyType. Clicks on the whole layout and on its button pass through one
 * shared gate before reaching listener.
 */
package com.eldevan.hongniang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldevan.hongniang.R;

public class EmptyLayout extends LinearLayout implements
        View.OnClickListener {
    /**
     * Values accepted by setEmptyType; any other value only makes the layout visible and changes
     * nothing else.
     */
    public static final int HIDE_LAYOUT = 0;
    public static final int NODATA = 1;
    public static final int NETWORK_LOADING = 2;
    private int mEmptyType = HIDE_LAYOUT;
    private Context mContext = null;
    private ImageView img;
    private TextView tv;
    private ProgressBar animProgress;
    private Button button;
    private View.OnClickListener listener;
    /**
     * Static, so one flag gates clicks for every instance at once.
     */
    private static boolean clickEnable = true;

    public EmptyLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        // Inflated without a parent, so the root's layout_ attributes are dropped and addView
        // gives it default LinearLayout parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_empty_layout, null);
        img = (ImageView) view.findViewById(R.id.img_error_layout);
        tv = (TextView) view.findViewById(R.id.tv_error_layout);
        button = (Button) view.findViewById(R.id.button_error_layout);
        animProgress = (ProgressBar) view.findViewById(R.id.animProgress);
        // Both the layout itself and its button forward to listener only while clickEnable is true
        // and listener is non-null.
        this.setOnClickListener(this);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnable && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        addView(view);
    }

    @Override
    public void onClick(View v) {
        if (clickEnable && listener != null) {
            listener.onClick(v);
        }
    }

    public void setEmptyMessage(String msg) {
        tv.setText(msg);
    }

    public void setEmptyMessageColor(int msgColor) {
        tv.setTextColor(msgColor);
    }

    public void setButtonMessage(String msg) {
        button.setText(msg);
    }

    public void setNOImageResource(int resid) {
        img.setImageResource(resid);
    }

    public void setEmptyType(int type) {
        setVisibility(View.VISIBLE);
        switch (type) {
            // The message text is not touched here, so text left by NETWORK_LOADING stays unless
            // setEmptyMessage is called after this.
            case NODATA:
                mEmptyType = NODATA;
                img.setImageResource(R.drawable.ic_empty_nothing);
                animProgress.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                break;
            case NETWORK_LOADING:
                mEmptyType = NETWORK_LOADING;
                animProgress.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                tv.setText("加载中...");
                img.setVisibility(View.GONE);
                break;
            // Goes through the overridden setVisibility, which also sets mEmptyType back to
            // HIDE_LAYOUT.
            case HIDE_LAYOUT:
                setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.GONE) {
            mEmptyType = HIDE_LAYOUT;
        }
        super.setVisibility(visibility);
    }
}
