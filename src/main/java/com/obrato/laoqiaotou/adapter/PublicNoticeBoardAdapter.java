/*
 * Lists public notices in three layouts chosen by item type: a picture grid, a video player, or
 * plain text. For picture notices, updateNowTags rebuilds the FlowLayout with one square thumbnail
 * per entry, plus fresh URL and caption lists. Each thumbnail's listener keeps that row's own
 * lists, because the shared fields are replaced whenever another row binds. On a tap the listener
 * first points the fields back at its row's lists, then imageBrower opens ImagePagerActivity at
 * the tapped index.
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
import com.obrato.laoqiaotou.mvp.model.PublicNoticeListModel;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

public class PublicNoticeBoardAdapter extends BaseMultiItemQuickAdapter<PublicNoticeListModel, BaseViewHolder> {

    /**
     * Picture URLs and their captions of the tapped notice, kept in step so that the same index
     * refers to the same picture in both lists. Both lists are handed to ImagePagerActivity on a tap.
     */
    private ArrayList<String> urlString = new ArrayList<>();
    private ArrayList<String> contentString = new ArrayList<>();
    private Context context;

    public PublicNoticeBoardAdapter(Context context, List<PublicNoticeListModel> data) {
        super(data);
        this.context = context;
        addItemType(PublicNoticeListModel.IMAGE, R.layout.item_goverment_image);
        addItemType(PublicNoticeListModel.VIDEO, R.layout.item_goverment_video);
        addItemType(PublicNoticeListModel.TEXT, R.layout.item_goverment_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicNoticeListModel item) {

        switch (helper.getItemViewType()) {
            case PublicNoticeListModel.IMAGE:
                helper.setText(R.id.isi_tv_time, item.getPublic_notice_addtime());
                helper.setText(R.id.isi_tv_content, item.getPublic_notice_title());
                FlowLayout mFlowLayout=helper.getView(R.id.isi_flowlayout);
                List<PublicNoticeListModel.describearr> describearrList =item.getDescribearr();
                // getDescribearr must not return null, since size() is called on it. An empty list
                // hides the grid rather than leaving old thumbnails visible.
                if(describearrList.size()>0){
                	mFlowLayout.setVisibility(View.VISIBLE);
                	updateNowTags(mFlowLayout,describearrList);
                }else{
                	mFlowLayout.setVisibility(View.GONE);
                }
                break;
            case PublicNoticeListModel.VIDEO:
                helper.setText(R.id.isi_tv_time, item.getPublic_notice_addtime());
                helper.setText(R.id.isv_tv_content, item.getPublic_notice_title());
                JCVideoPlayerStandard videoPlayerStandard = helper.getView(R.id.isv_video);
                ViewGroup.LayoutParams params2 = videoPlayerStandard.getLayoutParams();
                // The player's existing layout params are changed in place, giving a height
                // computed by AppUtils.returnHeight from 490. setUp gets an empty title, and the
                // notice picture is loaded into the player's thumbnail view.
                params2.height = AppUtils.returnHeight(490, context);
                videoPlayerStandard.setUp(item.getPublic_notice_filename(),JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL,"");
                GlideUtils.loadViewHolder(context, item.getPublic_notice_pic(), videoPlayerStandard.thumbImageView);
                break;
            case PublicNoticeListModel.TEXT:
                helper.setText(R.id.isi_tv_time, item.getPublic_notice_addtime());
                helper.setText(R.id.isv_tv_content, item.getPublic_notice_title());
                helper.addOnClickListener(R.id.igt_ll_parent);
                break;
        }
    }
    
    private void updateNowTags(ViewGroup vgTags, List<PublicNoticeListModel.describearr> pic) {
        // Old thumbnails are removed first because the grid view is reused between rows. New list
        // objects are created instead of clearing the old ones, so lists held by earlier rows'
        // listeners keep their contents.
        vgTags.removeAllViews();
        urlString = new ArrayList<>();
        contentString = new ArrayList<>();
        for (int i = 0; i < pic.size(); i++) {
        	PublicNoticeListModel.describearr describearr=pic.get(i);
            // addView runs before the entry is appended, but its listener holds the list object
            // itself. By the time of a tap that list therefore contains every entry of the row.
            addView(vgTags, describearr.getPic(), i);
            urlString.add(describearr.getPic());
            contentString.add(describearr.getDetail());
        }
    }
    private ImageView addView(ViewGroup vg, String tag, final int position) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_small);
        // The wrapper consumes every touch that reaches its own onTouchEvent. Taps on the image
        // still go to the image's listener.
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
        int value=(dm.widthPixels-AppUtils.dp2px(35,context))/3;
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(value, value);
        mlp.setMargins(0, padding, padding, padding);
        imageView.setLayoutParams(mlp);
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(context,tag,imageView);
        llPage.addView(imageView);
        vg.addView(llPage);
        final ArrayList<String> rowUrls = urlString;
        final ArrayList<String> rowContents = contentString;
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                urlString = rowUrls;
                contentString = rowContents;
                imageBrower(position);
            }
        });
        return imageView;
    }

    /**
     * Packs the current URL and caption lists and the tapped index into a Bundle, then starts
     * ImagePagerActivity with it through IntentUtils.
     */
    private void imageBrower(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls", urlString);
        bundle.putSerializable("image_content", contentString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(context, ImagePagerActivity.class, bundle);
    }
}
