/*
 * Binds one installment plan row in the picker, showing the plan's price and its name. Click
 * handling is attached by the caller, which maps the row position back into the same plan list.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShopCouponModel;

import java.util.List;

public class ShopCouponNewListAdapter extends BaseQuickAdapter<ShopCouponModel.list.fenqiList, BaseViewHolder> {

    private Context context;

    public ShopCouponNewListAdapter(Context context,int layoutResId, @Nullable List<ShopCouponModel.list.fenqiList> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShopCouponModel.list.fenqiList item) {

        TextView tvRecOne = (TextView)helper.getView(R.id.tv_rec_one);//分期类型
        TextView tvRecTwo = (TextView)helper.getView(R.id.tv_rec_two);//推荐

        // Concatenating with an empty string turns the numeric price into its text form for
        // display.
        tvRecOne.setText(item.getFenqi_price()+"");//分期类型
        tvRecTwo.setText(item.getFenqi_name());//推荐

    }
}
