/*
 * Shows the logged-in user's saved addresses as a paged list with pull-to-refresh and load-more,
 * and lets each row be edited, deleted, set as default or, when opened with tag 1, picked and
 * returned to the caller. Requests go through the presenter with the user id and token from the
 * login model. Results arrive in the onXxxDone callbacks, which change mList in place and notify
 * the adapter. The page field drives paging, where 1 replaces the list and higher values append,
 * while position remembers the last clicked row for the delete and set-default callbacks.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.UserAddressListAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.UserAddressContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetUserAddressListModel;
import com.obrato.laoqiaotou.mvp.params.MoneyDetaiParams;
import com.obrato.laoqiaotou.mvp.params.UserAddressParams;
import com.obrato.laoqiaotou.mvp.presenter.UserAddressPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理页类
 */
public class UserAddressListActivity extends BaseActivity implements UserAddressContract.View,
        SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in initView, but setPresenter can replace it.
     */
    private UserAddressContract.Presenter mPresenter;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.aaua_iv_back)
    ImageView mIvBack;// 返回
    @BindView(R.id.aaua_iv_add)
    TextView mIvAdd;// 添加地址
    UserAddressListAdapter mAdapter;

    /**
     * Backing list handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged to show up.
     */
    private List<GetUserAddressListModel> mList=new ArrayList<>();
    /**
     * Latest page response; onLoadMoreRequested reads is_last from it and does nothing while it is
     * still null before the first reply.
     */
    private PageListModel<List<GetUserAddressListModel>> model;
    /**
     * page is 1-based. position is the row index from the last child click, read later by the
     * delete and set-default callbacks.
     */
    private int page=1,position;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_address;
    }

    @Override
    public void initView(View view) {
        mIvBack.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mPresenter=new UserAddressPresenter(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built and the first load is sent only when the intent has extras, and the
        // "tag" extra is passed to the adapter; without extras mAdapter stays null, which
        // onRefresh checks for.
        if(getIntent().getExtras()!=null) {
            mAdapter=new UserAddressListAdapter(this,R.layout.item_address_list,mList,getIntent().getExtras().getInt("tag"));
            // 设置适配器，使RecyclerView与适配器进行关联
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(UserAddressListActivity.this, mRecyclerView);
            mAdapter.setOnItemChildClickListener(UserAddressListActivity.this);
            // This progress HUD is dismissed in onGetUserAddressListDone or in showError.
            mProgress.showWithStatus(getResources().getString(R.string.loading));
            loadData();
        }
    }

    /**
     * Requests the current page with 10 rows per page.
     */
    private void loadData() {
        MoneyDetaiParams params = new MoneyDetaiParams();
        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
        params.setUser_token(BaseApplication.getLoginModel().getToken());
        params.setPage(page);
        params.setPage_size(10);
        mPresenter.getUserAddressList(params);
    }

    @Override
    public void onEventMainThread(String message) {
        super.onEventMainThread(message);
        // When another screen posts the add-address screen's simple class name on the event bus,
        // the list is reloaded from page 1.
        if(TextUtils.equals(message, AddUserAddressActivity.class.getSimpleName().toString())){
            page=1;
            loadData();
        }
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.aaua_iv_back:// 返回
                finish();
                break;
            case R.id.aaua_iv_add:// 添加
                IntentUtils.gotoActivity(this, AddUserAddressActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String error) {
        // Besides errors, this also shows the server text after a delete or a default change, so
        // it always dismisses the HUD first.
        AppUtils.dismissSvProgressHud(mProgress);
        toastUtils.show(error, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(UserAddressContract.Presenter presenter) {
        this.mPresenter =presenter;
    }

    @Override
    public void onGetUserAddressListDone(PageListModel<List<GetUserAddressListModel>> model) {
        AppUtils.dismissSvProgressHud(mProgress);
        this.model=model;
        // On page 1 the old rows are dropped before appending, so a refresh replaces the list; a
        // null or empty page 1 leaves it empty, and a null or empty later page leaves it
        // unchanged.
        if(1==page)
            mList.clear();
        if (model != null && model.getList()!=null && model.getList().size() > 0){
            mList.addAll(model.getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 添加地址回调
     */
    @Override
    public void onAddUserAddressDone(String reData) {

    }

    /**
     * 设置默认地址回调
     */
    @Override
    public void onSetUserDefaultAddressDone(String returnData) {
        showError(returnData);
        // Clears the default flag on every row, then sets it only on the clicked row, so exactly
        // one row is marked default without reloading. For example, if row 0 was default and row 2
        // was clicked, row 0 becomes 0 and row 2 becomes 1.
        for(GetUserAddressListModel m : mList){
            m.setUa_is_default(0);
        }
        mList.get(position).setUa_is_default(1);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除地址回调
     */
    @Override
    public void onDeleteUserAddressDone(String returnData) {
        showError(returnData);
        // Removes the clicked row locally instead of reloading the list.
        mList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Without an adapter no load was ever started, so the spinner is just stopped.
        if(mAdapter==null){
            mRefreshLayout.setRefreshing(false);
            return;
        }
        // Load-more is switched off during the 1.5 s delay. The spinner is stopped right after the
        // request is sent, not when the reply arrives.
        mAdapter.setEnableLoadMore(false);
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                loadData();
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    /**
     * 上拉加载回调函数 onLoadMoreRequested
     */
    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Before the first response nothing is known about the last page, so the request
                // is ignored.
                if(model!=null) {
                    mRefreshLayout.setEnabled(true);
                    // If more pages remain, the next page is requested and the footer is reset at
                    // once. Otherwise the adapter is told that loading has ended.
                    if (!model.is_last()) {// 没有加载完毕
                        page++;
                        loadData();
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle=new Bundle();
        // Stored before the switch so the async delete and set-default callbacks can find the row.
        this.position=position;
        switch (view.getId()){
            case R.id.ia_tv_edite://编辑
                // The whole address is passed under "msg" to the add-address screen for editing.
                bundle.putSerializable("msg",mList.get(position));
                IntentUtils.gotoActivity(this,AddUserAddressActivity.class,bundle);
                break;
            case R.id.ia_tv_delete://删除
                mProgress.showWithStatus(getResources().getString(R.string.deleting));
                UserAddressParams params=new UserAddressParams();
                params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                params.setUser_token(BaseApplication.getLoginModel().getToken());
                params.setUa_id(String.valueOf(mList.get(position).getUa_id()));
                mPresenter.deleteUserAddress(params);
                break;
            case R.id.ial_tv_swmr://设置默认
                // A request is sent only for a row that is not already the default.
                if(mList.get(position).getUa_is_default()==0){
                    mProgress.showWithStatus(getResources().getString(R.string.setting));
                    UserAddressParams param=new UserAddressParams();
                    param.setUser_id(BaseApplication.getLoginModel().getUser_id());
                    param.setUser_token(BaseApplication.getLoginModel().getToken());
                    param.setUa_id(String.valueOf(mList.get(position).getUa_id()));
                    mPresenter.setUserDefaultAddress(param);
                }
                break;
            case R.id.ial_ll_parent://item
                // Tag 1 means picking mode: the tapped address goes back to the caller as a
                // RESULT_OK extra "msg", and the screen closes.
                if(getIntent().getExtras()!=null&&getIntent().getExtras().getInt("tag")==1) {
                    Intent intent = new Intent();
                    intent.putExtra("msg",mList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }


}
