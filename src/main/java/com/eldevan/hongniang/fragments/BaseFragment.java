package com.eldevan.hongniang.fragments;

import android.support.v4.app.Fragment;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.widget.HeaderLayout;

/**
 * Base of the four tab fragments. The top bar is the HeaderLayout (id header) in the fragment's own
 * layout, so these are called once the view exists (onViewCreated).
 */
public class BaseFragment extends Fragment {

    public void initTopBarForRight(String title, int rightDrawableRes,
                                   HeaderLayout.onRightImageButtonClickListener listener) {
        HeaderLayout header = (HeaderLayout) getView().findViewById(R.id.header);
        header.setTitle(title);
        header.setRightButton(rightDrawableRes, listener);
    }

    /** The icons come left then right; the listeners right then left. */
    public void initTopBarForBoth(String title, int leftDrawableRes, int rightDrawableRes,
                                  HeaderLayout.onRightImageButtonClickListener rightListener,
                                  HeaderLayout.onLeftImageButtonClickListener leftListener) {
        HeaderLayout header = (HeaderLayout) getView().findViewById(R.id.header);
        header.setTitle(title);
        header.setLeftButton(leftDrawableRes, leftListener);
        header.setRightButton(rightDrawableRes, rightListener);
    }
}
