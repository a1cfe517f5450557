/*
 * Lists exchange records: each row shows the exchanged item's logo, its name, its cost suffixed
 * with 积分 and the exchange time prefixed with 兑换时间.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ExchangeRecords;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ExchangeRecordsAdapter extends BaseQuickAdapter<ExchangeRecords.list, BaseViewHolder> {

    private Context context;

    public ExchangeRecordsAdapter(@LayoutRes int layoutResId, Context context, List<ExchangeRecords.list> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecords.list item) {
        ImageView imageView = helper.getView(R.id.iv_logo);
        // Uses GlideUtils' customer loader here rather than loadViewHolder.
        GlideUtils.loadCustomerViewHolder(context, item.getGj_logo(), imageView);
        helper.setText(R.id.tv_name, item.getGj_name());
        // Price and label are joined with no space, so 200 shows as "200积分".
        helper.setText(R.id.tv_price, item.getGjo_price() + "积分");
        helper.setText(R.id.tv_time, "兑换时间" + item.getGjo_addtime());

    }
}
