/*
 * Binds flattened goods order rows in which a shop header can offer a delivery rating and each
 * goods line offers its own rating. Header rows show the shop logo and name and, when delivery
 * applies, a button whose label and colour depend on whether it was rated. Goods rows show the
 * logo, name, order time, price with quantity and a per-item rate button. Only the unrated states
 * register their button with the adapter's item-child click listener; the rated states clear the
 * view's handler instead.
 */
package com.obrato.laoqiaotou.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListMultiModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class MyOrderFourAdapter extends BaseMultiItemQuickAdapter<UserGoodsOrderListMultiModel, BaseViewHolder> {

    private Context context;

    public MyOrderFourAdapter(Context context, List<UserGoodsOrderListMultiModel> data) {
        super(data);
        this.context = context;
        addItemType(UserGoodsOrderListMultiModel.LAYOUT_ONE, R.layout.item_my_order_four_one);
        addItemType(UserGoodsOrderListMultiModel.LAYOUT_TWO, R.layout.item_my_order_one_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGoodsOrderListMultiModel item) {

        switch (helper.getItemViewType()) {
            case UserGoodsOrderListMultiModel.LAYOUT_ONE:
                GlideUtils.loadViewHolder((Activity) context, item.getShop_logo(), (ImageView) helper.getView(R.id.imoto_iv_shop_logo));  //店铺logo
                helper.setText(R.id.imoto_tv_shop_name, item.getShop_name());  //店铺名称
                TextView tvPspj = (TextView) helper.getView(R.id.imof_tv_pspj);
                // Without delivery the button is made INVISIBLE, so it keeps its space and the
                // header's size does not change. With delivery, a do_is_pj of 1 gives grey text
                // and no handler, and any other value gives red text and a child click.
                if (item.getGos_is_delivery() == 1) {
                    tvPspj.setVisibility(View.VISIBLE);
                    if (item.getDo_is_pj() == 1) {
                        tvPspj.setText(R.string.psypj);
                        tvPspj.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
                        // Rows are reused, so clearing the handler stops a view bound earlier in
                        // the red state from still reacting to taps.
                        tvPspj.setOnClickListener(null);
                    } else {
                        tvPspj.setText(R.string.pspj);
                        tvPspj.setTextColor(ContextCompat.getColor(context, R.color.color_FF0000));
                        helper.addOnClickListener(R.id.imof_tv_pspj);
                    }
                } else {
                    tvPspj.setVisibility(View.INVISIBLE);
                }
                break;

            case UserGoodsOrderListMultiModel.LAYOUT_TWO:
                // Each goods row carries exactly one child goods line, read from the row item
                // itself.
                UserGoodsOrderListModel.goods_order_childList childList = item.getGoods_order_childList();
                GlideUtils.loadViewHolder((Activity) context, childList.getProduct_logo(), (ImageView) helper.getView(R.id.imot_iv_goods_logo));  //商品logo
                helper.setText(R.id.imot_iv_goods_name, childList.getProduct_name());  //商品名称
                helper.setText(R.id.imot_iv_xdsj, TextUtils.concat("下单时间  : ", childList.getGoc_addtime()));
                // Same price format as the other order adapters: the price is followed by the
                // quantity in grey, for example ¥12.50 then x3.
                helper.setText(R.id.imot_iv_price, Html.fromHtml((String) TextUtils.concat("¥", childList.getGoc_price(), "<font color='#888888'>", "  x", String.valueOf(childList.getGoc_sum()), "</font>")));  //价格
                helper.addOnClickListener(R.id.imot_ll_parent);

                TextView tvPj = (TextView) helper.getView(R.id.imoot_tv_pj);
                // Made visible on every bind; no branch here ever hides it.
                tvPj.setVisibility(View.VISIBLE);
                // A goc_is_pj of 1 gives grey text, a grey outline and no handler, and any other
                // value shows the red style and registers the button. Both branches set text,
                // colour and background, so a reused row cannot mix the two.
                if (childList.getGoc_is_pj() == 1) {
                    tvPj.setText(R.string.ypj);
                    tvPj.setTextColor(ContextCompat.getColor(context, R.color.color_888888));
                    tvPj.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_trans_888888_stroke_60));
                    tvPj.setOnClickListener(null);
                } else {
                    tvPj.setText(R.string.pj);
                    tvPj.setTextColor(ContextCompat.getColor(context, R.color.color_FF0000));
                    tvPj.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_trans_ff0000_stroke_60));
                    helper.addOnClickListener(R.id.imoot_tv_pj);
                }
                break;
        }
    }
}
