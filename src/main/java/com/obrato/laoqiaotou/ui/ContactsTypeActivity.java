/*
 * Shows a single-column list of convenience-service types fetched by a form POST, and opens
 * ContactsShopActivity for the type the user taps. initView sets the title from the intent's "msg"
 * extra, hides the right-hand text, and hands off to initAdapter. initAdapter wires the adapter to
 * the shared convTypeListModels list and then calls getDate. In getDate, the response callback
 * refills that same list in place and notifies the adapter. The screen depends on the launching
 * intent carrying a Bundle with a "msg" extra and a "data" extra.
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

public class ContactsTypeActivity extends BaseActivity {


    /**
     * The same list object is given to ConvTypeAdapter and later cleared and refilled in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<ConvTypeListModel.typeList> convTypeListModels = new ArrayList<>();
    private ConvTypeAdapter convTypeAdapter;

    private SVProgressHUD mProgress;

    private RecyclerView mRecyclerView;

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;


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
        // getExtras() is dereferenced directly, so the launching intent must carry a Bundle;
        // getDate reads the "data" key from the same extras.
        tvTitle.setText(getIntent().getExtras().getString("msg"));
        tvRight.setVisibility(View.GONE);
        initAdapter();
    }

    private void initAdapter() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // A span count of 1 lays the items out as a one-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        convTypeAdapter = new ConvTypeAdapter(R.layout.item_convtype, convTypeListModels);

        convTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // position indexes convTypeListModels, the list the adapter shows, so the tapped
                // row's id and name are passed on under the same "data" and "msg" keys this screen
                // reads itself.
                bundle.putString("data",convTypeListModels.get(position).getCtype_id());
                bundle.putString("msg",convTypeListModels.get(position).getName());
                IntentUtils.gotoActivity(ContactsTypeActivity.this, ContactsShopActivity.class,bundle);

            }
        });
        mRecyclerView.setAdapter(convTypeAdapter);
        // The load starts only after the adapter is attached, so the notify in the response
        // callback reaches a connected RecyclerView.
        getDate();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }

    }


    public void getDate() {
        // Both network callbacks dismiss this HUD if it is still showing.
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("region_id", BaseApplication.getAdCode());
        // The region code from BaseApplication and the caller's "data" extra are the only form
        // fields sent.
        paramsMap.put("ctype_id", getIntent().getExtras().getString("data"));



        NetworkUtils.postForm("http://www.shop-backend.example/api/convenient/convTypeList", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error path only hides the HUD; the list keeps whatever it held and no
                // message is shown.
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
                    CallResponse cr = JSON.parseObject(response, CallResponse.class);
                    // Only status 1 counts as success; any other status, or a body that parses to
                    // null, falls to the toast in the outer else.
                    if (cr != null && 1 == cr.getStatus()) {
                        ConvTypeListModel model = cr.getResult(ConvTypeListModel.class);
                        if (model != null) {
                            if (convTypeListModels != null) {
                                // Clearing before addAll makes each successful load replace the
                                // rows rather than append to them.
                                convTypeListModels.clear();
                            }
                            // Any exception in this try block, including a parse failure, goes to
                            // the empty catch below, so the user sees nothing.
                            convTypeListModels.addAll(model.getTypeList());
                            convTypeAdapter.notifyDataSetChanged();
                        } else {
                            toastUtils.show(cr.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        // A fixed fallback text is used when parsing produced no CallResponse at
                        // all.
                        toastUtils.show(cr != null ? cr.getStatusReson() : "加载失败", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {

                }

            }
        });

    }
}
