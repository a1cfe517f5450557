/*
 * Binds each review row: a name-and-time line, the review text, a star rating and a grid of
 * thumbnail images built in code inside a FlowLayout. For each bind, convert hands the row's
 * picture URLs to updateNowTags, which calls addView once per URL. Each thumbnail's click listener
 * calls imageBrower with the thumbnail's index and the full URL array, and that opens
 * ImagePagerActivity. The urlString list is shared by all rows and refilled on every tap.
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
import com.obrato.laoqiaotou.mvp.model.ServiceCommentDetailModel;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.obrato.laoqiaotou.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class ServiceCommentDetailAdapter extends BaseQuickAdapter<ServiceCommentDetailModel.commentlist, BaseViewHolder> {
    private Context context;
    /**
     * Shared by all rows: it is cleared and refilled on each tap, so it holds only the URLs of the
     * row tapped last.
     */
    private ArrayList<String> urlString = new ArrayList<>();

    public ServiceCommentDetailAdapter(int layoutResId, List<ServiceCommentDetailModel.commentlist> data, Context context) {
        super(layoutResId, data);

        this.context = context;
    }
    private void updateNowTags(ViewGroup vgTags, String[] pic) {
        // Holders are recycled, so the images from the previous row are removed first; without
        // this, images would pile up on each rebind. An empty array leaves the layout empty.
        vgTags.removeAllViews();
        for (int i = 0; i < pic.length; i++) {
            final String tag = pic[i];

            addView(vgTags, tag, i,pic);
        }
    }

    private ImageView addView(ViewGroup vg, String tag, final int position, final String[] pic) {


        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_small);

        // Returning true from onTouchEvent makes this wrapper consume any touch that reaches it,
        // so the touch is not passed on to the parent.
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

        // Sizes four square images across the screen. For example, with 1080 px width and
        // dp2px(52) returning 156, each side is (1080 - 156) / 4 = 231 px, before the small
        // padding margin is added on every side.
        int value = (dm.widthPixels - AppUtils.dp2px(52, context)) / 4;
        LinearLayout.LayoutParams mlp1 = new LinearLayout.LayoutParams(value, value);

        mlp1.setMargins(padding,padding,padding,padding);
        imageView.setLayoutParams(mlp1);

        // The URL is stored as the view's tag, and the same URL is passed to GlideUtils for
        // loading.
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        GlideUtils.loadViewHolder(context,tag,imageView);

        llPage.addView(imageView);
        vg.addView(llPage);


        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is this image's index in pic, so the pager opens on the image that was
                // tapped.
                imageBrower(position, pic);
            }
        });

        return imageView;
    }
    private void imageBrower(int position, String[] picarr) {
        Bundle bundle = new Bundle();
        urlString.clear();
        for (String content : picarr) {
            urlString.add(content);
        }
        // The bundle carries the whole picture list of this row, plus the index to start from.
        bundle.putSerializable("image_urls", urlString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(context, ImagePagerActivity.class, bundle);

    }
    @Override
    protected void convert(BaseViewHolder helper, ServiceCommentDetailModel.commentlist item) {
        // Forced visible on every bind, so the row shows even if a recycled holder had it hidden.
        helper.getView(R.id.ic_ll_parent).setVisibility(View.VISIBLE);
        // Only is_name equal to 1 shows the nickname. Any other value shows the fixed anonymous
        // label. In both cases three spaces separate the name from the time.
        if (1 == item.getIs_name()) {
            helper.setText(R.id.item_shop_comment_tv_name_time, TextUtils.concat(item.getUser_nick(), "   ", item.getAddtime()));

        } else {
            helper.setText(R.id.item_shop_comment_tv_name_time, TextUtils.concat("匿名", "   ", item.getAddtime()));

        }
        helper.setText(R.id.item_shop_comment_tv_content, item.getContent());
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.item_shop_comment_rb_star);
        // The star value is parsed as an int first, so "4" becomes 4.0f. A non-integer string such
        // as "4.5" throws NumberFormatException.
        ratingBar.setStar(Float.parseFloat(String.valueOf(Integer.parseInt(item.getStart()))));
        FlowLayout flowlayout = ((FlowLayout) helper.getView(R.id.fl_recommend_layout));
        updateNowTags(flowlayout, item.getPicarr());
    }
}
