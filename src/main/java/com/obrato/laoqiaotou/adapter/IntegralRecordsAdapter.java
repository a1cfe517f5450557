/*
 * Binds point record rows with the remark, the point change, the remaining points and the time,
 * colouring the change by its sign.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserIntegralRecords;

import java.util.List;

public class IntegralRecordsAdapter extends BaseQuickAdapter<UserIntegralRecords.list, BaseViewHolder> {
    private Context context;
    private int type;

    public IntegralRecordsAdapter(Context context, int layoutResId, List<UserIntegralRecords.list> data, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserIntegralRecords.list item) {
        helper.setText(R.id.tv_name, item.getIl_remark());
        TextView textView = helper.getView(R.id.tv_price);
            // A change above zero uses btn_logout_normal, and zero or below uses
            // btn_green_pressed, so 10 and -5 get different colours and 0 shares the colour of -5.
            if (item.getIl_jifen()  > 0) {
                textView.setTextColor(context.getResources().getColor(R.color.btn_logout_normal));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.btn_green_pressed));
            }

        // String.valueOf adds no plus sign, so a gain of 10 shows "10" and a loss of 5 shows "-5".
        helper.setText(R.id.tv_price, String.valueOf(item.getIl_jifen()));
        helper.setText(R.id.tv_jifen, "剩余积分" + item.getIl_s_jifen());
        helper.setText(R.id.tv_time, item.getIl_addtime());

    }
}
