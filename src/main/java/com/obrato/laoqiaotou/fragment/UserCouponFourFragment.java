/*
 * Shows a paged, pull-to-refresh list of the logged-in user's coupons requested with
 * user_coupon_status 3, rendered by UserCouponAdapter over mList. Requests go through a
 * UserWalletPresenter, and results come back through the contract callback
 * onUserCouponListSuccess. initView sends page 1, while onRefresh and onLoadMoreRequested refill
 * the inherited paramsMap and ask again. page and model are shared by these paths: page picks the
 * page requested and whether a result replaces or extends mList, and model holds the is_last flag
 * load-more checks. Tapping a coupon's parent view opens the coupon list of that coupon's shop.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.UserCouponAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.UserWalletContract;
import com.obrato.laoqiaotou.mvp.model.CunponCountArrModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponListModel;
import com.obrato.laoqiaotou.mvp.model.UserWalletModel;
import com.obrato.laoqiaotou.mvp.presenter.UserWalletPresenter;
import com.obrato.laoqiaotou.ui.UserShopCouponListActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class UserCouponFourFragment extends BaseFragment
        implements UserWalletContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener{

    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;

    private UserWalletContract.Presenter mPresenter;

    /**
     * 1-based page index; refresh sets it back to 1 and load-more raises it before each further
     * request.
     */
    private int page = 1;
    private UserCouponAdapter mAdapter;
    private List<UserCouponListModel.list> mList =new ArrayList<>();
    private UserCouponListModel model;

    /**
     * Builds the fragment with no arguments; all request data comes from the login model later.
     */
    public static UserCouponFourFragment getInstance(){
        UserCouponFourFragment fragment = new UserCouponFourFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.layout_refreshlayout_recyclerview;
    }

    @Override
    public void initView(View parentView) {
        // Created before the request below, which needs it.
        mPresenter = new UserWalletPresenter(this);

        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares mList, so changes in onUserCouponListSuccess show after
        // notifyDataSetChanged.
        mAdapter = new UserCouponAdapter(context, R.layout.item_user_coupon, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);

        // Without a logged-in user no request is sent and the list stays empty.
        if (null != BaseApplication.getLoginModel()){
            // paramsMap comes from the base class and is reused, so it is cleared to drop fields
            // from any earlier request.
            paramsMap.clear();
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            paramsMap.put("page", String.valueOf(page));
            paramsMap.put("page_size", String.valueOf(20));
            // The same five fields are built in onRefresh and onLoadMoreRequested; only page
            // differs between them.
            paramsMap.put("user_coupon_status", String.valueOf(3));
            mPresenter.userCouponList(paramsMap);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void setPresenter(UserWalletContract.Presenter presenter) {
        // Replaces the presenter created in initView with the one supplied.
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    /**
     * Only coupon-list results are shown here; the wallet, shop wallet and coupon-count callbacks
     * have no effect.
     */
    @Override
    public void onUserWalletSuccess(UserWalletModel model) {

    }

    @Override
    public void onUserCouponListSuccess(UserCouponListModel model) {
        // A page-1 result replaces the list and later pages append: 20 rows from page 1 then 20
        // from page 2 leave 40.
        if (1 == page){
            mList.clear();
        }

        // This is kept for onLoadMoreRequested(). Until a response arrives after a refresh it is
        // null, and load-more then does nothing.
        this.model = model;
        mList.addAll(model.getList());
        mAdapter.notifyDataSetChanged();
        // Ends the load-more spinner so the next scroll to the end can ask again.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onCunponCountArrSuccess(CunponCountArrModel model) {

    }

    @Override
    public void onShopWalletSuccess(UserWalletModel model) {

    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the 1500 ms wait so page cannot advance before it is reset.
        mAdapter.setEnableLoadMore(false);
        // Posting through the RecyclerView runs the reload on the UI thread 1500 ms later.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (null != BaseApplication.getLoginModel()){
                    model = null;
                    paramsMap.clear();
                    paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                    paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                    paramsMap.put("page", String.valueOf(page));
                    paramsMap.put("page_size", String.valueOf(20));
                    paramsMap.put("user_coupon_status", String.valueOf(3));
                    mPresenter.userCouponList(paramsMap);
                }
                // The spinner stops and load-more returns as soon as the request is sent, not when
                // its result arrives; old rows remain until the page-1 result clears them.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // The check runs on the UI thread 100 ms after the footer appears.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != model){
                    // When the last result is not the final page, the next page is requested.
                    if (!model.isIs_last()){
                        page++;
                        if (null != BaseApplication.getLoginModel()){
                            paramsMap.clear();
                            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                            paramsMap.put("page", String.valueOf(page));
                            paramsMap.put("page_size", String.valueOf(20));
                            paramsMap.put("user_coupon_status", String.valueOf(3));
                            mPresenter.userCouponList(paramsMap);
                        } else {
                            // No user is logged in, so no request is sent and the footer is
                            // released here.
                            mAdapter.loadMoreComplete();
                        }
                        // The footer is released when the new rows arrive through
                        // onUserCouponListSuccess().
                    }else{
                        // The last page is already shown, so the footer switches to its end state
                        // and no further load-more is requested.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the coupon's parent view are handled; other child views do nothing.
        switch (view.getId()){
            case R.id.iuc_ll_parent:
                Bundle bundle = new Bundle();
                // position indexes mList directly; the coupon's shop id is passed as a string
                // under the msg key.
                bundle.putString("msg", String.valueOf(
                        mList.get(position).getShopArr().getS_id()));
                bundle.putString("data", context.getResources().getString(R.string.sst));
                // The value 3 is stored under the BaseActivity.TAG key for
                // UserShopCouponListActivity to read.
                bundle.putInt(BaseActivity.TAG, 3);
                IntentUtils.gotoActivity(
                        context, UserShopCouponListActivity.class, bundle);
                break;
        }
    }
}
