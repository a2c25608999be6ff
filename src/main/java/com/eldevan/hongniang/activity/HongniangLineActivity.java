/*
 * Screen with two actions. Tapping require opens HongniangApplyActivity for a quota application,
 * and tapping call starts a phone call to a fixed number.
 */
package com.eldevan.hongniang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.eldevan.hongniang.AppContext;
import com.eldevan.hongniang.R;
import com.eldevan.hongniang.utils.UIController;

public class HongniangLineActivity extends BaseActionBarActivity{
    @Bind(R.id.call)
    TextView call;

    @Bind(R.id.require)
    TextView require;//名额申请

    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills call and require through the generated binder. The click listeners below would hit
        // null fields if this ran after them.
        ButterKnife.bind(this);

        userid = AppContext.getInstance().getLoginUser().getMid();

        require.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIController.jump(HongniangLineActivity.this,HongniangApplyActivity.class);
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = "0000-00000000";
                // ACTION_CALL starts the call at once instead of showing the dialer, so the app
                // needs the CALL_PHONE permission for this to work.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_hongniang_line_activity;
    }
}
