/*
 * Collects a name and phone number and sends an activity sign-up request through the presenter.
 * The activity comes from the launch extras: either a MyActivityListModel under "msg", which also
 * supplies asu_id, or a plain activity id under "data". When the user confirms, both fields must
 * be non-empty. The request is then filled from the login model and the inputs and passed to
 * activitySignUp. onActivitySignUpDone shows the server's response and closes the screen, while
 * showError only shows a toast.
 */
package com.obrato.laoqiaotou.activitynew;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ActivityContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.ActivityDetailModel;
import com.obrato.laoqiaotou.mvp.model.ActivityTypeListModel;
import com.obrato.laoqiaotou.mvp.model.GetActivityListModel;
import com.obrato.laoqiaotou.mvp.model.MyActivityListModel;
import com.obrato.laoqiaotou.mvp.params.ActivitySignUpParams;
import com.obrato.laoqiaotou.mvp.presenter.ActivityPresenter;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.List;

public class ApplicationRegistrationActivity extends BaseActivity implements ActivityContract.View {
    @BindView(R.id.titleview)
    TitleView mTitleView;
    @BindView(R.id.aar_tv_name)
    EditText mEtName;
    @BindView(R.id.aar_et_sjhm)
    EditText mEtPhone;
    @BindView(R.id.aar_tv_sure)
    TextView mTvSure;
    private ActivityContract.Presenter mPresenter;
    private int activity_id;
    private MyActivityListModel mMyActivityListModel;
    /**
     * -1 means no asu_id was given. It changes only when the screen is launched with a
     * MyActivityListModel, and only then is it sent with the request.
     */
    private int asu_id = -1;
    @Override
    public int bindLayout() {
        return R.layout.activity_application_registration;
    }

    @Override
    public void initView(View parentView) {
        mTitleView.setTitle(R.string.sqbm);
        mPresenter = new ActivityPresenter(this);
        mTvSure.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A MyActivityListModel under "msg" supplies both ids. If it is absent, the activity
            // id is read as an int under "data" and is 0 when that key is missing.
            mMyActivityListModel = ((MyActivityListModel) bundle.getSerializable("msg"));
            if (mMyActivityListModel != null){
                asu_id = mMyActivityListModel.getAsu_id();
                activity_id = mMyActivityListModel.getActivity_id();
            } else {
                activity_id = getIntent().getExtras().getInt("data");
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.aar_tv_sure:
                // The two fields are checked in order, and the first empty one stops the submit
                // with a toast.
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    toastUtils.show(R.string.qsrndmz);
                } else if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    toastUtils.show(R.string.qsrndmz);

                } else {
                    ActivitySignUpParams params = new ActivitySignUpParams();
                    // The user, token, region, activity and form values are all set only inside
                    // this login check.
                    if (BaseApplication.getLoginModel() != null) {
                        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                        params.setToken(BaseApplication.getLoginModel().getToken());
                        // The area code is passed here as a string, not parsed to an int.
                        params.setRegion_id(BaseApplication.getAdCode());
                        params.setActivity_id(activity_id);
                        params.setUser_real_name(mEtName.getText().toString());
                        params.setUser_mobile(mEtPhone.getText().toString());
                        if (asu_id != -1) {
                            params.setAsu_id(asu_id);
                        }
                    }
                    // The request is sent without showing the progress dialog; showError still
                    // dismisses the dialog on failure.
                    mPresenter.activitySignUp(params);
                }
                break;
        }
    }

    @Override
    public void showError(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
        mProgress.dismiss();
    }

    @Override
    public void setPresenter(ActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetActivityTypeListDone(PageListModel<List<ActivityTypeListModel>> listPageListModel) {

    }

    @Override
    public void onGetActivityListDone(PageListModel<List<GetActivityListModel>> listPageListModel) {

    }

    @Override
    public void onGetMyActivityListDone(PageListModel<List<MyActivityListModel>> listPageListModel) {

    }

    @Override
    public void onActivitySignUpDone(String response) {
        // The server's response text is shown as the toast and the screen closes, returning to the
        // caller.
        toastUtils.show(response, Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public void onGetActivityDetailDone(ActivityDetailModel model) {

    }

    @Override
    public void onPubActivityXindeCommentDone(String response) {

    }
}
