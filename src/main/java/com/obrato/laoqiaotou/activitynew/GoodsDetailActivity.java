/*
 * Shows a product's detail screen as three pages in a ViewPager under a fixed TabLayout labelled
 * 商品, 详情 and 评论. Each page fragment gets the launching Intent's extras as its arguments. TabLayout
 * is linked to the pager first, and then each tab gets a custom text view whose selected state and
 * color are set when tabs change. The back and cart icons use the activity itself as their click
 * listener, and widgetClick handles them by view id.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TabAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：商品详情页
 */

public class GoodsDetailActivity extends BaseActivity {
    @BindView(R.id.titleview_iv_left_back)
    ImageView mIvBack;
    @BindView(R.id.agd_iv_shop_car)
    ImageView mIvShopCar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    private FragmentPagerAdapter fAdapter;
    private GoodsDetailsAFragment fujinDetailsAFragment;
    private GoodsDetailsBFragment fujinDetailsBFragment;
    private GoodsDetailsCFragment fujinDetailsCFragment;
    private List<Fragment> listFragment;
    private List<String> listTitle;
    /**
     * The order of the titles matches the fragment order A, B, C, so index i is both the label and
     * the page at position i.
     */
    private String[] titles = new String[]{"商品", "详情", "评论"};

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView(View parentView) {
        initControls();
        mIvBack.setOnClickListener(this);
        mIvShopCar.setOnClickListener(this);
    }

    private void initControls() {
        fujinDetailsAFragment=new GoodsDetailsAFragment();
        fujinDetailsBFragment=new GoodsDetailsBFragment();
        fujinDetailsCFragment=new GoodsDetailsCFragment();
        listFragment = new ArrayList<>();
        // All three fragments get the extras from the same Intent; if it was started with no
        // extras, getExtras returns null and the fragments get no arguments.
        fujinDetailsAFragment.setArguments(getIntent().getExtras());
        fujinDetailsBFragment.setArguments(getIntent().getExtras());
        fujinDetailsCFragment.setArguments(getIntent().getExtras());
        listFragment.add(fujinDetailsAFragment);
        listFragment.add(fujinDetailsBFragment);
        listFragment.add(fujinDetailsCFragment);
        //tab名的列表
        listTitle = new ArrayList<>();
        listTitle.add(titles[0]);
        listTitle.add(titles[1]);
        listTitle.add(titles[2]);

        // In fixed mode the three tabs share the bar's width and do not scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(listTitle.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(listTitle.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(listTitle.get(2)));
        // TabAdapter gets the fragment list and the title list in the same order, so page i shows
        // listTitle.get(i).
        fAdapter = new TabAdapter(getSupportFragmentManager(), listFragment, listTitle);
        //viewpager加载adapter
        mVpContent.setAdapter(fAdapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so custom views must be
        // attached after this call, which is why the loop comes next.
        mTabLayout.setupWithViewPager(mVpContent);
        // Tab count equals the adapter count (3) after linking, so getTabAt(i) returns a tab for
        // each index.
        for (int i = 0; i < fAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_tab_layout_gooddetail);
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            // The pager starts on page 0 and the listener below only reacts to changes, so the
            // first label is marked selected by hand.
            if (i == 0) {
                textView.setSelected(true);
                textView.setTextColor(getResources().getColor(R.color.white));
            }
            // The label comes from titles[i], so titles must have at least as many entries as the
            // adapter has pages.
            textView.setText(titles[i]);
        }
        //tab的切换监听等
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is non-null here because every tab got a custom view in the loop
                // above.
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                textView.setSelected(true);
                textView.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.white));
                mVpContent.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                textView.setSelected(false);
                textView.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.white));
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Dispatches by view id for the two views registered in initView.
        switch (v.getId()) {
            case R.id.titleview_iv_left_back:
                finish();
                break;
            case R.id.agd_iv_shop_car:
                // Opens the cart screen without finishing this one, so going back returns to the
                // product.
                IntentUtils.gotoActivity(this, ShopCarActivity.class);
                break;
        }
    }
}
