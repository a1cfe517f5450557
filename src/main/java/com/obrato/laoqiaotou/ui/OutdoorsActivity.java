/*
 * Lists activity categories for the current region as a paged list with pull-to-refresh and
 * load-more. Tapping a child view of a category opens that category's activity list. initView
 * builds the views, adapter and ActivityPresenter, then initData requests the page held in page,
 * ten rows at a time. The presenter replies through onGetActivityTypeListDone or showError, which
 * update the stored model, the shared row list and the page counter used by the next refresh or
 * scroll. The other ActivityContract.View callbacks do nothing here.
 */
package com.obrato.laoqiaotou.ui;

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
import com.obrato.laoqiaotou.activitynew.ActivityListActivity;
import com.obrato.laoqiaotou.adapter.OutdoorsAdapter;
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
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class OutdoorsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemChildClickListener,SwipeRefreshLayout.OnRefreshListener, ActivityContract.View {

    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private OutdoorsAdapter mAdapter;
    private ActivityContract.Presenter mPresenter;
    private int page = 1;
    /**
     * Last category response, or null before any arrives; load-more checks its is_last flag.
     */
    private PageListModel<List<ActivityTypeListModel>> model;
    /**
     * Rows handed to the adapter; onGetActivityTypeListDone fills this same list in place.
     */
    private List<ActivityTypeListModel> mList = new ArrayList<>();



    @Override
    public int bindLayout() {
        return R.layout.layout_titleview_refresh;
    }

    @Override
    public void initView(View view) {
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.hdfl);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new OutdoorsAdapter(OutdoorsActivity.this, R.layout.layout_imageview,mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this,R.color.color_eeeeee));
        // Load-more is bound to this RecyclerView's scrolling, and taps on item child views are
        // routed to onItemChildClick.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);

        mPresenter = new ActivityPresenter(this);

        // The first request is sent only after mPresenter is assigned, since initData calls it.
        initData();
    }

    @Override
    public void widgetClick(View view) {

    }

    private void initData(){
        ActivityListParams activityListParams = new ActivityListParams();
        // The region id comes from the application's stored code and must parse as a decimal int,
        // or Integer.parseInt throws NumberFormatException. No login check guards this request.
        activityListParams.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
        activityListParams.setPage(page);
        activityListParams.setPage_size(10);
        mPresenter.getActivityTypeList(activityListParams);
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bd = new Bundle();
        // The position is used directly as an index into mList. The category id goes under tag and
        // its name under msg.
        bd.putInt("tag",mList.get(position).getAtype_id());
        bd.putString("msg",mList.get(position).getAtype_name());
        IntentUtils.gotoActivity(OutdoorsActivity.this, ActivityListActivity.class, bd);
    }

    @Override
    public void onRefresh() {
        // Load-more stays off through the 1500 ms delay so page cannot be raised while a refresh
        // is pending.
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
                // With no stored response yet, nothing is requested. When is_last is false the
                // next page is fetched; otherwise the adapter shows its end state.
                if(model != null){
                    if(model.is_last() == false){
                        page ++;
                        initData();
                    }else{
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void showError(String errorMsg) {
        toastUtils.show(errorMsg, Toast.LENGTH_SHORT);
        // Rolls back a failed later page. For example, page 2 returns to 1, so the next load-more
        // retries page 2. A failed first page only shows the toast.
        if(page > 1){
            page --;
            mAdapter.loadMoreFail();
        }

    }

    @Override
    public void setPresenter(ActivityContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onGetActivityTypeListDone(PageListModel<List<ActivityTypeListModel>> model) {
        // Stored before anything else so the next load-more sees this page's is_last flag;
        // loadMoreComplete then releases the adapter's loading state.
        this.model = model;
        mAdapter.loadMoreComplete();
        // Page 1 drops earlier items before the new ones are added.
        if(1 == page){
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // A null response or an empty list adds nothing, so on page 1 the list is left cleared and
        // empty.
        if( model != null && model.getList().size() > 0){
            mList.addAll(model.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Required by ActivityContract.View. This screen only calls getActivityTypeList, so this and
     * the following callbacks are empty.
     */
    @Override
    public void onGetActivityListDone(PageListModel<List<GetActivityListModel>> model) {

    }

    @Override
    public void onGetMyActivityListDone(PageListModel<List<MyActivityListModel>> model) {

    }

    @Override
    public void onActivitySignUpDone(String msg) {

    }

    @Override
    public void onGetActivityDetailDone(ActivityDetailModel model) {

    }

    @Override
    public void onPubActivityXindeCommentDone(String msg) {

    }
}
