/*
 * Binds government notices as one of three layouts chosen by item type: image notices with a flow
 * of thumbnails, video notices with an embedded player, and text notices whose row reports a child
 * click. For image rows, thumbnail URLs and captions are gathered into two lists that go to the
 * image pager on a tap. Those lists are fields rebuilt on every image bind, so each thumbnail's
 * click handler captures its own row's lists and puts them back before opening the pager.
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
import com.obrato.laoqiaotou.mvp.model.GovernmentListModel;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 政务公告adapter
 */

public class GovernmentBoardAdapter extends BaseMultiItemQuickAdapter<GovernmentListModel, BaseViewHolder> {
    /**
     * Holds the picture URLs of the most recently bound or tapped image row, in thumbnail order,
     * and contentString holds the captions at matching indexes.
     */
    private ArrayList<String> urlString = new ArrayList<>();
    private ArrayList<String> contentString = new ArrayList<>();
    private Context context;

    public GovernmentBoardAdapter(Context context, List<GovernmentListModel> data) {
        super(data);
        this.context = context;
        addItemType(GovernmentListModel.IMAGE, R.layout.item_goverment_image);
        addItemType(GovernmentListModel.VIDEO, R.layout.item_goverment_video);
        addItemType(GovernmentListModel.TEXT, R.layout.item_goverment_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, GovernmentListModel item) {
        switch (helper.getItemViewType()) {
            case GovernmentListModel.IMAGE:
                helper.setText(R.id.isi_tv_content, item.getGp_title());
                helper.setText(R.id.isi_tv_time, item.getGp_addtime());
                FlowLayout mFlowLayout = helper.getView(R.id.isi_flowlayout);
                if (item.getDescribearr().size() > 0) {
                    mFlowLayout.setVisibility(View.VISIBLE);
                    updateNowTags(mFlowLayout, item.getDescribearr());
                } else {
                    mFlowLayout.setVisibility(View.GONE);
                }
                break;
            case GovernmentListModel.VIDEO:
                helper.setText(R.id.isi_tv_time, item.getGp_addtime());
                helper.setText(R.id.isv_tv_content, item.getGp_title());
                JCVideoPlayerStandard jcVideoPlayerStandard = helper.getView(R.id.isv_video);
                ViewGroup.LayoutParams params2 = jcVideoPlayerStandard.getLayoutParams();
                params2.height = AppUtils.returnHeight(490, context);
                // The player is set up with the file URL in normal, non-fullscreen layout and an
                // empty title, then its cover image is loaded from the notice picture.
                jcVideoPlayerStandard.setUp(item.getGp_filename(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
                GlideUtils.loadViewHolder(context, item.getGp_pic(), jcVideoPlayerStandard.thumbImageView);
                break;
            case GovernmentListModel.TEXT:
                helper.setText(R.id.isi_tv_time, item.getGp_addtime());
                helper.setText(R.id.isv_tv_content, item.getGp_title());
                helper.addOnClickListener(R.id.igt_ll_parent);
                break;
            default:
                break;
        }
    }

    /**
     * Clears old thumbnails and starts new URL and caption lists for this row; new list objects
     * are made, not cleared, so lists captured by other rows' handlers stay intact.
     */
    private void updateNowTags(ViewGroup vgTags, List<GovernmentListModel.describearr> pic) {
        vgTags.removeAllViews();
        urlString = new ArrayList<>();
        contentString = new ArrayList<>();
        for (int i = 0; i < pic.size(); i++) {
            final GovernmentListModel.describearr describearr1 = pic.get(i);
            // addView runs before this entry is added, but it captures the list object itself, so
            // by the time of a tap the list holds all of this row's entries.
            addView(vgTags, describearr1.getPic(), i);
            urlString.add(describearr1.getPic());
            contentString.add(describearr1.getDetail());
        }
    }

    /**
     * Wraps one thumbnail in a centred vertical LinearLayout, sizes it to a third of the screen
     * width less 35dp, loads the URL given as tag and attaches a click that opens the pager at
     * this index.
     */
    private ImageView addView(ViewGroup vg, String tag, final int position) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_small);

        LinearLayout llPage = new LinearLayout(context) {
            // Returning true consumes touches that reach the wrapper itself so they are not passed
            // up to the row; the child image still gets its own clicks first.
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return true;
            }
        };
        llPage.setOrientation(LinearLayout.VERTICAL);
        llPage.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context, null);

        //设置imageview宽高，和布局中的imageview宽高一致
        //由于此处adapter，不知如何写成自适应iew高宽度，所以采用相对布局方式，动态计算imageview的高宽度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        //dm.widthPixels 为手机的宽度（px）
        int value = (dm.widthPixels - AppUtils.dp2px(35, context)) / 3;
        // Example: on a 1080px wide screen with dp2px(35) giving 105, each side is (1080 - 105) /
        // 3 = 325px; the context must be an Activity or the cast above throws.
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(value, value);
        //设置多个imageview的边距
        mlp.setMargins(0, padding, padding, padding);
        imageView.setLayoutParams(mlp);
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(context, tag, imageView);
        llPage.addView(imageView);
        vg.addView(llPage);

        //标签点击事件
        final ArrayList<String> rowUrls = urlString;
        final ArrayList<String> rowContents = contentString;
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Puts this row's lists back, since a later bind may have replaced the fields,
                // before imageBrower reads them.
                urlString = rowUrls;
                contentString = rowContents;
                imageBrower(position);
            }
        });
        return imageView;
    }

    /**
     * Packs the current URL and caption lists and the start index into a bundle and opens
     * ImagePagerActivity.
     */
    private void imageBrower(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("image_urls", urlString);
        bundle.putSerializable("image_content", contentString);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(context, ImagePagerActivity.class, bundle);
    }

}
