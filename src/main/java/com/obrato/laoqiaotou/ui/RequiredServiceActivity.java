/*
 * Shows the details of one posted service requirement, identified by the "msg" intent extra. On
 * start the presenter loads the record, and onServiceRequireSuccess fills every text and image
 * view and caches the model. The top-right menu opens a popup. Its third option calls the poster's
 * mobile number from the cached model, and its second does nothing. The employ button sends the
 * same id to the presenter, and success closes the screen.
 */
package com.obrato.laoqiaotou.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.GetTypeDetailContract;
import com.obrato.laoqiaotou.mvp.model.GetTypeDetailModel;
import com.obrato.laoqiaotou.mvp.model.ServiceRequireModel;
import com.obrato.laoqiaotou.mvp.presenter.GetTypeDetailPresenter;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.widget.MyMenuPopWindow;

import de.hdodenhof.circleimageview.CircleImageView;

public class RequiredServiceActivity extends BaseActivity implements GetTypeDetailContract.View, MyMenuPopWindow.textviewTwoInterface , MyMenuPopWindow.textviewThreeInterface {

    private ImageView mIvBack;
    private ImageView mIvMenu;
    private CircleImageView mCivImage;
    private TextView mTvUserName;
    private TextView mTvDistance;
    private TextView mTvAddTime;
    private TextView mTvServiceTitle;
    private TextView mTvPrice;
    private TextView mTvDetailRequired;
    private TextView mTvServiceAddress;
    private TextView mTvServiceTime;
    private TextView mTvEmployed;
    private GetTypeDetailContract.Presenter mPresenter;
    /**
     * Task identifier handed to GetTypeDetailPresenter.
     */
    private static final String TASK_ID = "REQUIREDSERVICE_TASK_ID";
    /**
     * Null until the detail load succeeds; the call option depends on it.
     */
    private ServiceRequireModel mServiceRequireModel;
    private SVProgressHUD mProgress = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_required_service;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        mIvBack = (ImageView) parentView.findViewById(R.id.ars_iv_back);
        mIvMenu = (ImageView) parentView.findViewById(R.id.ars_iv_menu);
        mCivImage = (CircleImageView) parentView.findViewById(R.id.ars_civ_img);
        mTvUserName = (TextView) parentView.findViewById(R.id.ars_tv_name);
        mTvDistance = (TextView) parentView.findViewById(R.id.ars_tv_distance);
        mTvAddTime = (TextView) parentView.findViewById(R.id.ars_tv_addtime);
        mTvServiceTitle = (TextView) parentView.findViewById(R.id.ars_tv_service_title);
        mTvPrice = (TextView) parentView.findViewById(R.id.ars_tv_price);
        mTvDetailRequired = (TextView) parentView.findViewById(R.id.ars_tv_detail_rquired);
        mTvServiceAddress = (TextView) parentView.findViewById(R.id.ars_tv_service_address);
        mTvServiceTime = (TextView) parentView.findViewById(R.id.ars_tv_service_time);
        mTvEmployed = (TextView) parentView.findViewById(R.id.ars_tv_employed);

        mPresenter = new GetTypeDetailPresenter(TASK_ID,this);

        // Only the presence of an extras bundle is checked; the "msg" value passed on may itself
        // still be null.
        if (getIntent().getExtras() != null) {
            mPresenter.doServiceRequire(getIntent().getStringExtra("msg"));
        }

        mIvBack.setOnClickListener(this);
        mIvMenu.setOnClickListener(this);
        mTvEmployed.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch(v.getId()){
            case R.id.ars_iv_back:
                finish();
                break;
            case R.id.ars_iv_menu:
                // The popup hides its first option and routes options two and three back to this
                // activity. Attaching the listeners after showing works because clicks arrive
                // later.
                MyMenuPopWindow popWindow = new MyMenuPopWindow(this);
                popWindow.setOneViewVisible(View.GONE);
                popWindow.showAsDropDown(mIvMenu);
                popWindow.setmTwoInterface(this);
                popWindow.setmThreeInterface(this);
                break;
            case R.id.ars_tv_employed://雇佣
                if (getIntent().getExtras() != null) {
                    // Employs using the same id the detail was loaded with.
                    mPresenter.doEmployed(getIntent().getStringExtra("msg"));
                }
                break;
        }
    }

    @Override
    public void onGetTypeDetailSuccess(GetTypeDetailModel model) {

    }

    @Override
    public void onServiceRequireSuccess(ServiceRequireModel model) {
        mServiceRequireModel = model;
        // Every displayed value comes from the nested userservice object, not the top-level model.
        ServiceRequireModel.userservice userModel = mServiceRequireModel.getUserservice();
        GlideUtils.loadCustomerViewHolder(this,userModel.getPic(),mCivImage);
        mTvUserName.setText(userModel.getContact());
        // Example: a distance of "2.5" is shown as "离你2.5Km".
        mTvDistance.setText(TextUtils.concat("离你",userModel.getDistance(),"Km"));
        mTvAddTime.setText(userModel.getAddtime());
        mTvServiceTitle.setText(userModel.getTitle());
        // Example: a price of "30" is shown as "¥ 30".
        mTvPrice.setText(TextUtils.concat("¥ ",userModel.getPrice()));
        mTvDetailRequired.setText(userModel.getDetail());
        mTvServiceAddress.setText(userModel.getAddress());
        // Shown as start time, the separator "  至  ", then end time.
        mTvServiceTime.setText(TextUtils.concat(userModel.getStarttime(),"  至  ", userModel.getEndtime()));
    }

    @Override
    public void onEmployedSuccess() {
        finish();
    }

    @Override
    public void setPresenter(GetTypeDetailContract.Presenter presenter) {
        // Replaces the presenter created in initView, so later load and employ calls go to the one
        // passed here.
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
        toastUtils.show(message,Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void tvTwoClickListener() {

    }

    @Override
    public void tvThreeClickListener() {
        // Does nothing until the detail has loaded and the poster has a non-empty mobile number.
        if (mServiceRequireModel != null && !TextUtils.isEmpty(mServiceRequireModel.getUserservice().getMobile())) {
            // ACTION_CALL places the call directly rather than opening the dialer.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mServiceRequireModel.getUserservice().getMobile()));
            // Without CALL_PHONE already granted it returns silently; no permission request is
            // made here.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }
    }
}
