/*
 * Shows the convenience-service categories for the current region as a one-column list and opens
 * NewConvenientActivity2 for the tapped category. initView wires the title bar, then initAdapter
 * builds the list over convTypeListModels and calls getDate, which posts the region code and
 * fetches the categories. A successful response replaces the list contents in place, so the
 * adapter keeps the same data reference.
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
import com.obrato.laoqiaotou.adapter.ConvTypeAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.ConvTypeListModel;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ContactsActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private SVProgressHUD mProgress;
    private ImageView ivBack;
    private TextView tvTitle, tvRight;
    /**
     * Backing list owned by convTypeAdapter; it is cleared and refilled, never reassigned, so
     * notifyDataSetChanged sees the new rows.
     */
    private List<ConvTypeListModel.typeList> convTypeListModels = new ArrayList<>();
    private ConvTypeAdapter convTypeAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle.setText(R.string.find_phone);
        // The right-hand title text shows the district name held by BaseApplication.
        tvRight.setText(BaseApplication.getDistrict());

        initAdapter();
    }

    private void initAdapter() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        convTypeAdapter = new ConvTypeAdapter(R.layout.item_convtype, convTypeListModels);
        convTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The next screen receives the category id under "data" and its name under "msg".
                bundle.putString("data", convTypeListModels.get(position).getCtype_id());
                bundle.putString("msg", convTypeListModels.get(position).getName());
                IntentUtils.gotoActivity(ContactsActivity.this, NewConvenientActivity2.class, bundle);
            }
        });
        mRecyclerView.setAdapter(convTypeAdapter);
        getDate();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    public void getDate() {
        // The progress HUD stays up until one of the two callbacks below dismisses it.
        mProgress.showWithStatus(getString(R.string.app_loading));

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("region_id", BaseApplication.getAdCode());
        // ctype_id is sent empty with every request.
        paramsMap.put("ctype_id", "");


        NetworkUtils.postForm("http://www.appserver.example/api/convenient/convTypeList", paramsMap)
                .execute(new StringCallback() {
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
                            // Status 1 marks success; any other status, or a null result, shows
                            // the server's reason as a toast.
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                ConvTypeListModel model = callResponse.getResult(ConvTypeListModel.class);
                                if (model != null) {
                                    if (convTypeListModels != null) {
                                        // Old rows are dropped before the new ones are added, so a
                                        // repeat call does not duplicate categories.
                                        convTypeListModels.clear();
                                    }
                                    convTypeListModels.addAll(model.getTypeList());
                                    convTypeAdapter.notifyDataSetChanged();

                                } else {
                                    toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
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
