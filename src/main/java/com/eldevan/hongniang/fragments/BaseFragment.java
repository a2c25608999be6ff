package com.eldevan.hongniang.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.eldevan.hongniang.widget.HeaderLayout;

/**
 * Base of the four tab fragments. The top bar is the HeaderLayout in the fragment's own layout,
 * so these are called once the view exists (onViewCreated).
 */
public class BaseFragment extends Fragment {

    public void initTopBarForRight(String title, int rightDrawableRes,
                                   HeaderLayout.onRightImageButtonClickListener listener) {
        HeaderLayout header = findHeader(getView());
        if (header != null) {
            header.setTitle(title);
            header.setRightButton(rightDrawableRes, listener);
        }
    }

    /** The icons come left then right; the listeners right then left. */
    public void initTopBarForBoth(String title, int leftDrawableRes, int rightDrawableRes,
                                  HeaderLayout.onRightImageButtonClickListener rightListener,
                                  HeaderLayout.onLeftImageButtonClickListener leftListener) {
        HeaderLayout header = findHeader(getView());
        if (header != null) {
            header.setTitle(title);
            header.setLeftButton(leftDrawableRes, leftListener);
            header.setRightButton(rightDrawableRes, rightListener);
        }
    }

    private static HeaderLayout findHeader(View view) {
        if (view instanceof HeaderLayout) {
            return (HeaderLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                HeaderLayout found = findHeader(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
