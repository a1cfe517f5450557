/*
 * Binds a shop's post feed into a list with two row layouts. Type 1 rows show the poster's avatar,
 * name, time, comment count and text, plus a grid of picture thumbnails. Type 2 rows show the same
 * header above a video player with a cover image. Taps on the comment count, avatar and promotion
 * label are registered through addOnClickListener, so the adapter's child-click listener handles
 * them. Tapping a thumbnail copies that row's picture URLs into the shared urlString list and
 * opens ImagePagerActivity at that picture. The context must be an Activity, because thumbnail
 * sizing casts it to read the screen metrics.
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
import com.obrato.laoqiaotou.mvp.model.ShopDongtaiModel;
import com.obrato.laoqiaotou.ui.ImagePagerActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺动态adapter
 */

public class ShopDynamicAdapter extends BaseMultiItemQuickAdapter<ShopDongtaiModel.list, BaseViewHolder> {

    /**
     * Used for image loading and resources, and cast to Activity in addView to measure the screen.
     */
    private Context context;

    /**
     * Controls the promotion label: 0 shows it only for items whose is_tg is 1, and any other
     * value shows it on every row.
     */
    private int type;

    /**
     * One list shared by every row: imageBrower clears and refills it on each thumbnail tap, so it
     * only ever holds the last tapped row's URLs.
     */
    private ArrayList<String> urlString = new ArrayList<>();

    public ShopDynamicAdapter(Context context, List<ShopDongtaiModel.list> data, int type) {
        super(data);
        this.context = context;
        this.type = type;
        // Each item's type must return 1 or 2 to pick one of these layouts.
        addItemType(1, R.layout.item_shopdynamic_image);
        addItemType(2, R.layout.item_shopdynamic_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDongtaiModel.list item) {
        // The view type comes from the item type mapped in the constructor, and a type other than
        // 1 or 2 binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                GlideUtils.loadCustomerViewHolder(context, item.getLogo(), ((CircleImageView) helper.getView(R.id.isi_civ_img)));
                helper.setText(R.id.isi_tv_name, item.getName());
                helper.setText(R.id.isi_tv_time, item.getAddtime());
                helper.setText(R.id.isi_tv_comment, item.getSum());
                helper.setText(R.id.isi_tv_content, item.getContent());

                helper.addOnClickListener(R.id.isi_tv_comment);
                helper.addOnClickListener(R.id.isi_civ_img);

                FlowLayout mFlowLayout = helper.getView(R.id.isi_flowlayout);
                // getPicarr must not be null; an empty array hides the grid with GONE so it takes
                // no space.
                if (item.getPicarr().length > 0) {
                    mFlowLayout.setVisibility(View.VISIBLE);
                    // Rebuilds the thumbnails on every bind, because a recycled row still holds
                    // the previous item's images.
                    updateNowTags(mFlowLayout, item.getPicarr());
                } else {
                    mFlowLayout.setVisibility(View.GONE);
                }
                helper.setVisible(R.id.isi_view_promotion,true);
                // With type 0 the label is shown and set to "分享到" only when is_tg is 1; otherwise
                // its visibility and text stay as the layout or an earlier bind left them.
                if (type == 0) {//判断是否是代言品
                    if(1==item.getIs_tg()){
                        helper.setVisible(R.id.isi_tv_promotion,true);
                        helper.setText(R.id.isi_tv_promotion,"分享到");
                    }
                } else {
                    // For any other type the label is always visible, but its text changes only
                    // when is_tg is 1.
                    helper.setVisible(R.id.isi_tv_promotion,true);
                    if(1==item.getIs_tg()){
                        helper.setText(R.id.isi_tv_promotion,"分享到");
                    }
                }
                helper.addOnClickListener(R.id.isi_tv_promotion);
                break;
            case 2:
                GlideUtils.loadCustomerViewHolder(context, item.getLogo(), ((CircleImageView) helper.getView(R.id.isv_civ_img)));
                helper.setText(R.id.isv_tv_name, item.getName());
                helper.setText(R.id.isv_tv_time, item.getAddtime());
                helper.setText(R.id.isv_tv_comment, item.getSum());
                helper.setText(R.id.isv_tv_content, item.getContent());

                helper.addOnClickListener(R.id.isv_tv_comment);
                helper.addOnClickListener(R.id.isv_civ_img);


                JCVideoPlayerStandard jcVideoPlayerStandard = helper.getView(R.id.isv_video);
                ViewGroup.LayoutParams params2 = jcVideoPlayerStandard.getLayoutParams();
                // Sets the height of the player's existing layout params to the value
                // AppUtils.returnHeight gives for 490; the width is unchanged.
                params2.height = AppUtils.returnHeight(490, context);
                // Loads the item's resource as the video source in the normal, not fullscreen,
                // layout with an empty title.
                jcVideoPlayerStandard.setUp(item.getResource(), JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");
                // The cover is loaded into the player's thumbnail view, so it shows before
                // playback starts.
                GlideUtils.loadViewHolder(context, item.getCover(), jcVideoPlayerStandard.thumbImageView);
                helper.setVisible(R.id.isv_view_promotion,true);
                if (type == 0) {//判断是否是代言品
                    if(1==item.getIs_tg()){
                        // Applies the same promotion rules as image rows, using the
                        // isi_tv_promotion id.
                        helper.setVisible(R.id.isi_tv_promotion,true);
                        helper.setText(R.id.isi_tv_promotion,"分享到");
                    }
                } else {
                    helper.setVisible(R.id.isi_tv_promotion,true);
                    if(1==item.getIs_tg()){
                        helper.setText(R.id.isi_tv_promotion,"分享到");
                    }
                }
                helper.addOnClickListener(R.id.isi_tv_promotion);
                break;
        }
    }


    /**
     * Clears the container, then adds one thumbnail per URL in array order and passes each index
     * so a tap opens that picture.
     */
    private void updateNowTags(final ViewGroup vgTags, String[] pic) {
        vgTags.removeAllViews();
        for (int i = 0; i < pic.length; i++) {
            String tag = pic[i];
            addView(vgTags, tag, i, pic);
        }
    }

    /**
     * Wraps one thumbnail in a vertical, centred LinearLayout and adds it to the container. The
     * returned ImageView is not used by updateNowTags.
     */
    private ImageView addView(ViewGroup vg, String tag, final int position, final String[] pic) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_small);

        // Returning true from onTouchEvent makes the wrapper consume any touch its image leaves
        // unhandled, so the touch does not reach the enclosing row.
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
        //获取屏幕信息
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Three thumbnails fit per row after 35dp of spacing, with integer division. Example: a
        // 1080px screen at density 3 gives (1080 - 105) / 3 = 325px squares.
        int value = (dm.widthPixels - AppUtils.dp2px(35, context)) / 3;
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(value,
                value);
        // No left margin; the right, top and bottom margins are padding_small.
        mlp.setMargins(0, padding, padding, padding);

        imageView.setLayoutParams(mlp);
        // The URL is kept as the view's tag.
        imageView.setTag(tag);
        // CENTER places the image in the middle of the square without scaling it.
        imageView.setScaleType(ImageView.ScaleType.CENTER);//居中
        GlideUtils.loadViewHolder(context, tag, imageView);
        llPage.addView(imageView);
        vg.addView(llPage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and pic are final so the listener captures this thumbnail's own index
                // and array.
                imageBrower(position, pic);
            }
        });
        return imageView;

    }

    /**
     * Opens the full-screen pager on the tapped picture, starting from that row's complete URL
     * list.
     */
    private void imageBrower(int position, String[] pic) {
        // 图片浏览
        Bundle bundle = new Bundle();

        urlString.clear();
        for (String url : pic) {
            urlString.add(url);
        }

        // Passes the shared urlString list itself under "image_urls", with the start index under
        // "image_index".
        bundle.putSerializable("image_urls", urlString); // 图片url
        bundle.putInt("image_index", position); // 当前图片index
        IntentUtils.gotoActivity(context, ImagePagerActivity.class, bundle);
    }
}
