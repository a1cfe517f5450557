/*
 * Collects a post type, title, content and at most one image, then publishes through the presenter
 * in a fixed order of calls. The title bar's publish button asks the presenter to validate through
 * doPostingReady. On onDoPostingReadySuccsee the page either publishes at once with an empty
 * picture address, or uploads imageStr first and publishes from onUploadImageSuccess with the
 * returned URL. cotype_id is set by the type dialog and imageStr by the picker result, and both
 * are read again at each later step. Loading and messages are shown through the View callbacks the
 * presenter calls.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.PubCommunityContract;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.mvp.model.UploadImageModel;
import com.obrato.laoqiaotou.mvp.presenter.PubCommunityPresenter;
import com.obrato.laoqiaotou.widget.TitleView;
import com.obrato.laoqiaotou.utils.AppUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖：extra "msg" 为帖子分类列表（List&lt;CommunityListModel.typeList&gt;）。选分类、填标题和内容，
 * 可选一张图片（先上传，再以其地址发布），成功即关闭本页（社区列表在 onResume 时重新加载）。
 */
public class PubCommunityActivity extends BaseActivity implements PubCommunityContract.View {

    /**
     * Passed to PubCommunityPresenter at construction; how it is used is up to that class.
     */
    private static final String TASK_ID = "PUB_COMMUNITY_TASK_ID";
    /**
     * Matched in onActivityResult so only the result of the picker started here is handled.
     */
    private static final int PICK_IMAGE_CODE = 100;

    private TitleView mTitleView;
    private TextView mTvType;
    private EditText mEtTitle;
    private EditText mEtContent;
    private ImageView mIvPicture;
    /**
     * 已选图片的 base64，未选为空
     */
    private String imageStr = "";
    private PubCommunityContract.Presenter mPresenter;
    /**
     * Filled once from the "msg" extra. The type dialog maps its clicked index straight into this
     * list, so the names shown must keep the same order.
     */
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
        mIvPicture = (ImageView) findViewById(R.id.apc_iv_picture);
        mIvPicture.setOnClickListener(this);
        if (getIntent().getSerializableExtra("msg") != null) {
            // Without the extra the list stays empty and the type dialog opens with no items, so
            // cotype_id cannot be set.
            mTypeList.addAll((List<CommunityListModel.typeList>) getIntent().getSerializableExtra("msg"));
        }
        mTvType.setOnClickListener(this);
        mPresenter = new PubCommunityPresenter(TASK_ID, this);
        mTitleView.setRightTvVisible();
        mTitleView.setRightTextAndWhite("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed values go to the presenter, so whitespace-only fields arrive as empty
                // strings.
                mPresenter.doPostingReady(cotype_id, mEtTitle.getText().toString().trim(), mEtContent.getText().toString().trim());
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.apc_tv_type:
                // Built in list order so the dialog's which index points at the same entry in
                // mTypeList.
                String[] names = new String[mTypeList.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = mTypeList.get(i).getName();
                }
                new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A later pick overwrites both the id and the shown name.
                        cotype_id = mTypeList.get(which).getCotype_id();
                        mTvType.setText(mTypeList.get(which).getName());
                    }
                }).show();
                break;
            case R.id.apc_iv_picture:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, is ignored and any earlier image stays.
        if (requestCode == PICK_IMAGE_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                Bitmap bitmap;
                // try-with-resources closes the stream as soon as decoding ends, before the
                // encoding step.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // Overwrites any earlier pick, so a post carries at most one image.
                imageStr = AppUtils.jpegBase64(bitmap, 100);
                mIvPicture.setImageBitmap(bitmap);
            } catch (Exception e) {
                toastUtils.show("图片读取失败", Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onDoPostingReadySuccsee() {
        // The fields are read again here, so edits made after pressing publish are what gets sent.
        if (TextUtils.isEmpty(imageStr)) {
            mPresenter.doPubCommunity(cotype_id, mEtTitle.getText().toString().trim(), mEtContent.getText().toString().trim(), "");
        } else {
            mPresenter.doUploadImage(imageStr);
        }
    }

    /**
     * 图片上传成功后带着图片地址发布
     */
    @Override
    public void onUploadImageSuccess(UploadImageModel model) {
        // Title and content are read from the fields once more at upload success, not taken from
        // the validated values.
        mPresenter.doPubCommunity(cotype_id, mEtTitle.getText().toString().trim(), mEtContent.getText().toString().trim(), model.getUrl());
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
        // Checked first so hideLoading can be called even when no progress is showing.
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
