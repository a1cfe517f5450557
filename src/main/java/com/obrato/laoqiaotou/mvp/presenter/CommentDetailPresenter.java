/*
 * Loads a paged comment detail and posts comments or replies through a CommentDetailContract.View,
 * and fills a FlowLayout with one square image per picture URL. Both network methods show loading,
 * build a form map that includes the login user_id and token when a login exists, post it
 * asynchronously, then hide loading and parse a CallResponse. A status of 1 leads to the view's
 * success callback; any other status shows the status reason, and errors are shown as exception
 * text. doInitHeaderImage clears the container and rebuilds it from the given array.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.CommentDetailContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.CommentDetailModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.FlowLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Listens to user actions from the UI,
 * retrieves the data and updates the UI as required.
 */

public class CommentDetailPresenter implements CommentDetailContract.Presenter {

    /**
     * Null marks a new task, as read by isNewTask.
     */
    @Nullable
    private String mTaskId;

    /**
     * Target of every loading, message and success callback in this presenter.
     */
    @NonNull
    private final CommentDetailContract.View mCommentDetailView;

    /**
     * Registers the presenter on the view during construction, before any request can be made.
     */
    public CommentDetailPresenter(@Nullable String taskId, @NonNull CommentDetailContract.View commentDetailView) {
        mTaskId = taskId;
        this.mCommentDetailView = commentDetailView;
        this.mCommentDetailView.setPresenter(this);
    }

    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    private boolean isNewTask() {
        return mTaskId == null;
    }

    /**
     * co_id is not checked; page is sent as a decimal string and page_size is fixed at 20. For
     * example, page 2 sends "2" and "20".
     */
    @Override
    public void doCommentDetail(String co_id, int page) {
        mCommentDetailView.showLoading(mCommentDetailView.getActivity().getString(R.string.loading));
        Map<String, String> paramsMap = new HashMap<>();
        if (BaseApplication.getLoginModel() != null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        paramsMap.put("co_id", co_id);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", String.valueOf(20));
        // only the keys are logged, the token stays out of the log
        LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
        String url = "https://www.shop.example/api/comment/commentDetail";
        NetworkUtils.postForm(url, paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mCommentDetailView.hideLoading();
                        mCommentDetailView.showMessage(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            mCommentDetailView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                mCommentDetailView.onCommentDetailSuccess(callResponse.getResult(CommentDetailModel.class));
                            } else {
                                mCommentDetailView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                            mCommentDetailView.showMessage(e.toString());
                        }
                    }
                });
    }

    @Override
    public void doPubComment(String co_id, String re_id, EditText editText) {
        // An empty editor shows the input hint and sends no request, and loading is never shown in
        // that case.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            mCommentDetailView.showMessage(
                    mCommentDetailView.getActivity().getResources().getString(R.string.input_comment_hint));
        } else {
            mCommentDetailView.showLoading(mCommentDetailView.getActivity().getString(R.string.app_loading));
            Map<String, String> paramsMap = new HashMap<>();
            if (BaseApplication.getLoginModel() != null) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
            paramsMap.put("co_id", co_id);
            // re_id is sent only when non-empty; otherwise the key is left out of the request.
            if (!TextUtils.isEmpty(re_id)) {
                paramsMap.put("re_id", re_id);
            }
            // The content is read from the EditText at call time and trimmed before sending.
            paramsMap.put("content", editText.getText().toString().trim());
            // only the keys are logged, the token stays out of the log
            LogUtils.e(BaseActivity.TAG, paramsMap.keySet().toString());
            String url = "https://www.shop.example/api/comment/pubComment";
            NetworkUtils.postForm(url, paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mCommentDetailView.hideLoading();
                            mCommentDetailView.showMessage(e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mCommentDetailView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // On success the server's status reason is shown first, then
                                    // onPubCommentSuccess is called.
                                    mCommentDetailView.showMessage(callResponse.getStatusReson());
                                    mCommentDetailView.onPubCommentSuccess();
                                } else {
                                    mCommentDetailView.showMessage(callResponse.getStatusReson());
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                                mCommentDetailView.showMessage(e.toString());
                            }
                        }
                    });
        }
    }

    @Override
    public void doInitHeaderImage(FlowLayout flowLayout, String[] dongtaiarr) {
        updateNowTags(flowLayout, dongtaiarr);
    }

    private void updateNowTags(ViewGroup vgTags, String[] pic) {
        // Clearing first makes repeated calls replace the images rather than append to them; an
        // empty array leaves the container empty.
        vgTags.removeAllViews();
        for (int i = 0; i < pic.length; i++) {
            String tag = pic[i];
            // Images are added in array order, one wrapper per element.
            addView(vgTags, tag, i, pic);
        }
    }

    private ImageView addView(ViewGroup vg, String tag, final int position, final String[] pic) {
        final int padding = mCommentDetailView.getActivity().getResources().getDimensionPixelSize(R.dimen.padding_small);
        // The wrapper's onTouchEvent returns true, so any touch that reaches it is consumed there.
        LinearLayout llPage = new LinearLayout(mCommentDetailView.getActivity()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return true;
            }
        };
        llPage.setOrientation(LinearLayout.VERTICAL);
        llPage.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(mCommentDetailView.getActivity(), null);
        DisplayMetrics dm = new DisplayMetrics();
        mCommentDetailView.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each image is a square as wide as the screen minus 8dp as converted by AppUtils.dp2px.
        // For example, if dp2px returns 24 on a 1080-pixel-wide screen, each image is 1056 by
        // 1056.
        int value = dm.widthPixels - AppUtils.dp2px(8, mCommentDetailView.getActivity());
        LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(value, value);
        // padding_small is added as margin on all four sides, outside the square.
        mlp.setMargins(padding, padding, padding, padding);
        imageView.setLayoutParams(mlp);
        // The URL is stored as the view's tag.
        imageView.setTag(tag);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideUtils.loadViewHolder(mCommentDetailView.getActivity(), tag, imageView);
        llPage.addView(imageView);
        // The wrapper, not the ImageView, is what is added to the container.
        vg.addView(llPage);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // updateNowTags ignores the returned ImageView.
        return imageView;
    }
}
