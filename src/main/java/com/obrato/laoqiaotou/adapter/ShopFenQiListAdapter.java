/*
 * Fills each instalment-plan row with its price in tv_rec_one and its plan name in tv_rec_two.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;

import java.util.List;

/**
 * 分期支付列表
 */

public class ShopFenQiListAdapter extends BaseQuickAdapter<GetConfirmOrderListModel.list.orderList.goodsList.fenqiList, BaseViewHolder> {

    private Context context;

    public ShopFenQiListAdapter(Context context, int layoutResId, List<GetConfirmOrderListModel.list.orderList.goodsList.fenqiList> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetConfirmOrderListModel.list.orderList.goodsList.fenqiList item) {
        TextView tv_rec_one = helper.getView(R.id.tv_rec_one);
        TextView tv_rec_two = helper.getView(R.id.tv_rec_two);

        // String.valueOf turns the price into text; if the price were an int passed straight to
        // setText, Android would read it as a string resource id.
        tv_rec_one.setText(String.valueOf(item.getFenqi_price()));
        tv_rec_two.setText(item.getFenqi_name());
    }
}
