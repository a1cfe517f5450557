/*
 * Lists in-progress shop demand orders page by page and confirms an order on the server when a
 * broadcast asks for it. Each list request goes to MyDemandPresenter with 3 and 1 as its first two
 * arguments. The shared page field is reset to 1 by pull-to-refresh and by a successful
 * confirmation, is raised by load-more, and tells ondGetDataSuccess whether to replace or append
 * rows. A server-data broadcast whose "msg" extra is "3" triggers confirmData, which posts the
 * broadcast's "data" value as uo_id with the login's user id and token and shows a progress HUD
 * while waiting. Row taps open MyDemandDetailsActivity with the row's uo_id and a "msg" value of
 * 2.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.MyDemandAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.MyDemandContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.mvp.presenter.MyDemandPresenter;
import com.obrato.laoqiaotou.ui.MyDemandDetailsActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class DemandOngoingShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        MyDemandContract.View,BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener{

    /**
     * 店铺进行中
     */
    public static final String TASK_ID = "TASK_ID";
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyDemandAdapter mAdapter;
    private MyDemandContract.Presenter mPresenter;
    /**
     * Progress HUD, shown only for the duration of a confirmData request.
     */
    private SVProgressHUD mProgress;
    /**
     * Current page; a response that arrives while it is 1 replaces mList.
     */
    private int page = 1;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<DemandListModel.orderlist> mList = new ArrayList<>();
    /**
     * Latest page response, read for is_last; it is null before the first reply and blocks
     * load-more until then.
     */
    private DemandListModel orderListModel;
    /**
     * One Bundle serves every click, so its "data" and "msg" entries are rewritten each time.
     */
    private Bundle bundle;
    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;
    }

    @Override
    public void initView(View mContentView) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(getActivity());
        mRefreshLayout = (SwipeRefreshLayout) mContentView.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) mContentView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),1));
        //设置刷新时的动画的颜色，可以设置4个
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 设置RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new MyDemandAdapter(getActivity(),R.layout.item_my_demand,mList,3);
        mRecyclerView.setAdapter(mAdapter);
        //上拉加载
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mPresenter = new MyDemandPresenter(TASK_ID,this);
        // Starts at page 1, so the first reply fills the list from empty.
        mPresenter.doGetData(3,1,page);
        /**
         * 获取点击数据
         */
        mAdapter.setOnItemClickListener(this);
        // The broadcast registered here reaches onReceive, which may start confirmData.
        registerReceiver("com.android.hrnet.action.ACTION_SERVER_DATA");
    }
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("com.android.hrnet.action.ACTION_SERVER_DATA".equals(intent.getAction())) {
            // Only the "msg" value "3" is acted on, and the "data" extra becomes the uo_id that
            // confirmData posts.
            if (intent.getStringExtra("msg").equals("3")){   //进行中
                confirmData(intent.getStringExtra("data"));
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled while the list restarts so page cannot move past 1 mid-refresh.
        mAdapter.setEnableLoadMore(false);
        // The page-1 request is sent after 1500 ms, and the spinner stops at that point rather
        // than when the data returns.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                mPresenter.doGetData(3, 1, page);
                mRefreshLayout.setRefreshing(false);//刷新停止
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        },1500);
    }

    @Override
    public void ondGetDataSuccess(DemandListModel data) {
        // Page 1 replaces every row and later pages append. Example: 10 rows on page 1, page 2
        // brings 10 more for 20, and a reset to page 1 leaves only the newest first 10.
        if (1 == page) {
            mList.clear();
        }
        this.orderListModel = data;
        mList.addAll(orderListModel.getOrderlist());
        mAdapter.notifyDataSetChanged();
        // The loading footer is cleared only here, once the requested rows are in the list.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void setPresenter(MyDemandContract.Presenter presenter) {
        // Overrides the presenter created in initView, and later requests use the most recently
        // set one.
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
        // Messages are dropped while the inherited toastUtils is null.
        if(toastUtils!=null){
            toastUtils.show(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing happens before the first response has supplied an is_last flag.
                if (orderListModel != null) {
                    mRefreshLayout.setEnabled(true);
                    // When the last page has not been reached, the next page is requested and
                    // appended, and its loading state is cleared in ondGetDataSuccess.
                    if (!orderListModel.is_last()) {
                        page++;
                        mPresenter.doGetData(3, 1, page);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        //数据全部加载完毕
                        mAdapter.loadMoreEnd();
                        //不显示'加载更多',即使调用了loadMoreComplete也不显示
                        mAdapter.loadMoreEnd(true);
                    }
                }
            }
        },100);
    }

    public void confirmData(final String data){
        // The HUD appears before the post, and each callback hides it only if it is still showing.
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String,String> paramsMap = new HashMap<>();
        // Reads user_id and token from the logged-in model in BaseApplication at call time.
        paramsMap.put("user_id",BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("uo_id", data);
        NetworkUtils.postForm("http://www.demo-shop.example/api/user/shoporderSu",paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (mProgress.isShowing()){
                            mProgress.dismiss();
                        }
                        // Network failures are reported to the user as the exception text through
                        // showMessage.
                        showMessage(e.toString());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgress.isShowing()){
                            mProgress.dismiss();
                        }


                        try{
                            // fastjson parses the reply into CallResponse, and a status of 1 is
                            // treated as success.
                            CallResponse callResponse = JSON.parseObject(response,CallResponse.class);
                            if (callResponse!=null && 1== callResponse.getStatus()){
                                toastUtils.show(callResponse.getStatusReson(),Toast.LENGTH_SHORT);
                                // On success the list is reloaded from page 1 so the confirmed
                                // order's state is refreshed.
                                page = 1;
                                mPresenter.doGetData(3, 1, page);//刷新列表
                            }else {
                                // Any other status shows the server's reason and keeps the current
                                // rows.
                                toastUtils.show(callResponse.getStatusReson(),Toast.LENGTH_SHORT);
                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        bundle.putString("data",mList.get(position).getUo_id());
        // Alongside the uo_id, the detail screen receives the integer 2 under "msg".
        bundle.putInt("msg",2);
        IntentUtils.gotoActivity(getActivity(), MyDemandDetailsActivity.class, bundle);
    }
}
