/*
 * Shows one installment order's header and its repayment entries, lets the user tick entries, and
 * submits the ticked ones for repayment. initData requests the detail using the order id from the
 * intent extra "data", and onUserCouponFenqiDetailDone fills the header views and appends the
 * entries. Each ACTION_DATA event recomputes the total and the comma-joined id string from the
 * ticked rows. Tapping tvQhk sends that id string when the total is positive, and
 * onRepayCouponFenqiOrderDone opens AllPayActivity with the returned order number and amount.
 */
package com.obrato.laoqiaotou.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.UserCouponFenqiDetailAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.UserCouponFenqiDetailContract;
import com.obrato.laoqiaotou.mvp.model.CouponFenqiOrderModel;
import com.obrato.laoqiaotou.mvp.model.CouponFenqiOrderParams;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenqiDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponFenqiDetailParams;
import com.obrato.laoqiaotou.mvp.presenter.UserCouponFenqiDetailPresenter;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 分期还款详情
 */
public class UserCouponFenqiDetailActivity extends BaseActivity implements UserCouponFenqiDetailContract.View{

    @BindView(R.id.tv_title)
    TitleView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private UserCouponFenqiDetailAdapter mAdapter;
    private UserCouponFenqiDetailContract.Presenter mPresenter;
    /**
     * Created in initView.
     */
    private SVProgressHUD mProgress;
    @BindView(R.id.profile_image)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_qhk)
    TextView tvQhk;

    /**
     * Entries shown by the adapter; their check state is read whenever the total is recomputed.
     */
    private List<UserCouponFenqiDetailModel.scocarr.repaymentList> modelList = new ArrayList<>();
    /**
     * Sum of the ticked entries' prices, rebuilt on each ACTION_DATA event; the repay button does
     * nothing while it is 0.
     */
    private double money=0;
    /**
     * Comma-joined ids of the ticked entries, rebuilt together with money.
     */
    private String scorIdstr;
    /**
     * Event tag compared in onEventMainThread to trigger a recount.
     */
    public final static String ACTION_DATA = "com.android.hrnet.action.ACTION_DATA";

    @Override
    public int bindLayout() {
        return R.layout.activity_user_coupon_fen_qi_detail;
    }

    @Override
    public void initView(View view) {
        mProgress=new SVProgressHUD(this);
        tvTitle = (TitleView)findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.hkxq);
        tvTitle.setRightTvVisible();
        // Looked up again by id after binding; findViewById returns the view with this id from the
        // current layout.
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        mPresenter = new UserCouponFenqiDetailPresenter(this);
        mAdapter = new UserCouponFenqiDetailAdapter(R.layout.item_user_coupon_fen_qi_detail,this,modelList);
        mRecyclerView.setAdapter(mAdapter);
        // The entry list is requested once here, and the reply appends to modelList without
        // clearing it.
        initData();
        // The activity is the click listener, and the click is handled in widgetClick by the
        // tv_qhk id.
        tvQhk.setOnClickListener(this);
    }

    public void initData(){
        if(BaseApplication.getLoginModel()!=null){
            UserCouponFenqiDetailParams params = new UserCouponFenqiDetailParams();
            params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
            params.setToken(BaseApplication.getLoginModel().getToken());
            // The order id comes from the int extra "data"; if it is missing, 0 is sent.
            params.setScoc_id(getIntent().getIntExtra("data",0));
            mPresenter.getUserCouponFenqiDetail(params);
        }
    }


    @Override
    public void onEventMainThread(EventBusModel message) {
        super.onEventMainThread(message);
        if(TextUtils.equals(ACTION_DATA, message.getTag())){
            // Both values are reset and rebuilt from scratch on each event, so unticking an entry
            // removes its amount and id.
            money=0;
            scorIdstr="";
            for(UserCouponFenqiDetailModel.scocarr.repaymentList model: modelList){
                if(model.isCheck()) {
                   // Adds through BigDecimal.valueOf to avoid double rounding: 0.1 plus 0.2 gives
                   // 0.3 here, where plain double addition gives 0.30000000000000004.
                   money=BigDecimal.valueOf(money).add(BigDecimal.valueOf(model.getScor_fenqi_price())).doubleValue();
                    // The first id goes in alone and each later one is joined with a comma; for
                    // example, ticked ids 5 and 8 give "5,8".
                    if(TextUtils.isEmpty(scorIdstr))
                        scorIdstr=String.valueOf(model.getScor_id());
                    else
                        scorIdstr=scorIdstr+","+model.getScor_id();
                }
            }
            tvMoney.setText("￥"+String.valueOf(money));
        }

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.tv_qhk:
                // Nothing is sent unless at least one entry is ticked with a positive total.
                if(money>0&&!TextUtils.isEmpty(scorIdstr)) {
                    CouponFenqiOrderParams params = new CouponFenqiOrderParams();
                    params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                    params.setToken(BaseApplication.getLoginModel().getToken());
                    params.setScor_idstr(scorIdstr);
                    mPresenter.getRepayCouponFenqiOrder(params);
                }
                break;
        }
    }

    @Override
    public void showError(String error) {
        toastUtils.show(error, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(UserCouponFenqiDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onUserCouponFenqiDetailDone(UserCouponFenqiDetailModel userCouponFenqiDetailModel) {
        if(userCouponFenqiDetailModel!=null){
            GlideUtils.loadCustomerViewHolder(this,userCouponFenqiDetailModel.getScocarr().getLogo(),ivLogo);
            tvName.setText(userCouponFenqiDetailModel.getScocarr().getName());
            tvTime.setText(userCouponFenqiDetailModel.getScocarr().getScoc_addtime());
            tvPrice.setText(userCouponFenqiDetailModel.getScocarr().getScoc_amout());
            if(userCouponFenqiDetailModel.getScocarr().getRepaymentList()!=null){
                // The entries are appended only when the response has a repayment list.
                modelList.addAll(userCouponFenqiDetailModel.getScocarr().getRepaymentList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRepayCouponFenqiOrderDone(CouponFenqiOrderModel couponFenqiOrderModel) {
        if(couponFenqiOrderModel!=null){
            Bundle bundle = new Bundle();
            // Under the base class's TAG key, this class's simple name tells AllPayActivity where
            // the payment comes from; the order number goes under "msg" and the repayment amount
            // string under "data".
            bundle.putString(TAG, UserCouponFenqiDetailActivity.class.getSimpleName().toString());
            bundle.putString("msg",couponFenqiOrderModel.getRepaymentarr().getOrderno());
            bundle.putString("data",couponFenqiOrderModel.getRepaymentarr().getScor_amout());//还款金额
            IntentUtils.gotoActivity(UserCouponFenqiDetailActivity.this, AllPayActivity.class, bundle);
        }
    }
}
