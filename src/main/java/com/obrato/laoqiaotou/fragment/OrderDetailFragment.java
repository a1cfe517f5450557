/*
 * Shows one goods order's details and its two bottom action buttons. initView registers for
 * events, shows a loading HUD and asks the presenter for the order whose id is the "msg" argument.
 * onUserGoodsOrderInfoDone fills the views and keeps the result in model, which onClick later
 * reads for goc_id. The "tag" argument decides which sections and buttons appear and what the
 * buttons do, and "type" splits tag 2 further. Confirming receipt, or an event named after
 * ProductRatingFragment, reloads the order; an event named after RefundGoodsFragment closes the
 * host activity.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.UserGoodsOrderInfoContract;
import com.obrato.laoqiaotou.mvp.model.GetUserGoodsOrderInfoModel;
import com.obrato.laoqiaotou.mvp.params.UserGoodsOrderParams;
import com.obrato.laoqiaotou.mvp.presenter.UserGoodsOrderInfoPresenter;
import com.obrato.laoqiaotou.ui.AllPayActivity;
import com.obrato.laoqiaotou.ui.LogisticsInfoActivity;
import com.obrato.laoqiaotou.ui.ProductRatingActivity;
import com.obrato.laoqiaotou.ui.RefundGoodsActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

/**
 * 订单详情
 */
public class OrderDetailFragment extends BaseFragment implements UserGoodsOrderInfoContract.View, View.OnClickListener {
    /**
     * Each bound field is assigned by OrderDetailFragment_ViewBinding, which throws if the layout
     * lacks the id or the view has a different type.
     */
    @BindView(R.id.aeod_tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.aeod_tv_status)
    TextView mTvOrderStatus;
    @BindView(R.id.aeod_ll_tip)
    LinearLayout mLlExpress;
    @BindView(R.id.aeod_tv_tip)
    TextView mTvExpressTitle;
    @BindView(R.id.aeod_tv_tip_time)
    TextView mTvExpressTime;
    @BindView(R.id.aeod_ll_tip_line)
    View mViewLine;

    @BindView(R.id.aeod_tv_sjr)
    TextView mTvSjr;
    @BindView(R.id.aeod_tv_shdz)
    TextView mTvShdz;

    @BindView(R.id.aeod_iv_shop_logo)
    ImageView mIvShopLogo;
    @BindView(R.id.aeod_tv_shop_name)
    TextView mTvShopName;

    @BindView(R.id.aeod_iv_goods_logo)
    ImageView mIvGoodsLogo;
    @BindView(R.id.ioct_tv_title)
    TextView mTvGoodsName;
    @BindView(R.id.ioct_tv_time)
    TextView mTvTime;
    @BindView(R.id.ioct_tv_price)
    TextView mTvPrice;
    @BindView(R.id.ioct_tv_number)
    TextView mTvNumber;
    @BindView(R.id.aeod_tv_yf)
    TextView mTvYf;

    @BindView(R.id.aeod_ll_bottom_parent)
    LinearLayout mLlBottom;

    /**
     * Left bottom button: it opens logistics, or opens refund when tag is 3, in which case its
     * text becomes R.string.th.
     */
    @BindView(R.id.ioct_tv_ckwl)
    TextView mTvCkwl;
    /**
     * Right bottom button: it pays, confirms receipt or opens rating, depending on tag and type.
     */
    @BindView(R.id.ioct_tv_qrsh)
    TextView mTvQrsh;

    /**
     * Created in initView, though setPresenter can replace it afterwards.
     */
    UserGoodsOrderInfoContract.Presenter mPresenter;
    /**
     * Stays null until the first order response arrives; onClick checks it before reading goc_id.
     */
    GetUserGoodsOrderInfoModel model;
    private SVProgressHUD mProgress = null;

    @Override
    public int bindLayout() {
        return R.layout.fragment_order_detail;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister call in onDestroy, so events stop once the fragment is
        // destroyed.
        EventBusUtils.registerEventBus(this);
        mProgress = new SVProgressHUD(getActivity());
        // The HUD stays up until onUserGoodsOrderInfoDone or showError dismisses it.
        mProgress.showWithStatus(getActivity().getResources().getString(R.string.loading));
        mTvCkwl.setOnClickListener(this);
        mTvQrsh.setOnClickListener(this);
        mPresenter = new UserGoodsOrderInfoPresenter(this);
        // getArguments() must be non-null and carry the order id under "msg"; the user id and
        // token come from the stored login.
        mPresenter.getUserGoodsOrderInfo(new GetUserGoodsOrderInfoModel(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), getArguments().getInt("msg")));
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void showError(String msg) {
        // Only the HUD is dismissed; msg is not shown, and the views keep whatever they held
        // before.
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void setPresenter(UserGoodsOrderInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onEventMainThread(String msg) {
        super.onEventMainThread(msg);
        // Event strings are compared with simple class names, for example "RefundGoodsFragment".
        // After a rating the order is reloaded so that goc_is_pj can grey out the rating button.
        if (TextUtils.equals(RefundGoodsFragment.class.getSimpleName().toString(), msg)) {
            getActivity().finish();
        } else if (TextUtils.equals(ProductRatingFragment.class.getSimpleName().toString(), msg)) {
            mProgress.showWithStatus(getActivity().getResources().getString(R.string.loading));
            mPresenter.getUserGoodsOrderInfo(new GetUserGoodsOrderInfoModel(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), getArguments().getInt("msg")));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ioct_tv_ckwl:
                // Both branches forward this fragment's own arguments bundle unchanged, so the
                // target screen receives the same "msg" and "tag".
                if (getArguments().getInt("tag") == 3) {
                    IntentUtils.gotoActivity(getActivity(), RefundGoodsActivity.class, getArguments());
                } else {
                    //查看物流
                    IntentUtils.gotoActivity(context, LogisticsInfoActivity.class, getArguments());
                }
                break;
            case R.id.ioct_tv_qrsh:
                // For every tag except 3, goc_id comes from the loaded order, so the click is
                // ignored until model and its orderInfo exist. Tag 3 only forwards arguments and
                // needs neither.
                if (getArguments().getInt("tag") != 3 && (model == null || model.getOrderInfo() == null)) {
                    break;
                }
                if (getArguments().getInt("tag") == 2) {
                    // With tag 2 and type 2 the button opens payment, passing goc_id as "msg" and
                    // OrderCenterThreeFragment's name as the TAG. Any other type confirms receipt
                    // instead.
                    if (getArguments().getInt("type") == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString(BaseActivity.TAG, OrderCenterThreeFragment.class.getSimpleName().toString());
                        bundle.putInt("msg", model.getOrderInfo().getGoc_id());
                        IntentUtils.gotoActivity(getActivity(), AllPayActivity.class, bundle);
                    } else {
                        //确认收货
                        UserGoodsOrderParams params = new UserGoodsOrderParams();
                        params.setGoc_id(model.getOrderInfo().getGoc_id());
                        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                        params.setToken(BaseApplication.getLoginModel().getToken());
                        mPresenter.confirmReceipt(params);
                    }
                } else if (getArguments().getInt("tag") == 3) {
                    //跳至评价界面
                    IntentUtils.gotoActivity(getActivity(), ProductRatingActivity.class, getArguments());
                } else if (getArguments().getInt("tag") == 4) {
                    // Tag 4 sends the same confirm-receipt request as tag 2. Note that
                    // onUserGoodsOrderInfoDone hides the whole bottom bar for tag 4.
                    UserGoodsOrderParams params = new UserGoodsOrderParams();
                    params.setGoc_id(model.getOrderInfo().getGoc_id());
                    params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                    params.setToken(BaseApplication.getLoginModel().getToken());
                    mPresenter.confirmReceipt(params);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegisterEventBus(this);
    }

    @Override
    public void onUserGoodsOrderInfoDone(GetUserGoodsOrderInfoModel item) {
        AppUtils.dismissSvProgressHud(mProgress);
        // The result is stored even when it is null, which keeps the right button inert for tags
        // other than 3.
        model = item;
        if (null != item) {
            GetUserGoodsOrderInfoModel.orderInfo orderInfo = item.getOrderInfo();
            if (null != orderInfo) {
                mTvOrderNum.setText(TextUtils.concat("订单号  ", orderInfo.getOrderno()));
                // Statuses 1 and 2 show the same text. A value outside 0 to 5 leaves the status
                // view as it was.
                if (orderInfo.getGoc_status() == 0) {
                    mTvOrderStatus.setText("您还未付款");
                } else if (orderInfo.getGoc_status() == 1) {
                    mTvOrderStatus.setText("等待卖家发货中....");
                } else if (orderInfo.getGoc_status() == 2) {
                    mTvOrderStatus.setText("等待卖家发货中....");
                } else if (orderInfo.getGoc_status() == 3) {
                    mTvOrderStatus.setText("交易已完成....");
                } else if (orderInfo.getGoc_status() == 4) {
                    mTvOrderStatus.setText("退货处理中....");
                } else if (orderInfo.getGoc_status() == 5) {
                    mTvOrderStatus.setText("退货已完成");
                }
                // Tags 0 and 1 hide the express row and its divider. The express title and time
                // views are never filled here.
                if (getArguments().getInt("tag") == 0 || getArguments().getInt("tag") == 1) {
                    mLlExpress.setVisibility(View.GONE);
                    mViewLine.setVisibility(View.GONE);
                }

                mTvSjr.setText(TextUtils.concat(orderInfo.getUa_name(), "    ", orderInfo.getUa_tel()));
                mTvShdz.setText(orderInfo.getUa_details());
                GlideUtils.loadCustomerViewHolder(getActivity(), orderInfo.getShop_logo(), mIvShopLogo);
                this.mTvShopName.setText(orderInfo.getShop_name());
                GlideUtils.loadViewHolder(getActivity(), orderInfo.getGoods_logo(), mIvGoodsLogo);
                mTvGoodsName.setText(orderInfo.getGoods_name());
                mTvTime.setText(TextUtils.concat("下单时间: ", orderInfo.getGoc_addtime()));
                mTvPrice.setText(TextUtils.concat("¥", orderInfo.getGoc_price()));
                // goc_sum is an int that is converted first; for example, 2 shows as "X2".
                mTvNumber.setText(TextUtils.concat("X", String.valueOf(orderInfo.getGoc_sum())));
                mTvYf.setText(TextUtils.concat("¥", orderInfo.getGoc_postage()));
                // Tag 0 hides both buttons but keeps the bar, tags 1 and 4 hide the whole bar, and
                // tag 3 relabels the buttons. Tag 2 keeps the layout's defaults.
                if (getArguments().getInt("tag") == 0) {
                    mTvCkwl.setVisibility(View.GONE);
                    mTvQrsh.setVisibility(View.GONE);
                } else if (getArguments().getInt("tag") == 1 || getArguments().getInt("tag") == 4) {
                    mLlBottom.setVisibility(View.GONE);
                } else if (getArguments().getInt("tag") == 3) {
                    mTvCkwl.setText(R.string.th);
                    // Both branches set the same label. Only an order already rated (goc_is_pj not
                    // 0) gets the grey style, and its right button is made unclickable.
                    if (orderInfo.getGoc_is_pj() == 0) {
                        mTvQrsh.setText(R.string.qpj);
                    } else {
                        mTvQrsh.setText(R.string.qpj);
                        mTvQrsh.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_808080_stroke_shape));
                        mTvQrsh.setTextColor(ContextCompat.getColor(context, R.color.color_808080));
                        mTvQrsh.setClickable(false);
                    }
                }
            }
        }
    }

    @Override
    public void onconfirmReceiptDone(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
        // The order is reloaded with the same id so that the status and buttons reflect the
        // receipt. The HUD is not shown again for this load.
        mPresenter.getUserGoodsOrderInfo(new GetUserGoodsOrderInfoModel(BaseApplication.getLoginModel().getUser_id(), BaseApplication.getLoginModel().getToken(), getArguments().getInt("msg")));
    }
}
