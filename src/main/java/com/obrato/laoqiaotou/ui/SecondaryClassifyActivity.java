/*
 * Shows one level of a category tree. The title comes from the extra under TAG, and the parent
 * type id from "msg" is sent to ClassifyPresenter together with "0" and the ad code.
 * onGetTypeSuccess replaces the list with the returned child types. A tapped entry with is_last 0
 * opens another instance of this screen one level down and carries a breadcrumb in "data"; any
 * other value opens ThirdClassifyActivity. The other ClassifyContract callbacks have empty bodies
 * here.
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
import com.obrato.laoqiaotou.adapter.SecondaryClassifyAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ClassifyContract;
import com.obrato.laoqiaotou.mvp.model.CouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.mvp.model.OrdernoModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailNewModel;
import com.obrato.laoqiaotou.mvp.presenter.ClassifyPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class SecondaryClassifyActivity extends BaseActivity implements ClassifyContract.View,BaseQuickAdapter.OnItemClickListener{
    /**
     * Identifies this screen's requests to the presenter.
     */
    private static final String TASK_ID = "SECONDARYCLASSIFY_TASK_ID";

    private TitleView mTitleView;

    private RecyclerView mRecyclerView;

    private SecondaryClassifyAdapter mAdapter;

    private List<GetTypeModel.list> mList = new ArrayList<>();

    private ClassifyContract.Presenter mPresenter;

    private SVProgressHUD mProgress;

    /**
     * One Bundle is reused for every tap, so keys written by an earlier tap stay in it. For
     * example, "data" from a non-leaf tap is still present when a later tap opens
     * ThirdClassifyActivity.
     */
    private Bundle bundle;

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

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new SecondaryClassifyAdapter(R.layout.item_secondary_classify,mList,this);

        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new ClassifyPresenter(TASK_ID,this);

        // Without extras no title is set and no request is made, so the list stays empty.
        if(getIntent().getExtras() != null){
            mTitleView.setTitle(getIntent().getExtras().getString(TAG));
            mPresenter.doGetType(getIntent().getExtras().getString("msg"),String.valueOf(0),BaseApplication.getAdCode());
        }

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onGetTypeSuccess(GetTypeModel model) {
        // The list is cleared before adding, so a repeated response replaces the rows rather than
        // duplicating them.
        mList.clear();

        mList.addAll(model.getList());

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShopServiceDetailSuccess(ShopServiceDetailModel model) {

    }

    @Override
    public void onCollectSuccess(int is_collect) {

    }

    @Override
    public void onSetOderSuccess(String so_id) {

    }

    @Override
    public void onShopServiceDetailNewSuccess(ShopServiceDetailNewModel model) {

    }

    @Override
    public void onCouponDetailSuccess(CouponDetailModel model) {

    }

    @Override
    public void onBuyCouponSuccess(OrdernoModel model) {

    }

    @Override
    public void onShopCouponDetailSuccess(ShopCouponDetailModel model) {

    }

    @Override
    public void setPresenter(ClassifyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Guarded so that calling hideLoading when no dialog is shown does nothing.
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
        // is_last 0 marks an entry that has further levels below it.
        if(mList.get(position).getIs_last() == 0){
            // Extends the breadcrumb passed in: "A" with a child named "B" becomes "A>B".
            bundle.putString("data", (String) TextUtils.concat(getIntent().getExtras().getString("data"),">",mList.get(position).getName()));
            IntentUtils.gotoActivity(SecondaryClassifyActivity.this,SecondaryClassifyActivity.class,bundle);
        }else{
            IntentUtils.gotoActivity(SecondaryClassifyActivity.this,ThirdClassifyActivity.class,bundle);
        }

    }
}
