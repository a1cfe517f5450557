/*
 * Shows the logged-in user's avatar, nickname, mobile and region, and lets only the nickname be
 * edited and saved. initView fills the fields from the in-memory login model. widgetClick checks
 * that the nickname is not blank, then saveData posts it. When the server reports status 1, the
 * same model is updated before the page closes, so other screens that read it see the new
 * nickname.
 */
package com.obrato.laoqiaotou.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.config.URLConfig;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.LoginModel;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.Call;

/**
 * 个人信息：显示登录用户的头像、昵称、手机号和地区，修改昵称后保存（/api/user/saveBaseInfo）。
 * 保存成功后更新本地登录信息并关闭本页；MineFragment 回到前台时会重新读取用户信息。
 */
public class PersonalInformationActivity extends BaseActivity {

    private TitleView mTitleView;
    private CircleImageView mIvHead;
    private EditText mEtNick;
    private TextView mTvMobile, mTvRegion, mTvSave;

    @Override
    public int bindLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitle("个人信息");
        mIvHead = (CircleImageView) findViewById(R.id.api_iv_head);
        mEtNick = (EditText) findViewById(R.id.api_et_nick);
        mTvMobile = (TextView) findViewById(R.id.api_tv_mobile);
        mTvRegion = (TextView) findViewById(R.id.api_tv_region);
        mTvSave = (TextView) findViewById(R.id.api_tv_save);
        mTvSave.setOnClickListener(this);

        // With no login model the fields stay blank, but saving would still dereference the model
        // and fail.
        LoginModel model = BaseApplication.getLoginModel();
        if (model != null) {
            // The avatar URL from the model is loaded into the circular image through the app's
            // Glide helper.
            GlideUtils.loadCustomerViewHolder(this, model.getPic(), mIvHead);
            mEtNick.setText(model.getNick());
            mTvMobile.setText(model.getMobile());
            mTvRegion.setText(model.getRegion_desc());
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.api_tv_save:
                // Nickname is trimmed first, so input of only spaces is rejected with a prompt.
                if (TextUtils.isEmpty(mEtNick.getText().toString().trim())) {
                    toastUtils.show("请输入昵称", Toast.LENGTH_SHORT);
                } else {
                    // The trimmed value is what gets sent and later stored locally.
                    saveData(mEtNick.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * 保存用户基本信息
     */
    private void saveData(final String nick) {
        // Shown here and dismissed in both callbacks below.
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        // User id and token authenticate the request.
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("nick", nick);
        NetworkUtils.postForm(URLConfig.URL_SAVEBASEINFO, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only hides the dialog; the page stays open and shows no message.
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                try {
                    CallResponse result = JSON.parseObject(response, CallResponse.class);
                    // The server's reason is toasted for every status, including failures.
                    toastUtils.show(result.getStatusReson(), Toast.LENGTH_SHORT);
                    if (1 == result.getStatus()) {
                        // The local model changes only after status 1, so the in-memory nickname
                        // never gets ahead of the server.
                        BaseApplication.getLoginModel().setNick(nick);
                        finish();
                    }
                } catch (Exception e) {
                    // Unparseable replies show a generic retry message instead of closing the
                    // page.
                    toastUtils.show("保存失败，请稍后重试", Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
