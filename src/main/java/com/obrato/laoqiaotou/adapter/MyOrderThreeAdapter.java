/*
 * Binds a mixed list of order rows through the quick-adapter library. Each
 * UserGoodsOrderListMultiModel is either a shop header (LAYOUT_ONE) or a single goods line
 * (LAYOUT_TWO). The constructor maps each type to a layout, and the library then calls convert for
 * every bound row, which picks the binding by the holder's view type. Taps are only registered as
 * child-click ids, so the hosting screen must attach an item-child-click listener to act on them.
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

public class MyOrderThreeAdapter extends BaseMultiItemQuickAdapter<UserGoodsOrderListMultiModel, BaseViewHolder> {
    /**
     * Both convert branches cast this to Activity for image loading, so the constructor must be
     * given an Activity.
     */
    private Context context;

    public MyOrderThreeAdapter(Context context, List<UserGoodsOrderListMultiModel> data) {
        super(data);
        this.context=context;
        // LAYOUT_TWO uses the goods layout that MyOrderTwoAdapter also uses, so any id bound for it
        // must exist in that shared layout.
        addItemType(UserGoodsOrderListMultiModel.LAYOUT_ONE, R.layout.item_my_order_three_one);
        addItemType(UserGoodsOrderListMultiModel.LAYOUT_TWO, R.layout.item_my_order_one_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGoodsOrderListMultiModel item) {
        // A view type other than the two registered ones matches no case and leaves the row
        // unbound.
        switch (helper.getItemViewType()) {
            case UserGoodsOrderListMultiModel.LAYOUT_ONE:
                GlideUtils.loadViewHolder((Activity) context,item.getShop_logo(), (ImageView) helper.getView(R.id.imoto_iv_shop_logo));
                    helper.setText(R.id.imoto_tv_shop_name, item.getShop_name());
                    // Taps on this view are reported to the adapter's item-child-click listener
                    // instead of being handled here.
                    helper.addOnClickListener(R.id.imoto_tv_gz);
                break;
            case UserGoodsOrderListMultiModel.LAYOUT_TWO:
                UserGoodsOrderListModel.goods_order_childList goods_order_childList = item.getGoods_order_childList();
                GlideUtils.loadViewHolder((Activity) context, goods_order_childList.getProduct_logo(), (ImageView) helper.getView(R.id.imot_iv_goods_logo));
                helper.setText(R.id.imot_iv_goods_name,goods_order_childList.getProduct_name());
                helper.setText(R.id.imot_iv_xdsj, TextUtils.concat("下单时间  : ",goods_order_childList.getGoc_addtime()));
                // The price is built as HTML and then parsed, so the quantity renders grey. For
                // price "12.50" and sum 2, it shows "¥12.50" followed by a grey "  x2".
                helper.setText(R.id.imot_iv_price,Html.fromHtml(TextUtils.concat("¥", goods_order_childList.getGoc_price(), "<font color='#888888'>", "  x", String.valueOf(goods_order_childList.getGoc_sum()), "</font>").toString()));
                helper.addOnClickListener(R.id.imot_ll_parent);
                break;
        }
    }


}
