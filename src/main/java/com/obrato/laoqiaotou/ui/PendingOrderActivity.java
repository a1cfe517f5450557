/*
 * Shows the orders waiting to be accepted as a paged list with pull-to-refresh and
 * scroll-to-load-more. Every request goes through the presenter with the intent's "msg" extra and
 * the current page, and onDcjOrderSuccess replaces the list on page 1 or appends to it otherwise.
 * page and mDcjOrderModel are shared by refresh, load-more and the accept callback: a reset sets
 * page to 1 and clears the model, and the next response sets the model again. Tapping an item's
 * accept button sends an accept request, and its success reloads page 1 and marks the result
 * RESULT_OK. Tapping its message icon opens a chat.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.PendingOrderAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.mvp.contract.HomeShopContract;
import com.obrato.laoqiaotou.mvp.model.DcjOrderModel;
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;
import com.obrato.laoqiaotou.mvp.presenter.HomeShopPresenter;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容为:待接订单
 */

public class PendingOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, HomeShopContract.View, BaseQuickAdapter.OnItemChildClickListener {


    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PendingOrderAdapter mAdapter;

    /**
     * Rows shown by the adapter. Each response is added here and followed by notifyDataSetChanged,
     * and the click handlers index into it by position.
     */
    private List<DcjOrderModel.orderlist> mList = new ArrayList<>();
    private HomeShopContract.Presenter mPresenter;
    private SVProgressHUD mProgress;
    /**
     * The page most recently requested. A value of 1 makes the next response replace the list
     * instead of extending it.
     */
    private int page = 1;
    /**
     * The last page received, or null after a reset until the next response arrives. While it is
     * null, load-more does nothing.
     */
    private DcjOrderModel mDcjOrderModel;
    /**
     * Passed to the presenter as its task id.
     */
    public static final String TASK_ID = "PENDINGORDER_TASK_ID";


    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.pending_order);
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_eeeeee));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PendingOrderAdapter(R.layout.item_pending_order, mList, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);//设置动画
        mPresenter = new HomeShopPresenter(TASK_ID, this);
        // The starting intent must carry extras, because getExtras() is dereferenced here and in
        // every later request. Its "msg" string goes with each order request.
        mPresenter.doDcjorder(getIntent().getExtras().getString("msg"), page);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Called when a swipe gesture triggers a refresh.
     */
    @Override
    public void onRefresh() {
        // Load-more stays off during the 1500 ms delay, so scrolling cannot request a further page
        // while a refresh is pending.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mDcjOrderModel = null;
                mPresenter.doDcjorder(getIntent().getExtras().getString("msg"), page);
                mRefreshLayout.setRefreshing(false);
                // Load-more comes back on as soon as the request is sent, but asks for nothing
                // until page 1 has arrived.
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();

            }
        }, 1500);
    }

    /**
     * 上啦加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Load-more does nothing until a page has arrived since the last reset to page 1.
                // mDcjOrderModel always holds the most recently received page, and its is_last
                // flag decides whether another page exists.
                if (null != mDcjOrderModel) {
                    // When the last page has already arrived, the load-more row shows its end
                    // state and no request is sent.
                    if (mDcjOrderModel.is_last()) {
                        mAdapter.loadMoreEnd();
                    } else {
                        // The page number goes up before the request, so the response is appended.
                        // After page 1 loads, this asks for page 2. The load-more row asks again
                        // only once that response has completed it.
                        page++;
                        mPresenter.doDcjorder(getIntent().getExtras().getString("msg"), page);
                        mAdapter.notifyDataSetChanged();


                    }
                }
            }
        }, 100);
    }

    @Override
    public void onHomeSuccess(ShopDetailModel orderSearchModel) {

    }

    @Override
    public void onGetshopewmSuccess(String ewm) {

    }

    @Override
    public void onDcjOrderSuccess(DcjOrderModel model) {
        //加载数据前移除之前数据
        if (1 == page) {
            // A refresh or an accept resets page to 1, so that response replaces the rows.
            // Responses for pages 2, 3 and so on are appended.
            mList.clear();
        }
        // Storing the page here lets load-more read its is_last flag and ask for the next page.
        mDcjOrderModel = model;
        mList.addAll(mDcjOrderModel.getOrderlist());
        // Completing the load-more row lets the adapter call onLoadMoreRequested again on the next
        // scroll to the bottom.
        mAdapter.loadMoreComplete();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 接单成功后回调
     */
    @Override
    public void onShoporderCjSuccess() {
        // RESULT_OK tells the launching screen that an order was accepted. The list is then
        // rebuilt from page 1 so it shows the server's state after acceptance.
        setResult(RESULT_OK);
        page = 1;
        mDcjOrderModel = null;
        mPresenter.doDcjorder(getIntent().getExtras().getString("msg"), page);

    }

    @Override
    public void setPresenter(HomeShopContract.Presenter presenter) {
        // Replaces the presenter created in initView, so later requests go to this one.
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        // Dismisses only if the progress HUD is on screen, so calling this twice, or without
        // showLoading, is harmless.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Messages are dropped when the base activity's toastUtils is null.
        if (toastUtils != null) {
            toastUtils.show(msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ipo_tv_undertake:
                // Sends an accept request for the tapped order's so_id. The list reloads in
                // onShoporderCjSuccess.
                mPresenter.doShoporderCj(mList.get(position).getSo_id());
                break;
            case R.id.ipo_iv_message:
                // A chat opens only when the order has a non-empty hx value, and that value is
                // passed to ChatActivity as "userId".
                if (!TextUtils.isEmpty(mList.get(position).getHx())) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", mList.get(position).getHx());
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }
}
