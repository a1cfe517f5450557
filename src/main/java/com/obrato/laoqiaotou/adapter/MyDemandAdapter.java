/*
 * Binds demand order rows for a single order status, which is fixed per adapter at construction.
 * Every row shows the order number, amount, employer name, title, time and logo, and the status
 * decides the action label. Status 1 rows open the payment screen for that order. Statuses 2 to 4
 * get a grey label on a light-grey background with no new handler. Any other status leaves the
 * label as the layout defines it.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.List;

public class MyDemandAdapter extends BaseQuickAdapter<DemandListModel.orderlist, BaseViewHolder> {
    private Context context;
    /**
     * One value for the whole adapter, so every row in the list takes the same branch in convert.
     */
    private int status;

    public MyDemandAdapter(Context context, int layoutResId, List<DemandListModel.orderlist> data, int status) {
        super(layoutResId, data);
        this.context = context;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DemandListModel.orderlist item) {
        helper.setText(R.id.tv_order, item.getOrderno());
        // The amount is prefixed with the full-width yen sign, unlike the needs and order
        // adapters.
        helper.setText(R.id.tv_price, "￥" + item.getMoney());
        helper.setText(R.id.tv_name, item.getEmployers());
        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_time, item.getAddtime());
        GlideUtils.loadCustomerViewHolder(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_logo));
        if (status == 1) {
            helper.setText(R.id.tv_click, context.getResources().getString(R.string.order_qfk));
            helper.getView(R.id.tv_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The payment screen receives ServiceDetailsNewActivity's simple name under
                    // BaseActivity.TAG and the order number under msg. The item is final so the
                    // listener can still read it when tapped.
                    bundle.putString(BaseActivity.TAG, ServiceDetailsNewActivity.class.getSimpleName().toString());
                    bundle.putString("msg", item.getOrderno());
                    IntentUtils.gotoActivity(context, AllPayActivity.class, bundle);


                }
            });
        } else if (status == 2) {
            TextView tv = (TextView) helper.getView(R.id.tv_click);
            tv.setText(context.getString(R.string.order_dcj));
            tv.setTextColor(context.getResources().getColor(R.color.color_808080));
            tv.setBackgroundResource(R.drawable.bg_shape_e3e3e3);
        } else if (status == 3) {
            TextView tv = (TextView) helper.getView(R.id.tv_click);
            tv.setText(context.getString(R.string.order_xqwc));
            tv.setTextColor(context.getResources().getColor(R.color.color_808080));
            tv.setBackgroundResource(R.drawable.bg_shape_e3e3e3);
        } else if (status == 4) {
            TextView tv = (TextView) helper.getView(R.id.tv_click);
            tv.setText(context.getString(R.string.order_ywc));
            tv.setTextColor(context.getResources().getColor(R.color.color_808080));
            tv.setBackgroundResource(R.drawable.bg_shape_e3e3e3);
        }
    }
}
