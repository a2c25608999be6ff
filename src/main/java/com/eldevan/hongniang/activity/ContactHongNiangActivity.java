/*
 * Declares an activity whose getLayoutId returns 0 instead of a layout resource id.
 */
package com.eldevan.hongniang.activity;

/**
 * <pre>
 *     desc   :联系红娘
 * </pre>
 */

public class ContactHongNiangActivity extends BaseActionBarActivity{
    @Override
    public int getLayoutId() {
        return 0;
    }
}
