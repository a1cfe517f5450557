/*
 * Shows a paged, pull-to-refresh list of comments for one goods, requested with gc_is_img 1 and 10
 * items per page. initView requests page 1; refresh resets to page 1 after a delay, and load-more
 * advances the page unless the last response says it was the last one. onGetGoodsCommentListDone
 * replaces or appends to the list shared with the adapter. Unlike the gc_is_img 0 list, it sends
 * no rating event. It also never disables refresh, and it marks load-more complete right after
 * sending the request.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.GetGoodsDetailContract;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsCommentListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsStyleModel;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;
import com.obrato.laoqiaotou.mvp.presenter.GetGoodsDetailPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsCBFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, GetGoodsDetailContract.View {
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    private GetGoodsDetailContract.Presenter mPresenter;
    /**
     * Passed both to the request and to the adapter; the other comment list uses 0.
     */
    private static final int gc_is_img = 1;
    private CommentAdapter mAdapter;
    private List<GetGoodsCommentListModel.list> mList = new ArrayList<>();
    /**
     * Null until the first response; onLoadMoreRequested does nothing while it is null.
     */
    private GetGoodsCommentListModel model;
    /**
     * The 1-based page to request. Refresh sets it to 1, load-more raises it, and a failed later
     * page steps it back.
     */
    private int page = 1;

    @Override
    public int bindLayout() {
        return R.layout.layout_refreshlayout_recyclerview;
    }

    @Override
    public void initView(View v) {
        mRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        mPresenter = new GetGoodsDetailPresenter(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CommentAdapter(R.layout.item_comment, mList, context, gc_is_img);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The first page is requested at view creation, because doBusiness is empty.
        loadData();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    private void loadData() {
        GetGoodsDetailParams params = new GetGoodsDetailParams();
        // Reads the goods id from the int argument "msg" passed by the parent fragment.
        params.setG_id(getArguments().getInt("msg"));
        params.setPage_size(10);
        params.setPage(page);
        params.setGc_is_img(gc_is_img);
        mPresenter.getGoodsCommentList(params);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more is off while a refresh is pending so the two requests do not overlap.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1500 ms the page resets to 1 and is requested; the spinner stops once the
                // request is sent, not when its result comes back.
                page = 1;
                loadData();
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
                if (model != null) {
                    mRefreshLayout.setEnabled(true);
                    // When the last response was the final page, the footer shows the end state
                    // and no request is sent.
                    if (model.isIs_last()) {
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    } else {
                        page++;
                        loadData();
                        // The footer is marked complete as soon as the next page is requested,
                        // before its response arrives.
                        mAdapter.loadMoreComplete();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void showError(String errorMsg) {
        toastUtils.show(errorMsg, Toast.LENGTH_SHORT);
        AppUtils.dismissSvProgressHud(mProgress);
        // Rolling back lets the next load-more retry the same page; for example, page 2 fails,
        // page becomes 1, and the retry asks for 2 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void setPresenter(GetGoodsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetGoodsCommentListDone(GetGoodsCommentListModel getGoodsCommentListModel) {
        // Stored even when null, which makes later load-more requests do nothing until a non-null
        // response arrives.
        model = getGoodsCommentListModel;
        if (null != model) {
            // Page 1 replaces the list; later pages append, and an empty later page changes nothing.
            if (1 == page) {
                mList.clear();
            }
            if (model.getList().size() > 0) {
                mList.addAll(model.getList());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDoFavorActDone(String json) {
    }

    @Override
    public void onGetGoodsDetailDone(GetGoodsDetailModel getGoodsDetailModel) {

    }

    @Override
    public void onGetGoodsStyleDone(GetGoodsStyleModel categoryModel) {

    }

    @Override
    public void onAddCartDone(String json) {

    }

    @Override
    public void onGetConfirmOrderListDone(GetConfirmOrderListModel getConfirmOrderListModel) {

    }
}
