/*
 * Shows a paged list of services for the category id passed in the "msg" argument, fetched through
 * ThirdClassifyPresenter for an area code. initView builds the list and an unattached header, then
 * requests page 1. onServicelistSuccess gets each page back: on page 1 it replaces mList,
 * otherwise it appends, and it rebuilds a breadcrumb header from the response's type names.
 * Pull-to-refresh and an area-choice event both reset page to 1, while load-more advances page
 * until the last response reports is_last. Tapping an item child records a footprint and opens the
 * service detail screen.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ServicelistFragmentAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.contract.ThirdClassifyContract;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.ServicelistModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.ThirdClassifyPresenter;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ServicelistFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ThirdClassifyContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private TitleView mTitleView;
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Backing list shared with mAdapter. It is changed in place and then notifyDataSetChanged is
     * called, so the adapter must keep holding this same instance.
     */
    private List<ServicelistModel.servicelist> mList = new ArrayList<>();
    private ServicelistFragmentAdapter mAdapter;
    private ThirdClassifyContract.Presenter mPresenter;
    private final static String TASK_ID = "SHOPLIST_TASK_ID";
    /**
     * Page number sent with every request, starting at 1. onServicelistSuccess reads it to decide
     * between clearing and appending, so it must be set before the matching request goes out.
     */
    private int page = 1;
    /**
     * Last response received. onLoadMoreRequested checks its is_last flag and does nothing while
     * it is still null, that is before the first response.
     */
    private ServicelistModel mServiceListMdoel;
    private View header;
    private TextView mTvHeaderTitle;
    /**
     * Reused buffer for the header breadcrumb, emptied before each rebuild.
     */
    private StringBuilder builder = null;
    /**
     * One Bundle reused for every item click. Its "msg" key is overwritten on each navigation.
     */
    private Bundle bundle = null;


    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview_refresh;
    }

    @Override
    public void initView(View view) {

        //注册EventBus
        EventBusUtils.registerEventBus(this);

        bundle = new Bundle();
        builder =new StringBuilder();
        mTitleView = (TitleView) view.findViewById(R.id.titleview);
        mTitleView.setVisibility(View.GONE);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new ServicelistFragmentAdapter(R.layout.item_servicelist, mList, context);
        mRecyclerView.setAdapter(mAdapter);
        // Inflated against the RecyclerView's parent for layout params but not attached (false).
        // It is added to the adapter only when a response arrives.
        header = LayoutInflater.from(context).inflate(R.layout.widget_textview, (ViewGroup) mRecyclerView.getParent(), false);
        mTvHeaderTitle = (TextView) header.findViewById(R.id.ht_textview);
        mPresenter = new ThirdClassifyPresenter(TASK_ID, this);
        // getArguments() must be non-null by now, since it is dereferenced here and in the
        // refresh, load-more and event paths.
        mPresenter.doServicelist(BaseApplication.getAdCode(), getArguments().getString("msg"), page);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        if ("com.android.hrnet.action.ACTION_CHOOSE_AREA".equals(eventBusModel.getTag())) {
            page = 1;
            if (!TextUtils.isEmpty(getArguments().getString("msg"))) {
                // Uses the area code carried by the event instead of BaseApplication.getAdCode(),
                // and sends no request when "msg" is empty or missing.
                mPresenter.doServicelist(eventBusModel.getData(), getArguments().getString("msg"), page);
            }
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while the refresh is pending, so a scroll can't raise page
        // during the 1500 ms delay. It is switched back on inside the delayed task.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting page to 1 before the request makes onServicelistSuccess clear mList
                // instead of appending to it.
                page = 1;
                mPresenter.doServicelist(BaseApplication.getAdCode(), getArguments().getString("msg"), page);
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
                if (mServiceListMdoel != null) {
                    if (!mServiceListMdoel.is_last()) {
                        // Example: at page 2 with is_last false, page becomes 3 and page 3 is
                        // requested. Its result is appended because page is no longer 1.
                        page = page + 1;
                        mPresenter.doServicelist(BaseApplication.getAdCode(), getArguments().getString("msg"), page);
                        mAdapter.loadMoreComplete();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Once is_last is true the adapter shows its end state and no further page
                        // is requested.
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onShoplistSuccess(ShoplistModel model) {

    }

    @Override
    public void onServicelistSuccess(ServicelistModel model) {
        mServiceListMdoel = model;
        if (1 == page) {
            mList.clear();
        }
        // Removing all headers before adding keeps exactly one header, since this runs for every
        // page.
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(header);
        AppUtils.clearStringBuilder(builder);
        mTvHeaderTitle.setTextColor(ContextCompat.getColor(context, R.color.color_e45f34));
        //循环拼接
        for (int i = 0; i < mServiceListMdoel.getTypearr().size(); i++) {
            builder.append(mServiceListMdoel.getTypearr().get(i).getName());
            if (i != mServiceListMdoel.getTypearr().size() - 1) {
                builder.append(">");
            }
        }
        mTvHeaderTitle.setText(builder.toString());
        // On page 1 this fills the freshly cleared list; on later pages it adds to the rows
        // already shown.
        mList.addAll(mServiceListMdoel.getServicelist());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchServicelistSuccess(ServicelistModel model) {

    }

    @Override
    public void setPresenter(ThirdClassifyContract.Presenter presenter) {
        // Replaces the presenter that initView built, so later requests go to whichever presenter
        // was set last.
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The footprint is saved under "service" on a background thread. The item is read from
        // mList on the main thread before that thread runs.
        final ServicelistModel.servicelist item = mList.get(position);
        FactoryUtils.runOnAsync(new Runnable() {
            @Override
            public void run() {
                DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(item.getSs_id(), item.getPic(), item.getTitle()),"service");
            }
        });
        // The id comes from the same position the footprint used, so the detail screen and the
        // saved footprint refer to one item.
        bundle.putString("msg",mList.get(position).getSs_id());
        IntentUtils.gotoActivity(context, ServiceDetailsNewActivity.class,bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册EventBus
        EventBusUtils.unRegisterEventBus(this);
    }
}
