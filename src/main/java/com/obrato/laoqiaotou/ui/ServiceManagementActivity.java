/*
 * Shows a shop's two kinds of services in two swipeable lists, loads them from the server, and
 * sends delete and status-change requests when matching broadcasts arrive. initView builds the
 * views and calls initAdapter, which binds each adapter to its backing list and starts the first
 * getDate load. getDate refills both lists in place and notifies both adapters. onReceive picks a
 * request by broadcast action and by the "type" extra. Every delete or status request shows the
 * progress HUD, posts a form with the logged-in shop's credentials, and on success calls getDate
 * again so the lists match the server.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShopManagementOneAdapter;
import com.obrato.laoqiaotou.adapter.ShopManagementTwoAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ServiceManageModel;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.utils.SwipeItemLayout;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ServiceManagementActivity extends BaseActivity
{
    private TitleView tvTitle;
    private TextView tvService;
    private TextView tvSnapped;
    private RecyclerView mRecyclerView1, mRecyclerView2;
    private ShopManagementOneAdapter shopManagementOneAdapter;
    private ShopManagementTwoAdapter shopManagementTwoAdapter;
    private SVProgressHUD mProgress;
    /**
     * Backing list for the first adapter, which holds this same instance; getDate only clears and
     * refills it, never replaces it, so the adapter keeps showing current data.
     */
    private List<ServiceManageModel.servicelist> servicelistList = new ArrayList<>();
    /**
     * Backing list for the second adapter, kept under the same in-place rule as servicelistList.
     */
    private List<ServiceManageModel.qservicelist> qservicelists = new ArrayList<>();
    
    @Override
    public int bindLayout()
    {
        return R.layout.activity_service_management;
    }
    
    @Override
    public void initView(View view)
    {
        // Must be created before initAdapter runs, because initAdapter calls getDate and getDate
        // shows this HUD straight away.
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.account_service_management);
        
        tvService = (TextView) findViewById(R.id.tv_service);
        tvSnapped = (TextView) findViewById(R.id.tv_snapped);
        
        // Both text buttons use the activity as their click listener; widgetClick switches on
        // their ids.
        tvService.setOnClickListener(this);
        tvSnapped.setOnClickListener(this);
        
        initAdapter();
        // Both action strings must match the ones compared in onReceive, or the broadcast is never
        // handled.
        registerReceiver("com.android.hrnet.action.ACTION_SERVER_DATA"); //注册广播
        registerReceiver("com.android.hrnet.action.ACTION_DELETE_DATA"); //注册广播
    }
    
    @Override
    protected void onReceive(Context context, Intent intent)
    {
        // For this action, "data" holds the item id and "msg" holds the new status. A "type" of
        // "0" picks the regular service call and any other value picks the q-service call.
        // Example: type "0", data "12", msg "1" calls operateService("12", "1"), which posts
        // ss_id=12 and status=1.
        if ("com.android.hrnet.action.ACTION_SERVER_DATA".equals(intent.getAction()))
        {
            // A missing or empty "data" extra makes TextUtils.isEmpty return true, so the
            // broadcast is ignored.
            if (!TextUtils.isEmpty(intent.getStringExtra("data")))
            {
                if (intent.getStringExtra("type").equals("0"))
                    operateService(intent.getStringExtra("data"), intent.getStringExtra("msg"));
                else
                    operateQservice(intent.getStringExtra("data"), intent.getStringExtra("msg"));
            }
            
        }
        else if ("com.android.hrnet.action.ACTION_DELETE_DATA".equals(intent.getAction()))
        {
            // Same dispatch as above, but for deletion, so only the id in "data" is used and "msg"
            // is ignored.
            if (!TextUtils.isEmpty(intent.getStringExtra("data")))
            {
                if (intent.getStringExtra("type").equals("0"))
                    deleteDate(intent.getStringExtra("data"));
                else
                    deleteQservice(intent.getStringExtra("data"));
            }
            
        }
    }
    
    private void initAdapter()
    {
        mRecyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
        // The first list is a plain vertical list whose rows use the swipe touch handling added
        // below.
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(this));
        shopManagementOneAdapter =
            new ShopManagementOneAdapter(R.layout.item_shop_manage_service, servicelistList, this);
        // Each list gets its own SwipeItemLayout touch listener instance.
        mRecyclerView1.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        mRecyclerView1.setAdapter(shopManagementOneAdapter);
        
        mRecyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        // A GridLayoutManager with a span count of 1 gives a single column, so the second list
        // looks the same as the first.
        mRecyclerView2.setLayoutManager(new GridLayoutManager(this, 1));
        shopManagementTwoAdapter =
            new ShopManagementTwoAdapter(R.layout.item_shop_manage_service, qservicelists, this);
        mRecyclerView2.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        mRecyclerView2.setAdapter(shopManagementTwoAdapter);
        // The first load starts only after both adapters are attached, so the response callback
        // always has adapters to notify.
        getDate();
    }
    
    @Override
    public void widgetClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_service:
                IntentUtils.gotoActivity(this, StartServiceActivity.class);
                break;
            case R.id.tv_snapped:
                IntentUtils.gotoActivity(this, UpserviceActivity.class);
                break;
        }
    }
    
    /**
     * Loads page 1 with a page size of 50 and refills both lists. s_id and token are sent only
     * when a shop is logged in; otherwise only the paging fields go out.
     */
    public void getDate()
    {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (BaseApplication.getLoginShopModel() != null)
        {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        paramsMap.put("page", String.valueOf(1));
        paramsMap.put("page_size", String.valueOf(50));
        
        NetworkUtils.postForm("https://www.shopservice.example/api/shop/servicemanage", paramsMap).execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                // A network failure only hides the HUD. The lists keep their old contents and no
                // message is shown.
                if (mProgress.isShowing())
                    mProgress.dismiss();
                
            }
            
            @Override
            public void onResponse(String response, int id)
            {
                try
                {
                    // The HUD is dismissed before parsing, so it is hidden even when parsing
                    // throws and the catch block runs.
                    if (mProgress.isShowing())
                        mProgress.dismiss();
                    LogUtils.e(TAG, response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Only a status of 1 counts as success; any other status shows the server's
                    // reason text instead.
                    if (callResponse != null && 1 == callResponse.getStatus())
                    {
                        ServiceManageModel serviceManageModel =
                            callResponse.getResult(ServiceManageModel.class);
                        if (serviceManageModel != null)
                        {
                            // Both lists are cleared before they are refilled, so a reload
                            // replaces the rows instead of adding to them. If the server sends an
                            // empty or missing array, that list stays empty. Example: three rows
                            // are loaded, one is deleted, and the reload returns two, so the list
                            // then holds two.
                            if (servicelistList != null)
                                servicelistList.clear();
                            if (serviceManageModel.getServicelist() != null && serviceManageModel.getServicelist().size() > 0)
                                servicelistList.addAll(serviceManageModel.getServicelist());
                            
                            if (qservicelists != null)
                                qservicelists.clear();
                            if (serviceManageModel.getQservicelist() != null && serviceManageModel.getQservicelist().size() > 0)
                                qservicelists.addAll(serviceManageModel.getQservicelist());
                            
                            // The adapters are notified only when the result parses to a non-null
                            // model.
                            shopManagementOneAdapter.notifyDataSetChanged();
                            shopManagementTwoAdapter.notifyDataSetChanged();
                        }
                        
                    }
                    else
                    {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                }
                catch (Exception e)
                {
                    // Any exception in parsing or updating is logged and shown as a fixed
                    // load-failure toast.
                    LogUtils.e(TAG, e.toString());
                    toastUtils.show("加载失败", Toast.LENGTH_SHORT);
                }
                
            }
            
        });
    }
    
    /**
     * Deletes one regular service by ss_id. On success it reloads both lists through getDate and
     * then shows the server's message.
     */
    public void deleteDate(String ssId)
    {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (BaseApplication.getLoginShopModel() != null)
        {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        paramsMap.put("ss_id", ssId);
        
        NetworkUtils.postForm("https://www.shopservice.example/api/shop/delservice", paramsMap).execute(new StringCallback()
        {
            @Override
            public void onError(Call call, Exception e, int id)
            {
                if (mProgress.isShowing())
                    mProgress.dismiss();
                
            }
            
            @Override
            public void onResponse(String response, int id)
            {
                try
                {
                    if (mProgress.isShowing())
                        mProgress.dismiss();
                    LogUtils.e(TAG, response);
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus())
                    {
                        // getDate only starts a request, so this toast shows before the reloaded
                        // rows arrive.
                        getDate();
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        
                    }
                    else
                    {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                }
                catch (Exception e)
                {
                    LogUtils.e(TAG, e.toString());
                    toastUtils.show("请求失败", Toast.LENGTH_SHORT);
                }
                
            }
            
        });
    }
    
    /**
     * Same as deleteDate but for the q-service list, keyed by ssq_id. It does not log the raw
     * response.
     */
    public void deleteQservice(String ssqId)
    {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (BaseApplication.getLoginShopModel() != null)
        {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        // The id goes out as ssq_id, which tells it apart from the ss_id sent by deleteDate.
        paramsMap.put("ssq_id", ssqId);
        
        NetworkUtils.postForm("https://www.shopservice.example/api/shop/delqservice", paramsMap)
            .execute(new StringCallback()
            {
                @Override
                public void onError(Call call, Exception e, int id)
                {
                    if (mProgress.isShowing())
                        mProgress.dismiss();
                    
                }
                
                @Override
                public void onResponse(String response, int id)
                {
                    try
                    {
                        if (mProgress.isShowing())
                            mProgress.dismiss();
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus())
                        {
                            getDate();
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            
                        }
                        else
                        {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }
                    catch (Exception e)
                    {
                        LogUtils.e(TAG, e.toString());
                        toastUtils.show("请求失败", Toast.LENGTH_SHORT);
                    }
                    
                }
                
            });
    }
    
    /**
     * Sends a new status for one regular service, with ss_id and status taken from the broadcast's
     * "data" and "msg" extras. Unlike the delete methods, it reloads on an exception as well as on
     * success.
     */
    public void operateService(String ssId, String status)
    {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (BaseApplication.getLoginShopModel() != null)
        {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        paramsMap.put("ss_id", ssId);
        paramsMap.put("status", status);
        
        NetworkUtils.postForm("https://www.shopservice.example/api/shop/operateservice", paramsMap)
            .execute(new StringCallback()
            {
                @Override
                public void onError(Call call, Exception e, int id)
                {
                    if (mProgress.isShowing())
                        mProgress.dismiss();
                    
                }
                
                @Override
                public void onResponse(String response, int id)
                {
                    try
                    {
                        if (mProgress.isShowing())
                            mProgress.dismiss();
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus())
                        {
                            // Here the toast comes before the reload, the reverse of the delete
                            // methods; since getDate is asynchronous, the user sees the same
                            // result either way.
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            getDate();
                        }
                        else
                        {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }
                    catch (Exception e)
                    {
                        LogUtils.e(TAG, e.toString());
                        toastUtils.show("请求失败", Toast.LENGTH_SHORT);
                        // Reloading after an exception brings the rows back in step with the
                        // server, even when the response could not be read.
                        getDate();
                    }
                    
                }
                
            });
    }
    
    /**
     * The q-service version of operateService: it posts ssq_id and status and follows the same
     * reload rules, including reloading on an exception.
     */
    public void operateQservice(String ssqId, String status)
    {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (BaseApplication.getLoginShopModel() != null)
        {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
        }
        paramsMap.put("ssq_id", ssqId);
        paramsMap.put("status", status);
        
        NetworkUtils.postForm("https://www.shopservice.example/api/shop/operateqservice", paramsMap)
            .execute(new StringCallback()
            {
                @Override
                public void onError(Call call, Exception e, int id)
                {
                    if (mProgress.isShowing())
                        mProgress.dismiss();
                    
                }
                
                @Override
                public void onResponse(String response, int id)
                {
                    try
                    {
                        if (mProgress.isShowing())
                            mProgress.dismiss();
                        CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                        if (callResponse != null && 1 == callResponse.getStatus())
                        {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            getDate();
                        }
                        else
                        {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }
                    catch (Exception e)
                    {
                        LogUtils.e(TAG, e.toString());
                        toastUtils.show("请求失败", Toast.LENGTH_SHORT);
                        // As in operateService, a response that cannot be read still triggers a
                        // fresh load of both lists.
                        getDate();
                    }
                    
                }
                
            });
    }
    
}
