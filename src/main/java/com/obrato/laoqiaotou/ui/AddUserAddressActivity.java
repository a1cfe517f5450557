/*
 * Form to create or edit a shipping address. When the intent has extras, the screen is in edit
 * mode: a serialized address under "msg" fills the fields and supplies ua_id and region_id. The
 * region is chosen in RegionAddressActivity, started for a result that returns the region name as
 * "msg" and its code as "data". Save checks five inputs in order, then builds UserAddressParams
 * with the logged-in user id and token and calls addUserAddress. When that completes, it shows the
 * returned message, posts an EventBus event named after this class so an address list can reload,
 * and finishes.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.UserAddressContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetUserAddressListModel;
import com.obrato.laoqiaotou.mvp.params.UserAddressParams;
import com.obrato.laoqiaotou.mvp.presenter.UserAddressPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.widget.ClearableEditText;

import java.util.List;

/**
 * 描述：添加地址界面
 */

public class AddUserAddressActivity extends BaseActivity implements UserAddressContract.View {

    @BindView(R.id.aaua_et_shr)ClearableEditText mEtShr;
    @BindView(R.id.aaua_et_sjhm)ClearableEditText mEtSjhm;
    @BindView(R.id.aaua_iv_back)ImageView mIvBack;
    @BindView(R.id.aaua_et_yzbm)ClearableEditText mEtYzbm;
    @BindView(R.id.aaua_tv_save)TextView mTvSave;
    @BindView(R.id.aaua_tv_dqxx)TextView mTvDqxx;
    @BindView(R.id.aaua_et_xxdz)ClearableEditText mEtXxdz;
    private UserAddressContract.Presenter mPresenter;
    private GetUserAddressListModel mGetUserAddressListModel;
    /**
     * Request code that identifies the region picker's result in onActivityResult.
     */
    private static final int REGION_CODE = 0xee;
    /**
     * region_id is set only by the edit prefill or the region picker, and save refuses to proceed
     * while it is empty.
     */
    private String region_id,ua_id;//省市编号,详细地址编号

    @Override
    public int bindLayout() {
        return R.layout.activity_add_user_address;
    }

    @Override
    public void initView(View parentView) {
        mPresenter = new UserAddressPresenter(this);
        mIvBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mTvDqxx.setOnClickListener(this);
        // Non-null extras are the edit-mode test here, and the same test at 540 decides whether
        // ua_id is sent.
        if (getIntent().getExtras() != null) {//修改地址
            setViewData();
        }
    }

    private void setViewData(){
        // If "msg" holds no address, the fields stay blank while the screen still counts as edit
        // mode.
        mGetUserAddressListModel = (GetUserAddressListModel) getIntent().getExtras().getSerializable("msg");
        if(mGetUserAddressListModel != null){
            ua_id = String.valueOf(mGetUserAddressListModel.getUa_id());
            region_id = String.valueOf(mGetUserAddressListModel.getRegion_id());
            mEtShr.setText(mGetUserAddressListModel.getUa_name());
            mEtXxdz.setText(mGetUserAddressListModel.getUa_details());
            mEtSjhm.setText(mGetUserAddressListModel.getUa_tel());
            mEtYzbm.setText(mGetUserAddressListModel.getUa_code());
            mTvDqxx.setText(mGetUserAddressListModel.getRegion_desc());
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.aaua_iv_back:
                finish();
                break;
            case R.id.aaua_tv_save:
                // Only the first missing input is reported. Example: name filled and phone empty
                // shows the phone hint. The region is checked through region_id, not the text
                // shown in mTvDqxx.
                if (TextUtils.isEmpty(mEtShr.getText().toString())) {
                    toastUtils.show(R.string.shr_hint);
                } else if (TextUtils.isEmpty(mEtSjhm.getText().toString())) {
                    toastUtils.show(R.string.sjhm_hint);
                } else if (TextUtils.isEmpty(region_id)) {
                    toastUtils.show(R.string.dqxx_hint);
                } else if (TextUtils.isEmpty(mEtXxdz.getText().toString())) {
                    toastUtils.show(R.string.xxdz_hint);
                } else if (TextUtils.isEmpty(mEtYzbm.getText().toString())) {
                    toastUtils.show(R.string.yzbm_hint);
                } else {
                    // mProgress comes from BaseActivity; showError dismisses it on both the
                    // failure path and the success path.
                    mProgress.showWithStatus(getResources().getString(R.string.loading));
                    UserAddressParams mAddressParams = new UserAddressParams();
                    mAddressParams.setUser_id(BaseApplication.getLoginModel().getUser_id());
                    mAddressParams.setUser_token(BaseApplication.getLoginModel().getToken());
                    mAddressParams.setRegion_id(region_id);
                    // Values are trimmed before sending, while the empty checks above use the
                    // untrimmed text.
                    mAddressParams.setUa_name(mEtShr.getText().toString().trim());
                    mAddressParams.setUa_details(mEtXxdz.getText().toString().trim());
                    mAddressParams.setUa_tel(mEtSjhm.getText().toString().trim());
                    mAddressParams.setUa_code(mEtYzbm.getText().toString().trim());
                    if (getIntent().getExtras()!=null) {//修改用户地址凭证
                        // Sending ua_id is what makes the same addUserAddress call edit an
                        // existing address instead of adding one.
                        mAddressParams.setUa_id(ua_id);//修改用户地址凭证
                    }
                    mPresenter.addUserAddress(mAddressParams);
                }
                break;
            case R.id.aaua_tv_dqxx:
                gotoActivityForResult(this, RegionAddressActivity.class, REGION_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are ignored, so backing out of the picker keeps the previous
        // region.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REGION_CODE://省市地址同城界面
                    // The region is only updated when a name came back; the code comes from "data"
                    // and the shown name from "msg".
                    if (!TextUtils.isEmpty(data.getStringExtra("msg"))) {//地区名称
                        region_id = data.getStringExtra("data");//省市编号
                        mTvDqxx.setText(data.getStringExtra("msg"));
                    }
                    break;
            }
        }
    }

    /**
     * Starts the target for a result on this activity, then applies the custom transition; context
     * is cast to Activity for that call.
     */
    public void gotoActivityForResult(Context context, Class<?> gotoClass, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, gotoClass);
        startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.enter_exit, R.anim.enter_enter);
    }

    @Override
    public void showError(String errorMsg) {
        // Hides the progress HUD before showing the message, so the form becomes usable again
        // after a failure.
        AppUtils.dismissSvProgressHud(mProgress);
        toastUtils.show(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(UserAddressContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetUserAddressListDone(PageListModel<List<GetUserAddressListModel>> mData) {

    }

    @Override
    public void onAddUserAddressDone(String mData) {
        // The success message goes through showError because it also dismisses the HUD.
        showError(mData);
        // The event is tagged with this class's simple name, which a listening address list can
        // match to reload before this screen closes.
        EventBusUtils.sendEvent(AddUserAddressActivity.class.getSimpleName().toString());//通过EventBus通知更新地址列表
        finish();
    }

    @Override
    public void onSetUserDefaultAddressDone(String mData) {

    }

    @Override
    public void onDeleteUserAddressDone(String mData) {

    }
}
