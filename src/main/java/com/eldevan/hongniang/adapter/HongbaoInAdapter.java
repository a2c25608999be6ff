package com.eldevan.hongniang.adapter;

import android.content.Context;

import com.eldevan.hongniang.R;
import com.eldevan.hongniang.bean.MyHongbaoBean;
import com.eldevan.hongniang.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the received and the sent red packets: kind, time and coins. Positions index the
 * caller's list directly.
 */
public class HongbaoInAdapter extends QuickAdapter<MyHongbaoBean.RedbaglistEntity> {

    public HongbaoInAdapter(Context context, List<MyHongbaoBean.RedbaglistEntity> data) {
        super(R.layout.mine_hongbao_list_item, context, new ArrayList<MyHongbaoBean.RedbaglistEntity>(data));
    }

    @Override
    public void convert(ViewHolder helper, MyHongbaoBean.RedbaglistEntity item) {
        // redbagstatus is the kind chosen when sending: 1 = lucky (random shares), 0 = normal.
        helper.setText(R.id.hongbao_name, "1".equals(item.getRedbagstatus()) ? "拼手气红包" : "普通红包");
        helper.setText(R.id.time, StringUtils.changeTimeStyle(item.getDatetime()));
        helper.setText(R.id.te_total, item.getRedcoinsnub());
    }
}
