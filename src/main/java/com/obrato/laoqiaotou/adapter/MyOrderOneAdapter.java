/*
 * Builds each order as three kinds of row in one list: a header with the main order number and two
 * buttons, one goods row per child goods line, and a footer with the total. The row's item type
 * alone decides which of the three registered layouts is used and which fields are read. The
 * header buttons and the goods rows report taps through the adapter's item-child click listener.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListMultiModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

/**
 * 功能描述： 我的订单界面  待付款适配器
 */
public class MyOrderOneAdapter extends BaseMultiItemQuickAdapter<UserGoodsOrderListMultiModel, BaseViewHolder> {

    private Context context;

    public MyOrderOneAdapter(Context context, List<UserGoodsOrderListMultiModel> data) {
        super(data);
        this.context = context;
        addItemType(UserGoodsOrderListMultiModel.LAYOUT_ONE, R.layout.item_my_order_one_one);
        addItemType(UserGoodsOrderListMultiModel.LAYOUT_TWO, R.layout.item_my_order_one_two);
        addItemType(UserGoodsOrderListMultiModel.LAYOUT_THREE, R.layout.item_my_order_one_three);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGoodsOrderListMultiModel item) {

        switch (helper.getItemViewType()) {
            case UserGoodsOrderListMultiModel.LAYOUT_ONE:
                // Example: an orderno of "A100" shows as 主订单号 : A100.
                helper.setText(R.id.imoo_tv_zddh, TextUtils.concat("主订单号 : ", item.getOrderno()));
                helper.addOnClickListener(R.id.imoo_tv_qx);
                helper.addOnClickListener(R.id.imoo_tv_fk);
                break;

            case UserGoodsOrderListMultiModel.LAYOUT_TWO:
                UserGoodsOrderListModel.goods_order_childList childList = item.getGoods_order_childList();
                // Unlike the shop-header adapters, this passes the context without an Activity
                // cast, so image loading here needs no Activity.
                GlideUtils.loadViewHolder(context, childList.getProduct_logo(), (ImageView) helper.getView(R.id.imot_iv_goods_logo));  //商品logo
                helper.setText(R.id.imot_iv_goods_name, childList.getProduct_name());  //商品名称
                helper.setText(R.id.imot_iv_xdsj, TextUtils.concat("下单时间  : ", childList.getGoc_addtime()));
                // The price prefix has a space after ¥, so "12.50" with a count of 3 shows as ¥
                // 12.50 followed by x3 in grey.
                helper.setText(R.id.imot_iv_price, Html.fromHtml((String) TextUtils.concat("¥ ", childList.getGoc_price(), "<font color='#888888'>", "  x", String.valueOf(childList.getGoc_sum()), "</font>")));  //价格
                helper.addOnClickListener(R.id.imot_ll_parent);
                break;

            case UserGoodsOrderListMultiModel.LAYOUT_THREE:
                // The order total comes from the row itself, not from a child line: a go_amout of
                // "30.00" renders as 合计 then ¥30.00 in red.
                helper.setText(R.id.imot_tv_amount, Html.fromHtml((String) TextUtils.concat("合计 ", "<font color='#FF0000'>", "  ¥", item.getGo_amout(), "</font>")));  //总价
                break;
        }
    }
}
