/*
 * Shows the transaction history as three swipeable pages, all, spending and income, with a tab
 * strip that follows the pager. initControls builds the fragments and the titles in two parallel
 * lists that TabAdapter receives together. Index n of one list must therefore belong to index n of
 * the other.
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
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.fragment.TransactionAllFragment;
import com.obrato.laoqiaotou.fragment.TransactionIncomeFragment;
import com.obrato.laoqiaotou.fragment.TransactionSpendingFragment;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsActivity extends BaseActivity {
    private TitleView tvTitle;
    // 交易记录
    private TabLayout tab_FindFragment_title;
    private ViewPager vp_FindFragment_pager;
    private FragmentPagerAdapter fAdapter;
    private TransactionAllFragment transactionAllFragment;
    private TransactionIncomeFragment transactionIncomeFragment;
    private TransactionSpendingFragment transactionSpendingFragment;
    private List<Fragment> list_fragment;
    private List<String> list_title;

    public int bindLayout() {
        return R.layout.activity_transaction_details;
    }

    public void initView(View parentView) {
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_transaction_details);
        initControls();
    }

    public void widgetClick(View v) {
    }

    /**
     * 初始化控件
     */
    private void initControls() {
        // Logs the current login style; nothing on this screen depends on its value.
        LogUtils.e(TAG, String.valueOf(BaseApplication.getLoginStyle()));
        tab_FindFragment_title = ((TabLayout) findViewById(R.id.tab_layout));
        vp_FindFragment_pager = ((ViewPager) findViewById(R.id.vp_content));
        //准备数据
        transactionAllFragment = new TransactionAllFragment();
        transactionSpendingFragment = new TransactionSpendingFragment();
        transactionIncomeFragment = new TransactionIncomeFragment();
        //准备fragment的数据
        list_fragment = new ArrayList<>();
        // The order here sets the page order and must line up with list_title: all, spending,
        // income.
        list_fragment.add(transactionAllFragment);
        list_fragment.add(transactionSpendingFragment);
        list_fragment.add(transactionIncomeFragment);
        list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("支出");
        list_title.add("收入");
        //设置TabLayout的模式
        tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
        //为TabLayout添加tab名称
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));
        tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(2)));
        // The adapter gets the support fragment manager and both lists, and the pager then asks it
        // for each page.
        fAdapter = new TabAdapter(getSupportFragmentManager(), list_fragment, list_title);
        //viewpager加载adapter
        vp_FindFragment_pager.setAdapter(fAdapter);
        //TabLayout加载viewpager
        tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);
    }
}
