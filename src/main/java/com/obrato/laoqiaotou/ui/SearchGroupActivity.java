/*
 * Hosts two search-result fragments in swipeable tabs under one shared search field. The three
 * header views are filled in by SearchGroupActivity_ViewBinding, and initView wires their clicks
 * before building the pager. A press on the search view sends the same trimmed text to both
 * fragments, so each tab gets the one query whichever tab is showing.
 */
package com.obrato.laoqiaotou.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.TabAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.fragment.SearchGroupOneFragment;
import com.obrato.laoqiaotou.fragment.SearchGroupTwoFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupActivity extends BaseActivity {
	@BindView(R.id.fsg_et_search_goods)
	EditText mEtSearchGoods;
	@BindView(R.id.fshp_tv_ss)
	TextView mTvSs;
	@BindView(R.id.titleview_iv_left_back)
	ImageView mIvBack;
	private TabLayout tab_FindFragment_title;
	private ViewPager vp_FindFragment_pager;
	private SearchGroupOneFragment searchGroupOneFragment;
	private SearchGroupTwoFragment searchGroupTwoFragment;
	private List<Fragment> list_fragment;           //定义要装fragment的列表
	private List<String> list_title = new ArrayList<>();             //tab名的列表
	private FragmentPagerAdapter fAdapter;

	@Override
	public int bindLayout() {
		return R.layout.activity_search_group;
	}

	@Override
	public void initView(View view) {
		mIvBack.setOnClickListener(this);
		mTvSs.setOnClickListener(this);
		initControls();
	}

	@Override
	public void widgetClick(View view) {
		switch (view.getId()) {
			case R.id.titleview_iv_left_back:
				finish();
				break;
			case R.id.fshp_tv_ss:
				// The text is trimmed, so leading and trailing spaces never reach either
				// fragment's search.
				searchGroupOneFragment.search(mEtSearchGoods.getText().toString().trim());
				searchGroupTwoFragment.search(mEtSearchGoods.getText().toString().trim());
				break;
		}
	}

	private void initControls() {
		//初始化控件
		tab_FindFragment_title = (TabLayout) findViewById(R.id.tab_layout);
		vp_FindFragment_pager = (ViewPager) findViewById(R.id.vp_content);

		// These instances are kept in fields so widgetClick can call search on the same objects
		// handed to the pager's adapter.
		searchGroupOneFragment = new SearchGroupOneFragment();
		searchGroupTwoFragment = new SearchGroupTwoFragment();

		//将要分页显示的View装入数组中
		list_fragment = new ArrayList<>();
		// Order here fixes tab order: the first fragment pairs with the first title in list_title,
		// so both lists must grow together.
		list_fragment.add(searchGroupOneFragment);
		list_fragment.add(searchGroupTwoFragment);

		//数据
		list_title = new ArrayList<>();
		list_title.add("老桥头团购");
		list_title.add("老桥头抢购");
		//设置tabLayout模式
		tab_FindFragment_title.setTabMode(TabLayout.MODE_FIXED);
		//设置title
		tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(0)));
		// setupWithViewPager below rebuilds the tab row from the pager's adapter, so the titles
		// finally shown come from what TabAdapter reports.
		tab_FindFragment_title.addTab(tab_FindFragment_title.newTab().setText(list_title.get(1)));

		//配置适配器
		fAdapter = new TabAdapter(getSupportFragmentManager(), list_fragment, list_title);
		vp_FindFragment_pager.setAdapter(fAdapter);

		//ViewPager与TableLayout绑定到一起
		tab_FindFragment_title.setupWithViewPager(vp_FindFragment_pager);

	}

}
