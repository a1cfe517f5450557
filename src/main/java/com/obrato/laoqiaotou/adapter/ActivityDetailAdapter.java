/*
 * Binds each activity_xindeList entry: author, text, time and avatar, then either an image strip
 * or a video player, plus a send icon and a nested comment list. Entries with ax_type 1 fill a
 * FlowLayout with one thumbnail per URL in xinde_picarr. Tapping a thumbnail opens
 * ImagePagerActivity at that index with every URL of the entry. Any other ax_type shows
 * JCVideoPlayerStandard instead. The send icon posts an EventBusModel carrying the entry id and
 * author name, and comments are bound by ActivityDetailChildAdapter.
 */
package com.obrato.laoqiaotou.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.ActivityDetailModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailAdapter extends BaseQuickAdapter<ActivityDetailModel.activity_xindeList, BaseViewHolder> {

    private Context context;
    /**
     * Reused by every thumbnail click: it is cleared and refilled with the tapped entry's URLs
     * just before being put into the bundle.
     */
    private ArrayList<String> urlString = new ArrayList<>();

    public ActivityDetailAdapter(int layoutResId, Context context, List<ActivityDetailModel.activity_xindeList> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ActivityDetailModel.activity_xindeList item) {
        helper.setText(R.id.tv_name, item.getUser_name());
        helper.setText(R.id.tv_content, item.getAx_content());
        helper.setText(R.id.tv_time, item.getAx_addtime());
        GlideUtils.loadViewHolder(context, item.getPic(), helper.getView(R.id.iv_image));
        JCVideoPlayerStandard jcVideoPlayerStandard = helper.getView(R.id.isv_video);
        FlowLayout mFlowLayout = helper.getView(R.id.isi_flowlayout);
        // Each branch hides the view the other branch shows, because a recycled row may hold the
        // previous entry's state.
        if (item.getAx_type() == 1) {
            jcVideoPlayerStandard.setVisibility(View.GONE);
            if (item.getXinde_picarr().length > 0) {
                mFlowLayout.setVisibility(View.VISIBLE);
                updateNowTags(mFlowLayout, item.getXinde_picarr());
            } else {
                mFlowLayout.setVisibility(View.GONE);
            }
        } else {
            mFlowLayout.setVisibility(View.GONE);
            jcVideoPlayerStandard.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = jcVideoPlayerStandard.getLayoutParams();
            params.height = AppUtils.returnHeight(490, context);
            // The video URL is played in the normal, non-fullscreen layout with an empty title,
            // and the cover image is loaded into the player's thumbnail view.
            jcVideoPlayerStandard.setUp(item.getXinde_resource(),
                    JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
            GlideUtils.loadViewHolder(context, item.getAx_pic(), jcVideoPlayerStandard.thumbImageView);
        }
        ImageView ivSend = helper.getView(R.id.iv_send);
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusModel eventBusModel = new EventBusModel();
                // The id is sent as a string in data and the author name in msg, and the event is
                // tagged with the action string below.
                eventBusModel.setData(String.valueOf(item.getAx_id()));
                eventBusModel.setMsg(item.getUser_name());
                eventBusModel.setTag("com.android.hrnet.action.ACTION_UPDATE_DATA");
                EventBusUtils.sendEvent(eventBusModel);
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.icl_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // A new child adapter is built on every bind, so the nested list always shows this entry's
        // comments.
        ActivityDetailChildAdapter mAdapter = new ActivityDetailChildAdapter(R.layout.item_activity_detail_child, context,
                item.getXinde_commentList());
        recyclerView.setAdapter(mAdapter);
    }

    private void updateNowTags(ViewGroup vgTags, final String[] imgIdList) {
        // Old thumbnails are removed first; a recycled FlowLayout still holds the previous entry's
        // images, and without this they would pile up.
        vgTags.removeAllViews();
        for (int i = 0; i < imgIdList.length; i++) {
            final String tag = imgIdList[i];
            addView(vgTags, tag, i, imgIdList);
        }
    }

    private ImageView addView(ViewGroup vg, String tag, final int position, final String[] imgIdList) {

        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
        // The wrapper consumes every touch that reaches it, so taps on the margin around the image
        // do not pass on to the row; taps on the image go to its own listener.
        LinearLayout llPage = new LinearLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return true;
            }
        };
        llPage.setOrientation(LinearLayout.VERTICAL);
        llPage.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context, null);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Fits three thumbnails per line. For example, on a 1080 px wide screen where dp2px(35)
        // gives 105 px, each side is (1080 - 105) / 3 = 325 px.
        int value = (dm.widthPixels - AppUtils.dp2px(35, context)) / 3;
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(value, value);
        mlp.setMargins(0, padding, padding, padding);
        imageView.setLayoutParams(mlp);
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(context, tag, imageView);
        llPage.addView(imageView);
        vg.addView(llPage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the image's index in imgIdList, so the pager opens on the tapped
                // picture.
                imageBrower(position, imgIdList);
            }
        });
        return imageView;
    }

    private void imageBrower(int position, final String[] imgIdList) {
        Bundle bundle = new Bundle();
        urlString.clear();
        for (String url : imgIdList) {
            urlString.add(url);
        }
        // 图片地址集合
        bundle.putSerializable("image_urls", urlString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(context, ImagePagerActivity.class, bundle);
    }
}
