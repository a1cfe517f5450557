/*
 * Fetches one page of the current account's service orders and shows it on the view. doGetData
 * builds a form map from the caller's status, type and page plus a fixed page size. It then adds
 * buyer or shop identity according to the login style stored in BaseApplication. The map is logged
 * without its token and posted, and the reply is parsed as a CallResponse. Either its
 * OrderListModel result or a message reaches the view.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.MyServiceContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.OrderListModel;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的服务
 * @className：MyServicePresenter.java
 */
public class MyServicePresenter implements MyServiceContract.Presenter {

	@Nullable
	private String mTaskId;

	@NonNull
	private final MyServiceContract.View view;

	public MyServicePresenter(@Nullable String mTaskId, @NonNull MyServiceContract.View mDemandView) {
		this.mTaskId = mTaskId;
		this.view = mDemandView;
		this.view.setPresenter(this);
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

	/** 获取数据 */
	@Override
	public void doGetData(int status, int type, int page) {
		view.showLoading(view.getActivity().getString(R.string.loading));
		Map<String, String> paramsMap = new HashMap<>();
		paramsMap.put("type", String.valueOf(type));
		paramsMap.put("status", String.valueOf(status));
		paramsMap.put("page", String.valueOf(page));
		// The page size is fixed at 20 rather than taken from the caller.
		paramsMap.put("page_size", String.valueOf(20));

		String url = null;

		// Login style 0 selects the buyer endpoint with user_id, and 1 selects the shop endpoint
		// with s_id. Any other value leaves url null and adds no identity fields.
		if (BaseApplication.getLoginStyle() == 0) {
			url = "http://www.service-platform.example/api/user/orderList";
			paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
			paramsMap.put("token", BaseApplication.getLoginModel().getToken());
		} else if (BaseApplication.getLoginStyle() == 1) {
			url = "http://www.service-platform.example/api/shop/orderList";
			paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
			paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
		}

		Map<String, String> logParams = new HashMap<>(paramsMap);
		logParams.remove("token");
		// The URL is appended to the log tag, so each logged map shows which endpoint it went to.
		LogUtils.e(BaseActivity.TAG + url, logParams.toString());

		NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					// A transport error only clears the loading indicator; the view gets no
					// message.
					view.hideLoading();
				}

				@Override
				public void onResponse(String response, int id) {
					try {
						LogUtils.e(BaseActivity.TAG, response);
						view.hideLoading();
						CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
						if (callResponse != null && 1 == callResponse.getStatus()) {
							view.ondGetDataSuccess(callResponse.getResult(OrderListModel.class));
						} else {
							// A reply that parses to null gets the fixed text meaning "request
							// failed" in place of a server reason.
							view.showMessage(callResponse != null ? callResponse.getStatusReson() : "请求失败");
						}

					} catch (Exception e) {
						LogUtils.e(BaseActivity.TAG, e.toString());
					}
				}
			});
	}
}
