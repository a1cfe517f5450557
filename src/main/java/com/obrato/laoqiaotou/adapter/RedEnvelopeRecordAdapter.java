/*
 * Fills each row of a single-layout list with the amount and time of one red-envelope record; the
 * caller's layout must contain tv_price and tv_time.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.UserPlatformRedListModel;

import java.util.List;

public class RedEnvelopeRecordAdapter extends BaseQuickAdapter<UserPlatformRedListModel.list, BaseViewHolder> {
    private Context context;

    public RedEnvelopeRecordAdapter(@LayoutRes int layoutResId, Context context, List<UserPlatformRedListModel.list> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPlatformRedListModel.list item) {
        // Both values are set exactly as the model returns them, with no formatting or unit added.
        helper.setText(R.id.tv_price, item.getMoney());
        helper.setText(R.id.tv_time, item.getAddtime());

    }
}
