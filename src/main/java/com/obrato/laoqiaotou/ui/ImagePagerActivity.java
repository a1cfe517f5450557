/*
 * Shows a swipeable gallery of images from a URL list, with an "n/total" indicator and an optional
 * caption per image. initView builds one ImageView per URL, gives them to a pager adapter and
 * chooses the starting page. onPageSelected refreshes the indicator and caption on each page
 * change. A click on any image finishes the activity.
 */
package com.obrato.laoqiaotou.ui;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.GuideViewPagerAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：extras "image_urls"（图片地址列表）从 "image_index" 那张开始左右翻页，
 * 可选的 "image_content" 是每张图片的说明，点击图片关闭
 */
public class ImagePagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TextView mTvIndicator;
    private TextView mTvContent;
    /**
     * Never null once initView has run, because a missing extra becomes an empty list.
     */
    private ArrayList<String> mUrls;
    /**
     * May be null or shorter than mUrls; pages without an entry hide the caption.
     */
    private ArrayList<String> mContents;

    @Override
    public int bindLayout() {
        return R.layout.activity_image_pager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(View parentView) {
        ViewPager viewPager = (ViewPager) parentView.findViewById(R.id.aip_viewpager);
        mTvIndicator = (TextView) parentView.findViewById(R.id.aip_tv_indicator);
        mTvContent = (TextView) parentView.findViewById(R.id.aip_tv_content);
        int index = 0;
        if (getIntent().getExtras() != null) {
            mUrls = (ArrayList<String>) getIntent().getExtras().getSerializable("image_urls");
            mContents = (ArrayList<String>) getIntent().getExtras().getSerializable("image_content");
            // getInt returns 0 when "image_index" is absent, so the viewer starts on the first
            // image.
            index = getIntent().getExtras().getInt("image_index");
        }
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        List<View> views = new ArrayList<>();
        for (String url : mUrls) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(this);
            GlideUtils.loadViewHolder(this, url, imageView);
            views.add(imageView);
        }
        viewPager.setAdapter(new GuideViewPagerAdapter(views));
        viewPager.addOnPageChangeListener(this);
        // setCurrentItem fires onPageSelected only when the page actually changes, so index 0 or
        // an out-of-range index (say 5 with 3 images) calls onPageSelected(0) directly to fill the
        // indicator.
        if (index > 0 && index < views.size()) {
            viewPager.setCurrentItem(index);
        } else {
            onPageSelected(0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Position 1 of 3 URLs shows "2/3"; with no URLs the indicator is blank.
        mTvIndicator.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
        // With 3 images and 2 captions, position 2 gets null and the caption view is hidden.
        String content = mContents != null && position < mContents.size() ? mContents.get(position) : null;
        mTvContent.setText(content);
        mTvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void widgetClick(View v) {
        finish();
    }
}
