/*
 * Binds each shop in a zone list: logo, name, address, score, distance, years since entry, a star
 * rating parsed from the score, and a row of certification images. convert hides the FlowLayout
 * when there are no certifications. Otherwise updateNowTags empties it and calls addView once per
 * certification, and each call appends a fixed-size image wrapped in its own LinearLayout.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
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
import com.obrato.laoqiaotou.mvp.model.ShopZoneModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.obrato.laoqiaotou.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchShopZoneAdapter extends BaseQuickAdapter<ShopZoneModel.shoplist, BaseViewHolder> {

    private Context context;

    public SearchShopZoneAdapter(Context context, int layoutResId, List<ShopZoneModel.shoplist> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopZoneModel.shoplist item) {

        CircleImageView imageView = helper.getView(R.id.profile_image);
        GlideUtils.loadCustomerViewHolder(context, item.getLogo(), imageView);

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_score,item.getPingfen());
        helper.setText(R.id.tv_location, "离你" + item.getDistance() + "km");

        FlowLayout mFlFootView = helper.getView(R.id.flowlayout);
        // A null or empty list only hides the FlowLayout, so old tag views stay inside it until
        // the next shop with tags clears them.
        if (item.getAuthlist() != null && item.getAuthlist().size() > 0) {
            mFlFootView.setVisibility(View.VISIBLE);
            updateNowTags(context, mFlFootView, item.getAuthlist());
        } else {
            mFlFootView.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_enter, "入住" + item.getEnteryear() + "年");
        RatingBar mRbScore = helper.getView(R.id.is_ratingbar);
        // The score string must parse as a float: a non-numeric value throws NumberFormatException
        // and a null one throws NullPointerException.
        mRbScore.setStar(Float.parseFloat(item.getPingfen()));
    }

    private void updateNowTags(Context context, ViewGroup vgTags, List<ShopZoneModel.shoplist.authlist> pics) {
        // The FlowLayout belongs to a recycled row and addView only appends, so earlier tags are
        // cleared first.
        vgTags.removeAllViews();

        for (int i = 0; i < pics.size(); i++) {
            String tag = pics.get(i).getPic();
            addView(context, vgTags, tag);
        }
    }

    private ImageView addView(Context context, ViewGroup vg, String tag) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_small);

        LinearLayout llPage = new LinearLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // The wrapper consumes every touch, so taps on a tag stop there instead of
                // reaching the row behind it.
                return true;
            }
        };

        llPage.setOrientation(LinearLayout.VERTICAL);
        llPage.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context, null);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Three tags share the width left after 98dp. With a 1080px screen and dp2px returning
        // 294, each is 262px wide and (int)(262 / 3.6) = 72px tall.
        int value = (dm.widthPixels - AppUtils.dp2px(98, context)) / 3;
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(value, (int) (value / 3.6));
        mlp.setMargins(padding, padding, padding, padding);
        imageView.setLayoutParams(mlp);

        // The tag keeps the image address this view was loaded with.
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);

        GlideUtils.loadViewHolder(context, tag, imageView);

        llPage.addView(imageView);
        vg.addView(llPage);
        return imageView;
    }
}
