/*
 * Binds recommended entries to rows showing the entry's picture and title; taps on the row
 * container are left to the adapter's item-child click listener.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.FamousListModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

//名家推荐
public class FamousAdapter extends BaseQuickAdapter<FamousListModel, BaseViewHolder> {

    private Context context;

    public FamousAdapter(Context context, int layoutResId, List<FamousListModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FamousListModel item) {

        // The view found by id is cast, so ilc_iv_image must be an ImageView in the layout passed
        // in.
        GlideUtils.loadViewHolder(context
                , item.getFamous_pic()
                , (ImageView) helper.getView(R.id.ilc_iv_image));

        helper.setText(R.id.ilc_tv_title, item.getFamous_title());
        helper.addOnClickListener(R.id.ilc_ll_parent);
    }
}
