/*
 * Shows the user's orders of list type 0 as a paged list with pull-to-refresh and load-more, and
 * lets a row be cancelled or sent to payment. initView wires the adapter and listeners and
 * requests page 1, and the presenter answers through onUserGoodsOrderListDone or showError. Every
 * list request sets mLoadingPage before it is sent, and every answer sets it back to 0. Because of
 * this, the refresh and load-more runnables wait in 100 ms steps until the previous request has
 * been answered. A successful cancel reloads page 1 through initData.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.ConfirmOrderActivity;
import com.obrato.laoqiaotou.adapter.OrderCenterOneAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.UserGoodsOrderContract;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListAModel;
import com.obrato.laoqiaotou.mvp.params.UserGoodsOrderParams;
import com.obrato.laoqiaotou.mvp.presenter.UserGoodsOrderPresenter;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;

/**
 * Registers itself as the presenter's view and as the refresh, load-more and row-button listener,
 * so the presenter's answers and the list's gestures all arrive in this class.
 */
public class OrderCenterOneFragment extends BaseFragment
        implements UserGoodsOrderContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    private OrderCenterOneAdapter mAdapter;
    /**
     * The adapter holds this same list. Within this class, rows change only by clearing or
     * appending here, followed by notifyDataSetChanged.
     */
    private ArrayList<UserGoodsOrderListAModel.orderList> mList = new ArrayList<>();
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private LinearLayoutManager manager;
    private UserGoodsOrderContract.Presenter mPresenter;
    /**
     * Last page whose response has been applied. Load-more asks for page + 1, and an error leaves
     * page unchanged, so the same page is asked for again.
     */
    private int page = 1;
    // Page of the list request in flight, or 0 when none is pending.
    private int mLoadingPage;
    /**
     * Most recent non-null list response. Load-more reads its is_last flag and does nothing while
     * it is still null.
     */
    private UserGoodsOrderListAModel model;
    private SVProgressHUD mProgress;
    /**
     * Sent as the type of every list request from this fragment.
     */
    private static final int TYPE = 0;
    private int position;
    /**
     * Reused for every pay tap, and each tap overwrites the same three keys before navigating.
     */
    private Bundle bundle;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mPresenter = new UserGoodsOrderPresenter(this);
        mProgress = new SVProgressHUD(getActivity());
        EventBusUtils.registerEventBus(this);
        // The adapter is given mList itself, so later changes to mList plus notifyDataSetChanged
        // update the rows.
        mAdapter = new OrderCenterOneAdapter(R.layout.item_order_center_one, mList, getActivity());
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.swipeLayout);
        // A one-column grid lays the rows out as a single vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_eeeeee));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        // Sends the first request at once, so mLoadingPage stays 1 until its answer arrives.
        initData();
    }

    /**
     * Requests page 1 and records it in mLoadingPage. The list is cleared only when the answer
     * arrives, so the old rows stay visible meanwhile.
     */
    public void initData() {
        page = 1;
        UserGoodsOrderParams params = new UserGoodsOrderParams();
        params.setPage(page);
        params.setPage_size(20);
        params.setType(TYPE);
        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
        params.setToken(BaseApplication.getLoginModel().getToken());
        mLoadingPage = page;
        mPresenter.getUserGoodsOrderList(params);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more stays off until the refresh request has been sent, so a scroll cannot ask for
        // page + 1 during the delay.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A request still in flight is answered first, so its page cannot land after this one.
                if (mLoadingPage != 0) {
                    mRecyclerView.postDelayed(this, 100);
                    return;
                }
                page = 1;
                UserGoodsOrderParams params = new UserGoodsOrderParams();
                params.setPage(page);
                params.setPage_size(20);
                params.setType(TYPE);
                params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                params.setToken(BaseApplication.getLoginModel().getToken());
                mLoadingPage = page;
                mPresenter.getUserGoodsOrderList(params);
                // The spinner stops as soon as the request is sent, not when it is answered.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits the same way as onRefresh. For example, with page 2 applied and page 3 pending,
        // the runnable re-posts until onUserGoodsOrderListDone sets page to 3, then asks for page
        // 4 if is_last is false.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A request still in flight is answered first, so model and page are current.
                if (mLoadingPage != 0) {
                    mRecyclerView.postDelayed(this, 100);
                    return;
                }
                // With no response yet, nothing is requested and the adapter's load-more state is
                // left as it is.
                if (model != null) {
                    if (!model.isIs_last()) {
                        // 还有下一页，加载数据
                        mLoadingPage = page + 1;
                        UserGoodsOrderParams params = new UserGoodsOrderParams();
                        params.setPage(mLoadingPage);
                        params.setPage_size(20);
                        params.setType(TYPE);
                        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                        params.setToken(BaseApplication.getLoginModel().getToken());
                        mPresenter.getUserGoodsOrderList(params);
                        // The footer is reset right after sending, before the next page arrives.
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
            case R.id.ioct_tv_qx:
                //取消
                this.position = position;
                mProgress.showWithStatus(getActivity().getResources().getString(R.string.loading));
                UserGoodsOrderParams paramsP = new UserGoodsOrderParams();
                // The cancel request names the order by its go_id, and position must still index
                // mList at tap time.
                paramsP.setGo_id(mList.get(position).getGo_id());
                paramsP.setUser_id(BaseApplication.getLoginModel().getUser_id());
                paramsP.setToken(BaseApplication.getLoginModel().getToken());
                mPresenter.cancleGoodsOrder(paramsP);
                break;
            case R.id.ioct_tv_qfk:
                //去付款
                bundle.putString(BaseActivity.TAG, ConfirmOrderActivity.class.getSimpleName().toString());
                bundle.putString("msg", mList.get(position).getOrderno());
                bundle.putInt("data", 1);
                IntentUtils.gotoActivity(getActivity(), AllPayActivity.class, bundle);
                break;
        }
    }

    @Override
    public void showError(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
        // Clearing the in-flight page lets waiting refresh and load-more runnables proceed. page
        // is not changed, so if page 3 fails it is asked for again on the next load-more.
        mLoadingPage = 0;
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @Override
    public void setPresenter(UserGoodsOrderContract.Presenter presenter) {

    }

    @Override
    public void onUserGoodsOrderListDone(UserGoodsOrderListAModel listModel) {
        // Commits the requested page. For example, page 2 with mLoadingPage 3 becomes page 3, with
        // mLoadingPage back to 0.
        if (mLoadingPage != 0) {
            page = mLoadingPage;
            mLoadingPage = 0;
        }
        // A null response still clears mLoadingPage above, but leaves model and the rows as they
        // were.
        if (listModel != null) {
            model = listModel;
            // page now holds the page this response was requested for, so page 1 here means a
            // fresh load that replaces the list. Any later page is appended instead.
            if (page == 1) {
                mList.clear();
            }
            // getOrderList must not return null here. An empty page adds nothing, so apart from
            // the clear on page 1 the rows are unchanged.
            if (listModel.getOrderList().size() > 0) {
                mList.addAll(listModel.getOrderList());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancleGoodsOrderDone(String model) {
        toastUtils.show(model, Toast.LENGTH_SHORT);
        // Reloads from page 1 after a successful cancel. The progress HUD shown on tap is
        // dismissed here or in showError.
        initData();
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @Override
    public void onconfirmReceiptDone(String model) {

    }

}
