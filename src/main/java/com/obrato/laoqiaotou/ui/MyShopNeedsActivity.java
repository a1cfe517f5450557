/*
 * Builds a two-page tabbed screen of the customer orders a merchant has taken on. The fragments
 * and titles are paired by index and handed to TabAdapter, and the tab strip follows the pager. It
 * shares its layout with the other order tab screens.
 */
package com.obrato.laoqiaotou.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TabAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.MyNeedsFourShopFragment;
import com.obrato.laoqiaotou.fragment.MyNeedsThreeShopFragment;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户订单（商家）：商家承接的需求，按状态 3、4 分为两页（进行中、已完成）。
 */
public class MyShopNeedsActivity extends BaseActivity {

    private TitleView tvTitle;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_service;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        // The title is a literal string here, not a resource.
        tvTitle.setTitle("客户订单");
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);

        List<Fragment> list_fragment = new ArrayList<>();
        // Fragment order must match the title order below: the first page is in progress, the
        // second completed.
        list_fragment.add(new MyNeedsThreeShopFragment());
        list_fragment.add(new MyNeedsFourShopFragment());
        List<String> list_title = new ArrayList<>();
        list_title.add(getString(R.string.order_jxz));
        list_title.add(getString(R.string.order_ywc));

        // Fixed mode gives both tabs equal width without scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), list_fragment, list_title));
        // The tab strip reads its pages from the adapter set just above.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void widgetClick(View v) {

    }
}
