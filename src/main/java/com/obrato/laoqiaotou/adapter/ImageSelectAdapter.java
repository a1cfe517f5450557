/*
 * Binds images for a selection grid: a URL of "select" shows the bundled add icon, and any other
 * URL is loaded with Glide.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ImageSelectAdapter extends BaseQuickAdapter<ImagePickerModel, BaseViewHolder> {
    private Context context;

    public ImageSelectAdapter(int layoutResId, List<ImagePickerModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagePickerModel item) {
        ImageView view = helper.getView(R.id.ii_iv_image);
        // New RelativeLayout params are built on every bind with a 4px margin on each side, since
        // setMargins takes pixels; height and width are then overwritten below, so WRAP_CONTENT
        // only seeds the object.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rllp.setMargins(4, 4, 4, 4);
        view.setLayoutParams(rllp);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = AppUtils.returnHeight(152, context);
        layoutParams.width = AppUtils.returnWidth(152, context);
        // getUrl must not be null here, since equals is called on it directly.
        if (item.getUrl().equals("select")) {
            // Background and bitmap are cleared before the add icon is set, so nothing from a
            // recycled cell shows through.
            view.setBackgroundResource(0);
            view.setImageBitmap(null);
            view.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_add_picture));

        } else {
            GlideUtils.loadViewHolder(context, item.getUrl(), view);
        }
    }
}
