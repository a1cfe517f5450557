/*
 * Binds sign_upList entries into fixed-size tiles, each showing a picture and a user name. Tile
 * width is a quarter of the screen width, so four tiles span one screen width; for example, 1080
 * px gives 270 px. Heights, the square picture and the text size are derived from
 * AppUtils.returnHeight. The tile root is registered as a child-click target.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ActivityDetailModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ActivityDetailHorAdapter extends BaseQuickAdapter<ActivityDetailModel.activityarr.sign_upList, BaseViewHolder> {


    /**
     * Holds the same list reference that was passed to the superclass.
     */
    private List<ActivityDetailModel.activityarr.sign_upList> mData;
    private Context context;


    public ActivityDetailHorAdapter(@LayoutRes int layoutResId, @Nullable List<ActivityDetailModel.activityarr.sign_upList> data, Context context) {
        super(layoutResId, data);
        mData = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityDetailModel.activityarr.sign_upList model) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ihsf_rl_parent).getLayoutParams();
        layoutParams.height = AppUtils.returnHeight(252, context);
        layoutParams.width = AppUtils.getScreenWidth(context) / 4;
        ViewGroup.LayoutParams ivParams = helper.getView(R.id.ihsf_iv_image).getLayoutParams();
        ivParams.height = AppUtils.returnHeight(152, context);
        ivParams.width = AppUtils.returnHeight(152, context);

        GlideUtils.loadCustomerViewHolder(context, model.getPic(), (ImageView) helper.getView(R.id.ihsf_iv_image));
        helper.setText(R.id.ihsf_tv_classify, model.getUser_name());
        TextView textView = helper.getView(R.id.ihsf_tv_classify);
        // returnHeight yields pixels while setTextSize takes sp by default, so the value is
        // converted with px2sp first.
        textView.setTextSize(AppUtils.px2sp(AppUtils.returnHeight(45, context), context));
        helper.addOnClickListener(R.id.ihsf_rl_parent);
    }

}
