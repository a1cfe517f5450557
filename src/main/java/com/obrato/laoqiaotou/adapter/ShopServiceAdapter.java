/*
 * Shows each shop service's title and its price with a "¥" prefix.
 */
package com.obrato.laoqiaotou.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ShopServiceModel;

import java.util.List;

public class ShopServiceAdapter extends BaseQuickAdapter<ShopServiceModel.servicelist, BaseViewHolder> {

    public ShopServiceAdapter(@LayoutRes int layoutResId, @Nullable List<ShopServiceModel.servicelist> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopServiceModel.servicelist item) {
        helper.setText(R.id.iss_tv_title, item.getTitle());
        // TextUtils.concat joins CharSequences, so getPrice is used as text as is. Example: "30"
        // becomes "¥30".
        helper.setText(R.id.iss_tv_price, TextUtils.concat("¥", item.getPrice()));
    }
}
