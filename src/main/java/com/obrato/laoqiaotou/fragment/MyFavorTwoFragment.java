/*
 * Shows the signed-in user's style "4" favorites, a list of shops, as a paged list with
 * pull-to-refresh and sideways-draggable rows. initView builds the list, and initAdapter then
 * fetches page 1 through getDate. Refresh and load-more move the shared page counter and call
 * getDate again; its reply rebuilds or extends modelList, which the adapter draws from. A
 * collection event with message "4" calls collect, which posts the favorite action for one o_id
 * and reloads from page 1 on success. Row taps open the shop home page; child-view taps record a
 * footprint and open shop details.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.activitynew.ShopHomePageActivity;
import com.obrato.laoqiaotou.adapter.CollectionAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.CollectionModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsDetailModel;
import com.obrato.laoqiaotou.ui.ShopDetailNewActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.utils.SwipeItemLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyFavorTwoFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list, so it is changed only in place and the adapter is then
     * notified.
     */
    private List<CollectionModel.list> modelList = new ArrayList<>();
    private CollectionAdapter collectionAdapter;
    /**
     * Last successful page reply; its is_last flag stops further load-more requests.
     */
    private CollectionModel collectionModel;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 1-based page number; refresh sets it to 1, load-more adds one, and a failed load-more takes
     * it back down.
     */
    private int page = 1;
    /**
     * Shared Bundle reused by every tap, so the "msg" and "data" keys carry over between launches
     * until overwritten.
     */
    private Bundle bundle = null;
    private int delayMillis = 1000;

    @Override
    public int bindLayout() {
        return R.layout.item_refreshlayout;

    }

    @Override
    public void initView(View view) {
        bundle=new Bundle();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        // Takes over from the one-column grid set above; this linear manager is the one the list
        // uses.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getActivity()));
        initAdapter();
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        if (TextUtils.equals("com.android.hrnet.action.ACTION_COLLECTION", eventBusModel.getTag())){
            // Only message "4", the style of this list, is handled here; the event's data becomes
            // the o_id sent by collect.
            if (eventBusModel.getMsg().equals("4")) {
                collect(eventBusModel.getData());
            }
        }
    }
    /**
     * Binds the adapter to modelList with the shop item layout and type 4, then hooks load-more to
     * mRecyclerView. It must run after initView assigns that view, and it ends by starting the
     * first fetch.
     */
    private void initAdapter() {
        collectionAdapter = new CollectionAdapter(getActivity(), R.layout.item_collect_shop, modelList,4);
        collectionAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For a listed entry (is_up of 1), a GetGoodsDetailModel is built from the entry's
                // os_id, os_name, os_logo and kefu with goods_is_collected set to 0. It is passed
                // as the Serializable "msg" to ShopHomePageActivity; other entries only show a
                // toast.
                if (modelList.get(position).getIs_up()==1){
                    GetGoodsDetailModel goodsDetailModel=new GetGoodsDetailModel();
                    GetGoodsDetailModel.goodsarr goodsarr=new GetGoodsDetailModel.goodsarr();
                    goodsarr.setOs_id(modelList.get(position).getOs_id());
                    goodsarr.setGoods_is_collected(0);
                    goodsarr.setOs_name(modelList.get(position).getOs_name());
                    goodsarr.setOs_logo(modelList.get(position).getOs_logo());
                    goodsarr.setOs_kefu(modelList.get(position).getKefu());
                    goodsDetailModel.setGoodsarr(goodsarr);
                    bundle.putSerializable("msg",  goodsDetailModel);
                    IntentUtils.gotoActivity(context, ShopHomePageActivity.class, bundle);
                }else {
                    toastUtils.show("已下架",Toast.LENGTH_SHORT);
                }

            }
        });
        getDate();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public void onRefresh() {
        collectionAdapter.setEnableLoadMore(false);
        // After the delay page returns to 1 and a new fetch starts; the spinner stops and
        // load-more is allowed again before that reply comes back.
        new Handler().postDelayed(()->{
            page=1;
            getDate();
            mSwipeRefreshLayout.setRefreshing(false);//取消刷新
            collectionAdapter.setEnableLoadMore(true);
        },delayMillis);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(true);
        // Example: with is_last false and page 2, page becomes 3 and page 3 is requested; with
        // is_last true the footer shows its end state.
        if (collectionModel.is_last()) {
            collectionAdapter.loadMoreEnd(false);
        } else {
            page++;
            getDate();
        }
    }

    /**
     * Posts a form request for 20 style-4 favorites from the current page with the login's user_id
     * and token. A reply is applied against the value page holds when it arrives, not the value it
     * had when sent.
     */
    public void getDate() {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", "20");
        paramsMap.put("style", "4");
        NetworkUtils.postForm("https://www.mall.example/api/user/getFavorList", paramsMap).execute(new StringCallback() {
            // On a network failure the list stays as it was and a load-more page is given back.
            @Override
            public void onError(Call call, Exception e, int id) {
                // Example: a failed request for page 3 sets page back to 2 and marks the footer
                // failed, so the next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                    collectionAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        CollectionModel model=callResponse.getResult(CollectionModel.class);
                        // A success status whose result cannot be read as a CollectionModel
                        // changes nothing and shows no message.
                        if (model != null) {
                            collectionModel=model;
                            // Page 1 clears the old entries before the new ones are added.
                            if (page==1){
                                if (modelList.size()>0){
                                    modelList.clear();
                                }
                            }
                            if (model.getList().size()!=0){
                                // Entries are appended only when the first one has a non-zero
                                // o_id; the adapter is refreshed and the footer reset either way.
                                if (model.getList().get(0).getO_id()!=0){
                                    modelList.addAll(model.getList());
                                }
                            }
                            collectionAdapter.notifyDataSetChanged();
                            collectionAdapter.loadMoreComplete();
                        }
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Sends action_type "2" with style "4" for one o_id and, on a success status, shows the
     * server's message and reloads from page 1. A network error or an exception while handling the
     * reply shows the same short failure toast.
     */
    public void collect(String id) {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("o_id", id);
        paramsMap.put("style", "4");
        paramsMap.put("action_type", "2");
        NetworkUtils.postForm("https://www.mall.example/api/user/doFavorAct", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastUtils.show("操作失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        page = 1;
                        getDate();
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    toastUtils.show("操作失败", Toast.LENGTH_SHORT);
                }

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Held as final so the background save uses the entry tapped even if modelList changes
        // first.
        final CollectionModel.list item = modelList.get(position);
        FactoryUtils.runOnAsync(new Runnable() {
            @Override
            public void run() {
                // Records the shop's s_id, logo and name as a footprint under "serviceprovider",
                // handed off to FactoryUtils.runOnAsync.
                DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(item.getS_id(),
                        item.getLogo(),item.getName()),
                        "serviceprovider");
            }
        });
        // Opens shop details with the entry's s_id as the string "msg" and "1" as "data" in the
        // shared bundle.
        bundle.putString("msg", modelList.get(position).getS_id());
        bundle.putString("data","1");
        IntentUtils.gotoActivity(context, ShopDetailNewActivity.class, bundle);
    }
}
