/*
 * Binds each subcategory to a row with its title, its count followed by a fixed suffix, and a
 * round image loaded from the category's picture.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SecondaryClassifyAdapter extends BaseQuickAdapter<GetTypeModel.list, BaseViewHolder> {

    private Context context;

    public SecondaryClassifyAdapter(@LayoutRes int layoutResId, @Nullable List<GetTypeModel.list> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetTypeModel.list item) {

        helper.setText(R.id.isc_tv_title, item.getName());
        // The count is used as text and joined with no space, so a count of "12" is followed
        // directly by the suffix.
        helper.setText(R.id.isc_tv_number, TextUtils.concat(item.getCount(), "个服务"));

        CircleImageView iv_im = helper.getView(R.id.isc_civ_img);
        GlideUtils.loadCustomerViewHolder(context, item.getPic(), iv_im);
    }
}
