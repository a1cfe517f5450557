/*
 * Shows the user's type-1 goods orders in a pull-to-refresh list that loads ten orders per page.
 * Each order is flattened into one shop header row followed by one row per ordered item. initView
 * sets up the presenter and adapter and sends the first request; loadData sends the current page,
 * and the presenter answers through onGetUserGoodsOrderListDone, which replaces the rows for page
 * 1 and appends them otherwise. Refresh resets the page to 1, while load-more advances it only
 * while the last stored result is not final. A row tap saves its index so the later order-info
 * reply can look up that row's order id.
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
import com.obrato.laoqiaotou.adapter.MyOrderTwoAdapter;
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
 * 我的订单第二个页面
 */
public class MyOrderTwoFragment extends BaseFragment implements MyOrderContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * 1-based page number sent with each request; the value 1 also tells the list callback to
     * replace rows rather than append them.
     */
    private int page = 1;
    /**
     * Index into modelList of the last tapped order row. It is saved before the info request so
     * the reply handler reads the same row.
     */
    private int position;
    private static final int TYPE = 1;
    private MyOrderTwoAdapter mAdapter;	//适配器
    /**
     * Last list result received; load-more reads its is_last flag and does nothing while this is
     * still null.
     */
    private PageListModel<List<UserGoodsOrderListModel>> pageListModel;
    /**
     * The adapter holds this same list instance, so rows are changed here and then shown by
     * calling notifyDataSetChanged.
     */
    private List<UserGoodsOrderListMultiModel> modelList = new ArrayList<>();
    private MyOrderContract.Presenter mPresenter;
    private Bundle bundle = null;	//信息存储

    public static MyOrderTwoFragment getInstance() {
        MyOrderTwoFragment fragment = new MyOrderTwoFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_refreshlayout_recyclerview;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        // The presenter must exist before loadData runs at the end of this method.
        mPresenter = new MyOrderPresenter(this);
        mRefreshLayout.setOnRefreshListener(this);	//下拉刷新
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));	//loading圈的颜色
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyOrderTwoAdapter(context,modelList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);	//上拉加载
        mAdapter.setOnItemChildClickListener(this);
        loadData();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Builds a request for the current page. Without a login model the user id and token stay
     * unset, and the request is still sent.
     */
    private void loadData() {
        BalanceManageParams params = new BalanceManageParams();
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
    public void showError(String str) {
        // Closes the progress HUD that a row tap may have opened, so an error does not leave it
        // showing.
        AppUtils.dismissSvProgressHud(mProgress);
        toastUtils.show(str,Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(MyOrderContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onGetUserGoodsOrderListDone(PageListModel<List<UserGoodsOrderListModel>> listPageListModel) {
        // Stored even when null, which stops load-more from requesting further pages.
        this.pageListModel = listPageListModel;
        // On page 1 the old rows are dropped and the view is updated first, so an empty first page
        // shows an empty list.
        if (1 == page) {
            modelList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A null or empty page adds no rows and skips the notify. On page 1 the list has already
        // been cleared and the adapter notified by this point.
        if (listPageListModel != null && listPageListModel.getList().size() > 0) {
            // Each order adds one LAYOUT_ONE header plus one LAYOUT_TWO row per child; for
            // example, two orders with three and one items add 2 + 3 + 1 = 6 rows.
            for (UserGoodsOrderListModel listModel : listPageListModel.getList()) {
                UserGoodsOrderListMultiModel model=new UserGoodsOrderListMultiModel();
                model.setItemType(UserGoodsOrderListMultiModel.LAYOUT_ONE);
                model.setShop_logo(listModel.getShop_logo());
                model.setShop_name(listModel.getShop_name());
                model.setGos_id(listModel.getGos_id());
                modelList.add(model);
                for (UserGoodsOrderListModel.goods_order_childList childList:listModel.getGoods_order_childList()){
                    // Child rows carry the parent order's gos_id, so a tap on any row resolves to
                    // its order.
                    UserGoodsOrderListMultiModel model2 = new UserGoodsOrderListMultiModel(UserGoodsOrderListMultiModel.LAYOUT_TWO, listModel.getGos_id(),childList);
                    modelList.add(model2);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetOrderResultInfoDone(OrderResultInfoModel model) {

    }

    @Override
    public void onRefundGoodsDone(String response) {

    }

    @Override
    public void onGetUserGoodsOrderInfoDone(UserGoodsOrderInfoModel userGoodsOrderInfoModel) {
        AppUtils.dismissSvProgressHud(mProgress);
        if (userGoodsOrderInfoModel != null) {
            bundle.putSerializable("msg",userGoodsOrderInfoModel);
            // Uses the index saved on tap; if the list reloaded in between, it reads whatever row
            // now sits at that index.
            bundle.putString("data",String.valueOf(modelList.get(position).getGos_id()));
            bundle.putInt("tag",TYPE);
        }
    }

    @Override
    public void onCancelGoodsOrderDone(String response) {
        showError(response);
        // Posts the other fragment's simple class name as an event, then reloads the current page.
        EventBusUtils.sendEvent(MyOrderOneFragment.class.getSimpleName().toString());
        loadData();
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during the refresh delay so it cannot advance the page
        // meanwhile.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadData();
                // The spinner stops once the request is sent, not when its reply arrives.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before the first result arrives, this callback does nothing.
                if (pageListModel != null) {
                    mRefreshLayout.setEnabled(true);
                    if (!pageListModel.is_last()) {
                        page++;
                        loadData();
                        // Tells the adapter this load-more round is finished, so the next scroll
                        // to the end can trigger another.
                        mAdapter.loadMoreComplete();
                    } else {
                        // The last page was reached, so the adapter stops offering further loads.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){

            // Header and item rows both hold gos_id, so either kind of row fetches the same
            // order's details.
            case R.id.imot_ll_parent:
                this.position = position;
                mProgress.showWithStatus(context.getResources().getString(R.string.loading));
                ApplyIdentityAuthParams params1 = new ApplyIdentityAuthParams();
                if (BaseApplication.getLoginModel() != null) {
                    params1.setUser_id(BaseApplication.getLoginModel().getUser_id());
                    params1.setUser_token(BaseApplication.getLoginModel().getToken());
                }
                params1.setGos_id(String.valueOf(modelList.get(position).getGos_id()));
                mPresenter.getUserGoodsOrderInfo(params1);
                break;
            case R.id.imoto_tv_th:
                // Puts the row's order id under "msg" in the shared bundle field.
                bundle.putString("msg",String.valueOf(modelList.get(position).getGos_id()));
                break;
        }
    }
}
