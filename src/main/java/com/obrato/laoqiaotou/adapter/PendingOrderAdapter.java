/*
 * Fills each pending-order row with the order number, price, customer avatar, name, title and
 * time. No click handling happens here. The two views registered at the end report taps to the
 * item child click listener the owner sets on the adapter, which can tell them apart by view id.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.DcjOrderModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PendingOrderAdapter extends BaseQuickAdapter<DcjOrderModel.orderlist, BaseViewHolder> {
    private Context context;

    public PendingOrderAdapter(@LayoutRes int layoutResId, @Nullable List<DcjOrderModel.orderlist> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DcjOrderModel.orderlist model) {

        helper.setText(R.id.ipo_tv_order_number,TextUtils.concat("主订单号：",model.getOrderno()));
        helper.setText(R.id.ipo_tv_price, TextUtils.concat("¥",model.getPrice()));
        // The avatar view must be a CircleImageView, as the cast requires. It is loaded through
        // GlideUtils.loadCustomerViewHolder rather than the plain loader.
        GlideUtils.loadCustomerViewHolder(context,model.getUserpic(),(CircleImageView) helper.getView(R.id.igd_civ_image));
        helper.setText(R.id.igd_tv_shop_name,model.getEmployers());
        helper.setText(R.id.igd_tv_service_content,model.getTitle());
        helper.setText(R.id.igd_tv_service_time,model.getAddtime());

        helper.addOnClickListener(R.id.ipo_iv_message);
        helper.addOnClickListener(R.id.ipo_tv_undertake);

    }
}
