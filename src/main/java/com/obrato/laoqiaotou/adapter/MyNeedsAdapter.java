/*
 * Binds demand order rows as a needs list, with the order status fixed per adapter at
 * construction. Each row fills the order number, amount, employer, title, time and logo. The
 * status then picks the action label and which of two side views is shown: statuses 1 to 4 show
 * the top view and hide the bottom one, and status 5 does the reverse. Only status 1 makes the
 * label tappable, opening the payment screen.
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
import com.obrato.laoqiaotou.ui.WantMarkActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.List;

public class MyNeedsAdapter extends BaseQuickAdapter<DemandListModel.orderlist, BaseViewHolder> {
    private Context context;
    private int status;

    public MyNeedsAdapter(Context context, int layoutResId, List<DemandListModel.orderlist> data, int status) {
        super(layoutResId, data);
        this.context = context;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DemandListModel.orderlist item) {
        helper.setText(R.id.tv_order, item.getOrderno());
        helper.setText(R.id.tv_price, "¥" + item.getMoney());
        helper.setText(R.id.tv_name, item.getEmployers());
        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_time, item.getAddtime());
        GlideUtils.loadCustomerViewHolder(context, item.getLogo(), (ImageView) helper.getView(R.id.iv_logo));
        TextView tv = (TextView) helper.getView(R.id.tv_click);
        View imn_view_top = helper.getView(R.id.imn_view_top);
        View imn_view_bottom = helper.getView(R.id.imn_view_bottom);
        // Each listed branch sets both views explicitly. A status outside 1 to 5 touches neither
        // view nor the label, so they keep whatever state the layout gives them.
        if (status == 1) {
            imn_view_top.setVisibility(View.VISIBLE);
            imn_view_bottom.setVisibility(View.GONE);
            tv.setText(context.getString(R.string.order_qfk));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Unlike the demand list, this passes WantMarkActivity's simple name under
                    // BaseActivity.TAG, with the order number under msg, so the payment screen can
                    // tell where it was opened from.
                    bundle.putString(BaseActivity.TAG, WantMarkActivity.class.getSimpleName().toString());
                    bundle.putString("msg", item.getOrderno());
                    IntentUtils.gotoActivity(context, AllPayActivity.class, bundle);


                }
            });
        } else if (status == 2) {
            imn_view_top.setVisibility(View.VISIBLE);
            imn_view_bottom.setVisibility(View.GONE);
            tv.setText(context.getString(R.string.order_dcj));
        } else if (status == 3) {
            imn_view_top.setVisibility(View.VISIBLE);
            imn_view_bottom.setVisibility(View.GONE);
            tv.setText(context.getString(R.string.order_jxz));

        } else if (status == 4) {
            imn_view_top.setVisibility(View.VISIBLE);
            imn_view_bottom.setVisibility(View.GONE);
            tv.setText(context.getString(R.string.order_ywc));

        } else if (status == 5) {
            imn_view_top.setVisibility(View.GONE);
            imn_view_bottom.setVisibility(View.VISIBLE);
            tv.setText(context.getString(R.string.ycj));

        }
    }
}
