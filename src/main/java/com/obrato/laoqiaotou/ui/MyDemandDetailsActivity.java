/*
 * Loads one order's details and lets the user act on it according to its status. initView binds
 * views, shows either the price row or the shop-time row depending on login style, and calls
 * getDate. getDate posts the order id from the "data" extra, with user or shop credentials chosen
 * by login style. A response with status 1 is parsed into a DemandDetailModel, which fills the
 * views and sets the status field. That field decides what tv_click does: pay, cancel through
 * cancelData, or confirm through confirmData. Both cancelData and confirmData call getDate again
 * on success, so the screen redraws with the new status.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.DemandDetailModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 需求详情页面
 */
public class MyDemandDetailsActivity extends BaseActivity {

    private TextView tvMyDemand,tvDemandName,tvDemandTime,tvDemandTitle,tvShopTime;

    private TitleView tvTitle;
    private TextView tvOrder,tvOrderStatus,tvPhone,tvAddress,tvTime,tvHour,tvPrice,tvClick,tvName,tvDemandYq2,tvDemandAddress2;
    private ImageView ivOrderStatus,ivLogo;
    /**
     * Order status copied from the last successful detail response. It stays 0 until then, so a
     * click on tv_click before loading matches no branch and does nothing.
     */
    private int status;
    private LinearLayout llInformation,llPrice,llShopTime;

    private CircleImageView profileImage;
    /**
     * Set only after a response with status 1 and a non-null result, so it may still hold an
     * earlier load when a later request fails.
     */
    private DemandDetailModel detailModel;//详情数据
    private SVProgressHUD mProgress;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_demand_details;
    }

    @Override
    public void initView(final View parentView) {
        EventBusUtils.registerEventBus(this);
        // One HUD is shared by all three requests. Each request shows it before posting and
        // dismisses it in both onError and onResponse.
        mProgress = new SVProgressHUD(this);//菊花加载

        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.order_details);

        ivOrderStatus = (ImageView) findViewById(R.id.iv_order_status);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);

        tvOrder = (TextView) findViewById(R.id.tv_order);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);

        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvMyDemand = (TextView) findViewById(R.id.tv_my_demand);

        tvDemandName = (TextView) findViewById(R.id.tv_demand_name);
        tvDemandTime = (TextView) findViewById(R.id.tv_demand_time);
        tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);

        tvTime = (TextView) findViewById(R.id.tv_time);
        tvHour = (TextView) findViewById(R.id.tv_hour);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvClick = (TextView) findViewById(R.id.tv_click);
        profileImage = (CircleImageView) findViewById(R.id.profile_image);
        tvDemandYq2 = (TextView) findViewById(R.id.tv_demand_yq);
        tvDemandAddress2 = (TextView) findViewById(R.id.tv_demand_address);

        llInformation = (LinearLayout) findViewById(R.id.ll_information);

        tvClick.setOnClickListener(this);

        llPrice = (LinearLayout) findViewById(R.id.ll_price);
        llShopTime = (LinearLayout) findViewById(R.id.ll_shop_time);
        tvShopTime = (TextView) findViewById(R.id.tv_shop_time);

        // Login style 0 shows the price row and 1 shows the shop-time row. Any other value leaves
        // both rows as the layout defines them.
        if(BaseApplication.getLoginStyle() ==0){
            llPrice.setVisibility(View.VISIBLE);
        }else if (BaseApplication.getLoginStyle()==1){
            llShopTime.setVisibility(View.VISIBLE);
        }
        // The fetch runs last, so every view field is already bound when the callback writes to
        // it.
        getDate();
    }


    @Override
    public void onEventMainThread(String msg) {
        super.onEventMainThread(msg);
        // Only this exact refresh string closes the screen. Every other bus string is passed to
        // the superclass and otherwise ignored.
        if (msg.equals("com.android.hrnet.action.ACTION_REFRESH")) {//刷新数据
            finish();
        }
    }


    @Override
    public void widgetClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_click:
                // Status codes are 1 unpaid (go to payment), 2 awaiting takeover (cancel), 3 in
                // progress (confirm completion) and 4 completed (no action).
                if(status==1){
                    if(detailModel != null) {
                        bundle = new Bundle();
                        bundle.putString(TAG, WantMarkActivity.class.getSimpleName().toString());
                        // The order number goes under "msg", beside the WantMarkActivity simple
                        // name stored under the TAG key.
                        bundle.putString("msg", detailModel.getOrderno());//订单号
                        IntentUtils.gotoActivity(this, AllPayActivity.class, bundle);
                    }
                }else if(status==2){
                    cancelData();
                }else if(status==3){
                    confirmData();
                }else if(status==4){

                }
                break;
            default:
                break;
        }
    }

    /**
     *订单详情
     */
    public void getDate() {
        // The HUD stays up until one of the two callbacks below dismisses it.
        mProgress.showWithStatus(getString(R.string.app_loading));
        final Map<String, String> paramsMap = new HashMap<String, String>();
        String url = "";
        // Login style 0 sends the user id and token to the user endpoint. Any other value,
        // including 1, reads the shop login model and uses the shop endpoint.
        if (BaseApplication.getLoginStyle() == 0) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            url = "http://www.sample.example/api/user/orderDetail";
        } else {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            url = "http://www.sample.example/api/shop/orderDetail";
        }
        // The order id comes from the "data" extra, which the starting intent must supply.
        paramsMap.put("uo_id", getIntent().getExtras().getString("data"));


        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only hides the HUD. No message is shown, and the views keep
                // whatever they showed before.
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onResponse(final String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                try {
                    LogUtils.e(TAG, response);
                    CallResponse callResponse = com.alibaba.fastjson.JSON.parseObject(response, CallResponse.class);
                    // Only status 1 counts as success. Otherwise the server's reason is toasted
                    // and status keeps its previous value.
                    if (callResponse != null &&1 == callResponse.getStatus()) {
                        DemandDetailModel orderDetailModel = callResponse.getResult(DemandDetailModel.class);
                        if (orderDetailModel != null) {
                            // The order-number label changes only when the number is non-empty, so
                            // an empty value leaves the previous text in place.
                            if(!TextUtils.isEmpty(orderDetailModel.getOrderno())){
                                tvOrder.setText(getString(R.string.order_no)+orderDetailModel.getOrderno());
                            }

                            detailModel = orderDetailModel;

                            //订单状态（1未付款 2待抢单 3进行中 4已完成）
                            status = orderDetailModel.getStatus();
                            // Each branch sets the status text, the step icon and the button
                            // label. A status outside 1 to 4 changes none of these, but the fields
                            // below are still filled.
                            if(orderDetailModel.getStatus()==1){
                                tvOrderStatus.setText(getString(R.string.order_wfk));
                                ivOrderStatus.setBackgroundResource(R.mipmap.ic_order_one_pressed);

                                tvClick.setText(getString(R.string.order_qfk));
                                tvMyDemand.setVisibility(View.VISIBLE);
                            }else if(orderDetailModel.getStatus()==2){
                                tvOrderStatus.setText(getString(R.string.order_dcj));
                                ivOrderStatus.setBackgroundResource(R.mipmap.ic_order_two_pressed);

                                tvClick.setText(getString(R.string.order_qxxq));
                                tvMyDemand.setVisibility(View.VISIBLE);
                            }else if(orderDetailModel.getStatus()==3){
                                tvOrderStatus.setText(getString(R.string.order_jxz));
                                ivOrderStatus.setBackgroundResource(R.mipmap.ic_order_three_pressed);

                                tvClick.setText(getString(R.string.order_xqwc));
                                // The information block appears only for user logins (style 0), at
                                // status 3 and at status 4.
                                if(BaseApplication.getLoginStyle() == 0){
                                    llInformation.setVisibility(View.VISIBLE);
                                }

                                tvDemandTitle.setText("该需求已被承接");
                            }else if(orderDetailModel.getStatus()==4){
                                tvOrderStatus.setText(getString(R.string.order_ywc));
                                ivOrderStatus.setBackgroundResource(R.mipmap.ic_order_five_pressed);

                                tvClick.setText(getString(R.string.order_ywc));
                                if(BaseApplication.getLoginStyle() == 0){
                                    llInformation.setVisibility(View.VISIBLE);
                                }
                            }

                            tvPhone.setText(orderDetailModel.getMobile());
                            tvAddress.setText(orderDetailModel.getAddress());

                            tvName.setText(orderDetailModel.getTitle());
                            tvDemandYq2.setText(orderDetailModel.getPingfen());
                            tvDemandAddress2.setText(orderDetailModel.getAddress());
                            // Start and end are joined with "至", e.g. "09:00" and "18:00" give
                            // "09:00至18:00".
                            tvTime.setText(orderDetailModel.getStarttime()+"至"+orderDetailModel.getEndtime());
                            // The amount gets a yen sign in front, e.g. a money value of 50 shows
                            // as "￥50".
                            tvPrice.setText("￥"+orderDetailModel.getMoney());

                            tvDemandTime.setText(orderDetailModel.getAddtime());
                            tvDemandName.setText(orderDetailModel.getName());


                            // The logo loads only when its URL is non-empty. Otherwise the image
                            // view keeps whatever it already shows.
                            if(!TextUtils.isEmpty(orderDetailModel.getLogo())) {
                                GlideUtils.loadViewHolder(MyDemandDetailsActivity.this, orderDetailModel.getLogo(), profileImage);
                            }

                            // The shop-time row shows the same add time as tvDemandTime.
                            tvShopTime.setText(orderDetailModel.getAddtime());
                        }

                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                }catch (Exception e){
                    toastUtils.show("数据异常，请稍后重试", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 取消需求
     */
    public void cancelData() {
        // Uses the same credential and endpoint split by login style as getDate, and posts the
        // same uo_id extra.
        mProgress.showWithStatus(getString(R.string.app_loading));
        final Map<String, String> paramsMap = new HashMap<String, String>();
        String url = "";
        if (BaseApplication.getLoginStyle() == 0) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            url = "http://www.sample.example/api/user/shoporderCl";
        } else {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            url = "http://www.sample.example/api/shop/shoporderCl";
        }
        paramsMap.put("uo_id", getIntent().getExtras().getString("data"));

        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onResponse(final String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                try {
                    CallResponse callResponse = com.alibaba.fastjson.JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        // On success the server's message is toasted, then the details are fetched
                        // again so the status label and button match the cancelled order. getDate
                        // shows the HUD again.
                        getDate();

                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                }catch (Exception e){
                    toastUtils.show("数据异常，请稍后重试", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 确认完成
     */
    public void confirmData() {
        // Always sends the user login model, whatever the login style. Only the status-3 branch of
        // widgetClick reaches this method.
        mProgress.showWithStatus(getString(R.string.app_loading));
        final Map<String, String> paramsMap = new HashMap<String, String>();
        String url = "";
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        url = "http://www.sample.example/api/user/userorderSu";

        paramsMap.put("uo_id", getIntent().getExtras().getString("data"));

        NetworkUtils.postForm(url, paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

            @Override
            public void onResponse(final String response, int id) {
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                try {
                    CallResponse callResponse = com.alibaba.fastjson.JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        // Reloads the details so the screen moves on to the completed state.
                        getDate();

                    } else {
                        toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                }catch (Exception e){
                    toastUtils.show("数据异常，请稍后重试", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so this screen stops receiving bus strings once it
        // is destroyed.
        EventBusUtils.unRegisterEventBus(this);
    }
}
