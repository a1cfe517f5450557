/*
 * Shows a title and an auto-turning image banner built from data passed in the launching intent.
 * initView reads the title under BaseActivity.TAG and a string array under "msg", copies the array
 * into imageUrls and then sets up the banner. Each banner page is a LocalImageHolderView that
 * loads its image from imageUrls by position.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;

public class AuthDetailActivity extends BaseActivity {

    private TitleView mTitleView;
    private ConvenientBanner mBanner;//轮播图控件
    /**
     * Filled once in initView and read by the page holders by position; the banner is given this
     * same list as its data.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_auth_detail;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mBanner = (ConvenientBanner) parentView.findViewById(R.id.ihi_convenientbanner);
        // With no extras at all, the title stays as the layout sets it and no banner pages are
        // set.
        if (getIntent().getExtras() != null) {
            mTitleView.setTitle(getIntent().getExtras().getString(BaseActivity.TAG));
            String strings[] = getIntent().getExtras().getStringArray("msg");
            // A null or empty "msg" array leaves the banner without pages.
            if (strings != null && strings.length > 0) {
                for (String string : strings) {
                    imageUrls.add(string);
                }
                if (imageUrls.size() != 0) {
                    initBanner(mBanner,imageUrls);
                }
            }
        }

    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * Pages turn every 2000 ms and loop; the two mipmaps are the unselected and selected indicator
     * dots, placed at the right.
     */
    private void initBanner(ConvenientBanner banner,ArrayList<String> imageUrls) {
        banner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imageUrls)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合myPointRes一起设置
                .setPageIndicator(new int[]{R.mipmap.ic_circle_default, R.mipmap.ic_circle_pressec})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(2000)
                .setCanLoop(true);
    }

    //本地图片实现类
    public class LocalImageHolderView implements Holder<String> {
        /**
         * Created in createView and reused by UpdateUI, so each holder fills exactly the one
         * ImageView it made.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Takes the URL from the outer imageUrls list by position rather than from the data
            // argument; the banner was given that same list, so both match.
            GlideUtils.loadViewHolder(context, imageUrls.get(position), imageView);
        }
    }
}
