/*
 * Binds a reply entry: author and time, avatar, a "回复" line naming the replied-to user with the
 * reply content, and the original content with its pictures below. A reply button appears only for
 * entries whose re_type is 0. The picture strip appears only when re_pic holds at least one URL.
 * The pictures go into a nested horizontal RecyclerView backed by CommunityListItemHorAdapter.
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
import com.obrato.laoqiaotou.mvp.model.CommentManageModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 点评
 */
public class CommunityManageTwoAdapter extends BaseQuickAdapter<CommentManageModel.list,
        BaseViewHolder> {

    private Context context;

    public CommunityManageTwoAdapter(@LayoutRes int layoutResId, @Nullable List<CommentManageModel.list> data,
                                     Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentManageModel.list model) {
        helper.setText(R.id.icm_tv_user_name, TextUtils.concat(model.getUser_nick(), "   ", model.getAddtime()));
        GlideUtils.loadCustomerViewHolder(context, model.getUser_pic(), (CircleImageView) helper.getView(R.id.icm_civ_image));
        helper.setText(R.id.icm_tv_reply, TextUtils.concat("回复 ", model.getRe_user_nick(), " :", model.getContent()));
        // The title slot shows the replied-to content from getRe_content, not this entry's own
        // content.
        helper.setText(R.id.icl_tv_title, model.getRe_content());

        RecyclerView horizontalRecyclerView = helper.getView(R.id.icl_recyclerview);
        // INVISIBLE in the other branch keeps the button's space, so the row layout does not
        // shift; the click is registered only when the button shows.
        if (model.getRe_type() == 0) {
            helper.getView(R.id.ico_tv_reply).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.ico_tv_reply);
        } else {
            helper.getView(R.id.ico_tv_reply).setVisibility(View.INVISIBLE);
        }
        // A null re_pic hides the strip the same way an empty array does.
        if (model.getRe_pic() != null) {
            if (model.getRe_pic().length == 0) {
                horizontalRecyclerView.setVisibility(View.GONE);
            } else {
                horizontalRecyclerView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = horizontalRecyclerView.getLayoutParams();
                // Strip height equals one thumbnail side from CommunityListItemHorAdapter, (screen
                // width − 4dp) / 3, for example 356px on a 1080px screen where 4dp is 12px.
                layoutParams.height = (AppUtils.getScreenWidth(context) - AppUtils.dp2px(4, context))
                        / 3;
                // 创建一个线性布局管理器
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                // 设置布局管理器为水平排列
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // A fresh layout manager and adapter on each bind keep a recycled row from showing
                // another entry's pictures.
                horizontalRecyclerView.setLayoutManager(linearLayoutManager);
                List<String> list = new ArrayList<>();
                for (String imgUrl : model.getRe_pic()) {
                    list.add(imgUrl);
                }
                CommunityListItemHorAdapter hoAdapter = new CommunityListItemHorAdapter(R.layout
                        .widget_imageview, list, context);
                horizontalRecyclerView.setAdapter(hoAdapter);
            }

        } else {
            horizontalRecyclerView.setVisibility(View.GONE);
        }


    }
}
