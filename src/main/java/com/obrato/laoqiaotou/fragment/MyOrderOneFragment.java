/*
 * Shows the signed-in user's orders of type 0 as a pull-to-refresh, paged list, fetching 10 orders
 * per request through the presenter. Each order in a response is flattened into a header row, one
 * row per child item and an amount row, all kept in modelList, which the adapter displays. The
 * page field decides whether a response replaces the rows or is appended after them. Child-view
 * clicks read the clicked row to cancel its order, fetch its details or store its order number.
 * After a successful cancel the list reloads from page 1.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.MyOrderOneAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.MyOrderContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.OrderResultInfoModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderInfoModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListModel;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListMultiModel;
import com.obrato.laoqiaotou.mvp.params.ApplyIdentityAuthParams;
import com.obrato.laoqiaotou.mvp.params.BalanceManageParams;
import com.obrato.laoqiaotou.mvp.presenter.MyOrderPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 我的订单页面
 */
public class MyOrderOneFragment extends BaseFragment implements MyOrderContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Order category sent as the type filter with every list request this fragment makes.
     */
    private static final int TYPE = 0;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    private MyOrderOneAdapter mAdapter;
    /**
     * Created in initView with this fragment as its view, and setPresenter can replace it later,
     * so requests go through whichever presenter was set last.
     */
    private MyOrderContract.Presenter mPresenter;
    /**
     * Latest page response, kept so onLoadMoreRequested can read is_last; it stays null until the
     * first response, and while null load-more does nothing.
     */
    private PageListModel<List<UserGoodsOrderListModel>> pageListModel;
    /**
     * page is the 1-based page to request next and also tells the list callback whether to replace
     * or append; position is the adapter row saved by a detail click and read back when the detail
     * response arrives.
     */
    private int page = 1, position;
    /**
     * Shared by reference with the adapter, so it is changed in place with clear and add and
     * followed by notifyDataSetChanged rather than being reassigned.
     */
    private List<UserGoodsOrderListMultiModel> modelList = new ArrayList<>();
    /**
     * Created in initView; the click handler and the detail callback write values here under "msg"
     * and "tag", each write overwriting the previous value for that key.
     */
    private Bundle bundle = null;

    /**
     * Sets no arguments, so every instance behaves the same and depends only on TYPE.
     */
    public static MyOrderOneFragment getInstance() {
        MyOrderOneFragment fragment = new MyOrderOneFragment();

        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_refreshlayout_recyclerview;
    }

    @Override
    public void initView(View view) {
        // Bundle and presenter must exist before loadData at the end of this method, since the
        // request and its callbacks use them.
        bundle = new Bundle();
        mPresenter = new MyOrderPresenter(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyOrderOneAdapter(context, modelList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        // First request runs with page still 1, so its response replaces the empty list.
        loadData();
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    private void loadData() {
        BalanceManageParams params = new BalanceManageParams();
        // Without a login model the request is still sent, just without a user id or token.
        if (BaseApplication.getLoginModel() != null) {
            params.setUser_id(BaseApplication.getLoginModel().getUser_id());
            params.setUser_token(BaseApplication.getLoginModel().getToken());
        }
        params.setPage(page);
        params.setType(TYPE);
        params.setPage_size(10);
        mPresenter.getUserGoodsOrderList(params);
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void showError(String msg) {
        AppUtils.dismissSvProgressHud(mProgress);
        toastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(MyOrderContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetUserGoodsOrderListDone(PageListModel<List<UserGoodsOrderListModel>> listPageListModel) {
        pageListModel = listPageListModel;
        // A first-page response, whether from the initial load, a refresh or the reload after a
        // cancel, clears the old rows first; later pages append, so page 2 with three orders adds
        // their rows after page 1's.
        if (1 == page) {
            modelList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A null or empty page adds no rows and skips the notify below. Example: one order with
        // two children adds four rows (header, two children, amount).
        if (listPageListModel != null && listPageListModel.getList().size() > 0) {
            for (UserGoodsOrderListModel listModel : listPageListModel.getList()) {
                UserGoodsOrderListMultiModel model = new UserGoodsOrderListMultiModel(UserGoodsOrderListMultiModel.LAYOUT_ONE, listModel.getGo_id(), listModel.getOrderno());
                modelList.add(model);
                for (UserGoodsOrderListModel.goods_order_childList child : listModel.getGoods_order_childList()) {
                    model = new UserGoodsOrderListMultiModel(UserGoodsOrderListMultiModel.LAYOUT_TWO, child, listModel.getGo_id());
                    modelList.add(model);
                }
                model = new UserGoodsOrderListMultiModel(UserGoodsOrderListMultiModel.LAYOUT_THREE, listModel.getGo_amout());
                modelList.add(model);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetUserGoodsOrderInfoDone(UserGoodsOrderInfoModel userGoodsOrderInfoModel) {
        AppUtils.dismissSvProgressHud(mProgress);
        if (userGoodsOrderInfoModel != null) {
            bundle.putSerializable("msg", userGoodsOrderInfoModel);
            bundle.putString("tag", String.valueOf(modelList.get(position).getGo_id()));
        }
    }

    @Override
    public void onCancelGoodsOrderDone(String msg) {
        // Reuses showError to hide the progress HUD and toast the server message.
        showError(msg);
        // Broadcasts this class's simple name as the event so other subscribers can react to the
        // cancel.
        EventBusUtils.sendEvent(MyOrderOneFragment.class.getSimpleName().toString());
        // Reset to page 1 so the reload replaces the rows instead of appending to them.
        page = 1;
        loadData();
    }

    @Override
    public void onRefundGoodsDone(String msg) {
    }

    @Override
    public void onGetOrderResultInfoDone(OrderResultInfoModel model) {
    }

    @Override
    public void onRefresh() {
        // Load-more is off during the 1.5 s delay so a scroll cannot advance page while the
        // refresh resets it to 1.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadData();
                // The spinner stops as soon as the request is sent, not when its response arrives.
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
                if (pageListModel != null) {
                    mRefreshLayout.setEnabled(true);
                    // is_last from the latest response decides: if more pages remain, page is
                    // incremented and the next page requested, which the list callback appends;
                    // otherwise the footer switches to its end state.
                    if (!pageListModel.is_last()) {
                        page++;
                        loadData();
                        mAdapter.loadMoreComplete();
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
        // position indexes the flattened modelList, which mixes header, child and amount rows;
        // header and child rows are built with their order's go_id, so clicking either resolves to
        // the same order.
        switch (view.getId()) {
            case R.id.imoo_tv_qx:
                mProgress.showWithStatus(context.getResources().getString(R.string.loading));
                ApplyIdentityAuthParams params = new ApplyIdentityAuthParams();
                if (BaseApplication.getLoginModel() != null) {
                    params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                    params.setUser_token(BaseApplication.getLoginModel().getToken());
                }
                params.setGo_id(String.valueOf(modelList.get(position).getGo_id()));
                mPresenter.cancelGoodsOrder(params);
                break;
            case R.id.imot_ll_parent:
                // Saved so onGetUserGoodsOrderInfoDone reads the same row; this relies on
                // modelList not being reloaded before the response arrives.
                this.position = position;
                mProgress.showWithStatus(context.getResources().getString(R.string.loading));
                ApplyIdentityAuthParams params1 = new ApplyIdentityAuthParams();
                if (BaseApplication.getLoginModel() != null) {
                    params1.setUser_id(BaseApplication.getLoginModel().getUser_id());
                    params1.setUser_token(BaseApplication.getLoginModel().getToken());
                }
                params1.setGo_id(String.valueOf(modelList.get(position).getGo_id()));
                mPresenter.getUserGoodsOrderInfo(params1);
                break;
            case R.id.imoo_tv_fk:
                // Stores 0 under "tag" and the clicked row's order number under "msg"; of the
                // three row kinds, only header rows are built with an order number.
                bundle.putInt("tag", 0);
                bundle.putString("msg", modelList.get(position).getOrderno());
                break;
        }
    }
}
