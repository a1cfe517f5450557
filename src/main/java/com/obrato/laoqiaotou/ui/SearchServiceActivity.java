/*
 * Searches services for the current area code and keyword and shows the results as a paged list
 * with pull-to-refresh and load-more. Every query goes through the presenter with the shared page
 * counter, and onSearchServicelistSuccess either replaces the list on page 1 or appends later
 * pages. Typing in the keyword field restarts at page 1 on each change. Tapping an item's image
 * records it as a footprint in the background before opening its detail screen.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ServicelistFragmentAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.contract.ThirdClassifyContract;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.ServicelistModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.ThirdClassifyPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchServiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		BaseQuickAdapter.RequestLoadMoreListener, ThirdClassifyContract.View, BaseQuickAdapter.OnItemChildClickListener,
		TextWatcher {
	private static final String TASK_ID = "SHOPLIST_TASK_ID";
	private ImageView mIvBack;
	private EditText mEtKeyWord;
	private SwipeRefreshLayout mRefreshLayout;
	private RecyclerView mRecyclerView;
	private ThirdClassifyContract.Presenter mPresenter;
	private ServicelistFragmentAdapter mAdapter;
	private List<ServicelistModel.servicelist> mList = new ArrayList<>();
	/**
	 * Last page of results received; load-more reads its is_last flag to decide whether to ask for
	 * another page.
	 */
	private ServicelistModel mServiceListMdoel;
	/**
	 * One-based page counter shared by refresh, load-more, typing and the result callback.
	 */
	private int page = 1;
	/**
	 * Reused for every item tap, so each tap overwrites the "msg" entry with the newest service
	 * ID.
	 */
	private Bundle bundle = null;
	private String keyWords = "";

	@Override
	public int bindLayout() {
		return R.layout.activity_search_service;
	}

	@Override
	public void initView(View view) {
		bundle = new Bundle();
		mIvBack = (ImageView) view.findViewById(R.id.ass_iv_back);
		mEtKeyWord = (EditText) view.findViewById(R.id.ass_et_keyword);
		mIvBack.setOnClickListener(this);
		mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter = new ServicelistFragmentAdapter(R.layout.item_servicelist, mList, this);
		mRecyclerView.setAdapter(mAdapter);
		mPresenter = new ThirdClassifyPresenter(TASK_ID, this);
		// The first query runs at once with page 1, before any keyword is typed.
		mPresenter.doSearchServicelist(BaseApplication.getAdCode(), keyWords, page);
		mAdapter.setOnLoadMoreListener(this, mRecyclerView);
		mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
		mAdapter.setOnItemChildClickListener(this);
		mEtKeyWord.addTextChangedListener(this);
	}

	@Override
	public void widgetClick(View view) {
		switch (view.getId()) {
			case R.id.ass_iv_back:
				finish();
				break;
		}
	}

	@Override
	public void setPresenter(ThirdClassifyContract.Presenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public void showLoading(String msg) {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showMessage(String msg) {

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void onShoplistSuccess(ShoplistModel shoplistModel) {

	}

	@Override
	public void onServicelistSuccess(ServicelistModel servicelistModel) {

	}

	@Override
	public void onSearchServicelistSuccess(ServicelistModel servicelistModel) {
		mServiceListMdoel = servicelistModel;
		// On page 1 the old rows go first, so a new keyword or a refresh replaces the list; later
		// pages append, e.g. page 3 adds its rows after those of pages 1 and 2.
		if (1 == page) {
			mList.clear();
		}
		mList.addAll(mServiceListMdoel.getServicelist());
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
		switch (view.getId()) {
			case R.id.is_iv_image:
				final ServicelistModel.servicelist item = mList.get(position);
				FactoryUtils.runOnAsync(new Runnable() {
					@Override
					public void run() {
						// The footprint is saved under the "service" type off the main thread,
						// while the navigation below does not wait for it.
						DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(item.getSs_id()
								, item.getPic(), item.getTitle()), "service");
					}
				});
				bundle.putString("msg", mList.get(position).getSs_id());
				IntentUtils.gotoActivity(this, ServiceDetailsNewActivity.class, bundle);
				break;
		}
	}

	@Override
	public void onRefresh() {
		mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
		mRecyclerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// After the 1500 ms delay the list restarts from page 1; the spinner stops as soon
				// as the request is sent, not when its result arrives.
				page = 1;
				mPresenter.doSearchServicelist(BaseApplication.getAdCode(), keyWords, page);
				mRefreshLayout.setRefreshing(false);
				mAdapter.setEnableLoadMore(true);
				mAdapter.notifyDataSetChanged();

			}

		}, 1500);
	}

	@Override
	public void onLoadMoreRequested() {
		mRecyclerView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Nothing is requested until a first result has arrived. Once one has, a page that
				// is not the last moves the counter on, e.g. from 2 to 3, and a last page ends
				// load-more.
				if (mServiceListMdoel != null) {
					if (!mServiceListMdoel.is_last()) {
						page++;
						mPresenter.doSearchServicelist(BaseApplication.getAdCode(), keyWords, page);
						mAdapter.loadMoreComplete();
						mAdapter.notifyDataSetChanged();
					} else {
						mAdapter.loadMoreEnd();
					}
				}

			}

		}, 100);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each change, even one character, restarts at page 1 and sends a new query, so typing ab
		// sends two requests, the second for ab.
		page = 1;
		keyWords = s.toString();
		mPresenter.doSearchServicelist(BaseApplication.getAdCode(), keyWords, page);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
