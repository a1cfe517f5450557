/*
 * Binds home category rows: category icon and name, an optional dongtai entry with author, time,
 * text, picture and play mark, and a red-packet badge. View sizes are reapplied on each bind
 * through AppUtils. The content area and, when shown, the red-packet icon are reported to the host
 * as child clicks.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.HomeModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeFragmentAdapter extends BaseQuickAdapter<HomeModel.typelist, BaseViewHolder> {
    private Context context;

    public HomeFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<HomeModel.typelist> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeModel.typelist model) {
        FrameLayout frameLayout = holder.getView(R.id.fl_one);
        // The frame shows only when the dongtai entry exists and has a name; a null name hides it.
        if (model.getDongtai() != null && model.getDongtai().getName() != null) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        // Sizes are reapplied on every bind; the 65 and 114 values set both width and height.
        AppUtils.setViewHeight(holder.getView(R.id.ihf_ll_title), 100, context);
        AppUtils.setViewWidthHeight(holder.getView(R.id.ihf_civ_img_one), 65, context);

        AppUtils.setViewHeight(holder.getView(R.id.ihf_ll_content), 240, context);
        AppUtils.setViewHeight(holder.getView(R.id.ihf_civ_user_img), 134, context);
        AppUtils.setViewWidthHeight(holder.getView(R.id.ihf_iv_img), 114, context);
        GlideUtils.loadCustomerViewHolder(context, model.getS_pic(), (CircleImageView) holder.getView(R.id.ihf_civ_img_one));
        holder.setText(R.id.ihf_title, model.getName());
        // The picture view's tag is reset to the current layout position on each bind, so a
        // recycled view carries the right position.
        holder.getView(R.id.ihf_iv_img).setTag(holder.getLayoutPosition());
        if (model.getDongtai() != null) {
            // An empty or null logo hides the avatar with INVISIBLE, which keeps its space so the
            // row layout does not shift.
            if (TextUtils.isEmpty(model.getDongtai().getLogo())) {
                holder.getView(R.id.ihf_civ_user_img).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.ihf_civ_user_img).setVisibility(View.VISIBLE);
                GlideUtils.loadCustomerViewHolder(context, model.getDongtai().getLogo()
                        , (CircleImageView) holder.getView(R.id.ihf_civ_user_img));
            }
            holder.setText(R.id.ihf_civ_user_title, model.getDongtai().getName());
            holder.setText(R.id.ihf_tv_time, model.getDongtai().getAddtime());

            if (TextUtils.isEmpty(model.getDongtai().getPic())) {
                holder.getView(R.id.ihf_iv_img).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.ihf_iv_img).setVisibility(View.VISIBLE);
                GlideUtils.loadViewHolder(context, model.getDongtai().getPic(), (ImageView) holder.getView(R.id.ihf_iv_img));
            }
            holder.setText(R.id.ihf_iv_content, model.getDongtai().getContent());
            // Only type 2 shows the play icon; every other type hides it.
            if (2 == model.getDongtai().getType()) {
                holder.setVisible(R.id.ihf_iv_play, true);
            } else {
                holder.setVisible(R.id.ihf_iv_play, false);
            }
        }
        // The content area is registered as a click target even when no dongtai entry was bound.
        holder.addOnClickListener(R.id.ihf_ll_content);
        // Only is_hongbao equal to 1 shows the red-packet icon and registers its click; any other
        // value hides it.
        if (model.getIs_hongbao() == 1) {
            holder.setVisible(R.id.ihf_iv_hongbao, true);
            //点击抢红包
            holder.addOnClickListener(R.id.ihf_iv_hongbao);
        } else {
            holder.setVisible(R.id.ihf_iv_hongbao, false);
        }
    }
}
