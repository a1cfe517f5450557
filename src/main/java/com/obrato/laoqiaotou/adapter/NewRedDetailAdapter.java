/*
 * Displays image URLs as full-width tiles in their cell. Each tile's height is a third of the
 * screen width less 20dp, and every tile gets the same small margins. Images load through
 * GlideUtils, and taps reach the host as child clicks on ii_iv_image.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class NewRedDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public NewRedDetailAdapter(@LayoutRes int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.ii_iv_image);
        // The params start as wrap-content, and the width is then overridden to match the parent.
        // Unlike NewConvenientDetailAdapter, every tile gets the same 4px left and bottom margin
        // regardless of its column.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(4, 0, 0, 4);
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // At 1080px wide with 20dp at 60px, (1080 - 60) / 3 = 340px per tile.
        layoutParams.height = (AppUtils.getScreenWidth(context) - AppUtils.dp2px(20, context)) / (3);

        imageView.setLayoutParams(layoutParams);

        GlideUtils.loadViewHolder(context, item, imageView);
        helper.addOnClickListener(R.id.ii_iv_image);
    }


}
