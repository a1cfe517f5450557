/*
 * Shows the details of one demand order and offers an action button whose request depends on the
 * order's status. initView picks the request by login style. Style 0 uses the user login model and
 * any other value uses the shop login model; either way it sends the order id from the "msg" extra
 * through the presenter. The presenter answers through one of the two detail callbacks, which
 * store the order in model and fill the views. The status sets the state label and the button's
 * text and style. A click sends userorderCl1 for status 1 or 2 and userorderSu for status 3; their
 * success callbacks post a reload event and close the screen, and every request first clears and
 * refills the inherited paramsMap.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.MyNeedsDetailContract;
import com.obrato.laoqiaotou.mvp.model.DemandDetailModel;
import com.obrato.laoqiaotou.mvp.model.DemandListModel;
import com.obrato.laoqiaotou.mvp.presenter.MyNeedsDetailPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.widget.TitleView;

/**
 *  我的需求详情
 */

public class MyNeedsTwoDetailsActivity extends BaseActivity implements MyNeedsDetailContract.View  {

    private TitleView mTitleView;
    private TextView mTvDh,mTvJtyq,mTvDdh,mTvDz,mTvFwdd,mTvFwsj,mTvFwcj,mTvWdxq,mTvXqcjsj;
    private ImageView mIvLogo;
    private TextView tvShopName,tvName,amndTvQxfw;
    private LinearLayout llInformation;

    /**
     * Created in initView before the detail request goes out; setPresenter can replace it, and
     * later clicks then use the replacement.
     */
    private MyNeedsDetailContract.Presenter mPresenter = null;
    /**
     * Null until a detail callback delivers an order; while it is null widgetClick returns early,
     * and once set its status decides which request a click sends.
     */
    private DemandDetailModel model;
    @Override
    public int bindLayout() {
        return R.layout.activity_my_needs_details_two;
    }

    @Override
    public void initView(View view) {
        mTitleView = (TitleView)view.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.ddxq);
        mTvDdh = (TextView) view.findViewById(R.id.amnd_tv_ddh);
        mTvDh = (TextView) view.findViewById(R.id.amnd_tv_dh);
        mTvDz = (TextView) view.findViewById(R.id.amnd_tv_dz);
        mTvXqcjsj = (TextView)view.findViewById(R.id.amndt_tv_cjsj);
        mIvLogo = (ImageView)view.findViewById(R.id.amndt_iv_logo);
        mTvJtyq = (TextView)view.findViewById(R.id.amnd_tv_jtyq);
        mTvFwdd = (TextView)view.findViewById(R.id.amnd_tv_fwdd);
        mTvFwsj = (TextView)view.findViewById(R.id.amnd_tv_fwsj);
        mTvFwcj = (TextView)view.findViewById(R.id.amnd_tv_fwcj);
        mTvWdxq = (TextView)view.findViewById(R.id.amnt_tv_wdxq);

        tvName = (TextView)view.findViewById(R.id.tv_name);
        tvShopName = (TextView)view.findViewById(R.id.tv_shop_name);
        llInformation = (LinearLayout)view.findViewById(R.id.ll_information);
        amndTvQxfw = (TextView)view.findViewById(R.id.amnd_tv_qxfw);

        amndTvQxfw.setOnClickListener(this);

        mPresenter =new MyNeedsDetailPresenter(this);
        // The detail request is sent only when the intent has extras and the login model for the
        // current login style exists. If either is missing, the screen stays empty and model stays
        // null.
        if(getIntent().getExtras()!=null&&(BaseApplication.getLoginStyle()==0?BaseApplication.getLoginModel():BaseApplication.getLoginShopModel())!=null){
            // Cleared first so keys left by an earlier request are not sent along with this one.
            paramsMap.clear();
            // Style 0 sends user_id with the user token to orderDetail; any other style sends s_id
            // with the shop token to orderDetailShop, so the answer arrives in the matching
            // success callback.
            if (BaseApplication.getLoginStyle()==0){
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token",BaseApplication.getLoginModel().getToken());
                paramsMap.put("uo_id",getIntent().getExtras().getString("msg"));
                mPresenter.orderDetail(paramsMap);
            }else {
                paramsMap.put("s_id", BaseApplication.getLoginShopModel().getS_id());
                paramsMap.put("token",BaseApplication.getLoginShopModel().getToken());
                paramsMap.put("uo_id",getIntent().getExtras().getString("msg"));
                mPresenter.orderDetailShop(paramsMap);
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.amnd_tv_qxfw:
                // Clicks before the detail has arrived, or after a load that returned no order, do
                // nothing.
                if (model==null){
                    return;
                }
                // Status 1 or 2 sends userorderCl1; only the user login model is checked, so with
                // it null the click sends nothing.
                if (model.getStatus()==1||model.getStatus()==2){
                    if (BaseApplication.getLoginModel()!=null){
                        paramsMap.clear();
                        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                        paramsMap.put("token",BaseApplication.getLoginModel().getToken());
                        paramsMap.put("uo_id",getIntent().getExtras().getString("msg"));
                        mPresenter.userorderCl1(paramsMap);
                    }
                }else if (model.getStatus()==3){
                     /* user_id		是       	用户id
         token			是		令牌
         uo_id			是		我的需求id*/
                    if (BaseApplication.getLoginModel()!=null){
                        paramsMap.clear();
                        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                        paramsMap.put("token",BaseApplication.getLoginModel().getToken());
                        paramsMap.put("uo_id",getIntent().getExtras().getString("msg"));
                        mPresenter.userorderSu(paramsMap);
                    }
                }
                // Status 4, or any value outside 1 to 3, reaches here without sending a request.
                break;
        }
    }

    /**
     * Answer to orderDetail; the HUD is dismissed before the null check, so a null order still
     * ends the loading state but leaves every view as the layout set it.
     */
    @Override
    public void onOrderDetailSuccess(DemandDetailModel model) {
        AppUtils.dismissSvProgressHud(mProgress);
        // Stored even when null, which keeps widgetClick returning early.
        this.model = model;
        if(model!=null){
            mTvDdh.setText(TextUtils.concat("订单号  ", model.getOrderno()));
            mTvDh.setText(model.getMobile());
            mTvDz.setText(model.getAddress());
            mTvXqcjsj.setText(model.getAddtime());

            GlideUtils.loadCustomerViewHolder(this,model.getLogo(),mIvLogo);
            tvShopName.setText(model.getName());

            mTvJtyq.setText(model.getDetail());
            // The address fills both mTvDz and the service-place view mTvFwdd.
            mTvFwdd.setText(model.getAddress());
            mTvWdxq.setText(model.getTitle());
            // Start and end times are joined by 至, so "08:00" and "18:00" show as "08:00至18:00".
            mTvFwsj.setText(TextUtils.concat(model.getStarttime(),"至",model.getEndtime()));
            mTvFwcj.setText(TextUtils.concat("¥", String.valueOf(model.getMoney())));
            // Status 1 only changes the label and leaves the button as laid out; 2 and 3 also set
            // the button text and the red stroke style; 4 gives label and button the same
            // order_ywc text; any other value leaves both unchanged.
            if (model.getStatus()==1){
                tvName.setText(R.string.order_qfk);
            }else if (model.getStatus()==2){
                tvName.setText(R.string.order_dcj);
                amndTvQxfw.setText(R.string.order_qxxq);
                amndTvQxfw.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_e62d2d_stroke_shape));
                amndTvQxfw.setTextColor(ContextCompat.getColor(this, R.color.color_E62D2D));
            }else if (model.getStatus()==3){
                tvName.setText(R.string.order_jxz);
                amndTvQxfw.setText(R.string.order_xqwc);
                amndTvQxfw.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_e62d2d_stroke_shape));
                amndTvQxfw.setTextColor(ContextCompat.getColor(this, R.color.color_E62D2D));
            }else if (model.getStatus()==4){
                tvName.setText(R.string.order_ywc);
                amndTvQxfw.setText(R.string.order_ywc);
            }

            // The block is only ever made visible, never hidden, so for other statuses it keeps
            // the visibility the layout gives it.
            if (model.getStatus()==3||model.getStatus()==4){
                llInformation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The result message is shown, the request lists are told to reload and the screen closes, as
     * in MyNeedsOneDetailsActivity.
     */
    @Override
    public void onUserorderCl1Success(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
        AppUtils.dismissSvProgressHud(mProgress);
        // The event string is the simple name of MyNeedsOneDetailsActivity, so listeners comparing
        // against that name reload.
        EventBusUtils.sendEvent(MyNeedsOneDetailsActivity.class.getSimpleName().toString());
        finish();
    }

    /**
     * Only ends the loading HUD; this screen shows no list.
     */
    @Override
    public void ondOrderList1Success(DemandListModel model) {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    /**
     * Answer to orderDetailShop; it fills the views by the same rules as onOrderDetailSuccess, so
     * a change to one display rule has to be made in both callbacks.
     */
    @Override
    public void onOrderDetailShopSuccess(DemandDetailModel model) {
        AppUtils.dismissSvProgressHud(mProgress);
        this.model = model;
        if(model!=null){
            mTvDdh.setText(TextUtils.concat("订单号  ", model.getOrderno()));
            mTvDh.setText(model.getMobile());
            mTvDz.setText(model.getAddress());
            mTvXqcjsj.setText(model.getAddtime());

            GlideUtils.loadCustomerViewHolder(this,model.getLogo(),mIvLogo);
            tvShopName.setText(model.getName());

            mTvJtyq.setText(model.getDetail());
            mTvFwdd.setText(model.getAddress());
            mTvWdxq.setText(model.getTitle());
            mTvFwsj.setText(TextUtils.concat(model.getStarttime(),"至",model.getEndtime()));
            mTvFwcj.setText(TextUtils.concat("¥", String.valueOf(model.getMoney())));
            if (model.getStatus()==1){
                tvName.setText(R.string.order_qfk);
            }else if (model.getStatus()==2){
                tvName.setText(R.string.order_dcj);
                amndTvQxfw.setText(R.string.order_qxxq);
                amndTvQxfw.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_e62d2d_stroke_shape));
                amndTvQxfw.setTextColor(ContextCompat.getColor(this, R.color.color_E62D2D));
            }else if (model.getStatus()==3){
                tvName.setText(R.string.order_jxz);
                amndTvQxfw.setText(R.string.order_xqwc);
                amndTvQxfw.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_e62d2d_stroke_shape));
                amndTvQxfw.setTextColor(ContextCompat.getColor(this, R.color.color_E62D2D));
            }else if (model.getStatus()==4){
                tvName.setText(R.string.order_ywc);
                amndTvQxfw.setText(R.string.order_ywc);
            }

            if (model.getStatus()==3||model.getStatus()==4){
                llInformation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same ending as onUserorderCl1Success: toast, dismiss the HUD, post the reload event, then
     * finish.
     */
    @Override
    public void onUserorderSuSuccess(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
        AppUtils.dismissSvProgressHud(mProgress);
        EventBusUtils.sendEvent(MyNeedsOneDetailsActivity.class.getSimpleName().toString());
        finish();
    }

    /**
     * Replaces the presenter created in initView.
     */
    @Override
    public void setPresenter(MyNeedsDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String title) {
        mProgress.showWithStatus(title);
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    /**
     * The HUD is hidden after the toast, so an error message also ends any loading state.
     */
    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
        hideLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
