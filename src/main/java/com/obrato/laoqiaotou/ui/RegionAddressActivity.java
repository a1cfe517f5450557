/*
 * Lets the user pick a region by drilling down one level at a time. Each tap stores the tapped
 * region and posts its id to getRegionList, and the reply replaces the list with that region's
 * children. When a reply has no children for a chosen region, that region is final. The activity
 * then publishes it as the activity result, as a broadcast and as an event-bus event, and
 * finishes. regionID, regionName and regionAddress are shared between the click listener and the
 * response callback.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.RegionAddressAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.RegionAddressModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RegionAddressActivity extends BaseActivity {


    /**
     * Null until the first tap, so the first request carries no region_id and returns the top
     * level.
     */
    private String regionID;
    /**
     * Accumulates the names of every tapped level, concatenated without separators.
     */
    private String regionName;
    /**
     * Holds only the name of the most recently tapped region.
     */
    private String regionAddress = "";
    private TitleView tvTitle;
    private RecyclerView mRecyclerView;
    private RegionAddressAdapter rgionAddressAdapter;
    private List<RegionAddressModel> regionAddressModelList = new ArrayList<>();
    private SVProgressHUD mProgress;


    @Override
    public int bindLayout() {
        return R.layout.activity_region_address;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.region_addresss);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        initAdapter();
    }

    private void initAdapter() {
        rgionAddressAdapter = new RegionAddressAdapter(R.layout.item_region_address, regionAddressModelList);
        rgionAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each successful reply replaces the list contents, so position always indexes the
                // level currently shown.
                regionID = regionAddressModelList.get(position).getRegion_id();
                regionAddress = regionAddressModelList.get(position).getName();
                // Example: tapping "A" and then "B" leaves regionName as "AB" and regionAddress as
                // "B".
                if (TextUtils.isEmpty(regionName)){
                    regionName = regionAddressModelList.get(position).getName();
                }else{
                    regionName = regionName + regionAddressModelList.get(position).getName();
                }
                getDate();
            }
        });
        mRecyclerView.setAdapter(rgionAddressAdapter);
        // First load; regionID is still empty here, so the top-level list is requested.
        getDate();
    }

    @Override
    public void widgetClick(View v) {

    }

    public void getDate() {
        // The callbacks below dismiss this HUD on both error and success.
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        // Leaving the parameter out is what asks the server for the top level.
        if (!TextUtils.isEmpty(regionID)) {
            paramsMap.put("region_id", regionID);
        }

        NetworkUtils.postForm("http://www.app-server.example/api/base/getRegionList",paramsMap).execute(new StringCallback() {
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
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Status 1 means success; any other status shows the server's reason, or the
                    // fallback text if parsing gave null.
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        List<RegionAddressModel> model = callResponse.getResultList("list", RegionAddressModel.class);
                        // A non-empty list is copied into the same list object the adapter holds,
                        // so notifyDataSetChanged is enough to redraw.
                        if (model != null && model.size() > 0) {
                            if (regionAddressModelList != null) {
                                regionAddressModelList.clear();
                            }
                            regionAddressModelList.addAll(model);
                            rgionAddressAdapter.notifyDataSetChanged();
                        } else {
                            // No further sub-regions: the chosen region is final
                            if (!TextUtils.isEmpty(regionID)) {

                                BaseApplication.setAdCode(regionID);

                                // One intent serves both as the result for the caller and as a
                                // broadcast. Its extras are "data" for the id, "msg" for the
                                // joined name, and TAG for the last name.
                                Intent intent = new Intent();
                                intent.putExtra("data", regionID);
                                intent.putExtra("msg", regionName);
                                intent.putExtra(TAG,regionAddress);
                                intent.setAction("com.android.hrnet.action.ACTION_ADDRESS_DATA");
                                setResult(Activity.RESULT_OK,intent);
                                sendBroadcast(intent);

                                // The same three values are also posted on the event bus under its
                                // own tag, for listeners that do not use the broadcast.
                                EventBusModel eventBusModel = new EventBusModel();
                                eventBusModel.setData(regionID);
                                eventBusModel.setMsg(regionName);
                                eventBusModel.setTag("com.android.hrnet.action.ACTION_CHOOSE_AREA");
                                eventBusModel.setObject(regionAddress);
                                EventBusUtils.sendEvent(eventBusModel);
                                finish();
                            }
                        }
                    } else {
                        // Any exception while parsing is swallowed below with no message, though
                        // the HUD has already been dismissed.
                        toastUtils.show(callResponse != null ? callResponse.getStatusReson() : "加载失败", Toast.LENGTH_SHORT);
                    }

                } catch (Exception e) {
                }
            }
        });
    }

}
