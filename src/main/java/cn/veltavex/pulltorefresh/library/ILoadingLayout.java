package cn.veltavex.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Setters for the typeface, labels and image of a pull-to-refresh loading layout, with one label
 * each for the pull, release, refreshing and last-updated states.
 */
public interface ILoadingLayout {
    /**
     * 设置提示标签字体
     * @param tf
     */
    public abstract void setTextTypeface(Typeface tf);

    /**
     * 设置默认文本
     * @param pullLabel
     */
    public abstract void setPullLabel(CharSequence pullLabel);

    /**
     * 设置松开文本
     * @param releaseLabel
     */
    public abstract void setReleaseLabel(CharSequence releaseLabel);

    /**
     * 设置刷新中文本
     * @param refreshingLabel
     */
    public abstract void setRefreshingLabel(CharSequence refreshingLabel);

    /**
     * 设置最后刷新时间的后缀文本
     * @param label
     */
    public abstract void setLastUpdatedLabel(CharSequence label);

    /**
     * 设置加载时显示的图片
     * @param imageDrawable
     */
    public abstract void setLoadingDrawable(Drawable imageDrawable);
}
