/*
 * Binds a list of activity entries, each drawn with one of two row layouts chosen by its item
 * type: an image row with a wrapped grid of thumbnails, or a video row with an embedded player and
 * a still. For image rows, convert rebuilds the thumbnail grid on every bind through updateNowTags
 * and addView. Tapping a thumbnail calls imageBrower, which refills the shared urlString list with
 * that row's picture URLs and opens ImagePagerActivity at the tapped index. Both row types
 * register their parent layout for the adapter's child-click callback, so the hosting screen
 * handles row taps.
 */
package com.obrato.laoqiaotou.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.mvp.model.GetActivityListModel;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends BaseMultiItemQuickAdapter<GetActivityListModel, BaseViewHolder> {
    /**
     * Must be an Activity, because addView casts it to read the display metrics; it is also used
     * for resources, image loading and launching the pager.
     */
    private Context context;
    /**
     * Shared by every thumbnail tap: imageBrower clears and refills it before putting it in the
     * bundle, so it only ever holds the URLs of the most recently tapped row.
     */
    private ArrayList<String> urlString = new ArrayList<String>();


    public ActivityListAdapter(Context context, List<GetActivityListModel> data) {
        super(data);
        this.context = context;
        // 1: image item, 2: video item
        addItemType(GetActivityListModel.IMAGE, R.layout.item_activity_image);
        addItemType(GetActivityListModel.VIDEO, R.layout.item_activity_video);
    }


    @Override
    protected void convert(BaseViewHolder helper, GetActivityListModel item) {
        // The view type comes from the item's type as registered in the constructor; a type
        // matching neither case leaves the row unbound.
        switch (helper.getItemViewType()) {
            case GetActivityListModel.IMAGE:


                helper.setText(R.id.isi_tv_time, item.getActivity_starttime());
                helper.setText(R.id.isi_tv_content, item.getActivity_title());
                FlowLayout mFlowLayout = helper.getView(R.id.isi_flowlayout);
                // An empty picture array hides the grid entirely instead of leaving an empty
                // FlowLayout taking space; a non-empty one is rebuilt from scratch.
                if (item.getActivity_picarr().length > 0) {
                    mFlowLayout.setVisibility(View.VISIBLE);
                    updateNowTags(mFlowLayout, item.getActivity_picarr());
                } else {
                    mFlowLayout.setVisibility(View.GONE);
                }


                helper.addOnClickListener(R.id.iai_ll_parent);
                break;
            case GetActivityListModel.VIDEO:
                // The time goes to the same view id as in the image layout, so the video layout
                // must also contain a view with that id.
                helper.setText(R.id.isi_tv_time, item.getActivity_starttime());
                helper.setText(R.id.isv_tv_content, item.getActivity_title());
                JCVideoPlayerStandard jcVideoPlayerStandard = helper.getView(R.id.isv_video);
                ViewGroup.LayoutParams params2 = jcVideoPlayerStandard.getLayoutParams();
                // Only the height is changed on the existing params; the width keeps whatever the
                // video layout declares.
                params2.height = AppUtils.returnHeight(490, context);
                jcVideoPlayerStandard.setUp(item.getActivity_videoame(),
                        JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
                // The still goes into the player's own thumbImageView, so the row shows a picture
                // before playback starts.
                GlideUtils.loadViewHolder(context, item.getActivity_pic(), jcVideoPlayerStandard.thumbImageView);
                helper.addOnClickListener(R.id.iai_ll_parent);
                break;
        }
    }

    /**
     * Clearing first matters because rows are recycled: without it a reused grid would keep the
     * previous item's thumbnails and append the new ones after them.
     */
    private void updateNowTags(ViewGroup vgTags, String[] pic) {
        vgTags.removeAllViews();

        for (int i = 0; i < pic.length; i++) {
            String tag = pic[i];
            addView(vgTags, tag, i, pic);
        }
    }

    private ImageView addView(ViewGroup vg, String tag, final int position, final String[] pic) {
        int padding = context.getResources()
                .getDimensionPixelSize(R.dimen.padding_small);


        // Returning true claims every touch that reaches the wrapper itself, so taps on the
        // margins around a thumbnail are not passed up to the enclosing row.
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
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(
                dm);
        // Three tiles per row: on a 1080 px wide screen where dp2px(35) gives 105, each tile is
        // (1080 - 105) / 3 = 325 px square.
        int value = (dm.widthPixels - AppUtils.dp2px(35, context)) / 3;
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(value, value);
        // No left margin, so the first tile in each row sits flush with the grid's edge.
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
                // position and pic are captured per thumbnail, so each listener opens the pager at
                // its own picture.
                imageBrower(position, pic);

            }
        });

        // 返回视图
        return imageView;
    }

    private void imageBrower(int position, String[] pic) {
        Bundle bundle = new Bundle();
        /**添加要显示的图片集合**/
        urlString.clear();
        for (String url : pic) {
            urlString.add(url);
        }
        bundle.putSerializable("image_urls",
                urlString);
        /**图片的位置**/
        bundle.putInt("image_index", position);
        // The pager receives the URL list under "image_urls" and the starting index under
        // "image_index".
        IntentUtils.gotoActivity(context, ImagePagerActivity.class, bundle);

    }
}
