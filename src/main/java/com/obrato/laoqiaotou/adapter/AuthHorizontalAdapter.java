/*
 * Binds a horizontal strip of certification images, sizing each image from fixed design values on
 * every bind.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class AuthHorizontalAdapter extends BaseQuickAdapter<ShoplistModel.shoplist.authlist, BaseViewHolder> {
    private Context context;

    public AuthHorizontalAdapter(@LayoutRes int layoutResId, @Nullable List<ShoplistModel.shoplist.authlist> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShoplistModel.shoplist.authlist item) {


        ImageView imageView = helper.getView(R.id.ii_iv_image);
        // Fresh params are built on each bind, replacing the layout's own, so whatever size or
        // margins the XML declares are always overridden.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 4 is raw pixels, not dp, so the gap between images shrinks visually on denser
        // screens.
        lp.setMargins(4, 0, 0, 0);


        // Height and width are scaled separately (returnHeight for 55, returnWidth for 190), so
        // the image's shape can change with the screen's aspect ratio.
        lp.height = AppUtils.returnHeight(55, context);

        lp.width = AppUtils.returnWidth(190, context);

        imageView.setLayoutParams(lp);

        GlideUtils.loadViewHolder(context, item.getPic(), imageView);


    }
}
