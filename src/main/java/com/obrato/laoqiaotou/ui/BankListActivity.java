/*
 * Lists banks from the server and returns the one tapped by broadcasting it. initView creates the
 * progress HUD and then the adapter, whose setup ends by calling getDate. getDate posts an empty
 * form; a reply with status 1 and a non-empty list replaces bankList and refreshes the rows.
 * Tapping a row sends that bank as JSON under "data" with the ACTION_BANK_DATA action and closes
 * the screen; BindBankActivity registers for that action.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.BankListAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.model.BankListModel;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 选择银行
 */

public class BankListActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private BankListAdapter bankListAdapter;
    private TitleView tvTitle;
    private SVProgressHUD mProgress;
    /**
     * Shared with the adapter, so clearing and refilling this list plus notifyDataSetChanged is
     * how the rows update.
     */
    private List<BankListModel> bankList = new ArrayList<>();

    @Override
    public int bindLayout() {
        // Reuses the region-address layout, which provides the tv_title and recyclerView ids used
        // below.
        return R.layout.activity_region_address;
    }

    @Override
    public void initView(View parentView) {
        // Created before initAdapter because initAdapter ends in getDate, which shows this HUD.
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle("选择银行");

        initAdapter();

    }

    private void initAdapter() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // One column, so each bank occupies a full-width row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        bankListAdapter = new BankListAdapter(R.layout.item_region_address, bankList);

        bankListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes bankList directly, which matches the adapter's rows because
                // both use the same list.
                intent.putExtra("data", JSON.toJSONString(bankList.get(position)));
                intent.setAction("com.android.hrnet.action.ACTION_BANK_DATA");
                sendBroadcast(intent);

                finish();
            }
        });

        mRecyclerView.setAdapter(bankListAdapter);

        getDate();

    }

    @Override
    public void widgetClick(View v) {

    }

    public void getDate() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        NetworkUtils.postForm("http://www.demo-shop.example/api/base/listBank", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks dismiss the HUD before anything else so a finished
                        // request does not leave it on screen.
                        if (mProgress.isShowing())
                            mProgress.dismiss();
                        toastUtils.show("加载失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (mProgress.isShowing()) mProgress.dismiss();
                        try {
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                List<BankListModel> model = callResponse.getResultList(BankListModel.class);
                                // A missing or empty list keeps any earlier rows and shows the
                                // server's reason instead.
                                if (model != null && model.size() > 0) {
                                    if (bankList != null) {
                                        bankList.clear();
                                    }
                                    bankList.addAll(model);
                                    bankListAdapter.notifyDataSetChanged();
                                } else {
                                    toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                                }
                            } else {
                                // A null parse result or any status other than 1 shows the
                                // server's reason when there is one, otherwise a generic failure
                                // text.
                                toastUtils.show(callResponse != null ? callResponse.getStatusReson() : "加载失败", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception ex) {
                            // Malformed JSON or a failing conversion lands here and leaves the
                            // list unchanged.
                            toastUtils.show("加载失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }
}
