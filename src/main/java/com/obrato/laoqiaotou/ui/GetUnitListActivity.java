/*
 * Lets the user pick a value from a list and returns it to the opener through an EventBus event,
 * then closes. The int extra keyed by TAG picks the mode: with 2 it posts to the server's
 * unit-list endpoint and shows the returned units, and with 3 it shows two fixed entries. A tap
 * builds an EventBusModel from the chosen row, sends it, and calls finish(). The two modes use
 * different adapters and backing lists, and they are told apart by the event tag.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.PriceUnitAdapter;
import com.obrato.laoqiaotou.adapter.UnitListAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.ShopClassifyContract;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.mvp.model.UnitListModel;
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

public class GetUnitListActivity extends BaseActivity implements ShopClassifyContract.View, BaseQuickAdapter.OnItemClickListener{
    private RecyclerView mRecyclerView;
    private TitleView mTitleView;
    private ShopClassifyContract.Presenter mPresenter;
    private static final String TASK_ID = "CLASSIFY_TASK_ID";
    private UnitListAdapter mAdapter;
    /**
     * Backs mAdapter in mode 2. It is cleared and refilled after each successful response, and
     * onItemClick reads it by position.
     */
    private  List<UnitListModel.list> mUnitList = new ArrayList<>();
    private PriceUnitAdapter mPriceUnitAdapter;
    /**
     * Backs mPriceUnitAdapter in mode 3. It holds only the two entries added in initView.
     */
    private List<String>  mStringList = new ArrayList<>();
    @Override
    public int bindLayout() {
        return R.layout.titleview_recyclerview;
    }

    @Override
    public void initView(View parentView) {
        mTitleView = parentView.findViewById(R.id.titleview);
        // The title comes from the "data" string extra. If the activity is started without extras,
        // getExtras() returns null and this line throws a NullPointerException.
        mTitleView.setTitle(getIntent().getExtras().getString("data"));
        mRecyclerView = parentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // Only the values 2 and 3 are handled. Any other value leaves the RecyclerView with no
        // adapter, so the screen shows an empty list.
        if(2 == getIntent().getExtras().getInt(TAG)){//商品单位

            // The adapter wraps the same list instance that getunitList refills, so a later
            // notifyDataSetChanged is enough to show new data.
            mAdapter = new UnitListAdapter(R.layout.item_region_address, mUnitList);
            mRecyclerView.setAdapter(mAdapter);
            getunitList();

            mAdapter.setOnItemClickListener(this);
        } else if(3 == getIntent().getExtras().getInt(TAG)){
            mPriceUnitAdapter = new PriceUnitAdapter(R.layout.item_region_address, mStringList);
            mRecyclerView.setAdapter(mPriceUnitAdapter);

            mStringList.add("定金") ;
            mStringList.add("全额");

            // The items are added after setAdapter, so the adapter has to be told the data changed
            // before the rows appear.
            mPriceUnitAdapter.notifyDataSetChanged();

            mPriceUnitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EventBusModel eventBusModel = new EventBusModel();
                    // Only the tapped label is sent, as msg with the tag "msg". No id is attached,
                    // unlike the mode-2 event.
                    eventBusModel.setMsg(mStringList.get(position));
                    eventBusModel.setTag("msg");
                    EventBusUtils.sendEvent(eventBusModel);

                    finish();
                }
            });
        }
    }

    /**
     * Posts an empty form to the unit-list endpoint. A response with status 1 replaces mUnitList
     * with the returned units.
     */
    private void getunitList(){
        Map<String, String> paramsMap = new HashMap<>();
        LogUtils.e(TAG, paramsMap.toString());
        NetworkUtils.postForm("http://api.example/api/shop/unitList", paramsMap)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.e(TAG, response);
                            CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                            UnitListModel model ;
                            // Status 1 counts as success. Otherwise the server's reason text is
                            // shown, or "加载失败" when the body did not parse into a CallResponse.
                            if (callResponse != null && 1 == callResponse.getStatus()) {
                                model = callResponse.getResult(UnitListModel.class);
                                // When the result model is null the old rows are kept, but the
                                // adapter is still notified below.
                                if(model != null){
                                    mUnitList.clear();
                                    // If getList() returns null, addAll throws a
                                    // NullPointerException. That exception is caught below and
                                    // shown as the generic failure toast.
                                    mUnitList.addAll(model.getList());
                                }
                                notifyAdapter();
                            } else {
                                toastUtils.show(null != callResponse ? callResponse.getStatusReson() : "加载失败", Toast.LENGTH_SHORT);

                            }
                        } catch (Exception e) {
                            // Any exception raised while parsing or filling the list ends up here.
                            toastUtils.show("加载失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     *
     * @Description:数据改变通知
     */
    private void notifyAdapter(){
        // This is only reached from the mode-2 path, where mAdapter has been created.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onGetShopType(GetTypeModel listPageListModel) {

    }

    @Override
    public void setPresenter(ShopClassifyContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public Activity getActivity() {

        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        EventBusModel eventBusModel = new EventBusModel();
        eventBusModel.setData(mUnitList.get(position).getUn_id());
        eventBusModel.setMsg(mUnitList.get(position).getName());
        eventBusModel.setTag("com.android.hrnet.action.ACTION_DATA");
        EventBusUtils.sendEvent(eventBusModel);

        finish();

    }
}
