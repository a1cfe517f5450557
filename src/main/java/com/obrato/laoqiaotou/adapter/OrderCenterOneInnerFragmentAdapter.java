/*
 * Binds each child goods row of an order to a list item: the logo through GlideUtils, then name,
 * style, order time, unit price, quantity and an optional instalment line. The row's root layout
 * carries its model as a tag and is registered as a child click target. A click listener set on
 * the adapter can therefore read the clicked row back from the view.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListAModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class OrderCenterOneInnerFragmentAdapter extends BaseQuickAdapter<UserGoodsOrderListAModel.orderList.goods_order_childList, BaseViewHolder> {

    private Context context;

    public OrderCenterOneInnerFragmentAdapter(int layoutResId, List<UserGoodsOrderListAModel.orderList.goods_order_childList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserGoodsOrderListAModel.orderList.goods_order_childList goods_order_childList) {

        GlideUtils.loadViewHolder(context, goods_order_childList.getGoods_logo(), (ImageView) helper.getView(R.id.ioct_iv_logo));
        helper.setText(R.id.ioct_tv_title, goods_order_childList.getGoods_name());
        // The instalment line appears only when both a price string and a positive count exist.
        // For price "100" and count 12 it reads "￥100×12期". Otherwise the text is set to empty, so
        // a reused view shows no earlier value.
        if (!TextUtils.isEmpty(goods_order_childList.getGoc_fenqi_price()) && goods_order_childList.getGoc_fenqi_sum() > 0) {
            helper.setText(R.id.tv_price, "￥" + goods_order_childList.getGoc_fenqi_price() + "×" + goods_order_childList.getGoc_fenqi_sum()+"期");
        } else {
            helper.setText(R.id.tv_price, "");
        }
        helper.setText(R.id.ioct_tv_style, goods_order_childList.getStyle());
        helper.setText(R.id.ioct_tv_time, TextUtils.concat("下单时间: ", goods_order_childList.getGoc_addtime()));
        helper.setText(R.id.ioct_tv_price, TextUtils.concat("¥", goods_order_childList.getGoc_price()));
        helper.setText(R.id.ioct_tv_number, TextUtils.concat("X", String.valueOf(goods_order_childList.getGoc_sum())));
        LinearLayout layout = helper.getView(R.id.ioct_ll_parent);
        layout.setTag(goods_order_childList);
        helper.addOnClickListener(R.id.ioct_ll_parent);
    }
}
