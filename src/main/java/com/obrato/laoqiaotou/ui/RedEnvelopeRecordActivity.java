/*
 * Lists the user's envelope history page by page, with pull-to-refresh and load-more. initData
 * requests the current page, 10 rows, with the user's id and token, and onRedRecord fills the
 * header summary. That callback replaces the list on page 1 and appends on later pages. The page
 * field is shared state: refresh resets it to 1, load-more raises it while the last result is not
 * marked last, and showError lowers it after a failed later page.
 */
package com.obrato.laoqiaotou.ui;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.RedEnvelopeRecordAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.RedRecordContract;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.UserPlatformRedListModel;
import com.obrato.laoqiaotou.mvp.presenter.RedRecordPresenter;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包记录
 */
public class RedEnvelopeRecordActivity extends BaseActivity implements RedRecordContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.titleview)
    TitleView mTitle;
    private RedEnvelopeRecordAdapter mAdapter;
    private RedRecordContract.Presenter mPresenter;
    private List<UserPlatformRedListModel.list> modelList = new ArrayList<>();
    /**
     * 1-based page number sent with every request.
     */
    private int page = 1;
    private View mHeaderView;
    /**
     * Most recent page result; load-more reads its is_last flag to decide whether to ask for more.
     */
    UserPlatformRedListModel redListModel;
    ImageView ivLogo;
    TextView tvName;
    TextView tvPrice;
    TextView tvNum1;
    TextView tvNum2;
    TextView tvNum3;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }


    @Override
    public void initView(View view) {
        mPresenter = new RedRecordPresenter(this);
        mTitle.setTitle(R.string.hbjl);
        mAdapter = new RedEnvelopeRecordAdapter(R.layout.item_red_envelope_record, this, modelList);
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        // The header is inflated without a parent and attached to the adapter; its summary views
        // are looked up below.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_red_envelope_record_header, null);
        mAdapter.setHeaderView(mHeaderView);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        ivLogo = (ImageView) mHeaderView.findViewById(R.id.iv_logo);
        tvName = (TextView) mHeaderView.findViewById(R.id.tv_name);
        tvPrice = (TextView) mHeaderView.findViewById(R.id.tv_price);
        tvNum1 = (TextView) mHeaderView.findViewById(R.id.tv_num1);
        tvNum2 = (TextView) mHeaderView.findViewById(R.id.tv_num2);
        tvNum3 = (TextView) mHeaderView.findViewById(R.id.tv_num3);
        initData();
    }

    private void initData() {
        ExchangeRuleParams exchangeRuleParams = new ExchangeRuleParams();
        // The user id is parsed as an int from the login model, so a non-numeric id throws
        // NumberFormatException.
        exchangeRuleParams.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
        exchangeRuleParams.setToken(BaseApplication.getLoginModel().getToken());
        exchangeRuleParams.setPage(page);
        exchangeRuleParams.setPage_size(10);
        mPresenter.getRedRecord(exchangeRuleParams);
    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void showError(String errorMsg) {
        toastUtils.show(errorMsg, Toast.LENGTH_SHORT);
        // Only pages above 1 are rolled back, so the next load-more retries the same page; a
        // first-page error only shows the toast.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(RedRecordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onRedRecord(UserPlatformRedListModel redListModel) {
        this.redListModel = redListModel;
        // Marks the load-more footer done before the data is applied.
        mAdapter.loadMoreComplete();
        if (redListModel != null) {
            if (redListModel.getUserarr() != null) {
                GlideUtils.loadCustomerViewHolder(this, redListModel.getUserarr().getPic(), ivLogo);
                tvName.setText(redListModel.getUserarr().getUser_name() + "共收到");
                tvPrice.setText(redListModel.getUserarr().getTotal_money());
                tvNum1.setText(redListModel.getUserarr().getPred_count());
                tvNum2.setText(redListModel.getUserarr().getBest_count());
                tvNum3.setText(redListModel.getUserarr().getWorst_count());
            }


            // Page 1 replaces the list and later pages append; after two full pages, the list
            // holds 20 rows.
            if (page == 1) {
                modelList.clear();
            }

            modelList.addAll(redListModel.getList());
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh() {
        // Load-more is off while refreshing. After a 1500 ms delay, the page resets to 1, the
        // request is sent, and the spinner is hidden and load-more re-enabled without waiting for
        // the response.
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
        // After a 100 ms delay, nothing happens if no page has arrived yet.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (redListModel != null) {
                    mRefreshLayout.setEnabled(true);
                    // A result not marked last moves to the next page.
                    if (!redListModel.isIs_last()) {
                        page++;
                        // The footer is marked complete when onRedRecord gets this page.
                        initData();
                    } else {
                        // The last page ends load-more, so scrolling further sends no more
                        // requests.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

    }

}
