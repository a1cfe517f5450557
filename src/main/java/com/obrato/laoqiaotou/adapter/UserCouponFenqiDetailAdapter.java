/*
 * Binds each repayment period with the period as number/total, the amount, the due date, a status
 * text and a checkbox. Paid periods (status 1) get back the layout's own text colours and checkbox
 * visibility, which were saved in each view's tag on its first bind; unpaid periods turn black and
 * show the checkbox. Toggling the checkbox records the choice on the item and posts an
 * EventBusModel that carries only a tag, leaving any totals to the subscribers.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenqiDetailModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;

import java.util.List;

public class UserCouponFenqiDetailAdapter extends BaseQuickAdapter<UserCouponFenqiDetailModel.scocarr.repaymentList, BaseViewHolder> {
    private Context context;
    public UserCouponFenqiDetailAdapter(@LayoutRes int layoutResId, Context context, List<UserCouponFenqiDetailModel.scocarr.repaymentList> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserCouponFenqiDetailModel.scocarr.repaymentList item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvStatus = helper.getView(R.id.tv_status);
        CheckBox checkbox = helper.getView(R.id.checkbox);
        // Period 2 of 6, for example, reads "2/6期".
        tvName.setText(item.getScor_fenqi_bh()+"/"+item.getScor_fenqi_sum()+"期");
        tvPrice.setText(String.valueOf(item.getScor_fenqi_price()));
        tvTime.setText("还款日"+item.getScor_limit_repaytime());
        TextView[] textViews = new TextView[]{tvName, tvPrice, tvTime, tvStatus};
        for (TextView tv : textViews) {
            // A tag is written only while it is empty, so it keeps the colours the view was
            // inflated with rather than the black set later on a recycled view; these tags must
            // stay free for this use.
            if (tv.getTag() == null) tv.setTag(tv.getTextColors());
        }
        if (checkbox.getTag() == null) checkbox.setTag(checkbox.getVisibility());
        if(item.getScor_status()==1){
            tvStatus.setText("已还清");
            for (TextView tv : textViews) {
                tv.setTextColor((ColorStateList) tv.getTag());
            }
            // The saved tag restores the layout's original checkbox visibility, which may hide the
            // checkbox for paid periods.
            checkbox.setVisibility((Integer) checkbox.getTag());
        }else{
            tvStatus.setText("未还清");
            tvName.setTextColor(context.getResources().getColor(R.color.black));
            tvPrice.setTextColor(context.getResources().getColor(R.color.black));
            tvTime.setTextColor(context.getResources().getColor(R.color.black));
            tvStatus.setTextColor(context.getResources().getColor(R.color.black));
            checkbox.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on each bind, so a toggle updates the item this row currently
        // shows before the event is posted.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    item.setCheck(true);
                }else{
                    item.setCheck(false);
                }
                EventBusModel eventBusModel = new EventBusModel();
                eventBusModel.setTag("com.android.hrnet.action.ACTION_DATA");
                EventBusUtils.sendEvent(eventBusModel);
            }
        });

    }
}
