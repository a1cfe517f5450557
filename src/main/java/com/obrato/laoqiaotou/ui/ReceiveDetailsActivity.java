/*
 * Shows the details of one order for a logged-in shop. initView finds the text views and creates
 * the presenter. When the intent has extras and a shop login exists, it fills the shared paramsMap
 * with the shop id, token and order id and calls orderDetailShop. The reply arrives in
 * onOrderDetailShopSuccess, which hides the progress HUD and fills the fields. The other contract
 * callbacks are left empty here.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.MyNeedsDetailContract;
import com.obrato.laoqiaotou.mvp.model.DemandDetailModel;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.mvp.presenter.MyNeedsDetailPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 接单的详情
 */

public class ReceiveDetailsActivity extends BaseActivity implements MyNeedsDetailContract.View {
    private TitleView mTitleView;
    /**
     * These views are written only by onOrderDetailShopSuccess.
     */
    private TextView mTvDdh, mTvDh, mTvDz, mTvTxydfw, mTvCj, mTvWdxqsj, mTvJtyq, mTvFwdd, mTvFwsj;

    private MyNeedsDetailContract.Presenter mPresenter = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_receive_detail;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = parentView.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.khddxq);

        mTvDdh = parentView.findViewById(R.id.amnd_tv_ddh);
        mTvDh = parentView.findViewById(R.id.amnd_tv_dh);
        mTvDz = parentView.findViewById(R.id.amnd_tv_dz);
        mTvTxydfw = parentView.findViewById(R.id.ard_tv_txydfw);
        mTvCj = parentView.findViewById(R.id.ard_tv_cj);
        mTvWdxqsj = parentView.findViewById(R.id.amnd_tv_wdxqsj);
        mTvJtyq = parentView.findViewById(R.id.amnd_tv_jtyq);
        mTvFwdd = parentView.findViewById(R.id.amnd_tv_fwdd);
        mTvFwsj = parentView.findViewById(R.id.amnd_tv_fwsj);

        mPresenter = new MyNeedsDetailPresenter(this);

        if (getIntent().getExtras() != null && BaseApplication.getLoginShopModel() != null) {
            // The inherited map is cleared first so keys from an earlier request are not sent
            // again.
            paramsMap.clear();
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            // The order id comes from the string extra "msg" and is null when that key is missing.
            paramsMap.put("uo_id", getIntent().getExtras().getString("msg"));

            mPresenter.orderDetailShop(paramsMap);
        }


    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onOrderDetailSuccess(DemandDetailModel model) {

    }

    @Override
    public void onUserorderCl1Success(String msg) {

    }

    @Override
    public void ondOrderList1Success(DemandListModel model) {

    }

    @Override
    public void onOrderDetailShopSuccess(DemandDetailModel model) {
        // The HUD is dismissed before the null check, so a null model still ends the loading state
        // but leaves the fields blank.
        AppUtils.dismissSvProgressHud(mProgress);
        if (model != null) {
            mTvDdh.setText(TextUtils.concat("订单号  ", model.getOrderno()));
            // The employer's name and mobile number share one line, separated by three spaces.
            mTvDh.setText(TextUtils.concat(model.getEmployers(), "   ", model.getMobile()));
            mTvDz.setText(model.getAddress());
            mTvWdxqsj.setText(model.getAddtime());
            mTvTxydfw.setText(model.getTitle());
            // The price is turned into text with String.valueOf and prefixed with a yuan sign.
            mTvCj.setText(TextUtils.concat("¥", String.valueOf(model.getPrice())));
            mTvJtyq.setText(model.getDetail());
            // The same address fills both the address line and the service-location line.
            mTvFwdd.setText(model.getAddress());
            // The service period is shown as the start time, then 至, then the end time.
            mTvFwsj.setText(TextUtils.concat(model.getStarttime(), "至", model.getEndtime()));
        }
    }

    @Override
    public void onUserorderSuSuccess(String msg) {

    }

    @Override
    public void setPresenter(MyNeedsDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String title) {
        mProgress.showWithStatus(title);
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showMessage(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
        hideLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
