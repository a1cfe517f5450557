/*
 * Creates or edits a snapped-up offer for one shop service, made of a service, a start and end
 * time, a number of places and a price. With no intent extras the screen is in create mode:
 * tapping the service row picks a service from ShopSerivceActivity, and submit calls doUpservice
 * with the chosen ss_id. With extras it is in edit mode: the string under "msg" is loaded through
 * doEditqservice, onEditqserviceSuccess fills the form, and submit calls doEditqserviceAct with
 * that string. The presenter reports back through the View callbacks, which close the screen on
 * success.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.UpServiceContract;
import com.obrato.laoqiaotou.mvp.model.EditqserviceModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceModel;
import com.obrato.laoqiaotou.mvp.presenter.UpservicePresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.DateTimePickDialogUtil;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

public class UpserviceActivity extends BaseActivity implements UpServiceContract.View {
    private static final String TASK_ID = "UPSERVICE_TASK_ID";
    private TitleView mTitleView;
    private LinearLayout mLlServiceParent;
    private TextView mTvServiceTitle;
    private TextView mTvServicePrice;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private EditText mEtBuyPlaces;
    private EditText mEtBuyPrice;
    private TextView mTvSendSnnaped;

    private SVProgressHUD mProgress = null;

    private UpServiceContract.Presenter mPresenter;
    /**
     * Holds only the most recent time picker, so onDestroy can dismiss it if it is still open.
     */
    private AlertDialog timeDialog;

    /**
     * Stays empty until a service is picked in onActivityResult or loaded in
     * onEditqserviceSuccess. doUpservice receives it as it is.
     */
    private String ss_id = "";//服务编号
    private EditqserviceModel mEditqserviceModel;


    public int bindLayout() {
        return R.layout.activity_upservice;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.service_snnaped);
        mLlServiceParent = (LinearLayout) parentView.findViewById(R.id.au_ll_service_parent);
        mTvServiceTitle = (TextView) parentView.findViewById(R.id.au_tv_service_title);
        mTvServicePrice = (TextView) parentView.findViewById(R.id.au_tv_service_price);
        mTvStartTime = (TextView) parentView.findViewById(R.id.awm_tv_start_time);
        mTvEndTime = (TextView) parentView.findViewById(R.id.awm_tv_end_time);
        mEtBuyPlaces = (EditText) parentView.findViewById(R.id.au_et_buy_places);
        mEtBuyPrice = (EditText) parentView.findViewById(R.id.au_et_buy_price);
        // Number input with the decimal flag lets the keyboard accept a price such as 12.50.
        mEtBuyPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AppUtils.setPricePoint(mEtBuyPrice);
        mTvSendSnnaped = (TextView) parentView.findViewById(R.id.au_tv_send_snnaped);

        mLlServiceParent.setOnClickListener(this);
        mTvSendSnnaped.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);

        // 创建presenter
        mPresenter = new UpservicePresenter(TASK_ID, this);

        // Any extras switch the screen into edit mode, and the string under "msg" is sent to the
        // presenter for loading.
        if (getIntent().getExtras() != null) {
            mPresenter.doEditqservice(getIntent().getExtras().getString("msg"));
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.au_ll_service_parent:
                // The service can be chosen only in create mode; in edit mode the loaded service
                // stays fixed. Request code 500 is matched again in onActivityResult.
                if (getIntent().getExtras() == null) {
                    IntentUtils.gotoActivityForResult(this, ShopSerivceActivity.class, 500);
                }
                break;
            case R.id.awm_tv_start_time:
                // Each tap builds a new picker that writes its result into the tapped label. The
                // labels' text is what submit sends.
                timeDialog = new DateTimePickDialogUtil(
                        this).dateTimeDialog(mTvStartTime);
                break;
            case R.id.awm_tv_end_time:
                timeDialog = new DateTimePickDialogUtil(
                        this).dateTimeDialog(mTvEndTime);
                break;
            case R.id.au_tv_send_snnaped:
                if (getIntent().getExtras() == null) {
                    // All values are sent as the raw text of the fields, with no checks in this
                    // activity.
                    mPresenter.doUpservice(ss_id, mTvStartTime.getText().toString(), mTvEndTime.getText().toString(),
                            mEtBuyPlaces.getText().toString(), mEtBuyPrice.getText().toString());
                } else {
                    mPresenter.doEditqserviceAct(getIntent().getExtras().getString("msg"), mTvStartTime.getText().toString(),
                            mTvEndTime.getText().toString(), mEtBuyPlaces.getText().toString(), mEtBuyPrice.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onUpserviceSuccess() {
        // RESULT_OK tells the opener that a new offer was created. The edit path finishes without
        // setting a result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onShopserviceSuccess(ShopServiceModel model) {

    }

    @Override
    public void onShopSnapServiceSuccess(ShopSnapServiceModel model) {

    }

    @Override
    public void onEditqserviceSuccess(EditqserviceModel model) {
        mEditqserviceModel = model;
        mTvServiceTitle.setText(mEditqserviceModel.getQservicearr().getTitle());
        // TextUtils.concat prefixes the price with the yuan sign, so a price of 30 shows as ¥30.
        mTvServicePrice.setText(TextUtils.concat("¥", mEditqserviceModel.getQservicearr().getPrice()));
        // Keeps ss_id in line with the loaded offer, although edit submits send the intent string
        // instead.
        ss_id = mEditqserviceModel.getQservicearr().getSs_id();
        mTvStartTime.setText(mEditqserviceModel.getQservicearr().getStarttime());
        mTvEndTime.setText(mEditqserviceModel.getQservicearr().getEndtime());
        mEtBuyPlaces.setText(mEditqserviceModel.getQservicearr().getQ_sum());
        mEtBuyPrice.setText(mEditqserviceModel.getQservicearr().getQ_price());
    }

    @Override
    public void onEditqserviceActSuccess() {
        finish();
    }

    @Override
    public void setPresenter(UpServiceContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Dismisses only when showing, so a hideLoading without a prior showLoading does nothing.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 500:
                    // The picker returns its selection as a Serializable under "msg". Only its
                    // title, price and ss_id are used here.
                    ShopServiceModel.servicelist servicelist = (ShopServiceModel.servicelist) data.getExtras().getSerializable("msg");
                    mTvServiceTitle.setText(servicelist.getTitle());
                    mTvServicePrice.setText(TextUtils.concat("¥", servicelist.getPrice()));
                    ss_id = servicelist.getSs_id();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open picker so that its window is not left attached to a destroyed
        // activity.
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
    }
}
