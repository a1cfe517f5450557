/*
 * Shows the detail of one of the user's own orders, using the presenter pattern. initView creates
 * a MyNeedsDetailPresenter bound to this view and asks it for the order, using the user's
 * credentials and the "msg" extra as uo_id. The presenter reports back through
 * onOrderDetailSuccess, which stores the model and fills the text views. The amnd_tv_qxfw button
 * then acts on the stored status: 1 cancels and 3 confirms completion. Either success shows the
 * server message, posts a bus event and closes the screen. The inherited paramsMap is cleared and
 * refilled before every request.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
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
import com.obrato.laoqiaotou.widget.TitleView;

/**
 * 我的需求订单(一)详情
 */
public class MyNeedsOneDetailsActivity extends BaseActivity implements MyNeedsDetailContract.View {

    private TitleView mTitleView;
    private TextView mTvDdh, mTvDh, mTvWdxq, mTvDz, mTvJtyq, mTvFwdd, mTvFwsj, mTvFwcj, mTvQxfw;
    /**
     * Last loaded detail. It is null until onOrderDetailSuccess runs, so the button does nothing
     * before the data arrives.
     */
    private DemandDetailModel model;
    //Presenter
    private MyNeedsDetailContract.Presenter mPresenter = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_my_needs_details_one;
    }

    @Override
    public void initView(View view) {
        mTitleView = (TitleView) view.findViewById(R.id.titleview);
        mTitleView.setTitle(R.string.ddxq);
        mTvDdh = (TextView) view.findViewById(R.id.amnd_tv_ddh);
        mTvDh = (TextView) view.findViewById(R.id.amnd_tv_dh);
        mTvDz = (TextView) view.findViewById(R.id.amnd_tv_dz);
        mTvWdxq = (TextView) view.findViewById(R.id.amnd_tv_wdxq);
        mTvJtyq = (TextView) view.findViewById(R.id.amnd_tv_jtyq);
        mTvFwdd = (TextView) view.findViewById(R.id.amnd_tv_fwdd);
        mTvFwsj = (TextView) view.findViewById(R.id.amnd_tv_fwsj);
        mTvFwcj = (TextView) view.findViewById(R.id.amnd_tv_fwcj);
        mTvQxfw = (TextView) view.findViewById(R.id.amnd_tv_qxfw);
        mTvQxfw.setOnClickListener(this);

        //Presenter
        mPresenter = new MyNeedsDetailPresenter(this);
        // The request goes out only if the intent has extras and a user is logged in. Otherwise
        // the screen stays blank.
        if (getIntent().getExtras() != null && BaseApplication.getLoginModel() != null) {
            // paramsMap is shared by every request from this screen, so clearing it keeps keys
            // from an earlier call out of this one.
            paramsMap.clear();
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            paramsMap.put("uo_id", getIntent().getExtras().getString("msg"));
            mPresenter.orderDetail(paramsMap);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.amnd_tv_qxfw:           //取消服务（status 1）或 确认完成（status 3）
                if (model != null) {
                    // Status is read from the stored model, not from the label. Statuses other
                    // than 1 and 3 make the click do nothing.
                    if (model.getStatus() == 1) { //取消服务  status 1 的时候
                        if (BaseApplication.getLoginModel() != null) {
                            paramsMap.clear();
                            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                            paramsMap.put("uo_id", getIntent().getExtras().getString("msg"));
                            mPresenter.userorderCl1(paramsMap);
                        }
                    } else if (model.getStatus() == 3) {   //确认完成  status 3 的时候
                        if (BaseApplication.getLoginModel() != null) {
                            paramsMap.clear();
                            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                            paramsMap.put("uo_id", getIntent().getExtras().getString("msg"));
                            mPresenter.userorderSu(paramsMap);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获取订单详情 成功
     *
     * @param model
     */
    @Override
    public void onOrderDetailSuccess(DemandDetailModel model) {
        this.model = model;
        // The progress HUD is hidden as soon as the result arrives, even when the model is null.
        AppUtils.dismissSvProgressHud(mProgress);
        if (model != null) {
            // At status 1 the button keeps the cancel label from the layout. Only status 3
            // switches it to the confirm-completion text.
            if (model.getStatus() == 1) {  //没有支付

            } else if (model.getStatus() == 3) {  //进行中
                //确认交易完成
                mTvQxfw.setText(R.string.order_qdwc);
            }
            // TextUtils.concat joins the parts into one CharSequence, e.g. "订单号  " and "A123" give
            // "订单号  A123".
            mTvDdh.setText(TextUtils.concat("订单号  ", model.getOrderno()));
            mTvDh.setText(model.getMobile());
            mTvDz.setText(model.getAddress());
            mTvWdxq.setText(model.getTitle());
            mTvJtyq.setText(model.getDetail());
            mTvFwdd.setText(model.getAddress());
            // The service period is the start and end times joined by "至".
            mTvFwsj.setText(TextUtils.concat(model.getStarttime(), "至", model.getEndtime()));
            // The amount is turned into text with String.valueOf and prefixed, e.g. 50 shows as
            // "¥50".
            mTvFwcj.setText(TextUtils.concat("¥", String.valueOf(model.getMoney())));
        }
    }

    /**
     * 取消服务
     *
     * @param data
     */
    @Override
    public void onUserorderCl1Success(String data) {
        showMessage(data);
        hideLoading();
        // The posted event string is this class's simple name, so any listener must compare
        // against exactly that string.
        EventBusUtils.sendEvent(MyNeedsOneDetailsActivity.class.getSimpleName().toString());//刷新订单列表数据
        finish();  //关闭当前界面
    }

    /**
     * 确认完成
     *
     * @param data
     */
    @Override
    public void onUserorderSuSuccess(String data) {
        showMessage(data);
        hideLoading();
        // Posts the same event string as cancelling, so listeners cannot tell a confirm from a
        // cancel.
        EventBusUtils.sendEvent(MyNeedsOneDetailsActivity.class.getSimpleName().toString());//刷新订单列表数据
        finish();  //关闭当前界面
    }

    @Override
    public void ondOrderList1Success(DemandListModel listModel) {

    }

    @Override
    public void onOrderDetailShopSuccess(DemandDetailModel detailModel) {

    }

    @Override
    public void setPresenter(MyNeedsDetailContract.Presenter presenter) {
        // Replaces the presenter created in initView with the one supplied.
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showMessage(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
        // Every message also hides the HUD, so showing a message ends any loading state.
        hideLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
