/*
 * Shows two collection lists as tabs over a ViewPager, with one fragment per page and the two
 * literal strings in list_title as their titles. initView sets the screen title and then builds
 * the pager through initControls.
 */
package com.obrato.laoqiaotou.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TabAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.MyCollectionOneFragment;
import com.obrato.laoqiaotou.fragment.MyCollectionTwoFragment;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {
    private TabLayout tab_FindFragment_title;
    private ViewPager vp_FindFragment_pager;
    private FragmentPagerAdapter fAdapter;
    private List<String> list_title;
    private MyCollectionOneFragment myCollectionOneFragment;
    private MyCollectionTwoFragment myCollectionTwoFragment;
    private List<Fragment> list_fragment;
    private TitleView tvTitle;

    @Override
    public int bindLayout() {
        return R.layout.activity_transaction_details;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_collection);
        initControls();
    }

    @Override
    public void widgetClick(View v) {

    }

    //初始化控件
    private void initControls() {
        tab_FindFragment_title = (TabLayout) findViewById(R.id.tab_layout);
        vp_FindFragment_pager = (ViewPager) findViewById(R.id.vp_content);
        myCollectionOneFragment = new MyCollectionOneFragment();
        myCollectionTwoFragment = new MyCollectionTwoFragment();
        /**初始化ViewPager*/
        list_fragment = new ArrayList<>();
        // The order here sets the page positions: index 0 is MyCollectionOneFragment and index 1
        // is MyCollectionTwoFragment, paired by index with list_title.
        list_fragment.add(myCollectionOneFragment);
        list_fragment.add(myCollectionTwoFragment);
        list_title = new ArrayList<>();
        list_title.add("服务商");
        list_title.add("服务");

        // MODE_FIXED spreads both tabs evenly across the width instead of letting them scroll.
        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));

        // TabAdapter is given the fragment list and the title list in the same order, so each
        // position keeps its own fragment and title.
        fAdapter = new TabAdapter(getSupportFragmentManager(),list_fragment,list_title);
        vp_FindFragment_pager.setAdapter(fAdapter);

        // setupWithViewPager rebuilds the tabs from the pager's adapter and keeps tab selection
        // and page swipes in step.
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);

    }
}
