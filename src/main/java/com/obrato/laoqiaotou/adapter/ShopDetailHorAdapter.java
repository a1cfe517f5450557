/*
 * Binds recommended entries (referrerlist) to fixed-size cells showing a logo and a name, sized so
 * that four cells span the screen width. Taps on a cell's parent layout are reported through the
 * item-child-click listener for the host to handle.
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
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ShopDetailHorAdapter extends BaseQuickAdapter<ShopDetailModel.referrerlist, BaseViewHolder> {
    private List<ShopDetailModel.referrerlist> mData;
    private Context context;

    public ShopDetailHorAdapter(@LayoutRes int layoutResId, @Nullable List<ShopDetailModel.referrerlist> data, Context context) {
        super(layoutResId, data);
        this.mData = data;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailModel.referrerlist model) {
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ihsf_rl_parent).getLayoutParams();
        layoutParams.height = AppUtils.returnHeight(252, context);
        // Each cell is a quarter of the screen width. For example, 1080 px gives cells 270 px
        // wide.
        layoutParams.width = AppUtils.getScreenWidth(context) / 4;
        ViewGroup.LayoutParams layoutParams1 = helper.getView(R.id.ihsf_iv_image).getLayoutParams();
        layoutParams1.height = AppUtils.returnHeight(152, context);
        layoutParams1.width = AppUtils.returnHeight(152, context);
        GlideUtils.loadViewHolder(context, model.getLogo(), (ImageView) helper.getView(R.id.ihsf_iv_image));
        helper.setText(R.id.ihsf_tv_classify, model.getName());
        ((TextView)helper.getView(R.id.ihsf_tv_classify)).setTextSize(AppUtils.px2sp(AppUtils.returnHeight(45,context),context));
        helper.addOnClickListener(R.id.ihsf_rl_parent);
    }

    /**
     * Replaces only this field. convert receives its items from BaseQuickAdapter and never reads
     * mData.
     */
    public void setmData(List<ShopDetailModel.referrerlist> mData) {
        this.mData = mData;
    }
}
