/*
 * Builds the shop owner's "mine" screen: a header with shop name, region and logo, plus shortcuts
 * to shop management activities. initView wires the views, creates a UserBaseInfoPresenter for
 * this view, and registers two broadcast actions. When either action arrives, onReceive asks the
 * presenter for shop info using the shop id and token stored in BaseApplication. onShopSuccess
 * saves the returned model back there and redraws the header. onResume redraws only from the
 * stored shop model, with no request, and onDestroy unregisters the receivers.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.UserBaseInfoContract;
import com.obrato.laoqiaotou.mvp.model.LoginModel;
import com.obrato.laoqiaotou.mvp.model.LoginShopModel;
import com.obrato.laoqiaotou.mvp.presenter.UserBaseInfoPresenter;
import com.obrato.laoqiaotou.ui.AccountWorksActivity;
import com.obrato.laoqiaotou.ui.EditorialAnnouncementActivity;
import com.obrato.laoqiaotou.ui.MessageActivity;
import com.obrato.laoqiaotou.ui.MyShopNeedsActivity;
import com.obrato.laoqiaotou.ui.PersonalInformationActivity;
import com.obrato.laoqiaotou.ui.SafetyActivity;
import com.obrato.laoqiaotou.ui.ServiceManageActivity;
import com.obrato.laoqiaotou.ui.SettingActivity;
import com.obrato.laoqiaotou.ui.ShopInformationActivity;
import com.obrato.laoqiaotou.ui.ShopQrCodeActivity;
import com.obrato.laoqiaotou.ui.ShopWalletActivity;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @Describe 商家界面
 */
public class MineShopFragment extends BaseFragment implements UserBaseInfoContract.View {

    public static final String TASK_ID = "TASK_ID";

    /**
     * One Bundle is reused for every works click; putString overwrites "msg" and "data" each time,
     * so no stale value from an earlier click survives under those keys.
     */
    private Bundle bundle = null;

    private UserBaseInfoContract.Presenter mPresenter;
    private CircleImageView circleImageView;
    private ImageView ivRight, ivCode,ivSet;
    private TextView tvName, accountServiceManagemen, tvCustomerOrder, tvAccountRechargeToMention, tvAccountEditorialAnnouncement, tvAccountManagePasswords, tvAccountworks,mTvShopWallet;

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine_shop;
    }

    @Override
    public void initView(View view) {
        // Recreated whenever the view is rebuilt, discarding any extras left from the previous
        // view.
        bundle = new Bundle();
        ivSet = (ImageView) view.findViewById(R.id.iv_set);
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        circleImageView = (CircleImageView) view.findViewById(R.id.profile_image);
        tvName = (TextView) view.findViewById(R.id.tv_name);

        ivSet.setOnClickListener(this);
        circleImageView.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        mPresenter = new UserBaseInfoPresenter(TASK_ID, this);

        ivCode = (ImageView) view.findViewById(R.id.iv_code);
        ivCode.setOnClickListener(this);
        accountServiceManagemen = (TextView) view.findViewById(R.id.tv_account_service_managemen);//服务管理
        tvCustomerOrder = (TextView) view.findViewById(R.id.tv_customer_order);
        tvAccountRechargeToMention = (TextView) view.findViewById(R.id.tv_account_recharge_to_mention);
        tvAccountEditorialAnnouncement = (TextView) view.findViewById(R.id.tv_account_editorial_announcement);
        tvAccountManagePasswords = (TextView) view.findViewById(R.id.tv_account_manage_passwords);
        tvAccountworks = (TextView) view.findViewById(R.id.tv_account_works);

        mTvShopWallet= (TextView) view.findViewById(R.id.fm_tv_wdqb);
        mTvShopWallet.setOnClickListener(this);
        accountServiceManagemen.setOnClickListener(this);
        tvCustomerOrder.setOnClickListener(this);
        tvAccountRechargeToMention.setOnClickListener(this);
        tvAccountEditorialAnnouncement.setOnClickListener(this);
        tvAccountManagePasswords.setOnClickListener(this);
        tvAccountworks.setOnClickListener(this);

        // Both actions lead to the same shop info request in onReceive; they are undone in
        // onDestroy.
        registerReceiver("com.android.hrnet.action.ACTION_LOGIN_SUCCESS");
        registerReceiver("com.android.hrnet.action.ACTION_PAY_SUCCESS");
    }

    /**
     * Both branches do the same thing: refetch shop info with the stored shop id and token, and
     * the answer arrives in onShopSuccess. A shop model must already be stored in BaseApplication
     * when either broadcast arrives.
     */
    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("com.android.hrnet.action.ACTION_LOGIN_SUCCESS".equals(intent.getAction())){
            if (null!=mPresenter) {
                mPresenter.getShopBaseInfo(BaseApplication.getLoginShopModel().getS_id(),BaseApplication.getLoginShopModel().getToken());
            }
        }else if ("com.android.hrnet.action.ACTION_PAY_SUCCESS".equals(intent.getAction())){
            if (null!=mPresenter) {
                mPresenter.getShopBaseInfo(BaseApplication.getLoginShopModel().getS_id(),BaseApplication.getLoginShopModel().getToken());
            }
        }
    }

    /**
     * Redraws from whatever shop model is stored, without a network call; fresh data is requested
     * only when a login or pay broadcast arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    /**
     * Pairs with the two registerReceiver calls in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.profile_image://管理个人还是店铺信息
                // Only login style 0 opens the personal information screen; any other style
                // ignores the avatar click.
                if (BaseApplication.getLoginStyle() == 0){
                    IntentUtils.gotoActivity(getActivity(), PersonalInformationActivity.class);
                }
                break;
            case R.id.iv_code:
                IntentUtils.gotoActivity(context, ShopQrCodeActivity.class);
                break;
            case R.id.iv_set:
                IntentUtils.gotoActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.iv_right://消息
                IntentUtils.gotoActivity(getActivity(), MessageActivity.class);
                break;
            case R.id.fm_tv_wdqb://商家我的钱包
                IntentUtils.gotoActivity(getActivity(), ShopWalletActivity.class);
                break;
            case R.id.tv_account_service_managemen://服务管理
                IntentUtils.gotoActivity(getActivity(), ShopInformationActivity.class);
                break;
            case R.id.tv_customer_order://客户订单
                IntentUtils.gotoActivity(getActivity(), MyShopNeedsActivity.class);
                break;
            case R.id.tv_account_recharge_to_mention://充值提成
                IntentUtils.gotoActivity(getActivity(), ServiceManageActivity.class);
                break;
            case R.id.tv_account_editorial_announcement://编辑公告
                IntentUtils.gotoActivity(getActivity(), EditorialAnnouncementActivity.class);
                break;
            case R.id.tv_account_works:
                // Sends the stored shop id as "msg" and an empty "data" to the works screen.
                bundle.putString("msg", BaseApplication.getLoginShopModel().getS_id());
                bundle.putString("data","");
                IntentUtils.gotoActivity(context, AccountWorksActivity.class,bundle);
                break;
            case R.id.tv_account_manage_passwords://账号管理
                IntentUtils.gotoActivity(getActivity(), SafetyActivity.class);

                break;
            default:
                break;
        }
    }


    /**
     * This screen shows shop info only, so user results are ignored here.
     */
    @Override
    public void onSuccess(LoginModel model) {

    }

    /**
     * Stores the model before updateUI, which reads the header fields from BaseApplication rather
     * than from the argument.
     */
    @Override
    public void onShopSuccess(LoginShopModel model) {
        BaseApplication.setLoginShopModel(model);
        updateUI();
    }

    @Override
    public void setPresenter(UserBaseInfoContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Shows shop name, two spaces, then the region with spaces removed, e.g. name "Tea House" and
     * region "Hubei Wuhan" give "Tea House  HubeiWuhan". A shop model must be stored and
     * getRegion_desc must be non-null; the logo goes into the round avatar view.
     */
    private void updateUI() {
        tvName.setText(BaseApplication.getLoginShopModel().getName() + "  " + BaseApplication.getLoginShopModel().getRegion_desc().replace(" ", ""));
        GlideUtils.loadCustomerViewHolder(getActivity(), BaseApplication.getLoginShopModel().getLogo(), circleImageView);
    }
}
