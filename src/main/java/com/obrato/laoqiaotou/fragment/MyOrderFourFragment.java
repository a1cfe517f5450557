/*
 * Shows a paged list of goods orders requested with type 3, and handles taps that fetch an order's
 * detail or record evaluation ids. loadData sends the current page through the presenter. The
 * response handler turns each order into a header row followed by item rows in one shared list.
 * Pull-to-refresh resets page to 1, and load-more advances it whenever the last response is not
 * marked as the last page. Taps fill a shared bundle whose "msg" key is written by the detail
 * response and by both evaluation taps.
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
import com.obrato.laoqiaotou.adapter.MyOrderFourAdapter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的订单待评价
 */

public class MyOrderFourFragment extends BaseFragment implements MyOrderContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Returns a new fragment with no arguments; the list it shows is fixed by TYPE.
     */
    public static MyOrderFourFragment getInstance() {
        MyOrderFourFragment mFragment = new MyOrderFourFragment();
        return mFragment;
    }

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    //presenter
    private MyOrderContract.Presenter mPresenter;
    //adapter
    private MyOrderFourAdapter mAdapter;

    /**
     * 1-based page number; refresh sets it back to 1 and load-more increments it, and value 1
     * tells the response handler to clear the rows first.
     */
    private int page = 1;
    /**
     * Index into modelList of the last tapped parent row, read again when the detail response
     * comes back.
     */
    private int position;   //当前点击的itempostion
    /**
     * Last list response, null until the first one arrives; its is_last flag controls load-more.
     */
    private PageListModel<List<UserGoodsOrderListModel>> pageListModel;
    /**
     * Flat rows shared by reference with the adapter built in initView.
     */
    private List<UserGoodsOrderListMultiModel> modelList = new ArrayList<>();
    private static final int TYPE = 3;

    /**
     * Created in initView; several callbacks write into it under the keys "msg" and "data".
     */
    private Bundle bundle = null;

    @Override
    public int bindLayout() {
        return R.layout.layout_refreshlayout_recyclerview;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        // The presenter must be created before loadData at the end of this method sends the first
        // request.
        mPresenter = new MyOrderPresenter(this);
        //下拉刷新监听
        mRefreshLayout.setOnRefreshListener(this);
        //设定下拉圆圈的颜色
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //给recycleview设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyOrderFourAdapter(context, modelList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        //设置加载更多监听
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        // The first request uses page 1, so its response replaces any existing rows.
        loadData();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Sends the current page with TYPE and page size 10; without a login model, the user id and
     * token are left unset and the request still goes out.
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
        // Closes any progress HUD opened by a row tap before showing the error text.
        AppUtils.dismissSvProgressHud(mProgress);
        toastUtils.show(str, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(MyOrderContract.Presenter presenter) {
        // Later requests go to this presenter instead of the one built in initView.
        mPresenter = presenter;
    }

    @Override
    public void onGetUserGoodsOrderListDone(PageListModel<List<UserGoodsOrderListModel>> listPageListModel) {
        // A null response is stored as well, which stops later load-more callbacks from doing
        // anything.
        pageListModel = listPageListModel;
        // On page 1 the old rows are removed, so a refresh does not duplicate orders.
        if (1 == page) {
            modelList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Example: one order with 2 goods gives 3 rows: a header carrying do_is_pj and
        // gos_is_delivery, then 2 item rows.
        if (listPageListModel != null && listPageListModel.getList().size() > 0) {
            for (UserGoodsOrderListModel listModel : listPageListModel.getList()) {
                UserGoodsOrderListMultiModel multiModel = new UserGoodsOrderListMultiModel();
                multiModel.setItemType(UserGoodsOrderListMultiModel.LAYOUT_ONE);
                multiModel.setShop_logo(listModel.getShop_logo());
                multiModel.setShop_name(listModel.getShop_name());
                multiModel.setGos_id(listModel.getGos_id());
                multiModel.setDo_is_pj(listModel.getDo_is_pj());
                multiModel.setGos_is_delivery(listModel.getGos_is_delivery());
                modelList.add(multiModel);
                for (UserGoodsOrderListModel.goods_order_childList item : listModel.getGoods_order_childList()) {
                    UserGoodsOrderListMultiModel listMultiModel = new UserGoodsOrderListMultiModel
                            (UserGoodsOrderListMultiModel.LAYOUT_TWO, listModel.getGos_id(), item);
                    modelList.add(listMultiModel);
                }
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onGetUserGoodsOrderInfoDone(UserGoodsOrderInfoModel userGoodsOrderInfoModel) {
        AppUtils.dismissSvProgressHud(mProgress);
        // The bundle changes only for a non-null detail; the HUD is closed either way.
        if (userGoodsOrderInfoModel != null) {
            bundle.putSerializable("msg", userGoodsOrderInfoModel);
            bundle.putString("data", String.valueOf(modelList.get(position).getGos_id()));
        }
    }

    @Override
    public void onCancelGoodsOrderDone(String response) {

    }

    @Override
    public void onRefundGoodsDone(String response) {

    }

    @Override
    public void onGetOrderResultInfoDone(OrderResultInfoModel model) {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        mAdapter.setEnableLoadMore(false);  //防止下拉刷新的时候调上拉加载数据接口
        // Load-more is kept off during the 1.5 s delay, then page resets and the request is sent;
        // the spinner stops and load-more turns back on without waiting for the response.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadData();
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // After 100 ms, nothing happens until a list response has been stored.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageListModel != null) {
                    mRefreshLayout.setEnabled(true);
                    // There is no in-flight check here, so each callback made while is_last is
                    // false increments page and sends another request.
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
        switch (view.getId()) {
            // Shows the HUD and requests the tapped order's detail by gos_id; the result arrives
            // in onGetUserGoodsOrderInfoDone.
            case R.id.imot_ll_parent:
                this.position = position;
                mProgress.showWithStatus(context.getResources().getString(R.string.loading));
                ApplyIdentityAuthParams params = new ApplyIdentityAuthParams();
                if (BaseApplication.getLoginModel() != null) {
                    params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                    params.setUser_token(BaseApplication.getLoginModel().getToken());
                }
                params.setGos_id(String.valueOf(modelList.get(position).getGos_id()));
                mPresenter.getUserGoodsOrderInfo(params);
                break;
            case R.id.imoot_tv_pj:
                // Reads the tapped item row's child record. Only when its goc_is_pj is 0 is its
                // goc_id stored under "msg", replacing any earlier value under that key.
                if (modelList.get(position).getGoods_order_childList().getGoc_is_pj() == 0) {
                    bundle.putString("msg", String.valueOf(modelList.get(position).getGoods_order_childList().getGoc_id()));
                }
                break;
            case R.id.imof_tv_pspj:
                // Uses the header row's do_is_pj; when it is 0, the order's gos_id overwrites
                // "msg".
                if (modelList.get(position).getDo_is_pj() == 0) {
                    bundle.putString("msg", String.valueOf(modelList.get(position).getGos_id()));
                }
                break;
        }
    }
}
