/*
 * Shows a paged, pull-to-refresh list of shop posts. The presenter fetches each page from the
 * "msg" and "data" intent extras, the area code and a 1-based page number. ondDoShopDongtaiSuccess
 * merges each page into mList, which backs the adapter. The fields page, mPageLoading and
 * mShopDongtaiModel coordinate resume, refresh, reconnect and load-more so paging waits for the
 * previous response. Taps inside a row either record a footprint and open a shop, open a post's
 * detail, or start a share.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShopDynamicAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.contract.ShopDynamicContract;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.ShopDongtaiModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceDetailModel;
import com.obrato.laoqiaotou.mvp.presenter.ShopDynamicPresenter;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.UmShare;
import com.obrato.laoqiaotou.widget.TitleView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class ShopDynamicActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ShopDynamicContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

	/**
	 * Passed with this view to the presenter's constructor.
	 */
	public static final String TASK_ID="SHOPDYNAMIC_TASK_ID";
	private SVProgressHUD mProgress = null;
	private TitleView mTitleView;
	private SwipeRefreshLayout mRefreshLayout;
	/**
	 * Reset to 1 by onResume and refresh and raised only by load-more, so a success callback can
	 * tell whether it is replacing the list or appending to it.
	 */
	private RecyclerView mRecyclerView; private ShopDynamicAdapter mAdapter; private int page=1;
	/**
	 * Success callbacks fill this list and item clicks index into it by adapter position, so
	 * positions stay valid only while the list and adapter agree.
	 */
	private List<ShopDongtaiModel.list> mList=new ArrayList<>();
	private ShopDynamicContract.Presenter mPresenter;
	/**
	 * Stays null until the first success; while null, load-more does nothing and the reconnect
	 * event may retry.
	 */
	private ShopDongtaiModel mShopDongtaiModel;
	/**
	 * True from issuing a request until its success callback.
	 */
	private boolean mPageLoading;
	/**
	 * One Bundle is reused for every navigation, so each put overwrites the same keys and earlier
	 * keys stay in it.
	 */
	private Bundle bundle;
	@Override
	public int bindLayout() {
		return R.layout.titleview_recyclerview_refresh;
	}

	@Override
	public void initView(View view) {
		bundle=new Bundle();
		mProgress=new SVProgressHUD(this);
		// Registration here is paired with the unregister in onDestroy.
		EventBusUtils.registerEventBus(this);

		mTitleView= (TitleView) view.findViewById(R.id.titleview);
		// The title text comes from the extra stored under TAG.
		if (getIntent().getExtras()!=null){mTitleView.setTitle(getIntent().getExtras().getString(TAG));}
		mRefreshLayout= (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		mRecyclerView= (RecyclerView) view.findViewById(R.id.recyclerView);
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mAdapter=new ShopDynamicAdapter(this,mList,0);
		mRecyclerView.setAdapter(mAdapter);

		// Reaching the footer calls onLoadMoreRequested.
		mAdapter.setOnLoadMoreListener(this,mRecyclerView);
		mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

		// The presenter gets this view; setPresenter may later replace it.
		mPresenter=new ShopDynamicPresenter(TASK_ID,this);

		mAdapter.setOnItemChildClickListener(this);
	}

	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void onEventMainThread(String tag) {
		super.onEventMainThread(tag);
		// The first request is retried only for this tag and only while no response has arrived,
		// using the current page.
		if (TextUtils.equals("com.android.hrnet.action.INTERNET_RECONNECTIONDED", tag)) {
			if (mShopDongtaiModel==null&&getIntent().getExtras()!=null){
				mPresenter.doShopDongtai(getIntent().getExtras().getString("msg"),getIntent().getExtras().getString("data"), BaseApplication.getAdCode(),page);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the foreground, for example back from a detail screen, reloads from page
		// 1, and a success replaces the list.
		page=1;
		mPageLoading=true;
		if (getIntent().getExtras()!=null){
			mPresenter.doShopDongtai(getIntent().getExtras().getString("msg"),getIntent().getExtras().getString("data"), BaseApplication.getAdCode(),page);
		}
	}

	@Override
	public void onRefresh() {
		// Load-more stays off during the 1.5-second delay, so paging cannot start while a refresh
		// is pending.
		mAdapter.setEnableLoadMore(false);
		mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                mPageLoading=true;
				if (getIntent().getExtras()!=null){
					mPresenter.doShopDongtai(getIntent().getExtras().getString("msg"),getIntent().getExtras().getString("data"), BaseApplication.getAdCode(),page);
				}

            	//更新结束
				mRefreshLayout.setRefreshing(false);
				mAdapter.setEnableLoadMore(true);
				mAdapter.notifyDataSetChanged();
            }
        }, 1500);
	}

	@Override
	public void ondDoShopDongtaiSuccess(ShopDongtaiModel shopDongtaiModel) {
		// A page-1 response replaces the list and any other page appends; for example, page 3 is
		// added after the rows of pages 1 and 2.
		if (1==page){mList.clear();}
		mShopDongtaiModel=shopDongtaiModel;
		mList.addAll(mShopDongtaiModel.getList());
		// Clearing the flag lets the next load-more go ahead, and loadMoreComplete resets the
		// footer for it.
		mPageLoading=false;
		mAdapter.loadMoreComplete();
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onShopSnapServiceDetailSuccess(ShopSnapServiceDetailModel model) {

	}

	@Override
	public void onSetOderSuccess(String msg) {

	}

	@Override
	public void onTuiguangsd(String msg) {

	}

	@Override
	public void setPresenter(ShopDynamicContract.Presenter presenter) {
		mPresenter=presenter;
	}

	@Override
	public void showLoading(String loading) {
		mProgress.showWithStatus(loading);
	}

	@Override
	public void hideLoading() {
		if (mProgress.isShowing()) {
			mProgress.dismiss();
		}
	}

	@Override
	public void showMessage(String message) {
		// toastUtils comes from the base class, and a null value silently drops the message.
		if (toastUtils!=null){
			toastUtils.show(message, Toast.LENGTH_SHORT);
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public void onLoadMoreRequested() {
		mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
            	// Paging waits for the previous response. is_last from the latest response stops
            	// further requests and ends the load-more footer.
            	if (null!=mShopDongtaiModel&&!mPageLoading){
					if (!mShopDongtaiModel.is_last()){
						// For example, once page 1 has loaded with is_last false, page becomes 2
						// and page 2 is requested.
						page++;
						if (getIntent().getExtras()!=null){
							mPageLoading=true;
							mPresenter.doShopDongtai(getIntent().getExtras().getString("msg"),getIntent().getExtras().getString("data"), BaseApplication.getAdCode(),page);
						}
					}else{
						mAdapter.loadMoreEnd();
					}
				}
            }
        }, 100);
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Stops any video playing in the list when the screen leaves the foreground.
		JCVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
		switch(view.getId()){
			case R.id.isv_civ_img:
				// The row is captured as final so the background task saves that entry even if the
				// list changes before it runs.
				final ShopDongtaiModel.list isvItem=mList.get(position);
				FactoryUtils.runOnAsync(new Runnable() {
					@Override
					public void run() {
						DemoDBManager.getInstance().saveServiceProvider(
								new FootprintModel(isvItem.getS_id(),isvItem.getLogo(),isvItem.getName()),"serviceprovider");
					}
				});
				bundle.putString("msg",mList.get(position).getS_id());
				// The shop id goes under "msg", with "data" set to "1".
				bundle.putString("data","1");
				IntentUtils.gotoActivity(this, ShopDetailNewActivity.class,bundle);
				break;
			case R.id.isv_tv_comment:
				bundle.putString("msg",mList.get(position).getSd_id());
				// The post id goes under "msg", with 0 stored under TAG.
				bundle.putInt(TAG,0);
				IntentUtils.gotoActivity(this, ShopDynamicDetailActivity.class,bundle);
				break;
			case R.id.isi_civ_img:
				final ShopDongtaiModel.list isiItem=mList.get(position);
				FactoryUtils.runOnAsync(new Runnable() {
					@Override
					public void run() {
						DemoDBManager.getInstance().saveServiceProvider(
								new FootprintModel(isiItem.getS_id(),isiItem.getLogo(),isiItem.getName()),"serviceprovider");
					}
				});
				bundle.putString("msg",mList.get(position).getS_id());
				bundle.putString("data","1");
				IntentUtils.gotoActivity(this, ShopDetailNewActivity.class,bundle);
				break;
			case R.id.isi_tv_comment:
				bundle.putString("msg",mList.get(position).getSd_id());
				bundle.putInt(TAG,0);
				IntentUtils.gotoActivity(this, ShopDynamicDetailActivity.class,bundle);
				break;
			case R.id.isi_tv_promotion://推广
				// Sharing happens only when getIs_tg is 1 and the login style is 0 or 1; both
				// branches make the same call, and any other style does nothing.
				if (1==mList.get(position).getIs_tg()){
					if (0==BaseApplication.getLoginStyle()){
						UmShare.Share(this,"老桥头","我发现一款很实用的App，快来下载注册吧！",mList.get(position).getShareurl());
					}else if (1==BaseApplication.getLoginStyle()){
						UmShare.Share(this,"老桥头","我发现一款很实用的App，快来下载注册吧！",mList.get(position).getShareurl());
					}
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in initView, so events stop reaching a destroyed screen.
		EventBusUtils.unRegisterEventBus(this);
	}
}
