/*
 * Lists shops for the string given in the fragment arguments under msg, with pull-to-refresh,
 * paged load-more and a header showing a path built from the response's typearr names. initView
 * registers for EventBus, builds the adapter and header, and requests page 1 for the current area
 * code through a ThirdClassifyPresenter. onShoplistSuccess stores each response in mShopListModel,
 * which onLoadMoreRequested reads to decide whether another page exists. The shared page field is
 * reset to 1 by refresh and area changes and raised by load-more, and the success handler uses it
 * to choose between replacing and appending. Tapping a shop saves a footprint to the local
 * database and opens the shop detail screen.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShoplistFragmentAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.contract.ThirdClassifyContract;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.ServicelistModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.ThirdClassifyPresenter;
import com.obrato.laoqiaotou.ui.ShopDetailNewActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺列表
 */

public class ShoplistFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ThirdClassifyContract.View, BaseQuickAdapter.OnItemClickListener {

    private static final String TASK_ID = "SHOPLIST_TASK_ID";
    private ShoplistFragmentAdapter mAdapter;
    private List<ShoplistModel.shoplist> mList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private ThirdClassifyContract.Presenter mPresenter;
    private TitleView mTitleView;
    private View header;
    private TextView mTvHeaderTitle;
    /**
     * Latest response; it stays null until the first success, and while it is null load-more
     * requests do nothing.
     */
    private ShoplistModel mShopListModel;
    /**
     * One-based number of the last requested page; onShoplistSuccess reads it to decide whether to
     * clear the list first.
     */
    private int page = 1;
    /**
     * Reused for every header title and emptied before each build.
     */
    private StringBuilder builder = null;
    /**
     * Reused for every item click, so each click overwrites the keys set by the previous one.
     */
    private Bundle bundle = null;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroy; while registered, onEventMainThread receives
        // area-change events.
        EventBusUtils.registerEventBus(this);
        bundle = new Bundle();
        builder = new StringBuilder();
        //标题
        mTitleView = (TitleView) view.findViewById(R.id.titleview);
        mTitleView.setVisibility(View.GONE);

        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ShoplistFragmentAdapter(R.layout.item_shoplist, mList, context);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the RecyclerView's parent for layout params but not attached; it is
        // added to the adapter only after each successful load.
        header = LayoutInflater.from(context).inflate(R.layout.widget_textview, (ViewGroup) mRecyclerView.getParent(), false);
        mTvHeaderTitle = header.findViewById(R.id.ht_textview);
        mPresenter = new ThirdClassifyPresenter(TASK_ID, this);
        // The arguments must already hold msg when the view is created; getArguments() is read
        // again on every later request.
        mPresenter.doShoplist(BaseApplication.getAdCode(), getArguments().getString("msg"), page);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // Only the area-change tag is handled. The new area code comes from the event data, not
        // BaseApplication, and page is reset so the response replaces the list. An empty msg skips
        // the request here, unlike in initView.
        if ("com.android.hrnet.action.ACTION_CHOOSE_AREA".equals(eventBusModel.getTag())) {//切换地区
            page = 1;
            if (!TextUtils.isEmpty(getArguments().getString("msg"))) {
                mPresenter.doShoplist(eventBusModel.getData(), getArguments().getString("msg"), page);
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Load-more stays off until the page-one response arrives so a refresh and a page load cannot
        // overlap. The spinner is hidden as soon as the request is sent, not when it returns.
        mAdapter.setEnableLoadMore(false);
        // The 1500 ms delay comes before the page-1 request is sent.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.doShoplist(BaseApplication.getAdCode(), getArguments().getString("msg"), page);
                mRefreshLayout.setRefreshing(false);
            }
        }, 1500);

    }

    @Override
    public void onLoadMoreRequested() {
        // Runs 100 ms later on the main thread. loadMoreComplete is called right after the next
        // page is requested, so the footer resets before that page arrives.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mShopListModel) {
                    // Example: after page 1 returns with is_last false, page becomes 2 and page 2
                    // is requested; a response with is_last true makes the next request show the
                    // end footer instead.
                    if (!mShopListModel.is_last()) {
                        page = page + 1;
                        mPresenter.doShoplist(BaseApplication.getAdCode(), getArguments().getString("msg"), page);
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onShoplistSuccess(ShoplistModel model) {
        mShopListModel = model;
        // Page 1 replaces the list and turns load-more back on after onRefresh switched it off;
        // later pages append.
        if (1 == page) {
            mList.clear();
            mAdapter.setEnableLoadMore(true);
        }
        // Removing before adding keeps exactly one header across repeated loads.
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(header);
        AppUtils.clearStringBuilder(builder);
        mTvHeaderTitle.setTextColor(ContextCompat.getColor(context, R.color.color_e45f34));
        // Joins the names with '>' and no trailing separator, so names A, B, C give A>B>C; an
        // empty typearr leaves the header text empty.
        for (int i = 0; i < mShopListModel.getTypearr().size(); i++) {
            builder.append(mShopListModel.getTypearr().get(i).getName());
            if (i != mShopListModel.getTypearr().size() - 1) {
                builder.append(">");
            }
        }
        mTvHeaderTitle.setText(builder.toString());
        mList.addAll(mShopListModel.getShoplist());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onServicelistSuccess(ServicelistModel model) {

    }

    @Override
    public void onSearchServicelistSuccess(ServicelistModel model) {

    }

    @Override
    public void setPresenter(ThirdClassifyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The footprint is saved off the main thread. The item is read from mList on the main thread
        // before the task starts.
        final ShoplistModel.shoplist item = mList.get(position);
        FactoryUtils.runOnAsync(new Runnable() {

            @Override
            public void run() {
                FootprintModel listItem = new FootprintModel(item.getS_id(), item.getLogo(), item.getName());
                DemoDBManager.getInstance().saveServiceProvider(listItem, "serviceprovider");
            }
        });
        // The shop id goes under msg and the literal "1" under data.
        bundle.putString("msg", mList.get(position).getS_id());
        bundle.putString("data", "1");
        IntentUtils.gotoActivity(context,ShopDetailNewActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops area-change events from reaching this fragment after it is
        // destroyed.
        EventBusUtils.unRegisterEventBus(this);
    }
}
