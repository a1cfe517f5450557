/*
 * Binds bank names, one text view per row, with no click handling of its own.
 */
package com.obrato.laoqiaotou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.BankListModel;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BankListModel, BaseViewHolder> {

    public BankListAdapter(int layoutResId, List<BankListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListModel item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
