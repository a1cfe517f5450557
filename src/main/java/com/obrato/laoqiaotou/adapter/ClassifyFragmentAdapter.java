/*
 * Binds category tiles, each an image about a third of the screen wide with its name on top and,
 * when the adapter was built with type 1, a count badge. Layout params are rebuilt on every bind,
 * so a recycled tile never keeps the margins of the position it last showed.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

public class ClassifyFragmentAdapter extends BaseQuickAdapter<GetTypeModel.list, BaseViewHolder> {
    private Context context;
    /**
     * Only 1 has meaning here: it turns on the count badge logic; any other value leaves the badge
     * as the layout declares it.
     */
    private int type;

    /*
     * layoutResId:子布局ID
     * data：List集合
     * 构造方法
     */
    public ClassifyFragmentAdapter(@LayoutRes int layoutResId, @Nullable List<GetTypeModel.list> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    //子布局绑定
    @Override
    protected void convert(final BaseViewHolder helper, final GetTypeModel.list item) {

        ImageView view = helper.getView(R.id.ii_iv_image);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Only layout positions 0, 1 and 2 get the extra 25 px top margin; every later tile gets
        // none, so gaps come only from the 8 px right and bottom margins.
        if (helper.getLayoutPosition() == 1 || helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 2) {
            lp.setMargins(0, 25, 8, 8);

        } else {
            lp.setMargins(0, 0, 8, 8);

        }
        view.setLayoutParams(lp);

        // This returns the lp just set, so the width and height below overwrite its MATCH_PARENT
        // and WRAP_CONTENT.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With a 1080 px screen and dp2px(24) giving 72, each tile is (1080 - 72) / 3 = 336 px
        // wide.
        layoutParams.width = (AppUtils.getScreenWidth(context) - AppUtils.dp2px(24, context)) / 3;
        layoutParams.height = AppUtils.returnHeight(465, context);

        GlideUtils.loadViewHolder(context, item.getPic(), view);

        // Set visible on every bind, so a recycled holder shows the title whatever state it was
        // left in.
        helper.getView(R.id.wi_iv_title).setVisibility(View.VISIBLE);
        helper.setText(R.id.wi_iv_title, item.getName());
        if (1 == type) {
            // A zero count hides the badge; the else branch must set it visible again, since a
            // recycled holder may have hidden it for an earlier item.
            if (item.getMe_count() == 0) {
                helper.getView(R.id.wi_rl_service_count_parent).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.wi_rl_service_count_parent).setVisibility(View.VISIBLE);
                helper.setText(R.id.wi_tv_service_count, String.valueOf(item.getMe_count()));
            }
        }

    }
}
