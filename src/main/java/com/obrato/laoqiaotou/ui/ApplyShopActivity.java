/*
 * Runs the shop application form through ApplyShopPresenter. initView asks for the stored shop
 * data, onShopBaseDone fills the fields, and submission sends a new ApplyShopModel whose answer
 * closes the screen. The logo is picked from any image app and uploaded through AccountHelper, and
 * only its returned URL is kept in mLogo, which submission requires. Every server call shows
 * mProgress first, and the success callbacks and showError dismiss it.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ApplyShopContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.ApplyShopModel;
import com.obrato.laoqiaotou.mvp.model.UploadimagesModel;
import com.obrato.laoqiaotou.mvp.presenter.ApplyShopPresenter;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.obrato.laoqiaotou.utils.AppUtils;

import java.io.InputStream;
import java.util.List;

/**
 * 我要开店：读取已有的店铺基础信息填入表单，上传店铺logo，同意开店协议后提交开店申请，成功后关闭本页。
 */
public class ApplyShopActivity extends BaseActivity implements ApplyShopContract.View {

    private TitleView mTitleView;
    private EditText mEtName, mEtShoperName, mEtKefu, mEtAddress, mEtJianjie;
    private TextView mTvSubmit;
    private ImageView mIvLogo;
    private CheckBox mCbAgree;
    /**
     * URL of the uploaded or stored logo; it is null until one exists, which blocks submission.
     */
    private String mLogo;
    /**
     * Request code matched in onActivityResult to tell the logo pick apart from other results.
     */
    private static final int REQUEST_LOGO = 1;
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
        mIvLogo = (ImageView) findViewById(R.id.aas_iv_logo);
        mIvLogo.setOnClickListener(this);
        mCbAgree = (CheckBox) findViewById(R.id.aas_cb_agree);
        // The presenter is built here with this view, and setPresenter can replace it later.
        mPresenter = new ApplyShopPresenter(this);
        mProgress.showWithStatus(getString(R.string.loading));
        // The progress shown above is closed by onShopBaseDone or showError, whichever the
        // presenter calls.
        mPresenter.getShopBase(newModel());
    }

    /**
     * A request model signed with the logged-in user.
     */
    private ApplyShopModel newModel() {
        ApplyShopModel model = new ApplyShopModel();
        // Needs a logged-in user whose id is numeric text, since parseInt throws on anything else,
        // such as "u12".
        model.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
        model.setToken(BaseApplication.getLoginModel().getToken());
        return model;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.aas_tv_submit:
                // Checks run in form order and stop at the first failure: name, address, intro,
                // logo, then agreement; mEtShoperName and mEtKefu may be left blank.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    toastUtils.show(getString(R.string.input_shop_name), Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(mEtAddress.getText().toString().trim())) {
                    toastUtils.show("请输入店铺地址", Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(mEtJianjie.getText().toString().trim())) {
                    toastUtils.show(getString(R.string.xgjj_hint), Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(mLogo)) {
                    toastUtils.show("请上传店铺logo", Toast.LENGTH_SHORT);
                    return;
                }
                if (!mCbAgree.isChecked()) {
                    toastUtils.show("请阅读并同意《开店协议》", Toast.LENGTH_SHORT);
                    return;
                }
                // A fresh model is used, so nothing from the earlier getShopBase reply is sent
                // except what the form now shows.
                ApplyShopModel model = newModel();
                model.setOs_name(mEtName.getText().toString().trim());
                model.setOs_shoper_name(mEtShoperName.getText().toString().trim());
                model.setOs_kefu(mEtKefu.getText().toString().trim());
                model.setOs_address(mEtAddress.getText().toString().trim());
                model.setOs_jianjie(mEtJianjie.getText().toString().trim());
                model.setOs_logo(mLogo);
                // region_id is the located (or chosen) region's code; 0 before one is known.
                if (!TextUtils.isEmpty(BaseApplication.getAdCode())) {
                    // parseInt throws on non-numeric codes, so the stored code must be digits
                    // only.
                    model.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
                }
                // Reaching here means the box is checked, so the flag is always 1.
                model.setIs_agree(1);
                mProgress.showWithStatus(getString(R.string.loading));
                // The reply arrives through onApplyShopDone on success or through showError on
                // failure.
                mPresenter.getApplyShop(model);
                break;
            case R.id.aas_iv_logo:
                // ACTION_GET_CONTENT lets any app that serves images answer, and the result
                // returns to onActivityResult under REQUEST_LOGO.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_LOGO);
                break;
        }
    }

    /**
     * The picked picture is uploaded as JPEG in Base64 ([{"pic": ...}]); its URL becomes the logo.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without a URI are ignored, leaving the previous logo.
        if (requestCode == REQUEST_LOGO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                Bitmap bitmap;
                // try-with-resources closes the stream as soon as decoding ends, even if decoding
                // throws.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                JSONObject jsonObject = new JSONObject();
                // 80 is passed as the quality argument of jpegBase64.
                jsonObject.put("pic", AppUtils.jpegBase64(bitmap, 80));
                JSONArray array = new JSONArray();
                array.add(jsonObject);
                mProgress.showWithStatus(getString(R.string.loading));
                AccountHelper.uploadimage(array.toString(), 1, new DataSource.Callback<PageListModel<List<UploadimagesModel>>>() {
                    @Override
                    public void onDataResponseFailed(String strRes) {
                        // showError also closes the progress dialog, so a failed upload leaves
                        // mLogo unchanged.
                        showError(strRes);
                    }

                    @Override
                    public void onDataResponseSucceed(PageListModel<List<UploadimagesModel>> result) {
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                        // Only one picture is sent, so the first returned entry holds its URL,
                        // which replaces any earlier logo.
                        mLogo = result.getList().get(0).getUrl();
                        GlideUtils.loadViewHolder(ApplyShopActivity.this, mLogo, mIvLogo);
                    }
                });
            } catch (Exception e) {
                // Read, decode or encode errors land here, and the old logo is kept.
                toastUtils.show("图片读取失败", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onApplyShopDone(String msg) {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
        toastUtils.show(msg, Toast.LENGTH_SHORT);
        // The screen closes after any done reply and shows the server message as a toast.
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
            // The agreement box mirrors the stored flag, so a user who agreed before need not tick
            // it again.
            mCbAgree.setChecked(data.getIs_agree() == 1);
            // An empty stored logo leaves mLogo as it was, so a logo uploaded before this reply
            // arrives is not wiped.
            if (!TextUtils.isEmpty(data.getOs_logo())) {
                mLogo = data.getOs_logo();
                GlideUtils.loadViewHolder(this, mLogo, mIvLogo);
            }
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
        // Whatever is passed here replaces the presenter created in initView.
        mPresenter = presenter;
    }
}
