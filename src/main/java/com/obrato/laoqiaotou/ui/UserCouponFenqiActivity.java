/*
 * Lists the user's installment orders page by page, with pull-to-refresh and load-more. initData
 * sends the current page, with 10 rows per page, through the presenter, but only while a login
 * model exists. onUserCouponFenqiListDone stores the response, clears modelList on page 1 and
 * appends the rows. showError undoes a page increment when a later page fails, so the next
 * load-more asks for the same page again.
 */
package com.obrato.laoqiaotou.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.UserCouponFenqiAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.UserCouponFenqiContract;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;
import com.obrato.laoqiaotou.mvp.presenter.UserCouponFenqiPresenter;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期订单列表
 */
public class UserCouponFenqiActivity extends BaseActivity implements UserCouponFenqiContract.View,
        SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private UserCouponFenqiAdapter mAdapter;
    private UserCouponFenqiContract.Presenter mPresenter;
    /**
     * Last response; load-more reads its is_last flag and is ignored while it is null.
     */
    UserCouponFenModel userCouponFenModel;
    private TitleView tvTitle;

    /**
     * Backing list shared with the adapter, changed in place and then notified.
     */
    private List<UserCouponFenModel.list> modelList  = new ArrayList<>();
    private int page=1;

    @Override
    public int bindLayout() {
        return R.layout.activity_offline_consumption_record;
    }

    @Override
    public void initView(View view) {
        tvTitle = (TitleView)view.findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.fqdd);
        // Registers this activity with the event bus.
        EventBusUtils.registerEventBus(this);
        mRefreshLayout.setOnRefreshListener(this);

        // A grid with span count 1 lays the items out in a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mAdapter = new UserCouponFenqiAdapter(R.layout.item_user_coupon_fen_qi,this,modelList);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new UserCouponFenqiPresenter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        initData();
    }

    public void initData(){
        if(BaseApplication.getLoginModel()!=null){
            UserOfflineRecordsParams params = new UserOfflineRecordsParams();
            // The stored user id is a string; Integer.parseInt throws NumberFormatException if it
            // is not numeric.
            params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
            params.setToken(BaseApplication.getLoginModel().getToken());
            params.setPage(page);
            params.setPage_size(10);
            mPresenter.getUserCouponFenqiList(params);
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more is disabled during the 1.5 s delay. The spinner stops as soon as the page-1
        // request is sent.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                initData();
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void showError(String error) {
        toastUtils.show(error, Toast.LENGTH_SHORT);
        // For example, if the page 3 request fails, page goes back to 2 and the footer shows a
        // failure, so a retry requests page 3 again. A page-1 failure only shows the toast.
        if(page>1){
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(UserCouponFenqiContract.Presenter presenter) {
        this.mPresenter=presenter;
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page counter advances only after a first response has arrived.
                if(userCouponFenModel!=null) {
                    mRefreshLayout.setEnabled(true);
                    if (!userCouponFenModel.isIs_last()) {// 没有加载完毕
                        page++;
                        initData();
                    } else {
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onUserCouponFenqiListDone(UserCouponFenModel userCouponFenModel) {
        this.userCouponFenModel=userCouponFenModel;
        // Called before the null check, so the load-more footer resets even when the reply has no
        // body.
        mAdapter.loadMoreComplete();
        if(userCouponFenModel!=null){
            if(page==1)
                modelList.clear();
            // Only the model is null-checked; its list is added as returned.
            modelList.addAll(userCouponFenModel.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

}
