/*
 * Binds activity type names into a single-layout list and leaves name taps to the adapter's
 * child-click callback.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ActivityTypeListModel;

import java.util.List;

public class ActivityTypeAdapter extends BaseQuickAdapter<ActivityTypeListModel, BaseViewHolder> {
    private Context context;

    public ActivityTypeAdapter(Context context, int layoutResId, List<ActivityTypeListModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityTypeListModel item) {
        helper.setText(R.id.tv_name, item.getAtype_name());
        // Registering the name view means the hosting screen, through the adapter's child-click
        // listener, decides what a tap on a type does.
        helper.addOnClickListener(R.id.tv_name);
    }
}
