/*
 * Binds goods-comment rows and lays out each comment's pictures as square thumbnails in a
 * FlowLayout. Tapping a thumbnail opens ImagePagerActivity at that picture. convert decides from
 * the type field whether a row is shown, initViewData fills in the text and rating, and
 * updateNowTags and addView rebuild the picture views. imageBrower gathers the URLs for the pager.
 * The context must be an Activity, because addView casts it to read the display width.
 */
package com.obrato.laoqiaotou.activitynew;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.obrato.laoqiaotou.mvp.model.GetGoodsCommentListModel;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.obrato.laoqiaotou.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<GetGoodsCommentListModel.list, BaseViewHolder> {
    private Context context;
    private ArrayList<String> urlString = new ArrayList<>();
    /**
     * A value of 0 shows every comment, and 1 shows only comments that have pictures. For any
     * other value, convert leaves the row as it is.
     */
    private int type;

    CommentAdapter(int layoutResId, List<GetGoodsCommentListModel.list> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetGoodsCommentListModel.list item) {
        if (0 == type) {
            initViewData(helper, item);
        } else if (1 == type) {
            if (item.getGc_picarr().length > 0) {
                initViewData(helper, item);
            } else {
                // Rows without pictures are collapsed to GONE. Since holders are recycled,
                // initViewData sets VISIBLE again whenever a row is bound to a comment that should
                // show.
                helper.getView(R.id.ic_ll_parent).setVisibility(View.GONE);
            }
        }
    }

    private void initViewData(BaseViewHolder helper, GetGoodsCommentListModel.list item) {
        helper.getView(R.id.ic_ll_parent).setVisibility(View.VISIBLE);
        // A gc_is_name value of 1 hides the nickname and prints the anonymous label in front of
        // the time.
        if(1 == item.getGc_is_name()){
            helper.setText(R.id.item_shop_comment_tv_name_time, TextUtils.concat("匿名   ", item.getGc_addtime()));
        }else
        helper.setText(R.id.item_shop_comment_tv_name_time, TextUtils.concat(item.getNick(), "   ", item.getGc_addtime()));
        helper.setText(R.id.item_shop_comment_tv_content, item.getGc_content());
        RatingBar ratingBar = helper.getView(R.id.item_shop_comment_rb_star);
        // The integer star count is converted through a String into the float that setStar takes.
        ratingBar.setStar(Float.parseFloat(String.valueOf(item.getGc_star())));
        ratingBar.setmClickable(false);
        FlowLayout flowlayout = helper.getView(R.id.fl_recommend_layout);
        updateNowTags(flowlayout, item.getGc_picarr());
    }

    private void updateNowTags(ViewGroup vgTags, String[] pic) {

        // Old thumbnails are removed first, because a recycled FlowLayout still holds the previous
        // comment's images.
        vgTags.removeAllViews();
        for (int i = 0; i < pic.length; i++) {
            String tag = pic[i];
            addView(vgTags, tag, i, pic);
        }
    }

    private ImageView addView(ViewGroup vg, String tag, int position, final String[] pic) {
        int paddingDp = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        // This wrapper returns true from onTouchEvent, so it consumes any touch that reaches it
        // rather than letting the touch fall through to the row.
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
        // Each thumbnail is a square, a quarter of the screen width after 52dp is taken off. For
        // example, a screen 1080px wide at density 3 gives (1080 - 156) / 4 = 231px per side.
        int value = (dm.widthPixels - AppUtils.dp2px(52, context)) / 4;
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(value, value);
        mlp.setMargins(paddingDp, paddingDp, paddingDp, paddingDp);
        imageView.setLayoutParams(mlp);
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(context, tag, imageView);
        llPage.addView(imageView);
        vg.addView(llPage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageBrower(position, pic);
            }
        });
        return imageView;
    }

    private void imageBrower(int position, String[] pic) {
        Bundle bundle = new Bundle();
        // urlString is shared across clicks, so it is cleared before being refilled with every
        // picture of the tapped comment, and the tapped index goes along with it.
        urlString.clear();
        for (String s : pic) {
            urlString.add(s);
        }
        bundle.putSerializable("image_urls", urlString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(context, ImagePagerActivity.class, bundle);
    }
}
