/*
 * Binds picked images in cells sized from 202: a URL of "select" marks the add tile, which shows
 * the bundled add icon with no delete button. Any other non-empty URL is loaded and gets a visible
 * delete button registered as a child click.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ImagePickerNewAdapter extends BaseQuickAdapter<ImagePickerModel, BaseViewHolder> {
    private Context context;

    public ImagePickerNewAdapter(int layoutResId, List<ImagePickerModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ImagePickerModel item) {
        ImageView view = helper.getView(R.id.iiss_iv_logo);
        ImageView imageDel = helper.getView(R.id.iiss_iv_delete);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = AppUtils.returnHeight(202, context);
        layoutParams.width = AppUtils.returnWidth(202, context);
        // Empty or null URLs skip both branches, leaving a recycled cell's image and delete
        // visibility unchanged.
        if (!TextUtils.isEmpty(item.getUrl())) {
            if (item.getUrl().equals("select")) {
                imageDel.setVisibility(View.GONE);
                // Setting the drawable replaces whatever image the recycled cell held, so no
                // separate clearing step is used here.
                view.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_add_picture));
            } else {
                GlideUtils.loadViewHolder(context, item.getUrl(), view);
                helper.addOnClickListener(R.id.iiss_iv_delete);
                imageDel.setVisibility(View.VISIBLE);
            }
        }
    }
}
