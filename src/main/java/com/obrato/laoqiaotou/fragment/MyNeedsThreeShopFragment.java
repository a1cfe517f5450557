/*
 * Shows the same paged list for status 3 with pull-to-refresh and load-more, but every orderList1
 * call passes 2 as its last argument, and a row tap also puts data=2 in the bundle. It adds a
 * confirm step: an EventBusModel with a fixed tag carries a uo_id into confirmData. confirmData
 * posts user_id, token and uo_id as a form. When the reply has status 1, it shows the server's
 * text and reloads from page 1. The refresh, load-more, event and confirm paths all share page,
 * orderListModel and mList, and every list reply lands in ondGetDataSuccess.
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

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.MyNeedsAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.MyNeedsContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.presenter.MyNeedsPresenter;
import com.obrato.laoqiaotou.ui.MyNeedsOneDetailsActivity;
import com.obrato.laoqiaotou.ui.MyNeedsTwoDetailsActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 商家我的需求列表（状态 3）
 */
public class MyNeedsThreeShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, MyNeedsContract.View {

    /**
     * Passed to MyNeedsPresenter as its first constructor argument.
     */
    public static final String TASK_ID = "TASK_ID";
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private MyNeedsAdapter mAdapter;
    private MyNeedsContract.Presenter mPresenter;
    /**
     * Latest list reply, used only for is_last(); it is nulled on every reset to page 1, including
     * after a successful confirm.
     */
    private DemandListModel orderListModel;
    /**
     * Page of the latest list request, starting at 1; ondGetDataSuccess checks it to decide
     * whether to replace or append.
     */
    private int page = 1;
    /**
     * Rows given to MyNeedsAdapter, changed in place and followed by notifyDataSetChanged.
     */
    private List<DemandListModel.orderlist> mList = new ArrayList<>();
    /**
     * Created once in initView and reused for every tap; msg and data are overwritten each time.
     */
    private Bundle bundle;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View parentView) {

        bundle = new Bundle();
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(this);
        //颜色设置
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //设置Adapter
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The trailing 3 equals the third argument of every orderList1 call in this class.
        mAdapter = new MyNeedsAdapter(context, R.layout.item_my_needs, mList, 3);
        mRecyclerView.setAdapter(mAdapter);
        //设置较浅的背景色
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        //设置上拉加载更多
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //初始化Presenter
        mPresenter = new MyNeedsPresenter(TASK_ID, this);
        //网络请求
        if (BaseApplication.getLoginModel() != null) {
            // Sent only when a login model exists; otherwise the list stays empty until a later
            // reload succeeds.
            mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 3, page, 20, 2);
        }
        //单个Item的点击事件
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more is disabled during the 1.5 s delay, so a scroll to the bottom cannot change
        // page before it is reset.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (BaseApplication.getLoginModel() != null) {
                    // Nulling the model stops load-more from acting on the previous is_last()
                    // before the page-1 reply arrives.
                    orderListModel = null;
                    mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 3, page, 20, 2);
                }
                // The spinner stops once the request is sent; the reply is handled later in
                // ondGetDataSuccess.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500L);
    }

    @Override
    public void ondGetDataSuccess(DemandListModel model) {
        // Example: a refresh or confirm sets page to 1, so the reply replaces all rows; after a
        // load-more sets page to 2, the reply's rows are added after the existing ones.
        if (1 == page) {
            mList.clear();
        }
        orderListModel = model;
        mList.addAll(orderListModel.getOrderlist());
        // Removes the loading row and lets the adapter call onLoadMoreRequested again.
        mAdapter.loadMoreComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(MyNeedsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Until a page has arrived since the last refresh there is no is_last() to check,
                // so a load-more request does nothing. The reply completes load-more.
                if (null != orderListModel) {
                    if (!orderListModel.is_last()) {
                        page++;
                        //网络请求
                        if (BaseApplication.getLoginModel() != null) {
                            mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 3, page, 20, 2);
                        }
                    } else {
                        // When is_last() is true, load-more is ended and page stays where it is.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100L);
    }

    @Override
    public void onEventMainThread(String obj) {
        super.onEventMainThread(obj);

        // Any other string is handled only by the base class.
        if (TextUtils.equals(obj, MyNeedsOneDetailsActivity.class.getSimpleName().toString())) {
            page = 1;
            orderListModel = null;
            //网络请求
            if (BaseApplication.getLoginModel() != null) {
                mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 3, page, 20, 2);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        bundle.putString("msg", mList.get(position).getUo_id());
        // data=2 is added on every tap alongside the row's uo_id under msg.
        bundle.putInt("data", 2);
        IntentUtils.gotoActivity(getActivity(), MyNeedsTwoDetailsActivity.class, bundle);
    }

    //接收message类型的消息
    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {

        super.onEventMainThread(eventBusModel);

        // Only events with exactly this tag start a confirmation; the event's msg is used as the
        // uo_id.
        if (TextUtils.equals("com.android.hrnet.action.ACTION_DATA", eventBusModel.getTag())) {
            //修改数据
            confirmData(eventBusModel.getMsg());
        }
    }

    /**
     * 确认订单
     */
    public void confirmData(String uo_id) {
        // This progress view is dismissed in both onError and onResponse.
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        String url = "https://www.shop.example/api/user/userorderSu";
        paramsMap.put("uo_id", uo_id);
        // The callback runs after confirmData has returned; the list is untouched until a response
        // arrives.
        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only hides the progress view; no message is shown and the list
                // is not reloaded.
                if (mProgress.isShowing()) mProgress.dismiss();

            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing()) mProgress.dismiss();
                try {
                    // A null parse result, or an exception anywhere in this block, ends handling
                    // with no message.
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null) {
                        // Status 1 counts as success: the server text is shown, then the list
                        // reloads from page 1 without the delay that onRefresh uses.
                        if (1 == callResponse.getStatus()) {
                            //消息提示
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            //刷新
                            page = 1;
                            // With the model null, load-more stays idle until the page-1 reply
                            // replaces the rows.
                            orderListModel = null;
                            mPresenter.orderList1(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), 3, page, 20, 2);

                        } else {
                            // Any other status shows the server text and leaves the list as it is.
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
