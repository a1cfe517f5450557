/*
 * Shows each past convenience search word in its own cell.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;

import java.util.List;

/**
 * 便民搜索的历史记录，每格一条搜索词。
 */
public class SearchConvenientAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public SearchConvenientAdapter(int layoutResId, List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The cell shows the word exactly as stored in the list.
        helper.setText(R.id.tv_name, item);
    }
}
