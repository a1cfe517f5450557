/*
 * Collects a service demand, sends it and then opens payment for the created order. The int extra
 * under TAG picks the mode: 0 titles the form as publishing a demand and 1 as starting a hiring,
 * and the same value is sent with the request. Classification and region are chosen on other
 * screens and come back as EventBus events, whose data is kept in type_id and region_id. The
 * activity registers for events in initView and unregisters in onDestroy. Submitting requires a
 * login and passes the trimmed field values to the presenter, and onSentUserServiceSuccess
 * forwards the returned order number to AllPayActivity.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.WantMarkContract;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.presenter.WantMarkPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.DateTimePickDialogUtil;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 功能描述：我想找<br>
 */
public class WantMarkActivity extends BaseActivity implements WantMarkContract.View {

    /**
     * Passed to the presenter together with this view when the presenter is built.
     */
    public static final String TASK_ID = "WANTMARK_TASK_ID";
    private TextView mTvClassify;
    private TextView mTvSelectArea;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private EditText mEtDemandTitle;
    private EditText mEtDemandDetail;
    private EditText mEtContactPhone;
    private EditText mEtServicePoint;
    private EditText mEtServicePrice;
    private TitleView mTitleView;
    private TextView mTvSendService;
    private WantMarkContract.Presenter mPresenter;
    /**
     * This private field hides the inherited mProgress, so showLoading and hideLoading here act on
     * the HUD created in initView.
     */
    private SVProgressHUD mProgress;
    /**
     * Sent as the first argument of doSentUserService; nothing in this class assigns it, so it
     * goes out as an empty string.
     */
    private String us_id = "";    //服务发单id
    private String region_id = "";  //区域id
    /**
     * Starts from the "msg" extra and is replaced whenever a classification event arrives.
     */
    private String type_id = "";  //服务分类id
    /**
     * Holds the most recently opened date-time dialog so that onDestroy can close it.
     */
    private AlertDialog timeDialog = null;
    private Bundle bundle = null;


    @Override
    public int bindLayout() {
        return R.layout.activity_want_mark;
    }

    @Override
    public void initView(View parentView) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mTvSendService = (TextView) parentView.findViewById(R.id.awm_send_service);
        mTvClassify = (TextView) parentView.findViewById(R.id.awm_tv_service_classify);
        mTvSelectArea = (TextView) parentView.findViewById(R.id.awm_tv_select_area);
        mTvStartTime = (TextView) parentView.findViewById(R.id.awm_tv_start_time);
        mTvEndTime = (TextView) parentView.findViewById(R.id.awm_tv_end_time);
        mEtDemandTitle = (EditText) parentView.findViewById(R.id.awm_et_demand_title);
        mEtDemandDetail = (EditText) parentView.findViewById(R.id.awm_et_detail_requirement);
        mEtContactPhone = (EditText) parentView.findViewById(R.id.awm_et_contact_phone);
        mEtServicePoint = (EditText) parentView.findViewById(R.id.awm_et_service_point);
        mEtServicePrice = (EditText) parentView.findViewById(R.id.awm_et_service_price);

        //只能输入 00.00
        mEtServicePrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AppUtils.setPricePoint(mEtServicePrice);

        //获取传递的参数值
        if (getIntent().getExtras() != null) {
            // getInt returns 0 when the key is missing, so extras without TAG fall into the
            // publish-demand mode. Values other than 0 and 1 leave the layout's own title and
            // button text.
            if (getIntent().getExtras().getInt(TAG) == 0) {
                mTitleView.setTitle(R.string.wyfbxq);
                mTvSendService.setText(getResources().getString(R.string.fbxq));
            } else if (1 == (getIntent().getExtras().getInt(TAG))) {
                mTitleView.setTitle(R.string.start_hiring);
                mTvSendService.setText(getResources().getString(R.string.sure_start));
            }
            // The caller's "data" becomes the shown classification name and its "msg" the initial
            // type_id.
            mTvClassify.setText(getIntent().getExtras().getString("data"));
            type_id = getIntent().getExtras().getString("msg");
        }

        mTvClassify.setOnClickListener(this);
        mTvSelectArea.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvSendService.setOnClickListener(this);
        mPresenter = new WantMarkPresenter(TASK_ID, this);

        // Must stay paired with the unregister in onDestroy, so that events stop reaching a
        // destroyed activity.
        EventBusUtils.registerEventBus(this);
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.awm_send_service://发送服务信息
                // Without a login the user is sent to LoginActivity and nothing is submitted.
                if (BaseApplication.getLoginModel() == null) {
                    IntentUtils.gotoActivity(this, LoginActivity.class);
                    return;
                }
                // The mode goes out as "0" or "1", read again from the intent, and the sixth
                // argument is always an empty string. Every text field is trimmed before sending,
                // and the start and end times are taken from the text views the pickers were
                // given.
                mPresenter.doSentUserService(us_id, String.valueOf(getIntent().getIntExtra(TAG, 0)),
                        type_id, mEtDemandTitle.getText().toString().trim(), mEtDemandDetail.getText().toString().trim(),
                        "", mEtContactPhone.getText().toString().trim(), region_id, mEtServicePoint.getText().toString().trim(),
                        mTvStartTime.getText().toString().trim(), mTvEndTime.getText().toString().trim(), mEtServicePrice.getText().toString().trim());
                break;
            case R.id.awm_tv_start_time:
                // Opening a second picker replaces the reference in timeDialog, so only the latest
                // dialog is tracked.
                timeDialog = new DateTimePickDialogUtil(this).dateTimeDialog(mTvStartTime);
                break;
            case R.id.awm_tv_end_time:
                timeDialog = new DateTimePickDialogUtil(this).dateTimeDialog(mTvEndTime);
                break;
            case R.id.awm_tv_service_classify://选择服务分类
                IntentUtils.gotoActivity(this, ChooseClassifyActivity.class);
                break;
            case R.id.awm_tv_select_area://选择服务区域
                IntentUtils.gotoActivity(this, RegionAddressActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // Tags are compared as literals, so the posting screens must use exactly these strings. In
        // each event, msg becomes the shown label and data the stored id.
        if ("com.android.hrnet.action.ACTION_CHOOSE_AREA".equals(eventBusModel.getTag())) {//接收区域
            mTvSelectArea.setText(eventBusModel.getMsg());
            region_id = eventBusModel.getData();
        } else if ("com.android.hrnet.action.ACTION_CHOOSE_CLASSIFY".equals(eventBusModel.getTag())) {//接受服务分类
            mTvClassify.setText(eventBusModel.getMsg());
            type_id = eventBusModel.getData();
        }
    }

    @Override
    public void setPresenter(WantMarkContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        // Dismissing only a HUD that is showing makes repeated hideLoading calls harmless.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing on a destroyed activity leaks its window, so it is dismissed and
        // the reference dropped here.
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
            timeDialog = null;
        }
        EventBusUtils.unRegisterEventBus(this);
    }

    @Override
    public void onSentUserServiceSuccess(String orderno) {
        //跳转支付页面
        bundle.putString(TAG, WantMarkActivity.class.getSimpleName().toString());
        bundle.putString("msg", orderno);
        IntentUtils.gotoActivityAndFinish(this, AllPayActivity.class, bundle);

    }
}
