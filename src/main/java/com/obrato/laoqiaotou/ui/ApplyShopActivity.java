package com.obrato.laoqiaotou.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ApplyShopContract;
import com.obrato.laoqiaotou.mvp.model.ApplyShopModel;
import com.obrato.laoqiaotou.mvp.presenter.ApplyShopPresenter;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 我要开店：读取已有的店铺基础信息填入表单，提交开店申请，成功后关闭本页。
 */
public class ApplyShopActivity extends BaseActivity implements ApplyShopContract.View {

    private TitleView mTitleView;
    private EditText mEtName, mEtShoperName, mEtKefu, mEtAddress, mEtJianjie;
    private TextView mTvSubmit;
    private ApplyShopContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_apply_shop;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitle("我要开店");
        mEtName = (EditText) findViewById(R.id.aas_et_name);
        mEtShoperName = (EditText) findViewById(R.id.aas_et_shoper_name);
        mEtKefu = (EditText) findViewById(R.id.aas_et_kefu);
        mEtAddress = (EditText) findViewById(R.id.aas_et_address);
        mEtJianjie = (EditText) findViewById(R.id.aas_et_jianjie);
        mTvSubmit = (TextView) findViewById(R.id.aas_tv_submit);
        mTvSubmit.setOnClickListener(this);
        mPresenter = new ApplyShopPresenter(this);
        mProgress.showWithStatus(getString(R.string.loading));
        mPresenter.getShopBase(newModel());
    }

    /**
     * A request model signed with the logged-in user.
     */
    private ApplyShopModel newModel() {
        ApplyShopModel model = new ApplyShopModel();
        model.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
        model.setToken(BaseApplication.getLoginModel().getToken());
        return model;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.aas_tv_submit:
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    toastUtils.show(getString(R.string.input_shop_name), Toast.LENGTH_SHORT);
                    return;
                }
                ApplyShopModel model = newModel();
                model.setOs_name(mEtName.getText().toString().trim());
                model.setOs_shoper_name(mEtShoperName.getText().toString().trim());
                model.setOs_kefu(mEtKefu.getText().toString().trim());
                model.setOs_address(mEtAddress.getText().toString().trim());
                model.setOs_jianjie(mEtJianjie.getText().toString().trim());
                // region_id is the located (or chosen) region's code; 0 before one is known.
                if (!TextUtils.isEmpty(BaseApplication.getAdCode())) {
                    model.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
                }
                model.setIs_agree(1);
                mProgress.showWithStatus(getString(R.string.loading));
                mPresenter.getApplyShop(model);
                break;
        }
    }

    @Override
    public void onApplyShopDone(String msg) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        toastUtils.show(msg, Toast.LENGTH_SHORT);
        finish();
    }

    /**
     * Fills the form with what the server already holds for this user; empty fields stay empty.
     */
    @Override
    public void onShopBaseDone(ApplyShopModel data) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        if (data != null) {
            mEtName.setText(data.getOs_name());
            mEtShoperName.setText(data.getOs_shoper_name());
            mEtKefu.setText(data.getOs_kefu());
            mEtAddress.setText(data.getOs_address());
            mEtJianjie.setText(data.getOs_jianjie());
        }
    }

    @Override
    public void showError(String errorMessage) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        toastUtils.show(errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(ApplyShopContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
