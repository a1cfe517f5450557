/*
 * Shows the services for one type id, passed in the "data" extra, as a sectioned list. Each
 * section has a header built from the first and second names, followed by one row per shop
 * service. Data is requested only when a shop login model exists, because the request needs its
 * s_id and token. The confirm button in the title bar sends a refresh broadcast and closes the
 * screen.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.FirstTypeServiceAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.FirstTypeServiceModel;
import com.obrato.laoqiaotou.mvp.model.FirstTypeServiceSectionModel;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 一级分类服务
 */
public class FirstTypeServiceActivity extends BaseActivity {

    private TitleView tvTitle;
    private List<FirstTypeServiceSectionModel> mData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private FirstTypeServiceAdapter firstTypeServiceAdapter;

    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview;
    }

    @Override
    public void initView(View parentView) {
        tvTitle = (TitleView) findViewById(R.id.titleview);
        tvTitle.setTitle(R.string.red_tgfw);
        // The confirm action does not depend on loaded data. It always broadcasts the refresh
        // action and then finishes, even if the list never loaded.
        tvTitle.setRightTextAndWhite(getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("com.android.hrnet.action.ACTION_REFRESH");
                sendBroadcast(intent);
                finish();
            }
        });
        // The right-hand text is made visible here, after its text and click listener are set.
        tvTitle.setRightTvVisible();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter is given two layouts: item_servicelist for service rows and
        // item_region_address for section headers. mData is the shared list it draws from.
        firstTypeServiceAdapter = new FirstTypeServiceAdapter(R.layout.item_servicelist, R.layout.item_region_address, mData, this);
        firstTypeServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        firstTypeServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.setAdapter(firstTypeServiceAdapter);
        // Without a shop login model, getData is skipped and the list stays empty, since getData
        // reads s_id and token from that model.
        if (BaseApplication.getLoginShopModel() != null) {
            getData();
        }

    }

    @Override
    public void widgetClick(View v) {

    }


    /**
     * 获取一级分类服务列表
     */
    public void getData() {
        Map<String, String> paramsMap = new HashMap<>();
        // Requires that the activity was started with an extras bundle containing "data" as the
        // type id.
        paramsMap.put("type_id",getIntent().getExtras().getString("data"));
        paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
        paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        NetworkUtils.postForm("https://www.app-server.example/api/shop/getFirstTypeService", paramsMap).execute(new StringCallback() {
            // A network error is ignored: no message is shown and the list stays as it was.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (null != callResponse && 1 == callResponse.getStatus()) {
                        List<FirstTypeServiceModel> firstTypeServiceModels = callResponse.getResultList("list", FirstTypeServiceModel.class);
                        // Rows are appended to mData without clearing it first. That holds only
                        // because getData is called once, from initView; calling it again would
                        // duplicate every row.
                        if (firstTypeServiceModels != null) {

                            for (FirstTypeServiceModel firstTypeServiceModel : firstTypeServiceModels) {
                                // Each model becomes one section header whose title is firstname,
                                // ">" and secondname joined, e.g. "Cleaning" and "Home" give
                                // "Cleaning>Home". Each header is also given the whole returned
                                // list.
                                mData.add(new FirstTypeServiceSectionModel(true, firstTypeServiceModel.getFirstname() + ">" + firstTypeServiceModel.getSecondname(), firstTypeServiceModels));
                                // The shop services of that model follow their header as ordinary
                                // rows. For example, two models with 2 and 3 services produce 2 +
                                // 5 = 7 rows in mData.
                                for (FirstTypeServiceModel.shop_servicelist shopServicelist : firstTypeServiceModel.getShop_servicelist()) {
                                    mData.add(new FirstTypeServiceSectionModel(shopServicelist));
                                }
                            }
                            // The adapter is notified only once, after all sections are added, not
                            // once per row.
                            firstTypeServiceAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
