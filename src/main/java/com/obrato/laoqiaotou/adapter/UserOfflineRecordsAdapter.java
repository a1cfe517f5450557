/*
 * Binds one row per offline record: a circular avatar loaded from the record's logo, plus its
 * name, amount and pay time as plain text.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserOfflineRecordsAdapter extends BaseQuickAdapter<UserOfflineRecordsModel.list, BaseViewHolder> {

    /**
     * Needed only by the image loading helper.
     */
    private Context context;

    public UserOfflineRecordsAdapter(@LayoutRes int layoutResId, Context context, List<UserOfflineRecordsModel.list> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserOfflineRecordsModel.list item) {
        CircleImageView civImage = helper.getView(R.id.profile_image);
        // The customer variant of the helper loads this row's image, not the plain view holder
        // loader the other adapters use.
        GlideUtils.loadCustomerViewHolder(context, item.getLogo(), civImage);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, item.getSco_amout());
        helper.setText(R.id.tv_time, item.getSco_paytime());
    }
}
