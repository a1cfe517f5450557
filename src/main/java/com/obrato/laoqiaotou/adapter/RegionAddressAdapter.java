/*
 * Shows each region as a single line of text, its name, in the layout the caller passes in; it
 * keeps no state beyond the data list handed to the base adapter.
 */
package com.obrato.laoqiaotou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.RegionAddressModel;

import java.util.List;

public class RegionAddressAdapter extends BaseQuickAdapter<RegionAddressModel, BaseViewHolder> {


    public RegionAddressAdapter(int layoutResId, List<RegionAddressModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionAddressModel item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
