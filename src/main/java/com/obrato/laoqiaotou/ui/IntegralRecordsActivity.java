/*
 * Points-history screen with three tabs, 全部, 支出 and 收入, each backed by its own fragment in a
 * ViewPager. initControls builds matching fragment and title lists, hands them to a TabAdapter,
 * and links the TabLayout to the pager so swiping and tab taps stay in step.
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
import com.obrato.laoqiaotou.fragment.IntegralRecordsOneFragment;
import com.obrato.laoqiaotou.fragment.IntegralRecordsThreeFragment;
import com.obrato.laoqiaotou.fragment.IntegralRecordsTwoFragment;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

//积分明细
public class IntegralRecordsActivity  extends BaseActivity {
    private TitleView tvTitle;
    private TabLayout tab_FindFragment_title;
    private ViewPager vp_FindFragment_pager;

    private FragmentPagerAdapter fAdapter;


    private IntegralRecordsOneFragment integralRecordsOneFragment;
    private IntegralRecordsTwoFragment integralRecordsTwoFragment;
    private IntegralRecordsThreeFragment integralRecordsThreeFragment;




    //数据
    private List<Fragment> list_fragment;// Fragment集合
    /**
     * Index i of list_title names the fragment at index i of list_fragment, so the two lists must
     * be built in the same order.
     */
    private List<String> list_title;// 标题集合

    @Override
    public int bindLayout() {
        return R.layout.activity_transaction_details;
    }

    @Override
    public void initView(View parentView) {
        // Views here are looked up on the activity, not on parentView.
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.jfmx);
        initControls();
    }

    @Override
    public void widgetClick(View v) {

    }
    private void initControls() {
        tab_FindFragment_title = (TabLayout) findViewById(R.id.tab_layout);
        vp_FindFragment_pager = (ViewPager)findViewById(R.id.vp_content);
        //初始化ViewPager
        integralRecordsOneFragment = new IntegralRecordsOneFragment();
        integralRecordsTwoFragment = new IntegralRecordsTwoFragment();
        integralRecordsThreeFragment = new IntegralRecordsThreeFragment();

        list_fragment = new ArrayList<>();
        // The order here fixes the page order: all, expense, income.
        list_fragment.add(integralRecordsOneFragment);
        list_fragment.add(integralRecordsTwoFragment);
        list_fragment.add(integralRecordsThreeFragment);


        list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("支出");
        list_title.add("收入");

        //设置TabLayout的模式
        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
        // 为TabLayout添加tab名称
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(2)));

        // The adapter gets the support FragmentManager together with both lists.
        fAdapter = new TabAdapter(getSupportFragmentManager(), list_fragment, list_title);

        //viewpager加载adapter
        vp_FindFragment_pager.setAdapter(fAdapter);
        // setupWithViewPager removes the existing tabs and rebuilds them from the adapter's page
        // titles. The final tab labels therefore come from TabAdapter, not from the addTab calls
        // above.
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);
    }
}
