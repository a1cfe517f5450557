/*
 * Shows each refund reason string as the text of one tag cell.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;

import java.util.List;

/**
 * 退券原因标签，每格一条原因。
 */
public class CouponReasonAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public CouponReasonAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item is the whole reason text; nothing else in the cell is set.
        helper.setText(R.id.tv_name, item);
    }
}
