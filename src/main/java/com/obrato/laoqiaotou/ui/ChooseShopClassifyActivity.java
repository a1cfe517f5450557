/*
 * Shop category picker that walks a tree one level at a time. It loads the first level for the
 * logged-in shop, and each tapped item becomes the parent for the next request, whose children
 * replace the list. When a tapped item has no children, it posts an event with the item's id, the
 * names joined by ">", and the item's own name, then closes. It uses the same event tag as the
 * general category picker. Every request shows a loading indicator and logs the raw response.
 */
package com.obrato.laoqiaotou.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ChooseClassifyAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择商家分类
 */
public class ChooseShopClassifyActivity extends BaseActivity {
    private SVProgressHUD mProgress;
    private TitleView tvTitle;
    private RecyclerView mRecyclerView;

    /**
     * Shared with the adapter and refilled in place, so notifyDataSetChanged shows the new level.
     */
    private List<GetTypeModel.list> typeList = new ArrayList<>();
    private ChooseClassifyAdapter classifyAdapter;
    /**
     * Null until the first tap, so the first request sends no parent id.
     */
    private String pid;//分类id
    /**
     * Grows by one name per tap: tapping "A" then "B" gives "A>B".
     */
    private String typePath;//分类名称
    private String typeName = "";//要返回的分类名

    @Override
    public int bindLayout() {
        // Uses the same layouts as the region-address screen.
        return R.layout.activity_region_address;
    }


    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.choose_classify);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A one-column grid lays the categories out as a simple vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        initAdapter();
    }

    private void initAdapter() {
        classifyAdapter = new ChooseClassifyAdapter(R.layout.item_region_address, typeList);
        classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Selection state is set before the request, because the reply decides whether
                // this was the last level.
                pid = typeList.get(position).getType_id();
                typeName = typeList.get(position).getName();

                if (TextUtils.isEmpty(typePath)) {
                    typePath = typeList.get(position).getName();
                } else {
                    // Appends the new name after ">" to the path built so far.
                    typePath = (String) TextUtils.concat(typePath, ">", typeList.get(position).getName());
                }
                getDate();
            }
        });
        mRecyclerView.setAdapter(classifyAdapter);
        // First load with pid null, which asks for the top level.
        getDate();
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 分类查询
     */
    public void getDate() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        // The shop id and token are sent only when a shop is logged in; otherwise the request goes
        // out without them.
        if (BaseApplication.getLoginShopModel() != null) {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        if (!TextUtils.isEmpty(pid)) {
            // Here the parent id goes in "type_id", while the general category picker sends it as
            // "pid".
            paramsMap.put("type_id", pid);
        }
        NetworkUtils.postForm("http://api.shop.example/api/shop/getShopType", paramsMap).execute(
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the indicator is hidden; the list and the
                        // selection state stay as they were.
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw body is logged before parsing, even when it turns out invalid.
                        LogUtils.e(TAG, response);
                        if (mProgress.isShowing()) {
                            mProgress.dismiss();
                        }
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            // Status 1 marks success; any other status, or an unparsable body,
                            // takes the toast branch below.
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                List<GetTypeModel.list> model = callResponse.getResultList("list", GetTypeModel.list.class);

                                // A non-empty child list replaces the current level.
                                if (model != null && model.size() > 0) {

                                    if (typeList != null)
                                        typeList.clear();
                                    typeList.addAll(model);
                                    classifyAdapter.notifyDataSetChanged();
                                } else {
                                    // 没有下一级分类时返回所选分类
                                    if (!TextUtils.isEmpty(pid)) {
                                        // Reached only after a tap, since pid is set; an empty top
                                        // level shows nothing and keeps the screen open.
                                        EventBusModel eventBusModel = new EventBusModel();
                                        eventBusModel.setData(pid);
                                        eventBusModel.setMsg(typePath);
                                        // Same tag as the general category picker: data holds the
                                        // id, msg the full path and object the last name.
                                        eventBusModel.setTag("com.android.hrnet.action.ACTION_CHOOSE_CLASSIFY");
                                        eventBusModel.setObject(typeName);
                                        EventBusUtils.sendEvent(eventBusModel);
                                        // The screen closes right after the event is posted.
                                        finish();
                                    }
                                }
                            } else {
                                // Shows the server's reason, or a generic text when the body did
                                // not parse.
                                toastUtils.show(callResponse != null ? callResponse.getStatusReson() : "数据异常", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or updating the list ends in the generic
                            // message.
                            toastUtils.show("数据异常", Toast.LENGTH_SHORT);
                        }
                    }
                }
        );
    }
}
