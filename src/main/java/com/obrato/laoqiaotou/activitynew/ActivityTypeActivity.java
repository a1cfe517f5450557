/*
 * Lets the user pick an activity category from a paged list and returns the choice to the caller.
 * initData sends the current page to the presenter's getActivityTypeList.
 * onGetActivityTypeListDone replaces the list on page 1 and appends later pages, while showError
 * steps page back after a failed later page. Tapping a row puts that category in the result intent
 * under "data" with RESULT_OK and closes the screen; ActivityListActivity reads this result in
 * onActivityResult.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ActivityTypeAdapter;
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
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ActivityTypeActivity extends BaseActivity implements BaseQuickAdapter
        .RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ActivityContract.View, BaseQuickAdapter
        .OnItemChildClickListener {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private int page = 1;
    private List<ActivityTypeListModel> mList = new ArrayList<>();
    private ActivityContract.Presenter mPresenter;
    private ActivityTypeAdapter mAdapter;
    private PageListModel<List<ActivityTypeListModel>> model;
    private TitleView mTitleView;

    @Override
    public int bindLayout() {
        return R.layout.layout_titleview_refresh;
    }

    @Override
    public void initView(View parentView) {
        // The title view is found on the activity itself, while the refresh layout and list are
        // found inside parentView.
        mTitleView = ((TitleView) findViewById(R.id.titleview));
        mTitleView.setTitle(R.string.xzfl);
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on mList itself, so changes made to mList appear after
        // notifyDataSetChanged.
        mAdapter = new ActivityTypeAdapter(this, R.layout.item_region_address, mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_eeeeee));
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);

        mPresenter = new ActivityPresenter(this);
        // The progress dialog started here is closed by onGetActivityTypeListDone or showError.
        mProgress.showWithStatus(getResources().getString(R.string.loading));
        initData();
    }

    private void initData() {
        ActivityListParams params = new ActivityListParams();
        // The area code must be numeric, or Integer.parseInt throws before the request is made.
        params.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
        params.setPage(page);
        params.setPage_size(10);
        mPresenter.getActivityTypeList(params);
    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public void onRefresh() {
        // Load-more is paused while the refresh is pending. Unlike the list screen, it is
        // re-enabled inside the runnable right after the page-1 request is sent.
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
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before the first response model is null, so a load-more is ignored. Otherwise
                // is_last decides between asking for the next page and ending load-more.
                if (model != null) {
                    if (!model.is_last()) {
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
    public void showError(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
        mProgress.dismiss();
        // A failed later page rolls page back so the next load-more retries the same number. For
        // example, if page 2 fails, page returns to 1. A failed first page leaves page at 1.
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
        mProgress.dismiss();
        model = listPageListModel;
        mAdapter.loadMoreComplete();
        // A page-1 answer comes from the first load or a refresh, so the old rows are cleared
        // before the new ones are added.
        if (1 == page) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A null response or an empty list adds nothing.
        if (listPageListModel != null) {
            if (listPageListModel.getList().size() > 0) {
                mList.addAll(listPageListModel.getList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetActivityListDone(PageListModel<List<GetActivityListModel>> listPageListModel) {

    }

    @Override
    public void onGetMyActivityListDone(PageListModel<List<MyActivityListModel>> listPageListModel) {

    }

    @Override
    public void onActivitySignUpDone(String response) {

    }

    @Override
    public void onGetActivityDetailDone(ActivityDetailModel model) {

    }

    @Override
    public void onPubActivityXindeCommentDone(String response) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mList, and the whole category model is put into the result so the
        // caller can read both its name and its id.
        Intent intent = new Intent();
        intent.putExtra("data", mList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }
}
