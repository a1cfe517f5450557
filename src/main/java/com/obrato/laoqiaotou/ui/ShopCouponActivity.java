/*
 * Lets a user enter an amount to spend at one shop, pick that shop's coupons, and submit a
 * discounted order. initView reads the shop id, asks the presenter for the coupon list and watches
 * the amount field, while onShopCouponDone fills the header and the shared modelList that the
 * adapter displays. An ACTION_DATA event recomputes the payable amount from the typed amount and
 * every checked coupon into a fresh favourableOrder. widgetClick serializes that order to JSON and
 * sends it through the presenter. onFavourableDone then opens the payment screen with the returned
 * order number and amount.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ShopCouponNewAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ShopCouponContract;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.FavourableOrder;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModel;
import com.obrato.laoqiaotou.mvp.model.FavourableOrderModelParams;
import com.obrato.laoqiaotou.mvp.model.ShopCouponModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponModelParams;
import com.obrato.laoqiaotou.mvp.presenter.ShopCouponPresenter;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopCouponActivity extends BaseActivity implements ShopCouponContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Event tag that triggers the payable-amount recalculation in onEventMainThread; events with
     * any other tag are only passed to the base class.
     */
    public static final String ACTION_DATA = "com.android.hrnet.action.ACTION_DATA";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_logo)
    CircleImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_ed)
    TextView tvEd;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private String money;
    private ShopCouponNewAdapter mAdapter;
    /**
     * Backing list handed to the adapter by reference, so it is cleared and refilled in place
     * rather than replaced; each entry carries the check state, count and instalment choice read
     * back on recalculation.
     */
    private List<ShopCouponModel.list> modelList = new ArrayList<>();
    /**
     * Order being built for submission; the text watcher, the event handler and the confirm click
     * all write to it, and widgetClick treats an s_id of 0 as not yet filled in.
     */
    private FavourableOrder favourableOrder = new FavourableOrder();

    private ShopCouponContract.Presenter mPresenter;
    private TitleView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * Shop id from the launching intent; 0 until initView reads it.
     */
    private int sId = 0;
    /**
     * Payable amount: the typed value, reduced by checked coupons on each ACTION_DATA event;
     * confirm only proceeds when it is above 0.
     */
    private double userConsumeAmout;

    @Override
    public int bindLayout() {
        return R.layout.activity_shop_coupon;
    }

    @Override
    public void initView(View parentView) {
        // Registration must come first so that ACTION_DATA recalculations reach onEventMainThread.
        EventBusUtils.registerEventBus(this);
        tvTitle = (TitleView) parentView.findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.yhmd);
        mPresenter = new ShopCouponPresenter(this);
        mProgress = new SVProgressHUD(this);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mAdapter = new ShopCouponNewAdapter(R.layout.item_shop_coupon_new, modelList, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        tvOk.setOnClickListener(this);
        // The shop id must be read before initData, because the coupon request carries it.
        sId = getIntent().getExtras().getInt("msg");
        initData();

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field does nothing here, so userConsumeAmout keeps its previous
                // value until another event recomputes it.
                if (s.length() > 0) {

                    try {
                        // Input that is not a number returns early, leaving money and
                        // userConsumeAmout at their last good values.
                        userConsumeAmout = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    money = s.toString();
                    // Without coupons the order is filled directly from the typed amount; with
                    // coupons only the price label changes and the adapter is refreshed, and the
                    // order is rebuilt later in onEventMainThread.
                    if (modelList.size() == 0) {
                        if (userConsumeAmout > 0.0) {
                            tvPrice.setText("￥" + userConsumeAmout);
                            favourableOrder.setS_id(sId);
                            favourableOrder.setUser_consume_amout(Double.parseDouble(money));
                        } else {
                            tvPrice.setText("输入金额不足!");
                        }
                    } else {
                        tvPrice.setText("￥" + userConsumeAmout);
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {

        // The list is requested only for a logged-in user; otherwise modelList stays empty and the
        // amount field fills the order directly.
        if (BaseApplication.getLoginModel() != null) {
            ShopCouponModelParams params = new ShopCouponModelParams();
            params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
            params.setToken(BaseApplication.getLoginModel().getToken());
            params.setS_id(sId);
            mPresenter.getShopCouponList(params);
        }
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        if (TextUtils.equals(ACTION_DATA, eventBusModel.getTag())) {

            // Recalculation always restarts from the typed amount (0 if empty), so repeated events
            // do not subtract the same coupon twice.
            if (etMoney.getText().toString().length() > 0) {
                userConsumeAmout = Double.parseDouble(etMoney.getText().toString());
            } else {

                userConsumeAmout = 0.0;
            }
            // A new order replaces the old one, so unchecked coupons drop out; its s_id is set
            // only once a non-negative total is reached.
            favourableOrder = new FavourableOrder();
            List<FavourableOrder.scouponList> scouponListList = new ArrayList<>();

            for (ShopCouponModel.list list : modelList) {
                if (list.isCheck()) {
                    FavourableOrder.scouponList scouponList = new FavourableOrder.scouponList();
                    scouponList.setScoupon_id(list.getScoupon_id());
                    scouponList.setScoc_sum(list.getNum());
                    // For each checked coupon the total loses its face price times count and gains
                    // what the user pays for it. Example: typed 100, scoupon_price 50,
                    // scoupon_money 40, num 2 gives 100 - 100 + 80 = 80. A fenqi_price of -1 sets
                    // the instalment flag to 0; a fenqi_price of 0 sets it to 1 but is priced the
                    // same way.
                    if (list.getFenqi_price() == -1) {
                        scouponList.setScoc_is_fenqi(0);
                        userConsumeAmout = userConsumeAmout - list.getScoupon_price() * list.getNum() + list.getScoupon_money() * list.getNum();
                    } else if (list.getFenqi_price() == 0) {

                        scouponList.setScoc_is_fenqi(1);
                        userConsumeAmout = userConsumeAmout - list.getScoupon_price() * list.getNum() + list.getScoupon_money() * list.getNum();
                    } else {

                        // Otherwise the fenqiList entry whose id matches the coupon's chosen
                        // fenqi_id supplies the instalment count and price; when the list's first
                        // entry has id 0 nothing is added back, so only price times count is
                        // subtracted.
                        scouponList.setScoc_is_fenqi(1);
                        for (ShopCouponModel.list.fenqiList fenqiList : list.getFenqiList()) {
                            if (list.getFenqi_id() == fenqiList.getFenqi_id()) {
                                scouponList.setScoc_fenqi_sum(fenqiList.getFenqi_id());
                                scouponList.setScoc_fenqi_price(fenqiList.getFenqi_price());
                                if (list.getFenqiList().get(0).getFenqi_id() != 0) {
                                    userConsumeAmout = userConsumeAmout - list.getScoupon_price() * list.getNum() + fenqiList.getFenqi_price() * list.getNum();
                                }else {
                                    userConsumeAmout -=  list.getScoupon_price() * list.getNum();
                                }
                            }
                        }
                    }
                    scouponListList.add(scouponList);
                }
            }

            // A negative total shows the error text and leaves the fresh order with no shop id and
            // no coupons.
            if (userConsumeAmout >= 0.0) {
                tvPrice.setText("￥" + userConsumeAmout);
                if (scouponListList.size() > 0) {
                    favourableOrder.setScouponList(scouponListList);
                }

                favourableOrder.setS_id(sId);
                favourableOrder.setUser_consume_amout(userConsumeAmout);
            } else {

                tvPrice.setText("输入金额不足!");
            }

        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // A total of 0 or below, including one driven negative by coupons, stops here with
                // a toast.
                if (userConsumeAmout > 0.0) {

                    // When the order's s_id is 0 it is rebuilt from the shop id and current amount
                    // alone, without any coupon list.
                    if (favourableOrder.getS_id() == 0) {
                        favourableOrder = new FavourableOrder();
                        favourableOrder.setS_id(sId);
                        favourableOrder.setUser_consume_amout(userConsumeAmout);
                    }
                    if (BaseApplication.getLoginModel() == null) {
                        IntentUtils.gotoActivity(this, LoginActivity.class);
                        break;
                    }
                    FavourableOrderModelParams mParams = new FavourableOrderModelParams();
                    mParams.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                    mParams.setToken(BaseApplication.getLoginModel().getToken());
                    // The whole order, including any coupon list, travels as one JSON string
                    // field.
                    mParams.setOrder_info(JSON.toJSONString(favourableOrder));
                    mPresenter.getFavourableOrder(mParams);
                } else {

                    toastUtils.show("请输入正确的金额", Toast.LENGTH_SHORT);
                }
                break;
        }

    }

    @Override
    public void showError(String str) {
        if (toastUtils != null)
            toastUtils.show(str, Toast.LENGTH_SHORT);

    }

    @Override
    public void setPresenter(ShopCouponContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onShopCouponDone(ShopCouponModel shopCouponModel) {
        // Header and limit fields update only when their sections are present; a missing section
        // leaves the previous text.
        if (shopCouponModel != null) {
            if (shopCouponModel.getShoparr() != null) {
                GlideUtils.loadViewHolder(this, shopCouponModel.getShoparr().getLogo(), ivLogo);
                tvName.setText(shopCouponModel.getShoparr().getName());
                tvAmount.setText("￥" + shopCouponModel.getShoparr().getOs_credit_sy());
            }

            if (shopCouponModel.getUserarr() != null) {
                tvEd.setText("￥" + shopCouponModel.getUserarr().getUser_credit_sy());

            }
            if (modelList != null) {

                // Clearing in place keeps the adapter bound to the same list; a response with no
                // coupons leaves it empty, which switches the text watcher to the no-coupon path.
                modelList.clear();
            }
            if (shopCouponModel.getList() != null && shopCouponModel.getList().size() > 0) {
                modelList.addAll(shopCouponModel.getList());

            }

            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onFavourableDone(FavourableOrderModel favourableOrderModel) {
        // Navigation happens only when the response carries lastarr; the payment screen gets this
        // class's simple name under TAG, the order number under msg and the amount under data.
        if (favourableOrderModel != null && favourableOrderModel.getLastarr() != null) {
            Bundle bundle = new Bundle();
            bundle.putString(BaseActivity.TAG,ShopCouponActivity.class.getSimpleName().toString());
            bundle.putString("msg",favourableOrderModel.getLastarr().getOrderno());
            bundle.putString("data",favourableOrderModel.getLastarr().getSco_amout());
            IntentUtils.gotoActivity(this,AllPayActivity.class,bundle);
        }
    }
}
