/*
 * Fills one row per shop of a convenience type with its logo, name, phone and address.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ConvTypeShopModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

/**
 * 便民分类下的商家：logo、名称、电话、地址。
 */
public class ConvTypeShopAdapter extends BaseQuickAdapter<ConvTypeShopModel.telList, BaseViewHolder> {
    /**
     * Kept for the image loader, which needs a context for each logo.
     */
    private Context context;

    public ConvTypeShopAdapter(int layoutResId, List<ConvTypeShopModel.telList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvTypeShopModel.telList item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        // The logo goes through the shared image loader, while the three texts come straight from
        // the item's getters.
        GlideUtils.loadViewHolder(context, item.getLogo(), ivLogo);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_phone, item.getTel());
        helper.setText(R.id.tv_address, item.getAddress());
    }
}
