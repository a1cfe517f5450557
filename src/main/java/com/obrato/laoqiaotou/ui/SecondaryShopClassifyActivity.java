/*
 * Shows one level of the logged-in shop's own category tree, fetched through ShopClassifyPresenter
 * with the shop's s_id and the parent type id passed under "msg". The breadcrumb lives in
 * BaseApplication's service type. Each screen reads it once into mBasePath, and every tap writes
 * mBasePath plus the tapped name back. Going back and tapping another entry therefore rebuilds the
 * path from this level. Non-leaf entries open this screen again one level down; a leaf stores its
 * type id globally and opens GetTypeDetailActivity.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.SecondaryShopClassifyAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ShopClassifyContract;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.mvp.presenter.ShopClassifyPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class SecondaryShopClassifyActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, ShopClassifyContract.View{
    private static final String TASK_ID = "SECONDARYSHOPCLASSIFY_TASK_ID";

    private TitleView mTitleView;

    private RecyclerView mRecyclerView;

    private SecondaryShopClassifyAdapter mAdapter;

    private List<GetTypeModel.list> mList = new ArrayList<>();

    private ShopClassifyContract.Presenter mPresenter;

    private SVProgressHUD mProgress;

    /**
     * Reused for every tap, so keys written by earlier taps stay in it.
     */
    private Bundle bundle;

    /**
     * The path as it was when this screen opened. It is read once, so later screens that change
     * the global value do not affect what this screen writes.
     */
    private String mBasePath;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview;
    }

    @Override
    public void initView(View parentView) {

        bundle = new Bundle();

        mBasePath = BaseApplication.getServiceType();

        mProgress = new SVProgressHUD(this);

        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);

        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new SecondaryShopClassifyAdapter(R.layout.item_secondary_shop_classify,mList,this);

        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new ShopClassifyPresenter(TASK_ID,this);

        // Without extras nothing is requested. With extras, a logged-in shop model is needed for
        // its s_id.
        if(getIntent().getExtras() != null){
            mTitleView.setTitle(getIntent().getExtras().getString(TAG));
            mPresenter.doGetShopType(BaseApplication.getLoginShopModel().getS_id(),getIntent().getExtras().getString("msg"));
        }

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void setPresenter(ShopClassifyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        if(mProgress.isShowing())
            mProgress.dismiss();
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        bundle.putString(TAG,mList.get(position).getName());
        bundle.putString("msg",mList.get(position).getType_id());
        if(mList.get(position).getIs_last() == 0){
            // Appends the name and then ">" to the path this screen was opened with, for example
            // "" becomes "A>".
            BaseApplication.setServiceType((String) TextUtils.concat(mBasePath,mList.get(position).getName(),">"));
            IntentUtils.gotoActivity(SecondaryShopClassifyActivity.this,SecondaryShopClassifyActivity.class,bundle);
        }else{
            // A leaf stores its type id globally and ends the path without a trailing ">": "A>"
            // plus "B" gives "A>B".
            BaseApplication.setType_id(mList.get(position).getType_id());
            BaseApplication.setServiceType((String) TextUtils.concat(mBasePath,mList.get(position).getName()));
            IntentUtils.gotoActivity(SecondaryShopClassifyActivity.this,GetTypeDetailActivity.class,bundle);
        }

    }

    @Override
    public void onGetShopType(GetTypeModel model) {
        // Replaces the rows instead of appending to them.
        mList.clear();

        mList.addAll(model.getList());

        mAdapter.notifyDataSetChanged();
    }
}
