/*
 * Shows a paged, pull-to-refresh list of service entries that a presenter fetches one page at a
 * time. Each response is appended to mList, which the adapter renders under a header row that
 * opens UpserviceActivity. Two fields carry the paging state: page holds the number last
 * requested, and mShopSnapServiceModel is null while a request is out and holds the last response
 * once it arrives. Load-more advances only when that response is present and not the last page. A
 * swipe refresh, or an OK result from the header's screen, resets both fields and asks again for
 * page 1.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.MyBuyingAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.UpServiceContract;
import com.obrato.laoqiaotou.mvp.model.EditqserviceModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceModel;
import com.obrato.laoqiaotou.mvp.presenter.UpservicePresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyBuyingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, UpServiceContract.View,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Matched in onActivityResult so that only a return from UpserviceActivity, launched by the
     * header click, triggers a reload.
     */
    private static final int REQUEST_CODE = 305;
    private static final String TASK_ID = "SHOPLIST_TASK_ID";
    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private UpServiceContract.Presenter mPresenter;
    /**
     * Handed to the adapter at construction; onShopSnapServiceSuccess clears it for page 1 and
     * appends to it otherwise, then notifies the adapter.
     */
    private List<ShopSnapServiceModel.servicelist> mList = new ArrayList<>();
    private MyBuyingAdapter mAdapter;
    private View header;
    private LinearLayout mLlHeader;
    private TextView mTvHeaderTitle;
    /**
     * One-based number of the page most recently requested; it is read in onShopSnapServiceSuccess
     * to decide whether to clear or append.
     */
    private int page = 1;
    /**
     * Set to null each time a page is requested and set again by the response, so a non-null value
     * means no request is pending.
     */
    private ShopSnapServiceModel mShopSnapServiceModel;
    private SVProgressHUD mProgress;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.my_buying);
        mRefreshLayout = (SwipeRefreshLayout) parentView.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_eeeeee));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyBuyingAdapter(R.layout.item_my_buying, mList, this);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated against the list's parent for layout params but not attached; the adapter
        // receives it only once a response arrives.
        header = LayoutInflater.from(this).inflate(R.layout.header_get_type_detail, (ViewGroup) mRecyclerView.getParent(), false);
        mLlHeader = (LinearLayout) header.findViewById(R.id.hgtd_ll_parent);
        mTvHeaderTitle = (TextView) header.findViewById(R.id.hgtd_tv_text);
        mTvHeaderTitle.setText(getResources().getString(R.string.send_snnaped));

        mPresenter = new UpservicePresenter(TASK_ID, this);
        // Requests the first page as soon as the views exist.
        mPresenter.doShopSnapService(page);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);

        mAdapter.setOnItemChildClickListener(this);
        // The activity is the header's click listener; widgetClick handles the hgtd_ll_parent id.
        mLlHeader.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.hgtd_ll_parent:
                IntentUtils.gotoActivityForResult(this, UpserviceActivity.class, REQUEST_CODE);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE counts; the OK is passed on to this screen's caller
        // and the list reloads from page 1.
        if (RESULT_OK == resultCode && REQUEST_CODE == requestCode) {
            setResult(RESULT_OK);
            page = 1;
            mShopSnapServiceModel = null;
            mPresenter.doShopSnapService(page);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during the 1500 ms delay so a scroll cannot request another page
        // while the reset is pending.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mShopSnapServiceModel = null;
                mPresenter.doShopSnapService(page);
                // The spinner stops and load-more is re-enabled when the request is sent, not when
                // its response comes back.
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
                // Until the response to the last request arrives the model is null and a load-more
                // request does nothing; that response completes the load-more, so it asks again.
                if (mShopSnapServiceModel != null) {
                    // For example, after the page 2 response with is_last false, page becomes 3
                    // and page 3 is requested; if is_last is true, loadMoreEnd shows that no pages
                    // remain.
                    if (!mShopSnapServiceModel.is_last()) {
                        page = page + 1;
                        // Clearing the model blocks further load-more requests until the page 3
                        // response arrives.
                        mShopSnapServiceModel = null;
                        mPresenter.doShopSnapService(page);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }

        }, 100);
    }

    @Override
    public void setPresenter(UpServiceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Dismisses only if shown, so hideLoading does nothing when no progress dialog is up.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        // If toastUtils is null the message is dropped.
        if (toastUtils != null) {
            toastUtils.show(message, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onUpserviceSuccess() {

    }

    @Override
    public void onShopserviceSuccess(ShopServiceModel model) {

    }

    @Override
    public void onShopSnapServiceSuccess(ShopSnapServiceModel model) {
        // Page 1 replaces the list; for example, a refresh after three pages clears all of them
        // before adding the new first page.
        if (1 == page) {
            mList.clear();
        }
        mShopSnapServiceModel = model;
        // Removing before adding keeps exactly one header, even though every response adds it.
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(header);
        mList.addAll(mShopSnapServiceModel.getServicelist());
        mAdapter.notifyDataSetChanged();
        // Ends the adapter's loading state so that the next scroll to the bottom can call
        // onLoadMoreRequested again.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onEditqserviceSuccess(EditqserviceModel model) {

    }

    @Override
    public void onEditqserviceActSuccess() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Opens MyOrderActivity whatever the clicked position is; no item data is passed.
            case R.id.imb_tv_check_order:
                IntentUtils.gotoActivity(this, MyOrderActivity.class);
                break;
        }
    }
}
