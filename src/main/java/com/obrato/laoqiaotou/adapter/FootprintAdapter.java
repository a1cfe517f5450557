/*
 * Binds footprint entries to rows with an image and a name; type 1 loads the image through
 * GlideUtils' customer loader and any other type through loadViewHolder. Taps on if_ll_parent go
 * to the adapter's item-child click listener.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class FootprintAdapter extends BaseQuickAdapter<FootprintModel, BaseViewHolder> {
    private Context context;
    private int type;

    public FootprintAdapter(Context context, int layoutResId, List<FootprintModel> data, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FootprintModel item) {
        // The type is fixed at construction, so all rows in one adapter use the same loader.
        if (type == 1) {
            GlideUtils.loadCustomerViewHolder(context, item.getPic(), (ImageView) helper.getView(R.id.if_iv_logo));
        } else {
            GlideUtils.loadViewHolder(context, item.getPic(), (ImageView) helper.getView(R.id.if_iv_logo));
        }

        helper.setText(R.id.if_tv_name, item.getName());
        helper.addOnClickListener(R.id.if_ll_parent);
    }
}
