/*
 * Shows each type entry's name and its count with a trailing arrow sign, in the layout passed in.
 */
package com.obrato.laoqiaotou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ConvTypeListModel;

import java.util.List;

public class ConvTypeAdapter extends BaseQuickAdapter<ConvTypeListModel.typeList, BaseViewHolder> {

    public ConvTypeAdapter(int layoutResId, List<ConvTypeListModel.typeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvTypeListModel.typeList item) {
        helper.setText(R.id.tv_name, item.getName());
        // The count is concatenated with ">", so a count of 12 shows as "12>".
        helper.setText(R.id.tv_num, item.getCount() + ">");

    }
}
