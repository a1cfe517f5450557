/*
 * Shows one installment order and lets the user repay the installments they tick. initView creates
 * the presenter and adapter, then initData requests the detail for the order id passed as the int
 * extra "data". onUserFenqiDetail fills the header views and appends the repayment rows to
 * modelList, the list handed to the adapter. An EventBus event tagged ACTION_DATA makes the
 * activity re-sum the ticked rows into money and gorIdstr, and a click on tv_qhk submits gorIdstr.
 * onRepayFenqiOrder then opens AllPayActivity with the order number and amount from the response.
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
import com.obrato.laoqiaotou.adapter.UserGoodsOrderFenqiDetailAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.UserFenqiDetailContract;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.RepayFenqiOrderModel;
import com.obrato.laoqiaotou.mvp.model.UserFenqiDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserOfflineRecordsParams;
import com.obrato.laoqiaotou.mvp.presenter.UserFenqiDetailPresenter;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UserGoodsOrderDetailActivity extends BaseActivity implements UserFenqiDetailContract.View{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TitleView tvTitle;
    @BindView(R.id.profile_image)
    ImageView ivLogo;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_qhk)
    TextView tvQhk;

    private UserGoodsOrderFenqiDetailAdapter mAdapter;
    private UserFenqiDetailContract.Presenter mPresenter;
    /**
     * Rows are appended in onUserFenqiDetail and never removed, and their isCheck flags are what
     * onEventMainThread reads to build the selection.
     */
    private List<UserFenqiDetailModel.gocarr.repaymentList> modelList=new ArrayList<>();
    /**
     * money and gorIdstr are written only by the ACTION_DATA handler and read by the repay click.
     */
    private double money=0.00;
    private String gorIdstr;
    /**
     * Tag that triggers the recomputation in onEventMainThread; a posted EventBusModel must carry
     * exactly this string.
     */
    public static final String ACTION_DATA="com.android.hrnet.action.ACTION_DATA";
    @Override
    public int bindLayout() {
        return R.layout.activity_user_coupon_fen_qi_detail;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle = (TitleView) findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.hkxq);
        tvTitle.setRightTvVisible();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        mPresenter=new UserFenqiDetailPresenter(this);
        mAdapter=  new UserGoodsOrderFenqiDetailAdapter(R.layout.item_user_coupon_fen_qi_detail,this,modelList);
        mRecyclerView.setAdapter(mAdapter);
        // initData must come after the presenter and adapter are created above, because it calls
        // mPresenter and the response fills the adapter's list.
        initData();
        tvQhk.setOnClickListener(this);

    }

    public  void initData(){
        if(BaseApplication.getLoginModel()!=null){
            UserOfflineRecordsParams params=new UserOfflineRecordsParams();
            // parseInt throws NumberFormatException if the stored user id is not a plain integer.
            // Nothing is requested when no one is logged in.
            params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
            params.setToken(BaseApplication.getLoginModel().getToken());
            // getIntExtra returns 0 when the "data" extra is absent, so the request then goes out
            // with goc_id 0.
            params.setGoc_id(getIntent().getIntExtra("data",0));
            mPresenter.getUserFenqiDetail(params);
        }
    }

    @Override
    public void onEventMainThread(EventBusModel eventBusModel) {
        super.onEventMainThread(eventBusModel);
        if(TextUtils.equals(ACTION_DATA,eventBusModel.getTag())){
            // Both values are reset and rebuilt from every ticked row, so unticking a row drops it
            // from both. E.g. ticked rows with ids 12 and 15 priced 100.5 and 50 give money 150.5
            // and gorIdstr "12,15".
            money=0.00;
            gorIdstr="";
             for(UserFenqiDetailModel.gocarr.repaymentList repaymentList:modelList){
                 if(repaymentList.isCheck()) {
                     // Summing through BigDecimal avoids binary rounding drift: ticked prices 0.1
                     // and 0.2 give 0.3 rather than 0.30000000000000004.
                     money=BigDecimal.valueOf(money).add(BigDecimal.valueOf(repaymentList.getGor_fenqi_price())).doubleValue();
                     if(TextUtils.isEmpty(gorIdstr)) {
                         gorIdstr=String.valueOf(repaymentList.getGor_id());
                     }else {
                         gorIdstr=gorIdstr+","+String.valueOf(repaymentList.getGor_id());
                     }
                 }
             }
            // String.valueOf(double) prints 150.5 as "150.5" and a zero total as "0.0", so no
            // fixed two-decimal format is applied.
            tvMoney.setText("￥"+String.valueOf(money));
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.tv_qhk:
                // Nothing is sent when no row is ticked. Before the first ACTION_DATA event
                // gorIdstr is null, and isEmpty treats null as empty.
                if(money>0&&!TextUtils.isEmpty(gorIdstr)){
                    UserOfflineRecordsParams params=new UserOfflineRecordsParams();
                    // The repay request carries only the user id, the token and the comma-joined
                    // row ids; the summed amount is not sent.
                    params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                    params.setToken(BaseApplication.getLoginModel().getToken());
                    params.setGor_idstr(gorIdstr);
                    mPresenter.repayFenqiOrder(params);
                }
                break;
        }
    }

    @Override
    public void showError(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }
    @Override
    public void setPresenter(UserFenqiDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onUserFenqiDetail(UserFenqiDetailModel model) {
        // A null model leaves the screen unchanged. A second successful response appends its rows
        // again, because modelList is not cleared first.
        if(model!=null){
            GlideUtils.loadCustomerViewHolder(this, model.getGocarr().getGoods_logo(), ivLogo);
            tvName.setText(model.getGocarr().getGoods_name());
            tvTime.setText(model.getGocarr().getGoc_addtime());
            tvPrice.setText(model.getGocarr().getGoc_amout());
            if(model.getGocarr().getRepaymentList()!=null) {
                modelList.addAll(model.getGocarr().getRepaymentList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRepayFenqiOrder(RepayFenqiOrderModel model) {
        if(model!=null){
            Bundle bundle = new Bundle();
            // TAG names this class ("UserGoodsOrderDetailActivity") as the caller, "msg" carries
            // the order number and "data" the amount string from the response.
            bundle.putString(BaseActivity.TAG, UserGoodsOrderDetailActivity.class.getSimpleName().toString());
            bundle.putString("msg", model.getRepaymentarr().getOrderno());
            bundle.putString("data", model.getRepaymentarr().getGor_amout());
            IntentUtils.gotoActivity(this, AllPayActivity.class, bundle);

        }
    }
}
