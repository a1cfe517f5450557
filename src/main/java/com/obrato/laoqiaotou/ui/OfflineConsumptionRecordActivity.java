/*
 * Shows the signed-in user's offline consumption records as a paged list with pull-to-refresh and
 * load-more. initView wires the views, adapter and presenter, then initData asks the presenter for
 * the current page, ten rows at a time. The presenter answers through onUserOfflineRecordsListDone
 * or showError. The stored response and the shared page counter decide what the next refresh or
 * scroll to the bottom does. A title-bar text button opens UserCouponFenqiActivity.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.UserOfflineRecordsAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.UserOfflineRecordsContract;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;
import com.obrato.laoqiaotou.mvp.presenter.UserOfflineRecordsPresenter;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 *用户 线下消费列表
 */
public class OfflineConsumptionRecordActivity extends BaseActivity implements UserOfflineRecordsContract.View, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private UserOfflineRecordsAdapter mAdapter;
    private UserOfflineRecordsContract.Presenter mPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Last response received, or null before the first one arrives; onLoadMoreRequested reads its
     * is_last flag to decide whether another page exists.
     */
    UserOfflineRecordsModel userOfflineRecordsModel;

    private TitleView tvTitle;
    /**
     * Backing rows handed to the adapter at construction; onUserOfflineRecordsListDone edits this
     * same list in place and then calls notifyDataSetChanged.
     */
    private List<UserOfflineRecordsModel.list> modelList = new ArrayList<>();

    /**
     * One-based number of the page last requested: load-more raises it, refresh resets it to 1,
     * and a failed later page steps it back.
     */
    private int page = 1;

    @Override
    public int bindLayout() {
        return R.layout.activity_offline_consumption_record;
    }

    @Override
    public void initView(View view) {
        tvTitle = (TitleView) view.findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.xxxfjl);

        tvTitle.setRightTextAndWhite(getString(R.string.fqdd), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bd = new Bundle();
                // The opened screen receives tag 0 in its extras.
                bd.putInt("tag",0);
                IntentUtils.gotoActivity(OfflineConsumptionRecordActivity.this, UserCouponFenqiActivity.class,bd);
            }
        });

        tvTitle.setRightTvVisible();

        EventBusUtils.registerEventBus(this);

        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mAdapter = new UserOfflineRecordsAdapter(R.layout.item_user_offline_records, this, modelList);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new UserOfflineRecordsPresenter(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The first fetch runs only after mAdapter and mPresenter are assigned, because initData
        // calls mPresenter and the done callback updates mAdapter.
        initData();
    }

    @Override
    public void widgetClick(View view) {
    }

    public void initData(){
        // Without a login model no request is sent, so the list stays empty and no callback fires.
        // Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
        // integer.
        if(BaseApplication.getLoginModel() != null){
            UserOfflineRecordsParams userOfflineRecordsParams = new UserOfflineRecordsParams();
            userOfflineRecordsParams.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
            userOfflineRecordsParams.setToken(BaseApplication.getLoginModel().getToken());
            userOfflineRecordsParams.setPage(page);
            userOfflineRecordsParams.setPage_size(10);
            mPresenter.getUserOfflineRecordsList(userOfflineRecordsParams);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off for the 1500 ms delay so a scroll to the bottom cannot raise
        // page while the refresh is pending. It is switched back on in the same step that sends
        // the page-1 request.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    @Override
    public void showError(String errorMsg) {
        toastUtils.show(errorMsg, Toast.LENGTH_SHORT);
        // Only a failed load-more rolls back. For example, a failed request for page 3 leaves page
        // at 2, so the next load-more asks for page 3 again. A failed page 1 only shows the toast.
        if(page > 1){
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(UserOfflineRecordsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before any response has arrived the request is ignored, so nothing more is
                // fetched until the first page returns.
                if(userOfflineRecordsModel != null){
                    mRefreshLayout.setEnabled(true);
                    if(userOfflineRecordsModel.isIs_last() == false){
                        page ++;
                        initData();
                        // The load is marked complete when its response or error arrives.
                    }else{
                        // When the last page has been reached, the adapter shows its end state
                        // instead of firing further load-more requests.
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
    public void onUserOfflineRecordsListDone(UserOfflineRecordsModel userOfflineRecordsModel) {
        // Stored first so the next onLoadMoreRequested sees this page's is_last flag.
        this.userOfflineRecordsModel = userOfflineRecordsModel;
        mAdapter.loadMoreComplete();
        if(userOfflineRecordsModel != null){
            // A page-1 response replaces the rows, so a refresh does not duplicate them; later
            // pages are appended.
            if(page == 1){
                modelList.clear();
            }
            modelList.addAll(userOfflineRecordsModel.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

}
