/*
 * Binds each unit entry by writing only its name into tv_name; this adapter sets no other fields
 * and no click handling.
 */
package com.obrato.laoqiaotou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UnitListModel;

import java.util.List;

public class UnitListAdapter extends BaseQuickAdapter<UnitListModel.list, BaseViewHolder> {

    public UnitListAdapter(int layoutResId, List<UnitListModel.list> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitListModel.list item) {
        helper.setText(R.id.tv_name,item.getName());

    }
}
