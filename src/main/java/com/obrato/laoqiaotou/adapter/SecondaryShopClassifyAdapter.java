/*
 * Binds each shop subcategory to a row with its title, a count followed by a fixed suffix, and a
 * round image. Items whose is_last equals 1 also show a line with the user's own service count;
 * all other items hide that line.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SecondaryShopClassifyAdapter extends BaseQuickAdapter<GetTypeModel.list, BaseViewHolder> {

    private Context context;

    public SecondaryShopClassifyAdapter(@LayoutRes int layoutResId, @Nullable List<GetTypeModel.list> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTypeModel.list item) {

        helper.setText(R.id.isc_tv_title, item.getName());
        helper.setText(R.id.isc_tv_number, TextUtils.concat(item.getCount(), "个需求"));

        CircleImageView iv_im = helper.getView(R.id.isc_civ_img);
        GlideUtils.loadCustomerViewHolder(context, item.getPic(), iv_im);

        // Only is_last equal to 1 shows the line, built from me_count, so a me_count of 3 puts "3"
        // between the two fixed texts. Both branches set visibility so that a recycled row does
        // not keep another category's line.
        if (1 == item.getIs_last()) {
            helper.getView(R.id.issc_tv_service_count).setVisibility(View.VISIBLE);
            helper.setText(R.id.issc_tv_service_count, TextUtils.concat("您有", String.valueOf(item.getMe_count()), "个服务"));
        } else {
            helper.getView(R.id.issc_tv_service_count).setVisibility(View.GONE);
        }
    }
}
