/*
 * Shows the shop's notices in a single-column list and reloads them from the server. initView sets
 * up the title bar, whose right-side text opens SendNoticeActivity. initAdapter then binds the
 * adapter to shopNoticeModelList and runs the first getDate. When the refresh action arrives,
 * onReceive marks the result OK and fetches again, and each successful response replaces the list
 * contents in place.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShopNoticeAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ShopNoticeModel;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

// 商家公告
public class EditorialAnnouncementActivity extends BaseActivity {

    private TitleView tvTitle;
    private RecyclerView mRecyclerView;
    private ShopNoticeAdapter shopNoticeAdapter;
    private List<ShopNoticeModel> shopNoticeModelList = new ArrayList<>();
    /**
     * Loading indicator for the notice request; it is created first in initView so it exists
     * before getDate shows it.
     */
    private SVProgressHUD mProgress;

    @Override
    public int bindLayout() {
        return R.layout.activity_editorial_announcement;
    }

    @Override
    public void initView(View rootView) {
        mProgress = new SVProgressHUD(this);

        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.shop_announcement);
        tvTitle.setRightTextAndBg(getString(R.string.shop_announcement_send), R.drawable.bg_shape_white_4,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发布公告
                        Bundle bundle = new Bundle();
                        // The bundle carries 0 under the key TAG for the publishing screen.
                        bundle.putInt(TAG, 0);
                        IntentUtils.gotoActivity(EditorialAnnouncementActivity.this, SendNoticeActivity.class,
                                bundle);
                    }
                });
        tvTitle.setRightTvVisible();

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a plain one-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        initAdapter();

        // Subscribes to the same refresh action that onReceive checks for.
        registerReceiver("com.android.hrnet.action.ACTION_REFRESH");
    }

    /**
     * 监听 处理发布公告消息
     *
     * @param context
     * @param intent
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("com.android.hrnet.action.ACTION_REFRESH".equals(intent.getAction())) {
            // The OK result tells whoever opened this screen that the notices changed; the list is
            // then reloaded.
            setResult(Activity.RESULT_OK);
            getDate();
        }
    }

    /**
     * 初始化 适配器
     */
    private void initAdapter() {
        shopNoticeAdapter = new ShopNoticeAdapter(R.layout.item_shop_notice, shopNoticeModelList);
        mRecyclerView.setAdapter(shopNoticeAdapter);
        getDate();
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 从服务器获取商家公告
     */
    public void getDate() {
        // Shown here, and dismissed in both callbacks only if it is still showing.
        mProgress.showWithStatus(getString(R.string.app_loading));

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
        paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());


        NetworkUtils.postForm("https://www.shop-server.example/api/shop/shopNotice",
                paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                // Any exception while parsing or updating is caught and dropped, so the list stays
                // as it was.
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Status 1 means success; any other status shows the server's reason text in a
                    // toast.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        List<ShopNoticeModel> model = callResponse.getResultList("noticelist", ShopNoticeModel.class);
                        // A missing notice list leaves the old items on screen; an empty one clears them.
                        if (model != null) {
                            if (shopNoticeModelList != null) {
                                shopNoticeModelList.clear();
                            }
                            // The adapter holds this same list object, so clearing and refilling
                            // it in place, then calling notifyDataSetChanged, updates the screen.
                            shopNoticeModelList.addAll(model);
                            shopNoticeAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
