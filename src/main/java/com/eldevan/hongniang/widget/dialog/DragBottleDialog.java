/*
 * Builds a cancelable dialog that shows the drag-bottle layout, handed to CommonDialog.setContent
 * in the constructor; onCreate then centres the window and resizes it to nine tenths of the
 * display width.
 */
package com.eldevan.hongniang.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.eldevan.hongniang.R;

public class DragBottleDialog extends CommonDialog implements View.OnClickListener {

    public DragBottleDialog(Context context) {
        this(context, R.style.dialog_common);
    }

    public DragBottleDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        View view = getLayoutInflater().inflate(R.layout.dialog_drag_bottle, null);
        setContent(view, 0);
    }


    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is truncated to an int, so a 1080-pixel-wide display gives 972; the height is
        // left unchanged.
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        getWindow().setAttributes(p);     //设置生效
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }


}
