/*
 * Shows the user's favourites as two swipeable tabs, goods and shops, each backed by its own
 * fragment. initView sets the title and then calls initControls. initControls builds parallel
 * lists of fragments and titles, hands them to a TabAdapter for the ViewPager, and links the
 * TabLayout to that pager.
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
import com.obrato.laoqiaotou.fragment.MyFavorOneFragment;
import com.obrato.laoqiaotou.fragment.MyFavorTwoFragment;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏界面
 */
public class MyFavorActivity extends BaseActivity {
    public static final String ACTION_COLLECTION = "com.android.hrnet.action.ACTION_COLLECTION";

    private TitleView tvTitle;
    private TabLayout tab_FindFragment_title;
    private ViewPager vp_FindFragment_pager;

    private MyFavorOneFragment myFavorOneFragment;
    private MyFavorTwoFragment myFavorTwoFragment;

    private FragmentPagerAdapter fAdapter;
    /**
     * Must stay in step with list_title: the fragment and the title at the same index describe one
     * page.
     */
    private List<Fragment> list_fragment;
    private List<String> list_title;



    @Override
    public int bindLayout() {
        return R.layout.activity_transaction_details;
    }

    @Override
    public void initView(final View parentView) {
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_collection);

        initControls();//初始化ViewPager
    }


    @Override
    public void widgetClick(View v) {

    }

    private void initControls() {
        tab_FindFragment_title = (TabLayout)findViewById(R.id.tab_layout);
        vp_FindFragment_pager =(ViewPager)findViewById(R.id.vp_content);

        myFavorOneFragment = new MyFavorOneFragment();
        myFavorTwoFragment = new MyFavorTwoFragment();
        // The order of the adds fixes the page order: the goods fragment is page 0 and the shop
        // fragment is page 1.
        list_fragment = new ArrayList<>();                          //创建fragment的集合
        list_fragment.add(myFavorOneFragment);
        list_fragment.add(myFavorTwoFragment);

        //创建tab页的标题的集合
        list_title = new ArrayList<>();
        list_title.add("商品");
        list_title.add("店铺");

        // Fixed mode shows both tabs at once, sharing the bar's width, rather than scrolling.
        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);            //设置tab模式，当前为系统默认模式
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));                //添加tab选项卡
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));

        // The adapter receives both lists, so any added page needs a fragment and a title at
        // matching positions.
        fAdapter = new TabAdapter(getSupportFragmentManager(), list_fragment, list_title);

        vp_FindFragment_pager.setAdapter(fAdapter);

        // Ties tab taps and page swipes together, so selecting either one moves the other.
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);
    }
}
