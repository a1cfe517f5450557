/*
 * Shows the stored search history as a four-column grid under a header that holds a text field and
 * search and clear buttons. History rows are read off the main thread and copied into the grid's
 * list on the main thread. Tapping a history cell copies it into the field. The search button
 * hands the field's text back to the caller as the "msg" extra with RESULT_OK and closes. The
 * clear button wipes the stored rows and empties the grid.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.SearchConvenientAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.utils.DemoDBManager;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class SearchConvenientActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
	private RecyclerView mRecyclerView;
	private TitleView mTitleView;
	private SearchConvenientAdapter mAdapter;
	/**
	 * Backing list handed to the adapter; changes to it show only after notifyDataSetChanged.
	 */
	private List<String> mList = new ArrayList<>();
	/**
	 * mSavedList holds the raw rows read from the database. mList is what the adapter shows.
	 */
	private List<String> mSavedList = new ArrayList<>();
	private View mHeaderView;
	private TextView mTvSearch, mTvClear;
	private EditText mEtSearchContent;

	@Override
	public int bindLayout() {
		return R.layout.activity_search_convenient;
	}

	@Override
	public void initView(View view) {
		mTitleView = (TitleView) findViewById(R.id.titleview);
		// The title is taken from the "msg" extra only when the starting intent has extras.
		if (getIntent().getExtras() != null) {
			mTitleView.setTitle(getIntent().getExtras().getString("msg"));
		}
		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
		GridLayoutManager manager = new GridLayoutManager(this, 4);
		manager.setOrientation(OrientationHelper.VERTICAL);
		mRecyclerView.setLayoutManager(manager);
		mAdapter = new SearchConvenientAdapter(R.layout.item_search_convenient, mList, this);
		mRecyclerView.setAdapter(mAdapter);

		mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_search_convenient, null);
		mEtSearchContent = (EditText) mHeaderView.findViewById(R.id.hsc_et_content);
		mTvSearch = (TextView) mHeaderView.findViewById(R.id.hsc_tv_search);
		mTvClear = (TextView) mHeaderView.findViewById(R.id.hsc_tv_clear);
		// The header sits above the grid cells inside the same list, so the search field scrolls
		// with the history.
		mAdapter.addHeaderView(mHeaderView);
		mTvSearch.setOnClickListener(this);
		mTvClear.setOnClickListener(this);
		// load the saved search history, skipping duplicates
		FactoryUtils.runOnAsync(new Runnable() {
			@Override
			public void run() {
				final List<String> list = DemoDBManager.getInstance().getSearchRecords();
				// the grid is views' work: it changes on the main thread
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mSavedList.clear();
						mSavedList.addAll(list);
						// Worked case: stored rows a, b, a give the grid a, b, and the first a
						// keeps its place.
						for (String st : mSavedList) {
							if (!mList.contains(st)) {
								mList.add(st);
							}
						}
						mAdapter.notifyDataSetChanged();
					}
				});
			}

		});
		mAdapter.setOnItemClickListener(this);
	}

	@Override
	public void widgetClick(View view) {
		switch (view.getId()) {
			case R.id.hsc_tv_search:
				// Only a zero-length entry is refused; text made only of spaces is passed back as
				// it is.
				if (TextUtils.isEmpty(mEtSearchContent.getText().toString())) {
					toastUtils.show("请输入搜索内容", Toast.LENGTH_SHORT);
				} else {
					Intent intent = new Intent();
					intent.putExtra("msg", mEtSearchContent.getText().toString());
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				break;
			case R.id.hsc_tv_clear:
				// The stored rows are deleted in the background while the grid empties at once,
				// without waiting for the delete to finish.
				FactoryUtils.runOnAsync(new Runnable() {
					@Override
					public void run() {
						DemoDBManager.getInstance().deleteSearchRecords();
					}
				});
				mList.clear();
				mAdapter.notifyDataSetChanged();
				break;
		}
	}


	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Fills the search field with the tapped history entry; the user still has to press search
		// to return it.
		mEtSearchContent.setText(mList.get(position));
	}
}
