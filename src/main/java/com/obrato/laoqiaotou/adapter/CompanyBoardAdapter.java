/*
 * Binds company board entries to one of three row layouts chosen by item type: image rows with a
 * grid of thumbnails, video rows with an embedded player, and text rows. For image rows, convert
 * hands the entry's describearr list to updateNowTags, which rebuilds the thumbnail views and two
 * parallel lists of picture addresses and details. Each thumbnail's click listener captures its
 * own row's lists and puts them back into the shared fields before imageBrower packs them into a
 * Bundle for ImagePagerActivity, so a tap opens that row's pictures even after later rows have
 * replaced the fields.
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
import com.obrato.laoqiaotou.mvp.model.CompanyListModel;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class CompanyBoardAdapter extends BaseMultiItemQuickAdapter<CompanyListModel, BaseViewHolder> {

    //存放图片地址
    private ArrayList<String> urlString = new ArrayList<>();
    /**
     * Details parallel to urlString, at the same index for each picture; both lists are replaced
     * each time an image row is bound.
     */
    private ArrayList<String> contentString = new ArrayList<>();

    private Context context;


    public CompanyBoardAdapter(Context context, List<CompanyListModel> data) {
        super(data);
        this.context = context;

        //界定三种Item的类型
        addItemType(CompanyListModel.IMAGE, R.layout.item_goverment_image);
        addItemType(CompanyListModel.VIDEO, R.layout.item_goverment_video);
        addItemType(CompanyListModel.TEXT, R.layout.item_goverment_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyListModel item) {
        switch (helper.getItemViewType()) {
            case CompanyListModel.IMAGE:
                helper.setText(R.id.isi_tv_time, item.getCp_addtime());
                helper.setText(R.id.isi_tv_content, item.getCp_title());

                FlowLayout mFlowLayout = helper.getView(R.id.isi_flowlayout);
                // An empty describearr hides the grid; the list must not be null, since size() is
                // called on it.
                if (item.getDescribearr().size() > 0) {
                    mFlowLayout.setVisibility(View.VISIBLE);
                    updateNowTags(mFlowLayout, item.getDescribearr());
                } else {
                    mFlowLayout.setVisibility(View.GONE);
                }

                break;
            case CompanyListModel.VIDEO:
                helper.setText(R.id.isi_tv_time, item.getCp_addtime());
                helper.setText(R.id.isv_tv_content, item.getCp_title());

                JCVideoPlayerStandard jcVideoPlayerStandard = helper.getView(R.id.isv_video);
                ViewGroup.LayoutParams params2 = jcVideoPlayerStandard.getLayoutParams();
                // Only the height is overridden; the width stays as the layout gives it.
                params2.height = AppUtils.returnHeight(490, context);

                // The empty string passed last is the player title.
                jcVideoPlayerStandard.setUp(item.getCp_filename()
                        , JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL
                        , "");

                // The cover shown before playback is the entry's cp_pic, loaded into the player's
                // own thumbnail view.
                GlideUtils.loadViewHolder(context, item.getCp_pic(), jcVideoPlayerStandard.thumbImageView);
                break;
            case CompanyListModel.TEXT:
                helper.setText(R.id.isi_tv_time, item.getCp_addtime());
                helper.setText(R.id.isv_tv_content, item.getCp_title());
                // Taps on igt_ll_parent go to the adapter's item-child click listener rather than
                // being handled here.
                helper.addOnClickListener(R.id.igt_ll_parent);
                break;
            default:
                break;
        }
    }


    /**
     * Clears views left from a recycled row, then for each entry adds one thumbnail and appends
     * its picture and detail to fresh lists, so index i in both lists matches the thumbnail built
     * with position i.
     */
    private void updateNowTags(ViewGroup vgTags, List<CompanyListModel.describearr> pic) {
        vgTags.removeAllViews();
        // Fresh lists rather than clear(), because listeners of rows bound earlier still hold
        // references to the old ones.
        urlString = new ArrayList<>();
        contentString = new ArrayList<>();
        for (int i = 0; i < pic.size(); i++) {
            CompanyListModel.describearr describearr = pic.get(i);
            addView(vgTags, describearr.getPic(), i);

            urlString.add(describearr.getPic());
            contentString.add(describearr.getDetail());
        }
    }

    private ImageView addView(ViewGroup vg, String tag, final int position) {
        int padding = context.getResources().getDimensionPixelSize(
                R.dimen.padding_small);
        // Wrapper that consumes every touch reaching its own onTouchEvent, so touches on it
        // outside the image are not passed up to the row.
        LinearLayout llPage = new LinearLayout(context) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return true;
            }
        };
        llPage.setOrientation(LinearLayout.VERTICAL);
        llPage.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context, null);
        //计算图片的高宽
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Three tiles per row across the screen width less 35dp; if that 35dp converts to 105
        // pixels, a 1080-pixel screen gives (1080 - 105) / 3 = 325 pixels square.
        int value = (dm.widthPixels - AppUtils.dp2px(35, context)) / 3;

        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(
                value, value);
        mlp.setMargins(0, padding, padding, padding);
        imageView.setLayoutParams(mlp);
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(context, tag, imageView);

        llPage.addView(imageView);
        vg.addView(llPage);

        // Captured before updateNowTags appends this picture, but it is the same list object, so
        // by tap time it holds the whole row.
        final ArrayList<String> rowUrls = urlString;
        final ArrayList<String> rowContents = contentString;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restore this row's lists, since binding another image row may have replaced the
                // fields that imageBrower reads.
                urlString = rowUrls;
                contentString = rowContents;
                imageBrower(position);
            }
        });

        return imageView;

    }

    /**
     * The position is the tapped thumbnail's index in the row's lists, passed under image_index
     * alongside both lists.
     */
    private void imageBrower(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls", urlString);
        bundle.putSerializable("image_content", contentString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(context, ImagePagerActivity.class, bundle);
    }
}
