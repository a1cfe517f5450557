/*
 * Lists price unit labels, one text per row.
 */
package com.obrato.laoqiaotou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;

import java.util.List;

/**
 * 价格单位列表（定金/全额），每行只显示文字。
 */
public class PriceUnitAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PriceUnitAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as given, with no lookup or formatting.
        helper.setText(R.id.tv_name, item);
    }
}
