/*
 * Lists the user's type-3 goods orders, twenty per page, with pull-to-refresh and load-more. Every
 * onResume, and each refresh after its delay, requests page 1 again; load-more requests the next
 * page until the last stored result reports is_last. The presenter delivers pages to
 * onUserGoodsOrderListDone, which replaces rows on page 1 and appends later pages, while showError
 * steps the page back after a failed next-page request. Row taps open the order detail screen, and
 * two buttons on each row open a refund screen and a rating screen, all keyed by the row's goc_id.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.OrderCenterThreeFragmentAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.UserGoodsOrderContract;
import com.obrato.laoqiaotou.mvp.model.UserGoodsOrderListAModel;
import com.obrato.laoqiaotou.mvp.params.UserGoodsOrderParams;
import com.obrato.laoqiaotou.mvp.presenter.UserGoodsOrderPresenter;
import com.obrato.laoqiaotou.ui.GroupOrderDetailActivity;
import com.obrato.laoqiaotou.ui.OrderDetailActivity;
import com.obrato.laoqiaotou.ui.ProductRatingActivity;
import com.obrato.laoqiaotou.ui.RefundGoodsActivity;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;

public class OrderCenterFourFragment extends BaseFragment implements UserGoodsOrderContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * 1-based page; onResume and refresh reset it, load-more raises it, and showError lowers it
     * again.
     */
    private int page = 1;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    private int position;
    /**
     * Same list instance handed to the adapter, so rows change here and are then shown by
     * notifying the adapter.
     */
    private ArrayList<UserGoodsOrderListAModel.orderList> mList = new ArrayList<>();
    /**
     * Order type sent with every list request, passed to the adapter, and sent to the detail
     * screens under "tag".
     */
    private static final int TYPE = 3;
    /**
     * Created in initView and reused for every tap, so keys put by one tap remain for later ones.
     */
    private Bundle bundle;
    /**
     * Last list result received; load-more reads its is_last flag and stays idle while this is
     * null.
     */
    private UserGoodsOrderListAModel model;
    private OrderCenterThreeFragmentAdapter mAdapter;
    private LinearLayoutManager manager;
    private SVProgressHUD mProgress;
    private UserGoodsOrderContract.Presenter mPresenter;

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
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        // The adapter receives TYPE and shares mList by reference.
        mAdapter = new OrderCenterThreeFragmentAdapter(R.layout.item_order_center_three, mList, getActivity(), TYPE);
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_eeeeee));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume keeps the list current after returning from the refund,
        // rating or detail screens. It needs a login model, since its getters are called on it
        // directly.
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

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Load-more is off during the 1.5 s refresh delay so it cannot change the page meanwhile.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                UserGoodsOrderParams params = new UserGoodsOrderParams();
                params.setPage(page);
                params.setPage_size(20);
                params.setType(TYPE);
                params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                params.setToken(BaseApplication.getLoginModel().getToken());
                mPresenter.getUserGoodsOrderList(params);
                // The spinner stops when the request is sent, not when its reply arrives.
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
                // Nothing happens before the first result arrives.
                if (model != null) {
                    if (!model.isIs_last()) {
                        // The page is raised before the request so the reply appends;
                        // loadMoreComplete lets the next scroll to the end trigger again.
                        page++;
                        UserGoodsOrderParams params = new UserGoodsOrderParams();
                        params.setPage(page);
                        params.setPage_size(20);
                        params.setType(TYPE);
                        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                        params.setToken(BaseApplication.getLoginModel().getToken());
                        mPresenter.getUserGoodsOrderList(params);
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
        switch (view.getId()) {
            case R.id.ioct_tv_ckwl:
                // Opens the refund screen with the row's goc_id under "msg". Because the bundle
                // field is shared, a "tag" put by an earlier row tap is still present.
                bundle.putInt("msg", mList.get(position).getGoc_id());
                IntentUtils.gotoActivity(getActivity(), RefundGoodsActivity.class, bundle);
                break;
            case R.id.ioct_tv_qrsh:
                // Opens the rating screen with the row's goc_id under "msg", using the same shared
                // bundle.
                bundle.putInt("msg", mList.get(position).getGoc_id());
                IntentUtils.gotoActivity(getActivity(), ProductRatingActivity.class, bundle);
                break;
            case R.id.ioct_ll_parent:
                bundle.putInt("msg", mList.get(position).getGoc_id());
                bundle.putInt("tag", TYPE);
                // go_is_tg equal to 1 selects the group-buy detail screen; any other value selects
                // the regular one.
                if (mList.get(position).getGo_is_tg() == 1) {
                    IntentUtils.gotoActivity(getActivity(), GroupOrderDetailActivity.class, bundle);
                } else {
                    IntentUtils.gotoActivity(getActivity(), OrderDetailActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String str) {
        // Undoes the page++ of a failed load-more: if page 3 fails, page returns to 2 and the next
        // load-more asks for 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        toastUtils.show(str, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(UserGoodsOrderContract.Presenter presenter) {

    }

    @Override
    public void onUserGoodsOrderListDone(UserGoodsOrderListAModel listModel) {
        this.model = listModel;
        // A page-1 result replaces the old rows; later pages are appended to them.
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

    }

}
