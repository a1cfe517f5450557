/*
 * Binds category names, one text view per row, with no click handling of its own.
 */
package com.obrato.laoqiaotou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;

import java.util.List;

public class ChooseClassifyAdapter extends BaseQuickAdapter<GetTypeModel.list, BaseViewHolder> {


    public ChooseClassifyAdapter(int layoutResId, List<GetTypeModel.list> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTypeModel.list item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
