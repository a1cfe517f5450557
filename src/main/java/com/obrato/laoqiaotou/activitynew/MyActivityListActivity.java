/*
 * Shows the logged-in user's activities as a paged list with pull-to-refresh and load-more.
 * initData builds a request from the login model and the current page number. ActivityPresenter
 * later calls onGetMyActivityListDone, which replaces the list for page 1 and appends for later
 * pages. The page counter and the last response, model, are shared between the refresh, load-more
 * and error paths. Taps on child views of an item open either a reason screen or the activity
 * detail screen.
 */
package com.obrato.laoqiaotou.activitynew;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.MyActivityListAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ActivityContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.ActivityDetailModel;
import com.obrato.laoqiaotou.mvp.model.ActivityTypeListModel;
import com.obrato.laoqiaotou.mvp.model.GetActivityListModel;
import com.obrato.laoqiaotou.mvp.model.MyActivityListModel;
import com.obrato.laoqiaotou.mvp.params.ActivityListParams;
import com.obrato.laoqiaotou.mvp.presenter.ActivityPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表页面
 */

public class MyActivityListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ActivityContract.View, BaseQuickAdapter.OnItemChildClickListener {
    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MyActivityListAdapter mAdapter;
    /**
     * The adapter is built over this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<MyActivityListModel> mList = new ArrayList<>();
    private ActivityContract.Presenter mPresenter = null;
    /**
     * The page is 1-based and set before each request; the response reads it to decide between
     * replacing and appending.
     */
    private int page = 1;
    private SVProgressHUD mProgress = null;
    /**
     * This stays null until the first response, and load-more does nothing until then.
     */
    private PageListModel<List<MyActivityListModel>> model;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        mPresenter = new ActivityPresenter(this);
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyActivityListAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setOnItemChildClickListener(this);
        mTitleView.setTitle(R.string.wdhd);
        mProgress.showWithStatus(getResources().getString(R.string.loading));
        initData();
    }

    private void initData() {
        // Without a login model no request is sent.
        if (null != BaseApplication.getLoginModel()) {
            ActivityListParams params = new ActivityListParams();
            params.setUser_id(BaseApplication.getLoginModel().getUser_id());
            params.setToken(BaseApplication.getLoginModel().getToken());
            params.setPage(page);
            // Pages hold ten items each.
            params.setPage_size(10);
            mPresenter.getMyActivityList(params);
            LogUtils.e("===", BaseApplication.getLoginModel().getUser_id() + "===");

        }
    }

    @Override

    public void widgetClick(View v) {
    }


    @Override
    public void onRefresh() {
        // Load-more is turned off while a refresh is pending so it cannot move the page during the
        // 1.5 second delay; the runnable turns it back on.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                // The spinner stops as soon as the request is sent, not when the response arrives.
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Whether another page is fetched depends on the is_last flag of the previous
                // response.
                if (null != model) {
                    if (!model.is_last()) {
                        // page is advanced before the request is made. loadMoreComplete is called
                        // when its result comes back.
                        page = page + 1;
                        initData();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }


    @Override
    public void showError(String str) {
        toastUtils.show(str, Toast.LENGTH_SHORT);
        // A page above 1 means a load-more failed, so the page is stepped back. For example, if
        // page 3 fails, page returns to 2 and the next load-more asks for 3 again. A failure on
        // page 1 keeps the page and the list as they are.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(ActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetActivityTypeListDone(PageListModel<List<ActivityTypeListModel>> listPageListModel) {

    }

    @Override
    public void onGetActivityListDone(PageListModel<List<GetActivityListModel>> listPageListModel) {

    }

    @Override
    public void onGetMyActivityListDone(PageListModel<List<MyActivityListModel>> listPageListModel) {
        mProgress.dismiss();
        model = listPageListModel;
        // Load-more is ended on every response, including a first page or a refresh.
        mAdapter.loadMoreComplete();
        // For page 1, old rows are cleared before the new rows are added. For example, a refresh
        // with 10 results leaves exactly 10 rows.
        if (1 == page) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }

        // A null or empty page adds nothing, so rows already shown stay.
        if (listPageListModel != null && listPageListModel.getList().size() > 0) {
            mList.addAll(listPageListModel.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivitySignUpDone(String str) {

    }

    @Override
    public void onPubActivityXindeCommentDone(String s) {

    }

    @Override
    public void onGetActivityDetailDone(ActivityDetailModel model) {

    }

    /**
     * The bundle key "msg" carries the whole item for the reason screen but only the activity id
     * for the detail screen; two different view ids both open the detail screen.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imaf_tv_ckyy:
                bundle.putSerializable("msg", mList.get(position));
                IntentUtils.gotoActivity(this, ViewReasonActivity.class, bundle);
                break;
            case R.id.imao_tv_ckxq:
                bundle.putInt("msg", mList.get(position).getActivity_id());
                IntentUtils.gotoActivity(this, ActivityDetailActivity.class, bundle);
                break;
            case R.id.imae_tv_ckxq:
                bundle.putInt("msg", mList.get(position).getActivity_id());
                IntentUtils.gotoActivity(this, ActivityDetailActivity.class, bundle);
                break;
        }
    }
}
