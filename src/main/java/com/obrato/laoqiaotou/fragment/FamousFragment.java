/*
 * Shows a paged, pull-to-refresh list of one category for the current region. The category is the
 * int given to getInstance and the region is BaseApplication.getAdCode(). initData builds
 * FamousParams from the region, the category, the current page and a page size of 10, then asks
 * FamousPresenter for the list. onGetFamousListDone clears the list on page 1 and appends
 * otherwise, load-more advances the page until the last response is_last, and showError rolls the
 * page back after a failed load-more. Tapping a row's parent view opens
 * BulletinboardDetailActivity for that row.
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
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.BulletinboardDetailActivity;
import com.obrato.laoqiaotou.adapter.FamousAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.FamousContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.FamousListModel;
import com.obrato.laoqiaotou.mvp.model.FamousTypeListModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;
import com.obrato.laoqiaotou.mvp.presenter.FamousPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class FamousFragment extends BaseFragment implements FamousContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Argument key written by getInstance and read by initData.
     */
    private static final String FTYPE_ID = "ftype_id";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private FamousAdapter mAdapter;
    private FamousContract.Presenter mPresenter;
    /**
     * Latest page response. It stays null until the first success, and load-more checks its
     * is_last.
     */
    private PageListModel<List<FamousListModel>> model;
    private int page = 1;
    private List<FamousListModel> mList = new ArrayList<>();

    /**
     * Stores the category id in the fragment arguments. A fragment created without arguments never
     * issues a request, because initData checks getArguments.
     */
    public static FamousFragment getInstance(int ftype_id) {
        FamousFragment fragment = new FamousFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FTYPE_ID, ftype_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_refreshlayout_recyclerview;
    }

    @Override
    public void initView(View parentView) {
        mPresenter = new FamousPresenter(this);
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new FamousAdapter(context, R.layout.item_local_celebrity, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color
                .color_eeeeee));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        initData();
    }

    private void initData() {
        // A request is made only when the ad code is non-empty and arguments exist. Otherwise no
        // request and no callback occur, and the list stays as it is.
        if (!TextUtils.isEmpty(BaseApplication.getAdCode()) && getArguments() != null) {
            FamousParams params = new FamousParams();
            params.setRegion_id(BaseApplication.getAdCode());
            params.setFtype_id(getArguments().getInt(FTYPE_ID));
            params.setPage(page);
            // Page size is fixed at 10, so page 3 asks for the next ten rows after the first
            // twenty.
            params.setPage_size(10);
            mPresenter.getFamousList(params);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void showError(String str) {
        toastUtils.show(str, Toast.LENGTH_SHORT);
        // A failed page above 1 undoes the increment so the next load-more retries the same page.
        // For example, a failed page 3 sets page back to 2 and shows load-fail. A failed page 1
        // leaves page unchanged.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onGetFamousTypeListDone(FamousTypeListModel famousTypeListModel) {

    }

    @Override
    public void onGetFamousListDone(PageListModel<List<FamousListModel>> listPageListModel) {
        model = listPageListModel;
        // Load-more is marked complete before the list is updated.
        mAdapter.loadMoreComplete();
        if (1 == page) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A null or empty result adds nothing. Because page 1 already cleared the list, an empty
        // first page shows an empty list.
        if (listPageListModel != null && listPageListModel.getList().size() > 0) {
            mList.addAll(listPageListModel.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPresenter(FamousContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled during the 1500 ms delay and re-enabled after the page is reset
        // and the request is sent.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before any response has arrived, a load-more request does nothing.
                if (model != null) {
                    if (!model.is_last()) {
                        page = page + 1;
                        initData();
                    } else {
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the row's ilc_ll_parent child opens the detail screen; clicks on other child
            // views are ignored.
            case R.id.ilc_ll_parent:
                Bundle bundle = new Bundle();
                bundle.putString("data", getResources().getString(R.string
                        .bdmrl));
                // The detail screen receives tag 5, the row's famous_id under "msg", and a title
                // string resource under "data".
                bundle.putInt("tag", 5);
                bundle.putInt("msg", mList.get(position).getFamous_id());
                IntentUtils.gotoActivity(getActivity(), BulletinboardDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
