/*
 * Binds community posts with title, author and time, comment count and avatar, plus an optional
 * horizontal strip of picture thumbnails. The strip is a nested RecyclerView driven by
 * CommunityListItemHorAdapter. Its height is set to the same value that adapter uses for each
 * square thumbnail, so one row of pictures fills it.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommunityListAdapter extends BaseQuickAdapter<CommunityListModel.list,
        BaseViewHolder> {

    private Context context;

    public CommunityListAdapter(@LayoutRes int layoutResId, @Nullable List<CommunityListModel
            .list> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityListModel.list model) {
        helper.setText(R.id.icl_tv_title, model.getTitle());
        helper.setText(R.id.icl_tv_name, TextUtils.concat(model.getUser_nick(), "  ", model
                .getAddtime()));
        helper.setText(R.id.icl_tv_comment, model.getComment_sum());
        GlideUtils.loadCustomerViewHolder(context, model.getUser_pic(), (CircleImageView)
                helper.getView(R.id.icl_civ_image));
        RecyclerView horizontalRecyclerView = helper.getView(R.id.icl_recyclerview);
        // Hides the strip when there are no pictures or the first URL is empty; getPicarr must not
        // return null, because its length is read directly.
        if (model.getPicarr().length == 0 || TextUtils.isEmpty(model.getPicarr()[0])) {
            horizontalRecyclerView.setVisibility(View.GONE);
        } else {
            horizontalRecyclerView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = horizontalRecyclerView.getLayoutParams();
            // Example: on a 1080px-wide screen where 4dp is 12px, the strip is (1080 − 12) / 3 =
            // 356px tall.
            layoutParams.height = (AppUtils.getScreenWidth(context) - AppUtils.dp2px(4, context))
                    / 3;
            // 创建一个线性布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // 设置布局管理器为水平排列
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // A new layout manager and adapter are created on every bind, so a recycled row never
            // shows the previous post's pictures.
            horizontalRecyclerView.setLayoutManager(linearLayoutManager);
            List<String> list = new ArrayList<>();
            for (String imgUrl : model.getPicarr()) {
                list.add(imgUrl);
            }
            CommunityListItemHorAdapter hoAdapter = new CommunityListItemHorAdapter(R.layout
                    .widget_imageview, list, context);
            horizontalRecyclerView.setAdapter(hoAdapter);
        }

    }
}
