/*
 * Shows the detail for a service type: the presenter loads a GetTypeDetailModel for the "msg"
 * extra. onGetTypeDetailSuccess then rebuilds mAdapter's header views from that model. The first
 * header always opens StartServiceActivity for a result. When the shop has services, a label and a
 * nested list of them, with auth tags, come next. A second label follows, then the user services
 * as the main rows. A RESULT_OK return from StartServiceActivity reloads the same data. The employ
 * button on a row opens RequiredServiceActivity with that row's us_id.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.obrato.laoqiaotou.adapter.GetTypeDetailAdapter;
import com.obrato.laoqiaotou.adapter.GetTypeDetailHeaderAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.GetTypeDetailContract;
import com.obrato.laoqiaotou.mvp.model.GetTypeDetailModel;
import com.obrato.laoqiaotou.mvp.model.ServiceRequireModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.GetTypeDetailPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务列表
 */
public class GetTypeDetailActivity extends BaseActivity implements GetTypeDetailContract.View, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private TitleView mTitleView;
    private GetTypeDetailAdapter mAdapter;
    private GetTypeDetailHeaderAdapter mHeaderAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView mHeaderRecyclerView;
    /**
     * The four header views are inflated once in initView and re-added on every load, so their
     * text and child views must be updated after each addHeaderView.
     */
    private View headerTwo, headerThree, headerOne, headerFour;
    private LinearLayout mLlHeaderOne;
    private GetTypeDetailContract.Presenter mPresenter;
    private SVProgressHUD mProgress = null;
    private TextView mTvHeaderTwo, mTvHeaderFour;
    /**
     * mList is the list mAdapter displays and mHeaderList the list mHeaderAdapter displays. Both
     * are cleared and refilled in place on each load, so the adapters keep seeing them.
     */
    private List<GetTypeDetailModel.user_serviceList> mList = new ArrayList<>();
    private List<GetTypeDetailModel.shop_serviceList> mHeaderList = new ArrayList<>();
    /**
     * This list is handed to the header adapter in its constructor, so it is refilled in place
     * rather than replaced.
     */
    private ArrayList<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>();
    private GetTypeDetailModel mGetTypeDetailModel;
    /**
     * One Bundle is reused for every employ click. Its "msg" value is overwritten each time before
     * it is sent.
     */
    private Bundle bundle = null;
    /**
     * Request code matched in onActivityResult to spot the return from StartServiceActivity.
     */
    private static final int REQUEST = 400;

    private static final String TASK_ID = "GETTYPEDETAIL_TASK_ID";

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview;
    }

    @Override
    public void initView(View parentView) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_e3e3e3));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new GetTypeDetailAdapter(R.layout.item_gettype_detail, mList, this);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new GetTypeDetailPresenter(TASK_ID, this);
        if (getIntent().getExtras() != null) {
            // The title comes from the BaseActivity.TAG extra. The "msg" extra is the value the
            // presenter loads details for.
            mTitleView.setTitle(getIntent().getStringExtra(BaseActivity.TAG));
            mPresenter.doGetTypeDetail(getIntent().getExtras().getString("msg"));
        }

        // Headers are inflated against the RecyclerView's parent for layout parameters but not
        // attached (attachToRoot false), because the adapter adds them itself as header views.
        headerOne = LayoutInflater.from(this).inflate(R.layout.header_get_type_detail, (ViewGroup) mRecyclerView.getParent(), false);

        mLlHeaderOne = (LinearLayout) headerOne.findViewById(R.id.hgtd_ll_parent);

        headerTwo = LayoutInflater.from(this).inflate(R.layout.widget_textview, (ViewGroup) mRecyclerView.getParent(), false);
        mTvHeaderTwo = (TextView) headerTwo.findViewById(R.id.ht_textview);

        headerFour = LayoutInflater.from(this).inflate(R.layout.widget_textview, (ViewGroup) mRecyclerView.getParent(), false);
        mTvHeaderFour = (TextView) headerFour.findViewById(R.id.ht_textview);

        // Header three holds a nested RecyclerView with its own vertical layout manager and
        // adapter, which lists the shop's services inside the main list's header area.
        headerThree = LayoutInflater.from(this).inflate(R.layout.item_recyclerview, (ViewGroup) mRecyclerView.getParent(), false);
        mHeaderRecyclerView = (RecyclerView) headerThree.findViewById(R.id.recyclerView);
        LinearLayoutManager headerManager = new LinearLayoutManager(this);
        headerManager.setOrientation(LinearLayoutManager.VERTICAL);
        mHeaderRecyclerView.setLayoutManager(headerManager);
        mHeaderAdapter = new GetTypeDetailHeaderAdapter(R.layout.item_servicelist, mHeaderList, this, mAuthList);
        mHeaderRecyclerView.setAdapter(mHeaderAdapter);

        // Taps on the nested shop-service list and child clicks on the main rows both come back to
        // this activity. Only the child-click handler does anything.
        mHeaderAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // Only header one's parent layout is wired to this activity's click handling, which
        // reaches widgetClick through hgtd_ll_parent.
        mLlHeaderOne.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.hgtd_ll_parent:
                //开启服务
                IntentUtils.gotoActivityForResult(this, StartServiceActivity.class, REQUEST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a cancelled StartServiceActivity leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST:
                    // The reload repeats the same steps as initView, so onGetTypeDetailSuccess
                    // runs again and rebuilds all headers.
                    if (getIntent().getExtras() != null) {
                        mTitleView.setTitle(getIntent().getStringExtra(BaseActivity.TAG));
                        mPresenter.doGetTypeDetail(getIntent().getExtras().getString("msg"));
                    }
                    break;
            }
        }
    }

    @Override
    public void onGetTypeDetailSuccess(GetTypeDetailModel model) {
        mGetTypeDetailModel = model;
        mList.clear();
        mHeaderList.clear();
        // All headers are removed first so that repeated loads do not stack duplicate header
        // views.
        mAdapter.removeAllHeaderView();
        // Header order with shop services: header one at 0, the "my service" label at 1, the
        // nested list at 2 and the employer label at 3. Without them, only header one at 0 and the
        // employer label at 1 are shown.
        mAdapter.addHeaderView(headerOne, 0);
        if (mGetTypeDetailModel.getShop_serviceList().size() > 0) {
            mAdapter.addHeaderView(headerTwo, 1);
            mTvHeaderTwo.setText(getResources().getString(R.string.my_service));
            mTvHeaderTwo.setTextColor(ContextCompat.getColor(this, R.color.color_ff6839));
            mAdapter.addHeaderView(headerThree, 2);

            //添加认证标签
            mAuthList.clear();
            // Each auth entry is copied field by field into the ShoplistModel authlist type the
            // header adapter was built with. The list is cleared first so tags from an earlier
            // load are dropped.
            for (GetTypeDetailModel.authList af : mGetTypeDetailModel.getAuthList()) {
                ShoplistModel.shoplist.authlist authlist = new ShoplistModel.shoplist.authlist();
                authlist.setAt_id(af.getAt_id());
                authlist.setOrders(af.getOrders());
                authlist.setPic(af.getPic());
                authlist.setPic1(af.getPic1());
                authlist.setRemark(af.getRemark());
                mAuthList.add(authlist);
            }

            // The nested adapter is notified after both mAuthList and mHeaderList are refilled, so
            // the rows and their tags update together.
            mHeaderList.addAll(mGetTypeDetailModel.getShop_serviceList());
            mHeaderAdapter.notifyDataSetChanged();
            mAdapter.addHeaderView(headerFour, 3);
            mTvHeaderFour.setText(getResources().getString(R.string.demand_employer));
            mTvHeaderFour.setTextColor(ContextCompat.getColor(this, R.color.color_ff6839));
        } else {
            mAdapter.addHeaderView(headerFour, 1);
            mTvHeaderFour.setText(getResources().getString(R.string.demand_employer));
            mTvHeaderFour.setTextColor(ContextCompat.getColor(this, R.color.color_ff6839));
        }
        // The user services become the main rows below all headers, and mAdapter is notified once
        // for the new headers and rows.
        mList.addAll(mGetTypeDetailModel.getUser_serviceList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onServiceRequireSuccess(ServiceRequireModel model) {

    }

    @Override
    public void onEmployedSuccess() {

    }

    @Override
    public void setPresenter(GetTypeDetailContract.Presenter presenter) {
        mPresenter = presenter;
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
            case R.id.igd_tv_employed:
                //雇佣他
                bundle.putString("msg", mList.get(position).getUs_id());
                IntentUtils.gotoActivity(this, RequiredServiceActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
