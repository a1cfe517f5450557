/*
 * Drives the comment-management screen by posting forms through NetworkUtils and parsing each JSON
 * reply into CallResponse with fastjson. It hands the typed result, or the server's status text,
 * back to the view. The constructor binds the view and registers this presenter with it, so the
 * view must exist before any request. Every request shows a loading message first, and its error
 * or reply handler hides it before anything else reaches the view. A status of exactly 1 is the
 * only value treated as success.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.CommentManageContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.CommentManageModel;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CommentManagePresenter implements CommentManageContract.Presenter {

    /**
     * Optional id given at construction; null is what isNewTask reads as a new task.
     */
    @Nullable
    private String mTaskId;
    /**
     * Receives loading state, messages and results for every request; set once and never replaced.
     */
    @NonNull
    private final CommentManageContract.View mCommentManageView;

    public CommentManagePresenter(@Nullable String taskId, @NonNull CommentManageContract.View commentManageView) {
        mTaskId = taskId;
        mCommentManageView = commentManageView;

        // Registering here lets the view call back into this presenter as soon as construction
        // returns.
        mCommentManageView.setPresenter(this);
    }


    @Override
    public void start() {
        if (!isNewTask()) {
        }
    }

    /**
     * True only when no task id was passed to the constructor.
     */
    private boolean isNewTask() {
        return mTaskId == null;
    }

    @Override
    public void doCommentManage(String type, int page) {
        // The loading text is read through the view's activity, so getActivity must return a live
        // activity whenever this runs.
        mCommentManageView.showLoading(mCommentManageView.getActivity().getResources().getString(R.string.loading));

        Map<String, String> paramsMap = new HashMap<>();
        // user_id and token are added only when a login model exists; a logged-out user sends just
        // type and the paging fields.
        if (BaseApplication.getLoginModel() != null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        paramsMap.put("type", type);
        paramsMap.put("page", String.valueOf(page));
        // Page size is fixed at 20, so for page 3 the form carries page=3 and page_size=20, both
        // as strings.
        paramsMap.put("page_size", String.valueOf(20));

        // the token is kept out of the log
        Map<String, String> logParams = new HashMap<>(paramsMap);
        // The removal is done on the copy so that paramsMap, the map actually posted, still
        // carries the token.
        logParams.remove("token");
        LogUtils.e(BaseActivity.TAG, logParams.toString());
        NetworkUtils.postForm("http://www.market.example/api/comment/commentManage", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure hides the loader and shows the exception's message; it
                        // is the only request in this class whose error reaches the user as text.
                        mCommentManageView.hideLoading();
                        mCommentManageView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parsing and the view callbacks share one try, so an exception raised
                        // there is only logged.
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            mCommentManageView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                // getResult converts the reply's result into a CommentManageModel
                                // before the view sees it.
                                mCommentManageView.onCommentManageSuccess(callResponse.getResult(CommentManageModel.class));
                            } else {
                                // Any status other than 1 shows the server's reason text instead
                                // of data.
                                mCommentManageView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    @Override
    public void doCommentType() {
        // Shows the initing text rather than loading; the request takes no parameters, so an empty
        // map is posted and logged as {}.
        mCommentManageView.showLoading(mCommentManageView.getActivity().getResources().getString(R.string.initing));

        Map<String, String> paramsMap = new HashMap<>();
        LogUtils.e(BaseActivity.TAG, paramsMap.toString());
        NetworkUtils.postForm("http://www.market.example/api/base/commentType", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure here only hides the loader; the user gets no message.
                        mCommentManageView.hideLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(BaseActivity.TAG, response);
                            mCommentManageView.hideLoading();
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                // The types are read from the key list inside the result and
                                // converted to CommunityListModel.typeList items.
                                mCommentManageView.onCommentTypeSuccess(callResponse.getResultList("list", CommunityListModel.typeList.class));
                            } else {
                                mCommentManageView.showMessage(callResponse.getStatusReson());
                            }
                        } catch (Exception e) {
                            LogUtils.e(BaseActivity.TAG, e.toString());
                        }
                    }
                });
    }

    @Override
    public void doPubComment(String co_id, String re_id, EditText editText) {
        // The check runs on the raw field text, so an empty field stops here with the hint
        // message, before any loader or request.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            mCommentManageView.showMessage(mCommentManageView.getActivity().getResources().getString(R.string.input_comment_hint));
        } else {
            mCommentManageView.showLoading(mCommentManageView.getActivity().getString(R.string.app_loading));

            Map<String, String> paramsMap = new HashMap<>();
            if (BaseApplication.getLoginModel() != null) {
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            }
            paramsMap.put("co_id", co_id);
            // re_id is optional: null or empty leaves the key out of the form entirely.
            if (!TextUtils.isEmpty(re_id)) {
                paramsMap.put("re_id", re_id);
            }
            // Content is sent with leading and trailing whitespace trimmed.
            paramsMap.put("content", editText.getText().toString().trim());

            // the token is kept out of the log
            Map<String, String> logParams = new HashMap<>(paramsMap);
            // Removed from the copy only, so the posted form keeps the token.
            logParams.remove("token");
            LogUtils.e(BaseActivity.TAG, logParams.toString());
            NetworkUtils.postForm("http://www.market.example/api/comment/pubComment", paramsMap)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // As with the type request, a failure only hides the loader.
                            mCommentManageView.hideLoading();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.e(BaseActivity.TAG, response);
                                mCommentManageView.hideLoading();
                                CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                                if (callResponse != null && 1 == callResponse.getStatus()) {
                                    // On success the server's reason text is shown first, then
                                    // onPubCommentSuccess lets the view react.
                                    mCommentManageView.showMessage(callResponse.getStatusReson());
                                    mCommentManageView.onPubCommentSuccess();
                                } else {
                                    mCommentManageView.showMessage(callResponse.getStatusReson());
                                }
                            } catch (Exception e) {
                                LogUtils.e(BaseActivity.TAG, e.toString());
                            }
                        }
                    });
        }
    }
}
