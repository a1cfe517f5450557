/*
 * Binds the same header-and-goods multi-type order list as MyOrderThreeAdapter, using a different
 * header layout. The constructor registers a layout per type, and convert switches on the holder's
 * view type to fill shop or goods views. Header taps on imoto_tv_th and goods taps on
 * imot_ll_parent are only registered as child clicks. The host must therefore set an
 * item-child-click listener and tell them apart by view id.
 */
package com.obrato.laoqiaotou.adapter;

import android.app.Activity;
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

public class MyOrderTwoAdapter extends BaseMultiItemQuickAdapter<UserGoodsOrderListMultiModel, BaseViewHolder> {
    /**
     * This is cast to Activity in both branches, so an Activity must be passed in.
     */
    private Context context;

    public MyOrderTwoAdapter(Context context, List<UserGoodsOrderListMultiModel> data) {
        super(data);
        this.context=context;
        addItemType(UserGoodsOrderListMultiModel.LAYOUT_ONE, R.layout.item_my_order_two_one);
        // The goods layout is shared with MyOrderThreeAdapter, so ids bound for LAYOUT_TWO must stay in
        // that layout.
        addItemType(UserGoodsOrderListMultiModel.LAYOUT_TWO, R.layout.item_my_order_one_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGoodsOrderListMultiModel item) {
        // Unregistered view types fall through the switch without binding anything.
        switch (helper.getItemViewType()) {
            case UserGoodsOrderListMultiModel.LAYOUT_ONE:
                GlideUtils.loadViewHolder((Activity) context,item.getShop_logo(), (ImageView) helper.getView(R.id.imoto_iv_shop_logo));
                helper.setText(R.id.imoto_tv_shop_name, item.getShop_name());
                    helper.addOnClickListener(R.id.imoto_tv_th);
                break;
            case UserGoodsOrderListMultiModel.LAYOUT_TWO:
                UserGoodsOrderListModel.goods_order_childList goods_order_childList = item.getGoods_order_childList();
                GlideUtils.loadViewHolder((Activity) context, goods_order_childList.getProduct_logo(), (ImageView) helper.getView(R.id.imot_iv_goods_logo));
                helper.setText(R.id.imot_iv_goods_name,goods_order_childList.getProduct_name());
                helper.setText(R.id.imot_iv_xdsj, TextUtils.concat("下单时间  : ",goods_order_childList.getGoc_addtime()));
                // The HTML string puts a space after the currency sign. For price "8" and sum 3,
                // this renders "¥ 8" and a grey "  x3".
                helper.setText(R.id.imot_iv_price,Html.fromHtml(TextUtils.concat("¥ ", goods_order_childList.getGoc_price(), "<font color='#888888'>", "  x", String.valueOf(goods_order_childList.getGoc_sum()), "</font>").toString()));

                helper.addOnClickListener(R.id.imot_ll_parent);
                break;
        }

    }

}
