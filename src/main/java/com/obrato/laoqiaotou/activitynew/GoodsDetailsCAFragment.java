/*
 * Shows a paged, pull-to-refresh list of comments for one goods. The requests ask for 10 items per
 * page with gc_is_img 0. initView wires the list and requests page 1, and
 * onGetGoodsCommentListDone either replaces the list (page 1) or appends to it. On page 1 it also
 * posts the rating through EventBus, tagged with this class's simple name. The page counter, the
 * last response and the list shared with the adapter are kept in sync across refresh, load-more
 * and error callbacks.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.GetGoodsDetailContract;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsCommentListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsStyleModel;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;
import com.obrato.laoqiaotou.mvp.presenter.GetGoodsDetailPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsCAFragment extends BaseFragment implements GetGoodsDetailContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private CommentAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so each change is followed by
     * notifyDataSetChanged.
     */
    private List<GetGoodsCommentListModel.list> mList = new ArrayList<>();
    /**
     * The last response received; onLoadMoreRequested reads isIs_last from it, and while it is
     * null load-more requests do nothing.
     */
    private GetGoodsCommentListModel model;
    /**
     * The 1-based page currently requested. It is reset to 1 by refresh, raised by load-more and
     * stepped back on a failed later page.
     */
    private int page = 1;
    /**
     * Sent both to the server request and to the adapter; the sibling list fragment uses 1.
     */
    private static final int gc_is_img = 0;
    private GetGoodsDetailContract.Presenter mPresenter;


    @Override
    public int bindLayout() {
        return R.layout.layout_refreshlayout_recyclerview;
    }

    @Override
    public void initView(View v) {
        mRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeLayout);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        mPresenter = new GetGoodsDetailPresenter(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new CommentAdapter(R.layout.item_comment, mList, context, gc_is_img);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The first page is requested here, because doBusiness is empty.
        loadData();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    private void loadData() {
        GetGoodsDetailParams params = new GetGoodsDetailParams();
        // The goods id comes from the int argument "msg", which the parent passes down unchanged.
        params.setG_id(getArguments().getInt("msg"));
        params.setPage_size(10);
        params.setPage(page);
        params.setGc_is_img(gc_is_img);
        mPresenter.getGoodsCommentList(params);
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh so the two cannot request pages at the same
        // time.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1500 ms the page resets to 1 and is requested. The spinner is hidden as
                // soon as the request is sent, not when its response arrives.
                page = 1;
                loadData();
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
                // With no response yet there is no isIs_last to check, so the request is ignored.
                if (model != null) {
                    mRefreshLayout.setEnabled(true);
                    if (model.isIs_last()) {
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    } else {
                        // Refresh is disabled while the next page loads; onGetGoodsCommentListDone
                        // or showError turns it back on.
                        mRefreshLayout.setEnabled(false);
                        page++;
                        loadData();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void showError(String errorMsg) {
        toastUtils.show(errorMsg, Toast.LENGTH_SHORT);
        AppUtils.dismissSvProgressHud(mProgress);
        // A failed later page is stepped back so the next load-more asks for it again; for
        // example, a failure on page 3 sets page to 2 and the retry requests 3. A failure on page
        // 1 leaves page at 1.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
        mRefreshLayout.setEnabled(true);
    }

    @Override
    public void setPresenter(GetGoodsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetGoodsStyleDone(GetGoodsStyleModel categoryModel) {

    }

    @Override
    public void onGetGoodsDetailDone(GetGoodsDetailModel getGoodsDetailModel) {

    }

    @Override
    public void onGetGoodsCommentListDone(GetGoodsCommentListModel getGoodsCommentListModel) {
        model = getGoodsCommentListModel;
        // The footer is marked complete and refresh is re-enabled even when the response is null.
        mAdapter.loadMoreComplete();
        mRefreshLayout.setEnabled(true);
        if (null != model) {
            // Only page 1 sends the rating event, so the parent's score updates on first load and
            // on each refresh.
            if (1 == page) {
                EventBusModel eventBusModel = new EventBusModel();
                eventBusModel.setData(String.valueOf(model.getGc_pingfen()));
                eventBusModel.setTag(GoodsDetailsCAFragment.class.getSimpleName().toString());
                EventBusUtils.sendEvent(eventBusModel);
                mList.clear();
            }
            // An empty page adds nothing.
            if (model.getList().size() > 0) {
                mList.addAll(model.getList());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDoFavorActDone(String json) {
    }

    @Override
    public void onAddCartDone(String json) {

    }

    @Override
    public void onGetConfirmOrderListDone(GetConfirmOrderListModel getConfirmOrderListModel) {

    }
}
