/*
 * Binds each red-list entry to a row showing its name, its count and an image loaded through
 * GlideUtils from the entry's picture address, using a layout the caller supplies.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.RedListModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class RedListAdapter extends BaseQuickAdapter<RedListModel, BaseViewHolder> {
    private Context context;

    public RedListAdapter(int layoutResId, List<RedListModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedListModel item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_red, item.getCount());
        ImageView imageView = helper.getView(R.id.iv_image);
        // Each bind starts a new load into the same ImageView, so a recycled row is redrawn with
        // this entry's picture.
        GlideUtils.loadViewHolder(context, item.getS_pic(), imageView);
    }
}
