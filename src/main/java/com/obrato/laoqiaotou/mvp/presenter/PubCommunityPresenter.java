/*
 * Handles posting to the community: checking the draft fields, uploading an image and publishing
 * the post. doPostingReady only validates and reports to the view. doUploadImage and
 * doPubCommunity each show a loading message, post a form through NetworkUtils and parse the reply
 * as a CallResponse, where status 1 means success. The view is the only shared state and receives
 * the loading, message and success callbacks. The presenter registers itself with the view when it
 * is built.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.PubCommunityContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.UploadImageModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @className：PubCommunityPresenter.java
 */
public class PubCommunityPresenter implements PubCommunityContract.Presenter {

  @Nullable
  private String mTaskId;

  @NonNull
  private final PubCommunityContract.View mPubCommunityView;

  public PubCommunityPresenter(@Nullable String mTaskId, @NonNull PubCommunityContract.View mPubCommunityView) {
    this.mTaskId = mTaskId;
    this.mPubCommunityView = mPubCommunityView;
    this.mPubCommunityView.setPresenter(this);
  }

  /**
  * 开始
  */
  @Override
  public void start() {
    if (!isNewTask()) {

    }
  }

  private boolean isNewTask() {
    return mTaskId == null;
  }

  /** 发表 */
  @Override
  public void doPubCommunity(final String cotype_id, final String title, final String content, final String pic) {
    mPubCommunityView.showLoading(mPubCommunityView.getActivity().getString(R.string.app_loading));
    Map<String, String> paramsMap = new HashMap<>();
    // Login fields are added only when a buyer login model exists; otherwise the post goes out
    // without user_id or token. The region id that follows comes from BaseApplication's stored ad
    // code, not from the caller.
    if (BaseApplication.getLoginModel() != null) {
      paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
      paramsMap.put("token", BaseApplication.getLoginModel().getToken());
    }
    //区域ID
    paramsMap.put("region_id", BaseApplication.getAdCode());
    //帖子分类
    paramsMap.put("cotype_id", cotype_id);
    //标题
    paramsMap.put("title", title);
    //内容
    paramsMap.put("content", content);
    //图片
    if (!TextUtils.isEmpty(pic)) {
      // The pic field is sent only when pic is neither null nor empty, so a text-only post leaves
      // it out.
      paramsMap.put("pic", pic);
    }

    // The logged copy drops the token; the map that is sent keeps it.
    Map<String, String> logParams = new HashMap<>(paramsMap);
    logParams.remove("token");
    LogUtils.e(BaseActivity.TAG, logParams.toString());

    NetworkUtils.postForm("http://www.service-platform.example/api/comment/pubCommunity", paramsMap).execute(new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
          mPubCommunityView.hideLoading();
        }

        @Override
        public void onResponse(String response, int id) {
          try {
            LogUtils.e(BaseActivity.TAG, response);

            mPubCommunityView.hideLoading();
            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
            if (callResponse != null && 1 == callResponse.getStatus()) {
              // On success the server's reason text is shown first, and then the view is told the
              // post went through.
              mPubCommunityView.showMessage(callResponse.getStatusReson());
              mPubCommunityView.onPubCommunitySuccess();
            } else {
              // A reply that parses to null gets the fixed text meaning "request failed".
              mPubCommunityView.showMessage(callResponse != null ? callResponse.getStatusReson() : "请求失败");
            }

          } catch (Exception e) {
            LogUtils.e(BaseActivity.TAG, e.toString());
          }
        }
      });
  }

  /** 上传图片 */
  @Override
  public void doUploadImage(final String imagestr) {
    mPubCommunityView.showLoading(mPubCommunityView.getActivity().getString(R.string.image_uploading));
    Map<String, String> paramsMap = new HashMap<>();
    // The image goes as the imagestr form field together with a fixed type value of 4.
    paramsMap.put("imagestr", imagestr);
    paramsMap.put("type", String.valueOf(4));

    // The whole map, image string included, is logged; this map holds no token.
    LogUtils.e(BaseActivity.TAG, paramsMap.toString());

    NetworkUtils.postForm("http://www.service-platform.example/api/base/uploadImage", paramsMap).execute(new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
          LogUtils.e(BaseActivity.TAG, e.toString());
          mPubCommunityView.hideLoading();
        }

        @Override
        public void onResponse(String response, int id) {
          try {
            LogUtils.e(BaseActivity.TAG, response);

            mPubCommunityView.hideLoading();
            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
            if (callResponse != null && 1 == callResponse.getStatus()) {
              // Status 1 gives the parsed UploadImageModel to the view; any other status shows the
              // server's reason.
              mPubCommunityView.onUploadImageSuccess(callResponse.getResult(UploadImageModel.class));
            } else {
              mPubCommunityView.showMessage(callResponse.getStatusReson());
            }

          } catch (Exception e) {
            LogUtils.e(BaseActivity.TAG, e.toString());
          }
        }
      });
  }

  /** 发布前准备 */
  @Override
  public void doPostingReady(String cotype_id, String title, String content) {
    // Fields are checked in the order title, category, content. The first empty one, with null
    // counting as empty, shows its own hint and stops, so each call shows at most one message.
    if (TextUtils.isEmpty(title)) {
      mPubCommunityView.showMessage(mPubCommunityView.getActivity().getResources().getString(R.string.title_hint));
      return;
    }

    if (TextUtils.isEmpty(cotype_id)) {
      mPubCommunityView.showMessage(mPubCommunityView.getActivity().getResources().getString(R.string.poster_classify_hint));
      return;
    }

    if (TextUtils.isEmpty(content)) {
      mPubCommunityView.showMessage(mPubCommunityView.getActivity().getResources().getString(R.string.poster_content_hint));
      return;
    }

    // Reached only when all three fields are non-empty; no request is sent from this method.
    mPubCommunityView.onDoPostingReadySuccsee();
  }

}
