/*
 * Unlike the other picture pages, each image is uploaded as soon as it is picked. onActivityResult
 * builds the imagestr request for uploadImage, and onUploadImageSuccess inserts the returned
 * models before the add tile. On submit, widgetClick joins the stored pic_path values with commas
 * and sends them through couponPj, together with the star count, content and name flag. The
 * presenter reports back through the View callbacks, and each success callback hides the loading
 * indicator before acting.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ImagePickerAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ServiceRatingContract;
import com.obrato.laoqiaotou.mvp.model.ImagePickerModel;
import com.obrato.laoqiaotou.mvp.presenter.ServiceRatingPresenter;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.widget.RatingBar;
import com.obrato.laoqiaotou.widget.TitleView;
import com.obrato.laoqiaotou.utils.AppUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务评价：为已使用的优惠券（extra "msg" 为 user_coupon_id）打星、填写评价并可附图片。评价成功后发出本类简名的
 * 事件（UserShopCouponListActivity 据此刷新）并关闭本页。
 */
public class ServiceRatingActivity extends BaseActivity implements ServiceRatingContract.View {

    /**
     * Matched in onActivityResult so only the result of the picker started here is handled.
     */
    private static final int REQUEST_IMAGE = 1;

    private TitleView mTitleView;
    private RatingBar mRbStar;
    private EditText mEtContent;
    private CheckBox mCbAnonymous;
    private TextView mTvSubmit;
    private RecyclerView mRecyclerView;
    /**
     * The adapter shares mPicList, so list changes followed by notifyDataSetChanged show up in the
     * grid.
     */
    private ImagePickerAdapter mAdapter;
    /**
     * Uploaded pictures, followed by the add tile (url "select") that stays last.
     */
    private List<ImagePickerModel> mPicList = new ArrayList<>();
    private ServiceRatingContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.activity_service_rating;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = (TitleView) findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.pj);
        mRbStar = (RatingBar) findViewById(R.id.asr_rb_star);
        mEtContent = (EditText) findViewById(R.id.asr_et_content);
        mCbAnonymous = (CheckBox) findViewById(R.id.asr_cb_anonymous);
        mTvSubmit = (TextView) findViewById(R.id.asr_tv_submit);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Starts at five stars, so a user who never touches the bar submits 5.
        mRbStar.setStar(5);
        mTvSubmit.setOnClickListener(this);

        ImagePickerModel select = new ImagePickerModel();
        select.setUrl("select");
        mPicList.add(select);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ImagePickerAdapter(R.layout.item_image_picker, mPicList, this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add tile opens the picker; taps on picture tiles do nothing.
                if ("select".equals(mPicList.get(position).getUrl())) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, REQUEST_IMAGE);
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes whichever tile the child click came from and redraws the grid; a removed
                // picture is left out of pic on submit.
                mPicList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Created after the views are ready; setPresenter can replace it.
        mPresenter = new ServiceRatingPresenter(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.asr_tv_submit:
                // Content is trimmed before the check, so whitespace-only text is rejected; the
                // star count is not checked.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    showMessage(getString(R.string.input_comment_hint));
                    return;
                }
                StringBuilder pic = new StringBuilder();
                // The add tile is skipped; two pictures with paths a and b give "a,b", and no
                // pictures give an empty string.
                for (ImagePickerModel model : mPicList) {
                    if (!"select".equals(model.getUrl())) {
                        pic.append(pic.length() > 0 ? "," : "").append(model.getPic_path());
                    }
                }
                Map<String, String> map = new HashMap<>();
                map.put("user_id", BaseApplication.getLoginModel().getUser_id());
                map.put("token", BaseApplication.getLoginModel().getToken());
                // The page needs an extras bundle carrying "msg" as a String.
                map.put("user_coupon_id", getIntent().getExtras().getString("msg"));
                // Sent under the key "start"; the cast drops any fraction, so 4.5 would be sent as
                // "4".
                map.put("start", String.valueOf((int) mRbStar.getStar()));
                map.put("content", mEtContent.getText().toString().trim());
                map.put("pic", pic.toString());
                // Service comments show the nickname only when is_name is 1 (ServiceCommentDetailAdapter).
                map.put("is_name", mCbAnonymous.isChecked() ? "0" : "1");
                mPresenter.couponPj(map);
                break;
        }
    }

    /**
     * The picked picture is sent as JPEG in Base64, in the imagestr form the upload takes
     * ([{"pic": ...}]).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, is ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                Bitmap bitmap;
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                JSONObject jsonObject = new JSONObject();
                // Encoded at quality 80, where the other picture pages pass 100.
                jsonObject.put("pic", AppUtils.jpegBase64(bitmap, 80));
                JSONArray array = new JSONArray();
                array.add(jsonObject);
                Map<String, String> map = new HashMap<>();
                map.put("imagestr", array.toString());
                map.put("type", "1");
                // The upload starts at once; the tile appears only when onUploadImageSuccess
                // returns models.
                mPresenter.uploadImage(map);
            } catch (Exception e) {
                showMessage("图片读取失败");
            }
        }
    }

    @Override
    public void onUploadImageSuccess(List<ImagePickerModel> models) {
        hideLoading();
        // A null result leaves the grid as it was.
        if (models != null) {
            // Inserted before the add tile, which stays last.
            mPicList.addAll(mPicList.size() - 1, models);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCouponPjSuccess(String jsonStringModel) {
        hideLoading();
        showMessage(jsonStringModel);
        // The event payload is the string "ServiceRatingActivity".
        EventBusUtils.sendEvent(ServiceRatingActivity.class.getSimpleName().toString());
        finish();
    }

    @Override
    public void onSaoyisaoUserQrcodeSuccess(String jsonStringModel) {
        hideLoading();
        // Only shows the message; the page stays open.
        showMessage(jsonStringModel);
    }

    @Override
    public void setPresenter(ServiceRatingContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        // Checked first so callbacks can call hideLoading even when nothing is showing.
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
}
