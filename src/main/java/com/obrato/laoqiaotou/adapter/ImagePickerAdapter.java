/*
 * Binds picked images in a grid where an item whose URL is "select" is the add-picture tile; other
 * items show their image with a delete button reported as a child click.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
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

public class ImagePickerAdapter extends BaseQuickAdapter<ImagePickerModel, BaseViewHolder> {
    private Context context;

    public ImagePickerAdapter(int layoutResId, List<ImagePickerModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagePickerModel item) {
        ImageView view = helper.getView(R.id.iv_image);
        ImageView imageDel = helper.getView(R.id.iv_del);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = AppUtils.returnHeight(152, context);
        layoutParams.width = AppUtils.returnWidth(152, context);
        // An empty or null URL skips both branches and leaves the cell as it was.
        if (!TextUtils.isEmpty(item.getUrl())) {
            // For the add tile the delete button is hidden and the old bitmap cleared, so a
            // recycled cell shows no earlier picture behind the add icon.
            if (item.getUrl().equals("select")) {
                imageDel.setVisibility(View.GONE);
                view.setBackgroundResource(0);
                view.setImageBitmap(null);
                view.setBackgroundResource(R.mipmap.ic_add_picture);
            } else {
                GlideUtils.loadViewHolder(context, item.getUrl(), view);
                // The delete click is registered only for real images.
                helper.addOnClickListener(R.id.iv_del);
                imageDel.setVisibility(View.VISIBLE);
            }
        }
    }
}
