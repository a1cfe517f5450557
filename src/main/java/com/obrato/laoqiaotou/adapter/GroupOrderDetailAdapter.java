/*
 * Binds each member of a group order to a row showing their nickname and avatar.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GroupOrderDetailModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class GroupOrderDetailAdapter extends BaseQuickAdapter<GroupOrderDetailModel.grouparr.userList, BaseViewHolder> {
    private Context context;

    public GroupOrderDetailAdapter(int layoutResId, List<GroupOrderDetailModel.grouparr.userList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupOrderDetailModel.grouparr.userList item) {
        helper.setText(R.id.tv_name, item.getNick());
        // The avatar goes through the customer-style Glide helper, using the context given to the
        // constructor.
        GlideUtils.loadCustomerViewHolder(context, item.getPic()
                , (ImageView) helper.getView(R.id.iv_logo));
    }
}
