/*
 * Shows the order confirmation screen and submits the order. A header row shows the delivery
 * address, the list shows one row per shop from the intent's "msg" model, and a footer shows the
 * total price. The shop adapter edits its entries in place and posts events, which
 * onEventMainThread handles by refreshing rows or recomputing the shown total. widgetClick turns
 * mList and ua_id into JSON for the presenter, and onCreateGoodsOrderDone then opens the payment
 * screen. Request code 6000 links the address picker opened in widgetClick to onActivityResult.
 */
package com.obrato.laoqiaotou.activitynew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ShopCarContract;
import com.obrato.laoqiaotou.mvp.model.CreateGoodsOrderModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.model.GetUserAddressListModel;
import com.obrato.laoqiaotou.mvp.params.CreateGoodsOrderParams;
import com.obrato.laoqiaotou.mvp.presenter.ShopCarPresenter;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.UserAddressListActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.widget.StatedButton;
import com.obrato.laoqiaotou.widget.TitleView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */

public class ConfirmOrderActivity extends BaseActivity implements ShopCarContract.View {
    @BindView(R.id.titleview)
    TitleView mTitleview;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private TextView mTvName;
    private TextView mTvAddress;
    private TextView mTvChange;
    @BindView(R.id.lscf_tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.al_sb_qjs)
    StatedButton mSbQjs;
    private ConfirmOrderOutterAdapter mAdapter;
    /**
     * The outer adapter is built over this same list, so it is refilled in place with clear and
     * addAll. Submission later reads the send, pay and installment values that the adapter wrote
     * into these entries.
     */
    private List<GetConfirmOrderListModel.list.orderList> mList = new ArrayList<>();
    /**
     * Inflated in initView with no parent and added as the adapter's first row, so the shop rows
     * follow it.
     */
    private View mHeaderView;
    private ShopCarContract.Presenter mPresenter = null;

    private String goodsList;
    private GetUserAddressListModel addressListModel;
    /**
     * Address id sent as "ua_id" in the order JSON. It stays 0 until the intent model or the
     * address picker supplies one.
     */
    private int ua_id;
    /**
     * Parsed once from go_amout. The ACTION_DATA handler subtracts postage from it for display but
     * never writes it back.
     */
    private double totalPrice = 0.00;
    private double total_integral = 0.00;
    /**
     * Set while the order JSON is built and passed to AllPayActivity under "data".
     */
    private int payType;
    private GetConfirmOrderListModel mGetConfirmOrderListModel;
    /**
     * Posted when a shop's send style is tapped: data holds that shop's summed postage and msg
     * holds "1" or "2".
     */
    public static final String ACTION_DATA = "com.android.hrnet.action.ACTION_DATA";
    /**
     * Posted after an installment option is picked. The handler only rebinds the rows, which lets
     * the adapter apply the choice.
     */
    public static final String ACTION_ORDER_TYPE = "com.android.hrnet.action.ACTION_ORDER_TYPE";
    /**
     * Expected with a shop os_id as text in data and an integer pay style as text in msg.
     */
    public static final String ACTION_ORDER_PAY = "com.android.hrnet.action.ACTION_ORDER_PAY";


    @Override
    public int bindLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initView(View view) {
        mTitleview.setTitle(R.string.tjdd);
        mPresenter = new ShopCarPresenter(this);
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_confirm_order, null);
        mTvName = (TextView) mHeaderView.findViewById(R.id.hco_tv_name);
        mTvAddress = (TextView) mHeaderView.findViewById(R.id.hco_tv_address);
        mTvChange = (TextView) mHeaderView.findViewById(R.id.ia_tv_edite);
        // The activity is the listener, so taps reach the ia_tv_edite case of widgetClick.
        mTvChange.setOnClickListener(this);

        mAdapter = new ConfirmOrderOutterAdapter(this, R.layout.item_confirm_order_one, mList);

        mRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_eeeeee));
        mAdapter.addHeaderView(mHeaderView);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mSbQjs.setOnClickListener(this);


        // Without extras the screen keeps an empty list, no address and a zero total.
        if (null != getIntent().getExtras()) {
            goodsList = getIntent().getExtras().getString("data");
            mGetConfirmOrderListModel = (GetConfirmOrderListModel) getIntent().getExtras().getSerializable("msg");
            if (mGetConfirmOrderListModel != null) {
                GetConfirmOrderListModel.list list = mGetConfirmOrderListModel.getList();
                // With no saved address the header only offers to add one, and ua_id stays 0.
                if (list.getIs_has_address() == 0) {
                    mTvChange.setText(R.string.tjdz);
                } else {
                    mTvChange.setText(R.string.ggdz);
                    mTvName.setText(TextUtils.concat(list.getUa_name(), "  ", list.getUa_tel()));
                    mTvAddress.setText(list.getUa_details());
                    // This model carries the id as text, so a non-numeric value throws
                    // NumberFormatException here.
                    ua_id = Integer.parseInt(list.getUa_id());
                }
                mList.clear();
                mList.addAll(mGetConfirmOrderListModel.getList().getOrderList());
                mAdapter.notifyDataSetChanged();
                // The label shows the raw go_amout text, while the parsed double is kept for later
                // subtraction.
                totalPrice = Double.parseDouble(mGetConfirmOrderListModel.getList().getGo_amout());
                mTvTotalPrice.setText(TextUtils.concat("¥", String.valueOf(mGetConfirmOrderListModel.getList().getGo_amout())));
            }
        }

    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        // Matches shops by comparing os_id as a string with the event data. Every match gets the
        // new pay style, and the rebind then shows its label.
        if (TextUtils.equals(eventBusModel.getTag(), ConfirmOrderActivity.ACTION_ORDER_PAY)) {
            for (GetConfirmOrderListModel.list.orderList orderList : mList) {
                if (String.valueOf(orderList.getOs_id()).equals(eventBusModel.getData())) {
                    orderList.setGoc_pay_style(Integer.parseInt(eventBusModel.getMsg()));
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(eventBusModel.getTag(), ConfirmOrderActivity.ACTION_ORDER_TYPE)) {
            mAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(eventBusModel.getTag(), ConfirmOrderActivity.ACTION_DATA)) {
            // For example, with totalPrice 120.5 and data "10.0": msg "1" shows "¥120.5", and any
            // other msg shows "¥110.5".
            if (eventBusModel.getMsg().equals("1")) {
                mTvTotalPrice.setText(TextUtils.concat("¥", String.valueOf(totalPrice)));
            } else {
                // BigDecimal is used for the subtraction, and the postage text is trimmed before
                // parsing.
                mTvTotalPrice.setText(TextUtils.concat("¥", BigDecimal.valueOf(totalPrice).subtract(new BigDecimal(eventBusModel.getData().trim())).toPlainString()));

            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.al_sb_qjs:
                // The progress overlay is dismissed by showError or onCreateGoodsOrderDone.
                mProgress.showWithStatus(getResources().getString(R.string.ordering));
                JSONObject object2 = null;
                JSONArray jsonArray2 = null;

                try {

                    object2 = new JSONObject();
                    //在JSONObject中再添一个数组，数组中是对象方式
                    jsonArray2 = new JSONArray();
                    // Builds {"ua_id":…,"orderList":[{"goodsList":[…],"os_id":…}]}. Each goods
                    // entry repeats its shop's pay, send and installment fields.
                    for (GetConfirmOrderListModel.list.orderList orderList : mList) {
                        JSONObject jsonObject1 = new JSONObject();
                        JSONArray jsonArray = new JSONArray();

                        for (GetConfirmOrderListModel.list.orderList.goodsList order_info : orderList.getGoodsList()) {
                            JSONObject object = new JSONObject();
                            object.put("g_id", order_info.getG_id());
                            object.put("favourable_id", order_info.getFavourable_id());
                            object.put("goc_sum", order_info.getCart_sum());
                            object.put("sv_id", order_info.getSv_id());
                            object.put("goc_pay_style", orderList.getGoc_pay_style());
                            object.put("goc_send_style", orderList.getGoc_send_style());
                            // Overwritten for every goods item, so it ends as the pay style of the
                            // last shop's goods. With no goods it keeps its previous value.
                            payType = orderList.getGoc_pay_style();
                            // The flag is sent as 1 only together with a positive fenqi_sum. For
                            // example, is_fenqi 1 with fenqi_sum 0 is sent as 0.
                            if (orderList.getGoc_is_fenqi() == 1 && orderList.getGoc_fenqi_sum() > 0) {
                                object.put("goc_is_fenqi", orderList.getGoc_is_fenqi());
                            } else {
                                object.put("goc_is_fenqi", 0);
                            }
                            object.put("goc_fenqi_sum", orderList.getGoc_fenqi_sum());
                            object.put("goc_fenqi_price", orderList.getGoc_fenqi_price());
                            jsonArray.put(object);
                        }

                        jsonObject1.put("goodsList", jsonArray);
                        jsonObject1.put("os_id", orderList.getOs_id());
                        jsonArray2.put(jsonObject1);
                    }

                    object2.put("ua_id", ua_id);
                    object2.put("orderList", jsonArray2);

                    LogUtils.e("tag", object2.toString());


                    CreateGoodsOrderParams params = new CreateGoodsOrderParams();
                    // The login model holds the user id as text, and it is parsed to int here.
                    params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                    params.setToken(BaseApplication.getLoginModel().getToken());
                    params.setOrder_info(object2.toString());
                    mPresenter.getCreateGoodsOrder(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ia_tv_edite:
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 1);
                // Request code 6000 is matched in onActivityResult, and "tag" 1 is passed to the
                // address list.
                IntentUtils.gotoActivityForResult(this, UserAddressListActivity.class, bundle, 6000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 6000 is handled. A cancelled pick leaves the current
        // address in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 6000:
                    if (null != data.getExtras()) {  //扩展数据不为空
                        addressListModel = (GetUserAddressListModel) data.getExtras().getSerializable("msg");
                        if (addressListModel != null) {
                            mTvChange.setText(R.string.ggdz);
                            mTvName.setText(TextUtils.concat(addressListModel.getUa_name(), "  ", addressListModel.getUa_tel()));
                            mTvAddress.setText(addressListModel.getUa_details());
                            // This model gives the id as an int, unlike the string id from the
                            // order model.
                            ua_id = addressListModel.getUa_id();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void showError(String s) {
        AppUtils.dismissSvProgressHud(mProgress);
        toastUtils.show(s, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(ShopCarContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetConfirmOrderListDone(GetConfirmOrderListModel getConfirmOrderListDone) {
        AppUtils.dismissSvProgressHud(mProgress);
        // Any non-null result clears the shop list, and the model's contents are not read.
        if (getConfirmOrderListDone != null) {
            mList.clear();
        }
    }

    @Override
    public void onCreateGoodsOrderDone(CreateGoodsOrderModel createGoodsOrderDone) {
        AppUtils.dismissSvProgressHud(mProgress);
        // Navigation happens only when an order number came back. Otherwise the overlay is just
        // hidden.
        if (createGoodsOrderDone != null && !TextUtils.isEmpty(createGoodsOrderDone.getOrderno())) {

            Bundle orderBundle = new Bundle();
            // Passes this class's simple name under BaseActivity.TAG, the order number as "msg"
            // and payType as "data".
            orderBundle.putString(BaseActivity.TAG, ConfirmOrderActivity.class.getSimpleName().toString());
            orderBundle.putString("msg", createGoodsOrderDone.getOrderno());
            orderBundle.putInt("data", payType);
            IntentUtils.gotoActivity(this, AllPayActivity.class, orderBundle);


        }
    }


}
