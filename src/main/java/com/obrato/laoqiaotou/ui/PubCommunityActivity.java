package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.PubCommunityContract;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.mvp.model.UploadImageModel;
import com.obrato.laoqiaotou.mvp.presenter.PubCommunityPresenter;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖：extra "msg" 为帖子分类列表（List&lt;CommunityListModel.typeList&gt;）。选分类、填标题和内容后发布，
 * 成功即关闭本页（社区列表在 onResume 时重新加载）。
 */
public class PubCommunityActivity extends BaseActivity implements PubCommunityContract.View {

    private static final String TASK_ID = "PUB_COMMUNITY_TASK_ID";

    private TitleView mTitleView;
    private TextView mTvType;
    private EditText mEtTitle;
    private EditText mEtContent;
    private PubCommunityContract.Presenter mPresenter;
    private List<CommunityListModel.typeList> mTypeList = new ArrayList<>();
    /**
     * Chosen post type; empty until one is picked, which doPostingReady rejects.
     */
    private String cotype_id = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_pub_community;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(View parentView) {
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitle("发帖");
        mTvType = (TextView) findViewById(R.id.apc_tv_type);
        mEtTitle = (EditText) findViewById(R.id.apc_et_title);
        mEtContent = (EditText) findViewById(R.id.apc_et_content);
        if (getIntent().getSerializableExtra("msg") != null) {
            mTypeList.addAll((List<CommunityListModel.typeList>) getIntent().getSerializableExtra("msg"));
        }
        mTvType.setOnClickListener(this);
        mPresenter = new PubCommunityPresenter(TASK_ID, this);
        mTitleView.setRightTvVisible();
        mTitleView.setRightTextAndWhite("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.doPostingReady(cotype_id, mEtTitle.getText().toString().trim(), mEtContent.getText().toString().trim());
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.apc_tv_type:
                String[] names = new String[mTypeList.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = mTypeList.get(i).getName();
                }
                new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cotype_id = mTypeList.get(which).getCotype_id();
                        mTvType.setText(mTypeList.get(which).getName());
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onDoPostingReadySuccsee() {
        mPresenter.doPubCommunity(cotype_id, mEtTitle.getText().toString().trim(), mEtContent.getText().toString().trim(), "");
    }

    /**
     * Pictures are not offered here: UploadImageModel carries no field to read an uploaded URL
     * from, so posts go out without "pic".
     */
    @Override
    public void onUploadImageSuccess(UploadImageModel model) {
        hideLoading();
    }

    @Override
    public void onPubCommunitySuccess() {
        finish();
    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(PubCommunityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
