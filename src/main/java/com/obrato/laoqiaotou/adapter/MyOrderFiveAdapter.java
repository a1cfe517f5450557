/*
 * Binds flattened user goods order rows. Header rows show the shop logo, the shop name and a
 * status button. Goods rows show one child goods line: logo, name, order time, and price with
 * quantity. Headers and goods lines are separate list entries, told apart only by their item type.
 * Taps on the status button and on a goods line go to the adapter's item-child click listener.
 */
package com.obrato.laoqiaotou.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListMultiModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class MyOrderFiveAdapter extends BaseMultiItemQuickAdapter<UserGoodsOrderListMultiModel, BaseViewHolder> {

    private Context context;

    public MyOrderFiveAdapter(Context context, List<UserGoodsOrderListMultiModel> data) {
        super(data);
        this.context = context;
        // The goods-line layout is the same one the other order adapters use, while the header has
        // its own layout.
        addItemType(UserGoodsOrderListMultiModel.LAYOUT_ONE, R.layout.item_my_order_three_one);
        addItemType(UserGoodsOrderListMultiModel.LAYOUT_TWO, R.layout.item_my_order_one_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGoodsOrderListMultiModel item) {

        switch (helper.getItemViewType()) {
            case UserGoodsOrderListMultiModel.LAYOUT_ONE:
                // Because of this cast, the context given to the constructor must be an Activity,
                // or binding a header throws ClassCastException.
                GlideUtils.loadViewHolder((Activity) context, item.getShop_logo(), (ImageView) helper.getView(R.id.imoto_iv_shop_logo));  //店铺logo
                helper.setText(R.id.imoto_tv_shop_name, item.getShop_name());  //店铺名称
                helper.addOnClickListener(R.id.imoto_tv_gz);
                TextView tvZt = (TextView) helper.getView(R.id.imoto_tv_gz);
                // Order type 5 gets grey text and a grey outline, and any other type gets the red
                // style. Both branches set text, colour and background, so a reused header never
                // keeps the other state.
                if (item.getOrder_type() == 5){
                    tvZt.setText(R.string.ywcth);
                    tvZt.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
                    tvZt.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_trans_888888_stroke_60));
                }else {
                    tvZt.setText(R.string.thclz);
                    tvZt.setTextColor(ContextCompat.getColor(context, R.color.color_FF0000));
                    tvZt.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_trans_ff0000_stroke_60));
                }
                break;

            case UserGoodsOrderListMultiModel.LAYOUT_TWO:
                UserGoodsOrderListModel.goods_order_childList childlist = item.getGoods_order_childList();
                GlideUtils.loadViewHolder((Activity) context, childlist.getProduct_logo(), (ImageView) helper.getView(R.id.imot_iv_goods_logo));  //商品logo
                helper.setText(R.id.imot_iv_goods_name,childlist.getProduct_name());  //商品名称
                helper.setText(R.id.imot_iv_xdsj, TextUtils.concat("下单时间  : ", childlist.getGoc_addtime()));
                // Example: a goc_price of "12.50" with a goc_sum of 3 renders as ¥12.50 followed
                // by x3 in grey. String.valueOf turns the count into text before the parts are
                // joined.
                helper.setText(R.id.imot_iv_price, Html.fromHtml((String) TextUtils.concat("¥", childlist.getGoc_price(), "<font color='#888888'>", "  x", String.valueOf(childlist.getGoc_sum()), "</font>")));  //价格
                helper.addOnClickListener(R.id.imot_ll_parent);
                break;
        }
    }
}
