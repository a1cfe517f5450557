/*
 * Shows each activity type as one tappable picture, building new layout params on every bind. The
 * params give full width, a height computed by AppUtils.returnHeight from 370, and 20 px margins
 * on the left, top and right with none below.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ActivityTypeListModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class OutdoorsAdapter extends BaseQuickAdapter<ActivityTypeListModel, BaseViewHolder> {

    private Context context;

    public OutdoorsAdapter(Context context, int layoutResId, List<ActivityTypeListModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityTypeListModel item) {
        ImageView mIvImage =  helper.getView(R.id.ii_iv_image);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = AppUtils.returnHeight(370,context);
        layoutParams.setMargins(20,20,20,0);
        mIvImage.setLayoutParams(layoutParams);
        GlideUtils.loadViewHolder(context, item.getAtype_pic(), mIvImage);
        // Only the picture is registered, so the adapter's item child click listener receives taps
        // on it.
        helper.addOnClickListener(R.id.ii_iv_image);
    }
}
