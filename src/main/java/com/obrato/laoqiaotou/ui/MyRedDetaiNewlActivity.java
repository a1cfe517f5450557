/*
 * Shows the detail of one red packet: a form POST fetches it, then its shop, optional service
 * block, text and pictures fill the screen. Pictures not yet opened sit in a top grid; tapping one
 * shows it large, and after a 500 ms delayed message it moves to the bottom grid. Moving the last
 * top picture calls splitRed, whose success shows the money and posts an EventBus event. Bottom
 * pictures open a pager, and the logo and reservation views lead to shop or service detail
 * screens.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.AuthHorizontalAdapter;
import com.obrato.laoqiaotou.adapter.NewRedDetailAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.RedDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.HandlerUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.FullyGridLayoutManager;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Takes item-child clicks from the top grid's adapter and delayed messages through HandlerUtils.
 */
public class MyRedDetaiNewlActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, HandlerUtils.OnReceiveMessageListener {
    private TitleView mTitleView;
    private RecyclerView mTopRecyclerView, mHorRecyclerView, mBottomRecyclerView;
    /**
     * Pictures of the packet still to be opened; each moves out of here into mBottomList once
     * opened.
     */
    private ArrayList<String> mTopList = new ArrayList<>();
    /**
     * Opened pictures; this list also backs the ImagePagerActivity, with a grid position as its
     * start index.
     */
    private ArrayList<String> mBottomList = new ArrayList<>();
    private NewRedDetailAdapter mTopAdapter, mBottomAdapter;
    private ImageView mIvDetailImage, mIvShoperLogo, mIvServiceLogo;
    private TextView mTvRedMoney, mTvShoperName, mTvServiceTitle, mTvServicePrice, mTvServiceTradeNum, mTvServiceReservation, mTvTime, mTvContent;
    private LinearLayout mLlServiceParent;
    /**
     * One bundle for both widgetClick targets, so keys put for one screen stay in it for the next.
     */
    private Bundle bundle;
    /**
     * Posts the delayed picture-move messages back to handlerMessage on this activity.
     */
    private HandlerUtils.HandlerHolder handlerHolder = null;
    /**
     * Stays null until a status-1 response brings a result; widgetClick checks it before use.
     */
    private RedDetailModel mRedDetailModel;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_red_detail_new;
    }

    @Override
    public void initView(View parentView) {
        // Created before any click can reach widgetClick, which writes into it.
        bundle = new Bundle();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        mTitleView = (TitleView) parentView.findViewById(R.id.titleview);
        mTopRecyclerView = (RecyclerView) parentView.findViewById(R.id.amdn_top_recyclerview);
        mTvRedMoney = (TextView) parentView.findViewById(R.id.amdn_tv_red_money);
        mIvShoperLogo = (ImageView) parentView.findViewById(R.id.amdn_iv_logo);
        mTvShoperName = (TextView) parentView.findViewById(R.id.amdn_tv_name);
        mLlServiceParent = (LinearLayout) parentView.findViewById(R.id.amrdn_ll_service_parent);
        mIvServiceLogo = (ImageView) parentView.findViewById(R.id.amdn_iv_service_logo);
        mTvServiceTitle = (TextView) parentView.findViewById(R.id.amdn_tv_service_title);
        mHorRecyclerView = (RecyclerView) parentView.findViewById(R.id.horizontal_recyclerView);
        mTvServicePrice = (TextView) parentView.findViewById(R.id.amdn_tv_service_price);
        mTvServiceTradeNum = (TextView) parentView.findViewById(R.id.amdn_tv_sale_number);
        mTvServiceReservation = (TextView) parentView.findViewById(R.id.amdn_tv_reservation);
        mIvDetailImage = (ImageView) parentView.findViewById(R.id.amdn_iv_image);
        // These two ids are the cases handled in widgetClick.
        mTvServiceReservation.setOnClickListener(this);
        mIvShoperLogo.setOnClickListener(this);
        mTvTime = (TextView) parentView.findViewById(R.id.amdn_tv_time);
        mTvContent = (TextView) parentView.findViewById(R.id.amdn_tv_content);
        mBottomRecyclerView = (RecyclerView) parentView.findViewById(R.id.amdn_bottom_recyclerview);
        mTitleView.setTitle(R.string.find_my_red_detail);
        FullyGridLayoutManager managerTop = new FullyGridLayoutManager(this, 3);
        managerTop.setOrientation(GridLayoutManager.VERTICAL);
        mTopRecyclerView.setLayoutManager(managerTop);
        mTopAdapter = new NewRedDetailAdapter(R.layout.widget_imageview, mTopList, this);
        mTopRecyclerView.setAdapter(mTopAdapter);
        mTopAdapter.setOnItemChildClickListener(this);
        FullyGridLayoutManager managerBottom = new FullyGridLayoutManager(this, 3);
        managerBottom.setOrientation(GridLayoutManager.VERTICAL);
        mBottomRecyclerView.setLayoutManager(managerBottom);
        mBottomAdapter = new NewRedDetailAdapter(R.layout.widget_imageview, mBottomList, this);
        mBottomRecyclerView.setAdapter(mBottomAdapter);
        // Any child click in the bottom grid opens the pager at that position, whichever child
        // view was hit.
        mBottomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                imageBrower(position);
            }
        });
        // Runs last so that every view and adapter is ready when the response fills them.
        initData();
    }

    private void imageBrower(int position) {
        Bundle bundle = new Bundle();
        // Passes the whole opened list, so the pager can swipe through every opened picture.
        bundle.putSerializable("image_urls", mBottomList);
        bundle.putInt("image_index", position);
        IntentUtils.gotoActivity(this, ImagePagerActivity.class, bundle);
    }

    private void initData() {
        Map<String, String> paramsMap = new HashMap<>();
        if (BaseApplication.getLoginModel() != null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        // The packet id comes from the "data" extra of the starting intent.
        paramsMap.put("red_id", getIntent().getExtras().getString("data"));
        NetworkUtils.postForm("https://www.shop.example/api/user/redDetail", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastUtils.show("网络异常，请稍后重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    // Only status 1 counts as success; any other status shows the server's reason.
                    if (callResponse != null && callResponse.getStatus() == 1) {
                        mRedDetailModel = callResponse.getResult(RedDetailModel.class);
                        if (mRedDetailModel != null) {
                            // initViewData runs inside the try, so a failure while filling the
                            // views also gives the load-failed toast.
                            initViewData();
                        } else {
                            toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    toastUtils.show("数据加载失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void initViewData() {
        GlideUtils.loadCustomerViewHolder(MyRedDetaiNewlActivity.this, mRedDetailModel.getPic(), mIvShoperLogo);
        mTvShoperName.setText(mRedDetailModel.getName());
        // The service block is filled only when a service with a non-empty title exists; otherwise
        // the layout's own visibility is kept.
        if (mRedDetailModel.getService() != null && !TextUtils.isEmpty(mRedDetailModel.getService().getTitle())) {
            RedDetailModel.service service = mRedDetailModel.getService();
            mLlServiceParent.setVisibility(View.VISIBLE);
            GlideUtils.loadViewHolder(MyRedDetaiNewlActivity.this, service.getPic(), mIvServiceLogo);
            mTvServiceTitle.setText(service.getTitle());
            mTvServicePrice.setText("￥" + service.getPrice());
            mTvServiceTradeNum.setText("交易" + service.getSales() + "笔");
            ViewGroup.LayoutParams layoutParams = mHorRecyclerView.getLayoutParams();
            layoutParams.height = AppUtils.returnHeight(55, MyRedDetaiNewlActivity.this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyRedDetaiNewlActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHorRecyclerView.setLayoutManager(linearLayoutManager);
            // Copies each service auth entry field by field into the shop-list type that
            // AuthHorizontalAdapter is built with.
            List<ShoplistModel.shoplist.authlist> data = new ArrayList<>();
            for (RedDetailModel.service.authList authList : mRedDetailModel.getService().getAuthList()) {
                ShoplistModel.shoplist.authlist auth = new ShoplistModel.shoplist.authlist();
                auth.setAt_id(authList.getAt_id());
                auth.setOrders(authList.getOrders());
                auth.setPic(authList.getPic());
                auth.setPic1(authList.getPic1());
                auth.setRemark(authList.getRemark());
                data.add(auth);
            }
            AuthHorizontalAdapter horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, data, MyRedDetaiNewlActivity.this);
            mHorRecyclerView.setAdapter(horAdapter);
            horAdapter.notifyDataSetChanged();
        }
        RedDetailModel.red red = mRedDetailModel.getRed();
        if (red != null) {
            mTvTime.setText(red.getAddtime());
            mTvContent.setText(red.getContent());
            // An already opened packet puts all its pictures in the bottom grid and shows the
            // money at once; an unopened one puts them in the top grid and leaves the money for
            // splitRed.
            if (red.getIs_get()) {
                if (red.getPicarr().length > 0) {
                    for (String imgUrl : red.getPicarr()) {
                        mBottomList.add(imgUrl);
                    }
                    mBottomAdapter.notifyDataSetChanged();
                }
                mTvRedMoney.setText(mRedDetailModel.getMoney());
            } else {
                if (red.getPicarr().length > 0) {
                    for (String imgUrl : red.getPicarr()) {
                        mTopList.add(imgUrl);
                    }
                    mTopAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.amdn_iv_logo:
                // Only a packet of style "0" links to a shop, using its o_id; data "1" goes with
                // it.
                if (mRedDetailModel != null && mRedDetailModel.getRed().getStyle().equals("0")) {
                    bundle.putString("msg", mRedDetailModel.getRed().getO_id());
                    bundle.putString("data", "1");
                    IntentUtils.gotoActivity(MyRedDetaiNewlActivity.this, ShopDetailNewActivity.class, bundle);
                }
                break;
            case R.id.amdn_tv_reservation:
                if (mRedDetailModel != null) {
                    // Saves the service as a footprint off the main thread, while the service
                    // screen opens at once.
                    FactoryUtils.runOnAsync(new Runnable() {
                        @Override
                        public void run() {
                            DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(mRedDetailModel.getService().getSs_id(), mRedDetailModel.getService().getPic(), mRedDetailModel.getService().getTitle()), "service");
                        }
                    });
                    // After an earlier logo tap the shared bundle still holds data "1" here, next
                    // to the new msg.
                    bundle.putString("msg", mRedDetailModel.getService().getSs_id());
                    IntentUtils.gotoActivity(MyRedDetaiNewlActivity.this, ServiceDetailsNewActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ii_iv_image:
                // Shows the tapped picture large at once; the move to the bottom grid waits for
                // the delayed message.
                mIvDetailImage.setVisibility(View.VISIBLE);
                GlideUtils.loadViewHolder(this, mTopList.get(position), mIvDetailImage);
                Message message = Message.obtain();
                message.arg1 = position;
                // handlerMessage finds the picture by this URL, not by arg1, since positions may
                // shift before it runs.
                message.obj = mTopList.get(position);
                message.what = 2000;
                // Example: tapping pictures at positions 0 and 1 quickly queues two messages;
                // after the first moves picture A, the second still finds B by URL, now at index
                // 0.
                handlerHolder.sendMessageDelayed(message, 500L);
                break;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 2000:
                int index = mTopList.indexOf(msg.obj);
                // A picture already moved, for example tapped twice within 500 ms, is no longer
                // found, so only the large view is hidden.
                if (index < 0) {
                    mIvDetailImage.setVisibility(View.GONE);
                    break;
                }
                // Opening the last remaining picture splits the red packet
                if (mTopList.size() == 1 && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("msg"))) {
                    splitRed(getIntent().getExtras().getString("msg"));
                }
                mIvDetailImage.setVisibility(View.GONE);
                // Add to the bottom list before removing from the top; the index is looked up
                // from the picture captured at click time, since earlier removals shift positions.
                mBottomList.add(mTopList.get(index));
                mTopList.remove(index);
                mTopAdapter.notifyDataSetChanged();
                mBottomAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Posts the user's id, token and the given id as ro_id to the split endpoint; the money
     * appears only after a status-1 reply.
     */
    public void splitRed(String id) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("ro_id", id);
        NetworkUtils.postForm("https://www.shop.example/api/user/splitRed", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastUtils.show("红包拆分失败", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && callResponse.getStatus() == 1) {
                        // Shows the money from the detail loaded earlier; this response's result
                        // is not read.
                        mTvRedMoney.setText(mRedDetailModel.getMoney());
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        // Posts this class's simple name as the event, for subscribers elsewhere
                        // to react to the split.
                        EventBusUtils.sendEvent(MyRedDetaiNewlActivity.class.getSimpleName().toString());
                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    toastUtils.show("红包拆分失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
