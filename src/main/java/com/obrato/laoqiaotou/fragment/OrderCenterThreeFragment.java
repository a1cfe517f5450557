/*
 * Shows the user's orders of list type 2 as a paged list with pull-to-refresh and load-more, and
 * handles each row's detail, logistics and confirm-receipt buttons. page is advanced when a
 * load-more request is sent, and loadingMore marks that request so showError can step page back if
 * it fails. initData requests page 1 at setup and again after a confirmed receipt. Responses
 * arrive in onUserGoodsOrderListDone, which clears the rows when page is 1 and appends otherwise.
 * Depending on the row's pay style, confirm receipt either opens the pay screen or calls the
 * presenter directly.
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

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.OrderCenterThreeFragmentAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.UserGoodsOrderContract;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListAModel;
import com.obrato.laoqiaotou.mvp.params.UserGoodsOrderParams;
import com.obrato.laoqiaotou.mvp.presenter.UserGoodsOrderPresenter;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.GroupOrderDetailActivity;
import com.obrato.laoqiaotou.ui.LogisticsInfoActivity;
import com.obrato.laoqiaotou.ui.OrderDetailActivity;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;

/**
 * Acts as the presenter's view and as the listener for refresh, load-more and row-button taps, so
 * answers and gestures both land in this class.
 */
public class OrderCenterThreeFragment extends BaseFragment
        implements UserGoodsOrderContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    private OrderCenterThreeFragmentAdapter mAdapter;
    /**
     * Shared with the adapter, which receives it in initView. onUserGoodsOrderListDone clears and
     * appends it.
     */
    private ArrayList<UserGoodsOrderListAModel.orderList> mList = new ArrayList<>();
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private LinearLayoutManager manager;
    private UserGoodsOrderContract.Presenter mPresenter;
    /**
     * Holds the page most recently requested, not the one most recently received, because
     * load-more raises it before sending.
     */
    private int page = 1;
    /**
     * Last list response. Load-more reads its is_last flag and does nothing while it is null.
     */
    private UserGoodsOrderListAModel model;
    private SVProgressHUD mProgress;
    /**
     * Sent as type with every list request, and passed as tag to the adapter and the detail and
     * logistics screens.
     */
    private static final int TYPE = 2;
    private int position;
    private Bundle bundle;
    /**
     * True from a load-more request until its response or an error. showError uses it to undo the
     * page increment.
     */
    private boolean loadingMore;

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
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRefreshLayout = view.findViewById(R.id.swipeLayout);
        // OrderCenterTwoFragment shares this adapter and passes its own TYPE.
        mAdapter = new OrderCenterThreeFragmentAdapter(R.layout.item_order_center_three, mList, getActivity(), TYPE);
        // A vertical linear layout shows one order per row.
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_eeeeee));
        mRefreshLayout.setOnRefreshListener(this);//添加刷新监听器
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
        // Requests page 1 once the view and listeners are wired.
        initData();
    }

    /**
     * Resets page to 1 and requests it, leaving loadingMore as it is.
     */
    public void initData() {
        page = 1;
        UserGoodsOrderParams params = new UserGoodsOrderParams();
        params.setPage(page);
        params.setPage_size(20);
        params.setType(TYPE);
        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
        params.setToken(BaseApplication.getLoginModel().getToken());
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
        // Load-more stays off during the 1500 ms delay, so a scroll cannot raise page before the
        // refresh sets it back to 1.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting page to 1 before sending makes the response clear the rows instead of
                // appending.
                page = 1;
                UserGoodsOrderParams params = new UserGoodsOrderParams();
                params.setPage(page);
                params.setPage_size(20);
                params.setType(TYPE);
                params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                params.setToken(BaseApplication.getLoginModel().getToken());
                mPresenter.getUserGoodsOrderList(params);
                // The spinner stops once the request is sent, without waiting for the response.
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
                // Nothing happens until a first response has set model.
                if (model != null) {
                    if (!model.isIs_last()) {
                        // 还有下一页，加载数据
                        page = page + 1;
                        loadingMore = true;
                        UserGoodsOrderParams params = new UserGoodsOrderParams();
                        params.setPage(page);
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
            case R.id.ioct_ll_parent:
                //详情
                Bundle bundle = new Bundle();
                bundle.putInt("msg", mList.get(position).getGoc_id());
                bundle.putInt("type", mList.get(position).getGoc_pay_style());
                // "type" passes the row's pay style.
                bundle.putInt("tag", TYPE);
                // A go_is_tg of 1 opens the group-order detail screen, and any other value opens
                // the normal order detail.
                if (mList.get(position).getGo_is_tg() == 1) {
                    //拼团商品
                    IntentUtils.gotoActivity(getActivity(), GroupOrderDetailActivity.class, bundle);
                } else {
                    IntentUtils.gotoActivity(getActivity(), OrderDetailActivity.class, bundle);
                }
                break;
            case R.id.ioct_tv_ckwl:
                Bundle bundle1 = new Bundle();
                // Logistics gets the order's goc_id as msg and the list type as tag.
                bundle1.putInt("msg", mList.get(position).getGoc_id());
                bundle1.putInt("tag", TYPE);
                IntentUtils.gotoActivity(context, LogisticsInfoActivity.class, bundle1);
                break;
            case R.id.ioct_tv_qrsh:
                this.position = position;
                // Pay style 2 opens AllPayActivity, tagged with this fragment's simple name, and
                // makes no presenter call here. Any other style confirms receipt directly.
                if (mList.get(position).getGoc_pay_style() == 2) {
                    Bundle bundleDouble = new Bundle();
                    bundleDouble.putString(BaseActivity.TAG, OrderCenterThreeFragment.class.getSimpleName().toString());
                    bundleDouble.putInt("msg", mList.get(position).getGoc_id());
                    IntentUtils.gotoActivity(getActivity(), AllPayActivity.class, bundleDouble);
                } else {
                    // The progress HUD shown here is dismissed in onconfirmReceiptDone or showError.
                    mProgress.showWithStatus(getActivity().getString(R.string.confirming));
                    UserGoodsOrderParams params = new UserGoodsOrderParams();
                    params.setGoc_id(mList.get(position).getGoc_id());
                    params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                    params.setToken(BaseApplication.getLoginModel().getToken());
                    mPresenter.confirmReceipt(params);
                }
                break;
        }
    }

    @Override
    public void showError(String message) {
        // Steps page back only when loadingMore is set. For example, if page 3 fails, page returns
        // to 2, so the next load-more asks for 3 again. An error while loadingMore is false leaves
        // page as it is.
        if (loadingMore && page > 1) {
            page = page - 1;
        }
        loadingMore = false;
        if (mProgress != null) {
            mProgress.dismiss();
        }
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(UserGoodsOrderContract.Presenter presenter) {

    }

    @Override
    public void onUserGoodsOrderListDone(UserGoodsOrderListAModel listModel) {
        // listModel and its order list must be non-null, since both are dereferenced here.
        model = listModel;
        loadingMore = false;
        // Because page tracks the last request, the rows are cleared whenever the last request
        // sent was for page 1.
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(model.getOrderList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancleGoodsOrderDone(String model) {

    }

    @Override
    public void onconfirmReceiptDone(String model) {
        toastUtils.show(model, Toast.LENGTH_SHORT);
        // Reloads from page 1 after the presenter reports success, with the message shown first.
        initData();
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }


}
