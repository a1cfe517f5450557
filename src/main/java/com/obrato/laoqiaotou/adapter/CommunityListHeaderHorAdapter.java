/*
 * Sizes and fills community category cells for a horizontal header strip, each showing a category
 * picture and name.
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
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class CommunityListHeaderHorAdapter extends BaseQuickAdapter<CommunityListModel.typeList,
        BaseViewHolder> {

    private Context context;

    public CommunityListHeaderHorAdapter(@LayoutRes int layoutResId, @Nullable List<CommunityListModel
            .typeList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityListModel.typeList model) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ihsf_rl_parent)
                .getLayoutParams();
        // Height comes from AppUtils.returnHeight; width is a quarter of the screen width, so four
        // cells fill one screen width.
        layoutParams.height = AppUtils.returnHeight(201, context);
        layoutParams.width = AppUtils.getScreenWidth(context) / 4;

        ViewGroup.LayoutParams ivParams = helper.getView(R.id.ihsf_iv_image).getLayoutParams();
        ivParams.height = AppUtils.returnHeight(121, context);
        // Both sides use the same value, so the image area is square.
        ivParams.width = AppUtils.returnHeight(121, context);
        GlideUtils.loadViewHolder(context, model.getPic(), (ImageView) helper.getView(R.id
                .ihsf_iv_image));
        // The size is computed in pixels and converted with px2sp because
        // TextView.setTextSize(float) takes scaled-pixel units.
        helper.setText(R.id.ihsf_tv_classify, model.getName());
        ((TextView) helper.getView(R.id.ihsf_tv_classify)).setTextSize(AppUtils.px2sp(AppUtils
                .returnHeight(36, context), context));
        // Taps on the whole cell go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.ihsf_rl_parent);
    }

}
