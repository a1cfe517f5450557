/*
 * Binds one comment of an activity_xindeList entry: author name, text, time and the picture loaded
 * with GlideUtils. ActivityDetailAdapter creates instances for each entry's nested comment list,
 * so context is the same one that adapter received.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ActivityDetailModel;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ActivityDetailChildAdapter extends BaseQuickAdapter<ActivityDetailModel.activity_xindeList.xinde_commentList, BaseViewHolder> {


    private Context context;

    public ActivityDetailChildAdapter(int layoutResId, Context context, List<ActivityDetailModel.activity_xindeList.xinde_commentList> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDetailModel.activity_xindeList.xinde_commentList item) {

        helper.setText(R.id.tv_name,item.getUser_name());
        helper.setText(R.id.tv_content,item.getAxc_content());
        helper.setText(R.id.tv_time,item.getAxc_addtime());
        // The cast fixes the view type for GlideUtils.loadViewHolder, so the iv_image view must be
        // an ImageView.
        GlideUtils.loadViewHolder(context,item.getPic(),(ImageView) helper.getView(R.id.iv_image));
    }

}
