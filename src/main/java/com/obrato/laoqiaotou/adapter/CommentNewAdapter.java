/*
 * Shows shop service comments with name, time, text, star rating and a grid of picture thumbnails;
 * tapping a thumbnail opens ImagePagerActivity at that picture. The type field picks a mode: 0
 * shows every comment and 1 shows only comments that carry pictures. convert calls initViewData,
 * which fills the text and stars and hands the pictures to updateNowTags, which builds each
 * thumbnail through addView. Each thumbnail's click passes its index and the full picture array to
 * imageBrower.
 */
package com.obrato.laoqiaotou.adapter;

import android.annotation.SuppressLint;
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
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailNewModel;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.obrato.laoqiaotou.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class CommentNewAdapter extends BaseQuickAdapter<ShopServiceDetailNewModel.commentlist,
        BaseViewHolder> {


    private Context context;
    private int type;
    /**
     * The same list is cleared and refilled with the tapped comment's URLs on every click before
     * it goes into the bundle.
     */
    private ArrayList<String> urlString = new ArrayList<>();

    public CommentNewAdapter(int layoutResId, List<ShopServiceDetailNewModel.commentlist> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;

    }


    @Override
    protected void convert(BaseViewHolder helper, ShopServiceDetailNewModel.commentlist item) {
        if (type == 0) {
            initViewData(helper, item);
        } else if (1 == type) {
            if (item.getPicarr().length > 0) {
                initViewData(helper, item);
            } else {
                // Only the inner parent is hidden, and the row stays in the list; because rows are
                // recycled, initViewData sets it back to VISIBLE.
                helper.getView(R.id.ic_ll_parent).setVisibility(View.GONE);
            }
        }

    }

    private void initViewData(final BaseViewHolder helper, final ShopServiceDetailNewModel.commentlist
            item) {
        helper.getView(R.id.ic_ll_parent).setVisibility(View.VISIBLE);
        helper.setText(R.id.item_shop_comment_tv_name_time, TextUtils.concat(item.getUser_nick(),"   ",item.getAddtime()));
        helper.setText(R.id.item_shop_comment_tv_content, item.getContent());

        RatingBar ratingBar = (RatingBar)helper.getView(R.id.item_shop_comment_rb_star);
        // getStart is converted through its string form, so a value whose text is not a number
        // throws NumberFormatException.
        ratingBar.setStar(Float.parseFloat(String.valueOf(item.getStart())));
        FlowLayout flowlayout = helper.getView(R.id.fl_recommend_layout);
        updateNowTags(flowlayout, item.getPicarr());

    }

    private void updateNowTags(final ViewGroup vgTags, final String[] pic) {
        // Clears thumbnails left by the previous item bound to this recycled view, then adds one
        // per picture; an empty array leaves the layout empty.
        vgTags.removeAllViews();
        for (int i = 0; i < pic.length; i++) {
            final String tag = pic[i];
            addView(vgTags, tag, i, pic);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private ImageView addView(final ViewGroup vg, final String tag, final int position, final String[]
            pic) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_small);

        // This wrapper consumes every touch dispatched to it by returning true, so those touches
        // do not pass up to the parent views.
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
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Fits four thumbnails per row after 52dp of width is set aside: on a 1080px screen where
        // 52dp is 156px, each side is (1080 − 156) / 4 = 231px.
        int value = (dm.widthPixels - AppUtils.dp2px(52, context)) / 4;
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(value, value);
        mlp.setMargins(padding, padding, padding, padding);
        imageView.setLayoutParams(mlp);
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(context, tag, imageView);
        llPage.addView(imageView);
        vg.addView(llPage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the thumbnail's index in pic, so the pager opens on the tapped
                // picture.
                imageBrower(position, pic);
            }

        });
        return imageView;
    }

    /**
     * Sends every picture URL of the comment and the start index under "image_urls" and
     * "image_index".
     */
    private void imageBrower(int position, String[] pic) {
        Bundle bundle = new Bundle();
        urlString.clear();
        for (int i = 0; i < pic.length; i++) {
            urlString.add(pic[i]);
        }
        bundle.putSerializable("image_urls", urlString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(context, ImagePagerActivity.class, bundle);
    }
}
