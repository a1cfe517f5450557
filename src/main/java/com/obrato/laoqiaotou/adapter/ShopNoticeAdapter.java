/*
 * Shows each shop notice as its add time above its notice text.
 */
package com.obrato.laoqiaotou.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShopNoticeModel;

import java.util.List;

public class ShopNoticeAdapter extends BaseQuickAdapter<ShopNoticeModel, BaseViewHolder> {

    public ShopNoticeAdapter(int layoutResId, List<ShopNoticeModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopNoticeModel item) {
        // tv_name shows the add time, not a name.
        helper.setText(R.id.tv_name, item.getAddtime());
        helper.setText(R.id.tv_content, item.getNotice());
    }
}
