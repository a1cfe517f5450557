/*
 * Shows a single-column list of RedListModel items loaded from the server. Tapping an item opens
 * ShakeActivity with that item's name and type id, and the right-hand title text opens
 * AccountRedActivity. getDate runs on every onResume, so the list reloads whenever the screen
 * comes back into view. It replaces the contents of redListModels in place, which lets the
 * adapter, holding that same list, show the new rows. When the activity is destroyed, an event
 * string is sent through EventBusUtils.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.RedListAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.RedListModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FindRedActivity extends BaseActivity {
    private TextView mTvRedTg;
    private ImageView mIvBack;
    private RecyclerView mRecyclerView;
    private RedListAdapter  redListAdapter;
    /**
     * The adapter holds this same list instance. Change it only in place; reassigning the field
     * would leave the adapter showing the old list.
     */
    private List<RedListModel> redListModels = new ArrayList<>();
    private SVProgressHUD mProgress;
    @Override
    public int bindLayout() {
        return R.layout.actiivit_find_red;
    }

    @Override
    public void initView(View parentView) {
        mIvBack = (ImageView) parentView.findViewById(R.id.titleview_iv_left_back);
        mTvRedTg = (TextView) parentView.findViewById(R.id.titleview_tv_right_back);
        mIvBack.setOnClickListener(this);
        mTvRedTg.setOnClickListener(this);
        mProgress = new SVProgressHUD(this);
        initAdapter();
    }

    private void initAdapter(){
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A GridLayoutManager with a span count of 1 lays the items out as one vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        redListAdapter = new RedListAdapter(R.layout.item_redlist,redListModels,this);
        redListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The extras go out under the keys "msg" (the item's name) and "data" (its type
                // id). The position indexes redListModels directly.
                bundle.putString("msg",redListModels.get(position).getName());
                bundle.putString("data",redListModels.get(position).getType_id());
                IntentUtils.gotoActivity(FindRedActivity.this,ShakeActivity.class,bundle );
            }
        });
        mRecyclerView.setAdapter(redListAdapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means the list also refreshes after returning from ShakeActivity or
        // AccountRedActivity, not only on first start.
        getDate();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.titleview_iv_left_back:
                finish();
                break;
            case R.id.titleview_tv_right_back:
                IntentUtils.gotoActivity(this,AccountRedActivity.class);
                break;
        }
    }

    /**
     * 获取红包列表
     *
     */
    public void getDate() {
        // The HUD is shown before the request and dismissed in both onError and onResponse, so it
        // does not stay up after a reply or a failure.
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        // user_id and token are sent only when a login model exists. region_id is always sent.
        if (null != BaseApplication.getLoginModel()) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        paramsMap.put("region_id", BaseApplication.getAdCode());

        NetworkUtils.postForm("https://www.app-server.example/api/user/redList", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the HUD is dismissed but nothing is shown and the current
                // list is kept.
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
                    // A status of 1 counts as success. Any other status, or a body that parses to
                    // null, falls through to the toast in the else branch.
                    if (null != callResponse && 1 == callResponse.getStatus()) {
                        List<RedListModel> model = callResponse.getResultList("typelist", RedListModel.class);
                        // If the "typelist" array is missing or empty, the status reason is shown
                        // as a toast and the items already displayed stay on screen.
                        if (model != null && model.size() > 0) {
                            if (redListModels != null) {
                                    // The list is cleared before adding, so each reload replaces
                                    // the rows rather than appending. For example, 3 old rows plus
                                    // 2 new results leaves 2 rows.
                                    redListModels.clear();
                            }
                            redListModels.addAll(model);
                            redListAdapter.notifyDataSetChanged();
                        } else {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        // When the response could not be parsed at all, a fixed fallback text is
                        // shown instead of a status reason.
                        toastUtils.show(null != callResponse ? callResponse.getStatusReson() : "加载失败", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This event is sent every time the activity is destroyed, whether or not the load
        // succeeded.
        EventBusUtils.sendEvent("com.android.hrnet.action.ACTION_REDTISHI");
    }
}
