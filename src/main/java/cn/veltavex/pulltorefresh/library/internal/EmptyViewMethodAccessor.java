/*
 * Declares two ways to attach an empty view: the public setEmptyView and a separate
 * setEmptyViewInternal.
 */
package cn.veltavex.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
    /**
     * 设置空视图
     * @param emptyView
     */
    public void setEmptyView(View emptyView);

    /**
     * 内部设置空视图
     * @param emptyView
     */
    public void setEmptyViewInternal(View emptyView);
}
