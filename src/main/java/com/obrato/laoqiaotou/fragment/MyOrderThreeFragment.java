/*
 * Shows the signed-in user's orders of type 2 as a pull-to-refresh list that loads 10 orders per
 * page through the presenter. Each order becomes a header row carrying shop and delivery fields,
 * followed by one row per child item, all held in mList, which the adapter renders. The page
 * counter decides whether a response replaces the rows or extends them, and is_last from the
 * latest response stops further paging. Child-view clicks either request details for the clicked
 * row's order or store its ids in a Bundle, with the detail response read back through the saved
 * row position.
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
import com.obrato.laoqiaotou.adapter.MyOrderThreeAdapter;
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
 * desc   : 我的订单页面
 */
public class MyOrderThreeFragment extends BaseFragment implements MyOrderContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Order category sent as the type filter on each list request, and also stored under "tag"
     * when order details arrive.
     */
    private static final int TYPE = 2;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    private MyOrderThreeAdapter mAdapter;
    /**
     * Built in initView with this fragment as its view, and replaceable through setPresenter.
     */
    private MyOrderContract.Presenter mPresenter;
    /**
     * Newest page response; onLoadMoreRequested reads its is_last flag and does nothing while it
     * is still null.
     */
    private PageListModel<List<UserGoodsOrderListModel>> pageListModel;
    /**
     * page starts at 1 and goes up by one for each load-more; position holds the row of the last
     * detail click until the detail response arrives.
     */
    private int page = 1, position;
    /**
     * The same list object the adapter was constructed with, so it is only cleared or added to,
     * then notified.
     */
    private List<UserGoodsOrderListMultiModel> mList = new ArrayList<>();
    /**
     * Receives ids and details under "msg", "data", "data2" and "tag" from the click handler and
     * the detail callback; each new write replaces the old value for its key.
     */
    private Bundle bundle = null;

    public static MyOrderThreeFragment getInstance() {
        MyOrderThreeFragment fragment = new MyOrderThreeFragment();

        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_refreshlayout_recyclerview;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mPresenter = new MyOrderPresenter(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MyOrderThreeAdapter(context, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        // Runs with page at 1, so the first response replaces the still-empty list.
        loadData();
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    private void loadData() {
        BalanceManageParams params = new BalanceManageParams();
        // If no one is logged in, the request goes out without a user id and token.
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
        // Any page-1 response clears the old rows before adding new ones; this happens even when
        // the response is null, leaving the list empty.
        if (1 == page) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (listPageListModel != null && listPageListModel.getList().size() > 0) {
            for (UserGoodsOrderListModel listModel : listPageListModel.getList()) {
                // Header rows are filled through setters, copying shop logo and name, gos_id, the
                // delivery flag and d_id so the click handler can read them from the row.
                UserGoodsOrderListMultiModel model = new UserGoodsOrderListMultiModel();
                model.setItemType(UserGoodsOrderListMultiModel.LAYOUT_ONE);
                model.setShop_logo(listModel.getShop_logo());
                model.setShop_name(listModel.getShop_name());
                model.setGos_id(listModel.getGos_id());
                model.setGos_is_delivery(listModel.getGos_is_delivery());
                model.setD_id(listModel.getD_id());
                mList.add(model);
                // Each child row also gets the order's gos_id and d_id, so any row of an order
                // resolves to the same ids; there is no amount row, so an order with three
                // children becomes four rows.
                for (UserGoodsOrderListModel.goods_order_childList child : listModel.getGoods_order_childList()) {
                    model = new UserGoodsOrderListMultiModel(UserGoodsOrderListMultiModel.LAYOUT_TWO, listModel.getGos_id(), child);
                    model.setD_id(listModel.getD_id());
                    mList.add(model);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetUserGoodsOrderInfoDone(UserGoodsOrderInfoModel userGoodsOrderInfoModel) {
        AppUtils.dismissSvProgressHud(mProgress);
        if (userGoodsOrderInfoModel != null) {
            bundle.putSerializable("msg", userGoodsOrderInfoModel);
            // Reads the row saved at click time, so mList must not be rebuilt between the click
            // and this response.
            bundle.putString("data", String.valueOf(mList.get(position).getGos_id()));
            bundle.putInt("tag", TYPE);
            bundle.putString("data2", String.valueOf(mList.get(position).getD_id()));
        }
    }

    @Override
    public void onCancelGoodsOrderDone(String msg) {
    }

    @Override
    public void onRefundGoodsDone(String msg) {
    }

    @Override
    public void onGetOrderResultInfoDone(OrderResultInfoModel model) {
    }

    @Override
    public void onRefresh() {
        // Load-more is off during the 1.5 s delay so paging cannot run while the refresh is
        // pending.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                loadData();
                // The spinner is hidden right after the request is sent, not when its response
                // arrives.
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
                    // While more pages remain, page goes up and the next page is requested and
                    // later appended; on the last page the footer switches to its end state
                    // instead.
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
            case R.id.imot_ll_parent:
                // Kept so onGetUserGoodsOrderInfoDone can read the ids of the same row.
                this.position = position;
                mProgress.showWithStatus(context.getResources().getString(R.string.loading));
                ApplyIdentityAuthParams params = new ApplyIdentityAuthParams();
                if (BaseApplication.getLoginModel() != null) {
                    params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                    params.setUser_token(BaseApplication.getLoginModel().getToken());
                }
                // Details are looked up by gos_id, which header and child rows both carry.
                params.setGos_id(String.valueOf(mList.get(position).getGos_id()));
                mPresenter.getUserGoodsOrderInfo(params);
                break;
            case R.id.imoto_tv_gz:
                // A delivery flag of 0 stores only gos_id under "msg"; any other value also stores
                // d_id under "data", so flag 1, gos_id 7 and d_id 3 store "7" and "3".
                if (mList.get(position).getGos_is_delivery() == 0) {
                    bundle.putString("msg", String.valueOf(mList.get(position).getGos_id()));
                } else {
                    bundle.putString("msg", String.valueOf(mList.get(position).getGos_id()));
                    bundle.putString("data", String.valueOf(mList.get(position).getD_id()));
                }
                break;
        }
    }
}
