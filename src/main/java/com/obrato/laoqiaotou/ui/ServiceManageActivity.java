/*
 * Shows the user's published services and lets each row be toggled, edited or deleted. initView
 * sets up the list with a fixed header and swipeable rows, then asks the presenter for data.
 * onServicemanage replaces the rows with the returned service list. Each success callback for an
 * operate or delete action issues that same request again, as does a String event equal to
 * StartServiceActivity's simple name, so the list is rebuilt from the server rather than edited
 * locally. The send button and the edit action both open StartServiceActivity, the latter with the
 * service id in "msg".
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ServiceManageHeaderAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.ServiceManageContract;
import com.obrato.laoqiaotou.mvp.model.ServiceManageModel;
import com.obrato.laoqiaotou.mvp.presenter.ServiceManagePresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.SwipeItemLayout;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务管理
 */

public class ServiceManageActivity extends BaseActivity implements ServiceManageContract.View,
        BaseQuickAdapter.OnItemChildClickListener {
    private TitleView mTitleView;
    private TextView mTvSendService;
    private RecyclerView mHeaderRecycerView;
    public static final String TASK_ID = "SERVICEMANAGE_TASK_ID";
    private ServiceManageContract.Presenter mPresenter;
    private SVProgressHUD mProgress;
    private ServiceManageHeaderAdapter mHeaderAdapter;
    /**
     * Rows shown by mHeaderAdapter, refilled in place by onServicemanage.
     */
    private List<ServiceManageModel.servicelist> mHeaderList = new ArrayList<>();
    private ServiceManageModel mServiceManageModel;
    private View headerOne;
    /**
     * Reused for every edit click, so "msg" is overwritten with the latest service id.
     */
    private Bundle bundle = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_service_manage;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);
        mTitleView = view.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.account_service_management);
        mTvSendService = view.findViewById(R.id.asm_tv_send_service);
        mHeaderRecycerView = view.findViewById(R.id.hsm_recyclerview);
        mTvSendService.setOnClickListener(this);

        // Inflated with no parent, so the layout receives no parent layout params at inflation.
        headerOne = LayoutInflater.from(this).inflate(R.layout.header_service_manage, null);
        // head_adatper
        LinearLayoutManager headerLinearLayoutManager = new LinearLayoutManager(this);
        headerLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHeaderRecycerView.setLayoutManager(headerLinearLayoutManager);
        mHeaderAdapter = new ServiceManageHeaderAdapter(R.layout.item_shop_manage_service, mHeaderList, this);
        // Handles swipe gestures on the rows.
        mHeaderRecycerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        mHeaderRecycerView.setAdapter(mHeaderAdapter);
        mHeaderAdapter.setOnItemChildClickListener(this);

        // 加载网络
        mPresenter = new ServiceManagePresenter(TASK_ID, this);
        // The header is added before the first request, so it shows even before data arrives.
        mHeaderAdapter.addHeaderView(headerOne);
        mPresenter.doServicemanage();
    }

    @Override
    public void onEventMainThread(String action) {
        super.onEventMainThread(action);
        // Only the event carrying StartServiceActivity's simple name triggers a reload.
        if (TextUtils.equals(action, StartServiceActivity.class.getSimpleName().toString())) {
            mPresenter.doServicemanage();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.asm_tv_send_service:
                IntentUtils.gotoActivity(ServiceManageActivity.this, StartServiceActivity.class);
                break;
        }
    }

    @Override
    public void onServicemanage(ServiceManageModel serviceManageModel) {
        mServiceManageModel = serviceManageModel;
        mHeaderList.clear();
        // Clearing and then adding keeps the same list instance the adapter was built with.
        mHeaderList.addAll(serviceManageModel.getServicelist());
        mHeaderAdapter.notifyDataSetChanged();
    }

    /**
     * This and the three success callbacks below all reload the full list instead of patching the
     * changed row.
     */
    @Override
    public void onOperateserviceSuccess() {
        // 刷新数据
        mPresenter.doServicemanage();
    }

    @Override
    public void onOperateqserviceSuccess() {
        // 刷新数据
        mPresenter.doServicemanage();
    }

    @Override
    public void onDelserviceSuccess() {
        // 刷新数据
        mPresenter.doServicemanage();
    }

    @Override
    public void onDoDelqserviceSuccess() {
        // 刷新数据
        mPresenter.doServicemanage();
    }

    @Override
    public void setPresenter(ServiceManageContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_share: // 上架or下架
                // position is used directly as the mHeaderList index. Status 0 sends "1" and any
                // other status sends "0", so a row with status 2 would also send "0".
                if (mHeaderList.get(position).getStatus() == 0) {
                    mPresenter.doOperateservice(String.valueOf(1), mHeaderList.get(position).getSs_id());
                } else {
                    mPresenter.doOperateservice(String.valueOf(0), mHeaderList.get(position).getSs_id());
                }
                break;
            case R.id.iv_edit: // 编辑
                // An e_is_audit of 0 blocks editing with a toast saying the service cannot be
                // edited. Any other value opens StartServiceActivity with the row's ss_id.
                if (mHeaderList.get(position).getE_is_audit() == 0) {
                    toastUtils.show("该服务不可编辑", Toast.LENGTH_SHORT);
                } else {
                    bundle.putString("msg", mHeaderList.get(position).getSs_id());
                    IntentUtils.gotoActivity(ServiceManageActivity.this, StartServiceActivity.class, bundle);
                }
                break;
            case R.id.iv_delete: // 删除
                // The list refreshes afterwards through onDelserviceSuccess.
                mPresenter.doDelservice(mHeaderList.get(position).getSs_id());
                break;
        }
    }
}
