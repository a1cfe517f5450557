/*
 * Shows one service order's details for either a member or a shop login, loads them from the
 * server, and lets a member move the order forward with its action button. initView binds the
 * shared views plus either the member panel or the shop panel, depending on the login style, and
 * then calls getDate. getDate posts the order id taken from the launching intent's "data" extra.
 * The response fills the panels and sets status, which widgetClick reads to decide whether the
 * button opens payment, cancels, completes or opens evaluation. cancelData and confirmData post a
 * change and then call getDate again, so the status and button are re-read from the server. An
 * EventBus refresh action closes the screen, and the registration made in initView is undone in
 * onDestroy.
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
import com.obrato.laoqiaotou.mvp.model.OrderDetailModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class MyServiceDetailsActivity extends BaseActivity {

    /**
     * Loading indicator, shown at the start of each request and dismissed in both the error and
     * response callbacks.
     */
    private SVProgressHUD mProgress;
    private TitleView tvTitle;

    private ImageView ivOrderStatus;
    private ImageView ivLogo;
    private TextView tvOrder;
    private TextView tvOrderStatus;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvClick;

    /**
     * initView makes only one of these two panels visible; the views inside the other panel are
     * never looked up, so their fields stay null.
     */
    private LinearLayout llMember;
    private LinearLayout llShop;

    private CircleImageView profileImage;
    private TextView tvName;
    private TextView tvScore;
    private TextView tvNamePrice;
    private TextView tvNameSingle;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvHour;
    private TextView tvPrice;

    private ImageView ivShopLogo;
    private TextView tvShopAllPrice;
    private TextView tvShopName;
    private TextView tvShopTime;
    private TextView tvShopPrice;
    private TextView tvShopOrder;
    private TextView tvShopYq;
    private TextView tvShopAddress;

    /**
     * Order state from the last successful detail response, 1 to 5 for the known states. It stays
     * 0 until the first response arrives, so a button tap before then matches no branch in
     * widgetClick and does nothing.
     */
    private int status;
    /**
     * Last parsed order, read by widgetClick to pass the order number to the payment screen; null
     * until a response with a result arrives.
     */
    private OrderDetailModel detailModel;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_service_details;
    }

    @Override
    public void initView(View view) {
        // Registered here so onEventMainThread receives the refresh action; onDestroy unregisters
        // it.
        EventBusUtils.registerEventBus(this);
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.order_details);
        ivOrderStatus = (ImageView) findViewById(R.id.iv_order_status);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvOrder = (TextView) findViewById(R.id.tv_order);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvClick = (TextView) findViewById(R.id.tv_click);
        llMember = (LinearLayout) findViewById(R.id.ll_member);
        llShop = (LinearLayout) findViewById(R.id.ll_shop);

        // Login style 0 selects the member layout and any other value selects the shop layout.
        // Only the member branch attaches the click listener to tvClick, so in shop mode the
        // action button does nothing, and cancelData and confirmData, which send member
        // credentials, are reachable only from a member login.
        if (BaseApplication.getLoginStyle() == 0) {
            llMember.setVisibility(View.VISIBLE);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvScore = (TextView) findViewById(R.id.tv_score);
            tvNamePrice = (TextView) findViewById(R.id.tv_price_single);
            tvNameSingle = (TextView) findViewById(R.id.tv_name_single);
            tvContent = (TextView) findViewById(R.id.tv_content);
            tvTime = (TextView) findViewById(R.id.tv_time);
            tvHour = (TextView) findViewById(R.id.tv_hour);
            tvPrice = (TextView) findViewById(R.id.tv_price);
            profileImage = (CircleImageView) findViewById(R.id.profile_image);
            tvClick.setOnClickListener(this);
        } else {
            llShop.setVisibility(View.VISIBLE);
            ivShopLogo = (ImageView) findViewById(R.id.iv_shop_logo);
            tvShopAllPrice = (TextView) findViewById(R.id.tv_shop_all_price);
            tvShopName = (TextView) findViewById(R.id.tv_shop_name);
            tvShopTime = (TextView) findViewById(R.id.tv_shop_time);
            tvShopPrice = (TextView) findViewById(R.id.tv_shop_price);
            tvShopOrder = (TextView) findViewById(R.id.tv_shop_order);
            tvShopYq = (TextView) findViewById(R.id.tv_shop_yq);
            tvShopAddress = (TextView) findViewById(R.id.tv_shop_address);
        }
        // Fetched last because the response handler writes into the views bound above.
        getDate();
    }

    @Override
    public void onEventMainThread(String action) {
        super.onEventMainThread(action);
        // Any other action string is left to the base handler only.
        if (action.equals("com.android.hrnet.action.ACTION_REFRESH")) {
            finish();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_click:
                // The button's meaning follows the status set by getDate: 1 opens payment, 2
                // cancels, 3 completes and 4 opens evaluation; 5 or any other value does nothing.
                // For example, a response with status 3 labels the button with the complete text,
                // and a tap then calls confirmData.
                if (status == 1) {
                    // Payment needs the order number, so the tap is ignored until detailModel has
                    // been set.
                    if (detailModel != null) {
                        Bundle bundle = new Bundle();
                        // The payment screen receives the simple class name of
                        // ServiceLocationActivity under the base TAG key and the order number
                        // under msg.
                        bundle.putString(BaseActivity.TAG, ServiceLocationActivity.class.getSimpleName().toString());
                        bundle.putString("msg", detailModel.getOrderno());
                        IntentUtils.gotoActivity(MyServiceDetailsActivity.this, AllPayActivity.class, bundle);
                    }
                } else if (status == 2) {
                    cancelData();
                } else if (status == 3) {
                    confirmData();
                } else if (status == 4) {
                    Bundle bundle = new Bundle();
                    // Evaluation uses the same order id this screen was launched with, not a field
                    // of the loaded model.
                    bundle.putString("data", getIntent().getExtras().getString("data"));
                    IntentUtils.gotoActivity(MyServiceDetailsActivity.this, EvaluationActivity.class, bundle);
                } else if (status == 5) {
                }
                break;
        }
    }

    /**
     * 获取详情数据
     */
    public void getDate() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        String url = "";
        // Member and shop logins send different credential keys to different detail endpoints;
        // both then add the same so_id taken from the intent.
        if (BaseApplication.getLoginStyle() == 0) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            url = "http://www.service-app.example/api/user/orderDetail";
        } else {
            paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
            paramsMap.put("token", BaseApplication.getLoginShopModel().getToken());
            url = "http://www.service-app.example/api/shop/orderDetail";
        }
        paramsMap.put("so_id", getIntent().getExtras().getString("data"));
        // onError only hides the indicator, so a network failure leaves the previous content and
        // status untouched.
        NetworkUtils.postForm(url, paramsMap).execute(new com.zhy.http.okhttp.callback.StringCallback() {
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
                    CallResponse result = JSON.parseObject(response, CallResponse.class);
                    // A null parse or any status other than 1 shows the server's reason, or a
                    // generic failure text when nothing was parsed, and leaves the screen
                    // unchanged.
                    if (result == null || 1 != result.getStatus()) {
                        toastUtils.show(result == null ? "加载失败" : result.getStatusReson(), Toast.LENGTH_SHORT);
                        return;
                    }
                    OrderDetailModel model = result.getResult(OrderDetailModel.class);
                    if (model != null) {
                        detailModel = model;
                        // The order-number line is overwritten only when the number is non-empty;
                        // otherwise the layout's existing text stays.
                        if (!TextUtils.isEmpty(model.getOrderno())) {
                            tvOrder.setText(getString(R.string.order_no) + model.getOrderno());
                        }
                        tvPhone.setText(model.getMobile());
                        tvAddress.setText(model.getAddress());
                        // Stored before the label mapping so widgetClick acts on the same state
                        // the button text shows. A value outside 1 to 5 is still stored but leaves
                        // the label, icon and button text as they were.
                        status = model.getStatus();
                        if (model.getStatus() == 1) {
                            tvOrderStatus.setText(getString(R.string.order_wfk));
                            ivOrderStatus.setBackgroundResource(R.mipmap.ic_order_one_pressed);
                            tvClick.setText(getString(R.string.order_qfk));
                        } else if (model.getStatus() == 2) {
                            tvOrderStatus.setText(getString(R.string.order_dcj));
                            ivOrderStatus.setBackgroundResource(R.mipmap.ic_order_two_pressed);
                            tvClick.setText(getString(R.string.order_qxfw));
                        } else if (model.getStatus() == 3) {
                            tvOrderStatus.setText(getString(R.string.order_jxz));
                            ivOrderStatus.setBackgroundResource(R.mipmap.ic_order_three_pressed);
                            tvClick.setText(getString(R.string.order_wc));
                        } else if (model.getStatus() == 4) {
                            tvOrderStatus.setText(getString(R.string.order_dpj));
                            ivOrderStatus.setBackgroundResource(R.mipmap.ic_order_four_pressed);
                            tvClick.setText(getString(R.string.order_qpj));
                        } else if (model.getStatus() == 5) {
                            tvOrderStatus.setText(getString(R.string.order_ywc));
                            ivOrderStatus.setBackgroundResource(R.mipmap.ic_order_five_pressed);
                            tvClick.setText(getString(R.string.order_ywc));
                        }
                        // Filled only for styles 0 and 1, while initView treats every non-zero
                        // style as shop, so any other style gets only the shared fields set above.
                        if (BaseApplication.getLoginStyle() == 0) {
                            tvName.setText(model.getName());
                            tvScore.setText(model.getPingfen());
                            tvNameSingle.setText(model.getTitle());
                            tvNamePrice.setText("¥" + String.valueOf(model.getPrice()));
                            tvContent.setText(model.getDetail());
                            tvTime.setText(getString(R.string.order_time) + "  " + model.getAddtime());
                            // Quantity and unit are joined after an x; for example, num 2 and unit
                            // h give x2h.
                            tvHour.setText("x" + model.getNum() + model.getUnit());
                            tvPrice.setText("¥" + model.getMoney());
                            // Images load only when a URL is present, so an empty logo or picture
                            // leaves the view showing whatever it already had.
                            if (!TextUtils.isEmpty(model.getLogo())) {
                                GlideUtils.loadViewHolder(MyServiceDetailsActivity.this, model.getLogo(), profileImage);
                            }
                            if (!TextUtils.isEmpty(model.getPic())) {
                                GlideUtils.loadViewHolder(MyServiceDetailsActivity.this, model.getPic(), ivLogo);
                            }
                        } else if (BaseApplication.getLoginStyle() == 1) {
                            tvShopAllPrice.setText("¥" + String.valueOf(model.getMoney()));
                            GlideUtils.loadViewHolder(MyServiceDetailsActivity.this, model.getPic(), ivShopLogo);
                            tvShopName.setText(model.getTitle());
                            tvShopTime.setText(getString(R.string.order_time) + "  " + model.getAddtime());
                            tvShopPrice.setText("¥" + String.valueOf(model.getPrice()));
                            tvShopOrder.setText(model.getOrderno());
                            tvShopYq.setText(model.getDetail());
                            tvShopAddress.setText(model.getAddress());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing or filling views is reported as a load failure;
                    // fields set before the throw stay set.
                    toastUtils.show("加载失败", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 取消服务
     */
    public void cancelData() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("so_id", getIntent().getExtras().getString("data"));
        NetworkUtils.postForm("http://www.service-app.example/api/user/shoporderCl", paramsMap).execute(new com.zhy.http.okhttp.callback.StringCallback() {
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
                    CallResponse result = JSON.parseObject(response, CallResponse.class);
                    if (result == null || 1 != result.getStatus()) {
                        toastUtils.show(result.getStatusReson(), Toast.LENGTH_SHORT);
                        return;
                    }
                    // On success the server's message is shown and the details are reloaded, which
                    // updates status and the button for the next tap.
                    toastUtils.show(result.getStatusReson(), Toast.LENGTH_SHORT);
                    getDate();
                } catch (Exception e) {
                    // A parse failure still reloads the details, so the screen shows whatever
                    // state the server now holds.
                    toastUtils.show("请求失败", Toast.LENGTH_SHORT);
                    getDate();
                }
            }
        });
    }

    /**
     * 完成服务
     */
    public void confirmData() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("so_id", getIntent().getExtras().getString("data"));
        // Same flow as cancelData but against the complete endpoint; success and parse failure
        // both end in getDate, so the displayed status is re-read from the server.
        NetworkUtils.postForm("http://www.service-app.example/api/user/shoporderSu", paramsMap).execute(new com.zhy.http.okhttp.callback.StringCallback() {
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
                    CallResponse result = JSON.parseObject(response, CallResponse.class);
                    if (result == null || 1 != result.getStatus()) {
                        toastUtils.show(result.getStatusReson(), Toast.LENGTH_SHORT);
                        return;
                    }
                    toastUtils.show(result.getStatusReson(), Toast.LENGTH_SHORT);
                    getDate();
                } catch (Exception e) {
                    toastUtils.show("请求失败", Toast.LENGTH_SHORT);
                    getDate();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops delivering events to a
        // finished screen.
        EventBusUtils.unRegisterEventBus(this);
    }
}
