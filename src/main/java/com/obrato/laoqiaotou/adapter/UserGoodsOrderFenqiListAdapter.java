/*
 * Binds one row per installment order: logo, name, amount, time, main order number and style text.
 * Its repay text opens the order detail screen and passes the order id in a bundle under key
 * "data". When the two installment count fields are equal, a status image replaces the repay text;
 * otherwise the text shows and the image is hidden.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderFenqiListModel;
import com.obrato.laoqiaotou.ui.UserGoodsOrderDetailActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.List;

public class UserGoodsOrderFenqiListAdapter extends BaseQuickAdapter<UserGoodsOrderFenqiListModel.list, BaseViewHolder> {

    private Context context;

    public UserGoodsOrderFenqiListAdapter(@LayoutRes int layoutResId, Context context, List<UserGoodsOrderFenqiListModel.list> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserGoodsOrderFenqiListModel.list item) {

        ImageView imageView = helper.getView(R.id.iv_logo);
        GlideUtils.loadViewHolder(context, item.getGoods_logo(), imageView);

        helper.setText(R.id.tv_name, item.getGoods_name());
        helper.setText(R.id.tv_price, item.getGoc_amout());
        helper.setText(R.id.tv_time, item.getGoc_addtime());
        helper.setText(R.id.tv_order, "主订单号: " + item.getOrderno());
        helper.setText(R.id.tv_detail, item.getStylestr());

        TextView huankuan = helper.getView(R.id.tv_qhk);
        // The listener captures this bind's item and is replaced on every bind, so a recycled row
        // opens the order it currently shows.
        huankuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("data", item.getGoc_id());
                IntentUtils.gotoActivity(context, UserGoodsOrderDetailActivity.class, bundle);
            }
        });
        ImageView imageView2 = helper.getView(R.id.iv_status);
        // Both branches set both views, so a recycled row never keeps the visibility of the row it
        // showed before.
        if (item.getGoc_fenqi_sum().equals(item.getGoc_fenqi_sum_yh())) {
            imageView2.setVisibility(View.VISIBLE);
            huankuan.setVisibility(View.GONE);
        } else {
            imageView2.setVisibility(View.GONE);
            huankuan.setVisibility(View.VISIBLE);
        }
    }
}
