/*
 * Binds review rows for a shop service: reviewer nick and time, text, star rating and a grid of
 * attached pictures. The type given at construction acts as a filter: 0 shows every review, 1
 * shows only reviews that carry pictures and hides the rest, and any other value leaves the row as
 * inflated. updateNowTags rebuilds the picture grid on every bind, and each thumbnail tap goes to
 * imageBrower, which refills the shared urlString list and opens ImagePagerActivity at the tapped
 * index.
 */
package com.obrato.laoqiaotou.adapter;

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
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailModel;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.obrato.laoqiaotou.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<ShopServiceDetailModel.commentlist, BaseViewHolder> {

    /**
     * Must be an Activity, because addView casts it to read the display metrics.
     */
    private Context context;
    private int type;
    /**
     * Shared by every thumbnail tap: cleared and refilled in imageBrower, so it holds only the
     * last tapped review's URLs.
     */
    private ArrayList<String> urlString = new ArrayList<String>();


    public CommentAdapter(int layoutResId, List<ShopServiceDetailModel.commentlist> data, Context context, int type) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShopServiceDetailModel.commentlist item) {

        if (type == 0) {

            initViewData(helper, item);
        } else if (1 == type) {
            if (item.getPicarr().length > 0) {
                initViewData(helper, item);
            } else {
                // Hiding rather than skipping matters because holders are recycled; initViewData
                // sets the parent visible again when a later review with pictures reuses this
                // holder.
                helper.getView(R.id.ic_ll_parent).setVisibility(View.GONE);
            }

        }

    }

    private void initViewData(BaseViewHolder helper, ShopServiceDetailModel.commentlist item) {
        helper.getView(R.id.ic_ll_parent).setVisibility(View.VISIBLE);
        // TextUtils.concat joins the nick and the time with three spaces between them.
        helper.setText(R.id.item_shop_comment_tv_name_time, TextUtils.concat(item.getUser_nick(), "   ", item.getAddtime()));
        helper.setText(R.id.item_shop_comment_tv_content, item.getContent());
        RatingBar ratingBar = helper.getView(R.id.item_shop_comment_rb_star);

        // start must be a decimal integer string, or parseInt throws NumberFormatException; for
        // "4" the chain gives 4, then "4", then 4.0f.
        ratingBar.setStar(Float.parseFloat(String.valueOf(Integer.parseInt(item.getStart()))));

        FlowLayout flowlayout = helper.getView(R.id.fl_recommend_layout);
        // Under type 0 a review without pictures still reaches here, and the grid is simply
        // cleared and left empty.
        updateNowTags(flowlayout, item.getPicarr());

    }

    private void updateNowTags(ViewGroup vgTags, String[] pic) {
        // Clearing first stops a recycled grid from keeping the previous review's thumbnails.
        vgTags.removeAllViews();

        for (int i = 0; i < pic.length; i++) {
            String tag = pic[i];
            addView(vgTags, tag, i, pic);
        }
    }

    private ImageView addView(ViewGroup vg, String tag, final int position, final String[] pic) {
        int padding = context.getResources()
                .getDimensionPixelSize(R.dimen.padding_small);


        // Returning true claims every touch that reaches the wrapper, so taps on a thumbnail's
        // margins stop here instead of reaching the row.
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
        // Four tiles per row: on a 1080 px screen where dp2px(52) gives 156, each tile is (1080 -
        // 156) / 4 = 231 px square.
        int value = (dm.widthPixels - AppUtils.dp2px(52, context)) / 4;
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(value, value);
        // Margins go on all four sides here, so tiles are spaced from the grid's left edge too.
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
