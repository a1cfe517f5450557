/*
 * Builds the user's "mine" screen: a header with nickname, region and avatar, plus a grid of
 * shortcuts that open other activities. When the fragment is created, initView finds every view
 * and makes this fragment their click listener. It also builds a UserBaseInfoPresenter bound to
 * this view. On each resume, if a login model is stored in BaseApplication, the presenter is asked
 * for fresh user info. onSuccess writes the result back into BaseApplication and then redraws the
 * header from it. widgetClick maps each view id to the activity it opens, in some cases adding a
 * Bundle or first checking the stored login state.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.UserBaseInfoContract;
import com.obrato.laoqiaotou.mvp.model.LoginModel;
import com.obrato.laoqiaotou.mvp.model.LoginShopModel;
import com.obrato.laoqiaotou.mvp.presenter.UserBaseInfoPresenter;
import com.obrato.laoqiaotou.ui.ApplyShopActivity;
import com.obrato.laoqiaotou.ui.BrowserFootActivity;
import com.obrato.laoqiaotou.ui.CheckOrderActivity;
import com.obrato.laoqiaotou.ui.CommunityActivity;
import com.obrato.laoqiaotou.ui.CreditActivity;
import com.obrato.laoqiaotou.ui.MessageActivity;
import com.obrato.laoqiaotou.ui.MyCollectionActivity;
import com.obrato.laoqiaotou.ui.MyFavorActivity;
import com.obrato.laoqiaotou.ui.MyNeedsActivity;
import com.obrato.laoqiaotou.ui.OfflineConsumptionRecordActivity;
import com.obrato.laoqiaotou.ui.PersonalInformationActivity;
import com.obrato.laoqiaotou.ui.PointsMallActivity;
import com.obrato.laoqiaotou.ui.SafetyActivity;
import com.obrato.laoqiaotou.ui.SafetyCertificationActivity;
import com.obrato.laoqiaotou.ui.SettingActivity;
import com.obrato.laoqiaotou.ui.UserAddressListActivity;
import com.obrato.laoqiaotou.ui.UserWalletActivity;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @Describe 用户界面
 */
public class MineFragment extends BaseFragment implements UserBaseInfoContract.View {

    /**
     * Passed as the first argument to the presenter; MineShopFragment declares the same value.
     */
    public static final String TASK_ID = "TASK_ID";

    /**
     * Created in initView and replaceable through setPresenter; onResume calls it, so initView
     * must have run before the first resume.
     */
    private UserBaseInfoContract.Presenter mPresenter;
    private CircleImageView circleImageView;
    private ImageView ivRight,ivSet;
    private TextView tvName, tvAccountCertification, tvAccountOrder, tvLlzj, tvAccountCollection, tvAccountSafety, tvAccountCommunity,mTvWdqb,mTvScdd,mTvShdz,mTvspdpsc,mTvwykd,mTvXywd,mTvJfcs,mTvXxxfjl;

    @Override
    public int bindLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View view) {
        EventBusUtils.registerEventBus(this);
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        ivSet = (ImageView) view.findViewById(R.id.iv_set);
        circleImageView = (CircleImageView) view.findViewById(R.id.profile_image);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvAccountCertification = (TextView) view.findViewById(R.id.tv_account_certification);
        tvAccountOrder = (TextView) view.findViewById(R.id.tv_account_order);
        tvLlzj = (TextView) view.findViewById(R.id.fm_tv_llzj);
        tvAccountCollection = (TextView) view.findViewById(R.id.tv_account_collection);
        tvAccountSafety = (TextView) view.findViewById(R.id.tv_account_safety);
        tvAccountCommunity = (TextView) view.findViewById(R.id.tv_account_community);
        mTvWdqb = (TextView) view.findViewById(R.id.fm_tv_wdqb);
        mTvScdd = (TextView) view.findViewById(R.id.fm_tv_scdd);
        mTvShdz = (TextView) view.findViewById(R.id.fm_tv_shdz);
        mTvspdpsc = (TextView) view.findViewById(R.id.fm_tv_spdpsc);
        mTvwykd = (TextView) view.findViewById(R.id.fm_tv_wykd);
        mTvXywd = (TextView) view.findViewById(R.id.fm_tv_xywd);
        mTvJfcs = (TextView) view.findViewById(R.id.fm_tv_jfcs);
        mTvXxxfjl = (TextView) view.findViewById(R.id.fm_tv_xxxfjl);

        // Every view here uses this fragment as its listener, and widgetClick chooses the action
        // by view id, so a new view needs both a listener line here and a case there, or its click
        // falls to default and does nothing.
        ivSet.setOnClickListener(this);
        tvAccountCertification.setOnClickListener(this);
        tvAccountOrder.setOnClickListener(this);
        tvLlzj.setOnClickListener(this);
        tvAccountCollection.setOnClickListener(this);
        tvAccountSafety.setOnClickListener(this);
        tvAccountCommunity.setOnClickListener(this);
        circleImageView.setOnClickListener(this);
        mTvWdqb.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        mTvScdd.setOnClickListener(this);
        mTvShdz.setOnClickListener(this);
        mTvspdpsc.setOnClickListener(this);
        mTvwykd.setOnClickListener(this);
        mTvXywd.setOnClickListener(this);
        mTvJfcs.setOnClickListener(this);
        mTvXxxfjl.setOnClickListener(this);

        // Built after the views exist because its results come back through onSuccess, which
        // writes to tvName and circleImageView.
        mPresenter = new UserBaseInfoPresenter(TASK_ID, this);

    }

    /**
     * Runs on every resume, so the header is fetched again after the user comes back from any
     * screen opened in widgetClick; user id and token both come from the same stored login model.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null!= BaseApplication.getLoginModel()) {
            mPresenter.getUserBaseInfo(BaseApplication.getLoginModel().getUser_id(),BaseApplication.getLoginModel().getToken());
        }
    }


    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Most cases open an activity with no extras; the order and address cases pass a Bundle, and
     * the open-shop case first checks the stored login model.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.profile_image://个人信息
                IntentUtils.gotoActivity(context, PersonalInformationActivity.class);
                break;
            case R.id.iv_set:
                IntentUtils.gotoActivity(context, SettingActivity.class);
                break;
            case R.id.iv_right:
                IntentUtils.gotoActivity(context, MessageActivity.class);
                break;
            case R.id.fm_tv_wdqb:
                IntentUtils.gotoActivity(context, UserWalletActivity.class);
                break;
            case R.id.tv_account_certification://安全认证
                IntentUtils.gotoActivity(context, SafetyCertificationActivity.class);
                break;
            case R.id.tv_account_order://需求订单
                IntentUtils.gotoActivity(context, MyNeedsActivity.class);
                break;
            case R.id.fm_tv_llzj://浏览足迹
                IntentUtils.gotoActivity(context, BrowserFootActivity.class);
                break;
            case R.id.tv_account_collection://我的收藏
                IntentUtils.gotoActivity(context, MyCollectionActivity.class);
                break;
            case R.id.tv_account_safety://安全中心
                IntentUtils.gotoActivity(context, SafetyActivity.class);
                break;
            case R.id.tv_account_community://圈子管理
                IntentUtils.gotoActivity(context, CommunityActivity.class);
                break;
            case R.id.fm_tv_scdd://查看订单
                // The target receives "tag" = 0 as its only extra; the address list case below
                // sends the same key and value.
                Bundle scddBundle=new Bundle();
                scddBundle.putInt("tag",0);
                IntentUtils.gotoActivity(context, CheckOrderActivity.class,scddBundle);
                break;
            case R.id.fm_tv_shdz://收货地址
                Bundle shdzBundle=new Bundle();
                shdzBundle.putInt("tag",0);
                IntentUtils.gotoActivity(context, UserAddressListActivity.class, shdzBundle);
                break;
            case R.id.fm_tv_spdpsc://商品店铺收藏
                IntentUtils.gotoActivity(context, MyFavorActivity.class);
                break;
            case R.id.fm_tv_wykd://我要开店
                // With no login model, nothing is opened, the same as in onResume.
                if (null == BaseApplication.getLoginModel()) {
                    break;
                }
                // isIs_shop false means the account has no shop yet, so the application screen
                // opens; true shows a short toast instead of opening anything.
                if (!BaseApplication.getLoginModel().isIs_shop()) {//没有开店
                    IntentUtils.gotoActivity(context, ApplyShopActivity.class);
                }else{
                    toastUtils.show("您已开店!",Toast.LENGTH_SHORT);
                }
                break;
            case R.id.fm_tv_xywd://信誉问答
                IntentUtils.gotoActivity(context, CreditActivity.class);
                break;
            case R.id.fm_tv_jfcs://积分超市
                IntentUtils.gotoActivity(context, PointsMallActivity.class);
                break;
            case R.id.fm_tv_xxxfjl://线下消费记录
                IntentUtils.gotoActivity(context, OfflineConsumptionRecordActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * The model is stored before updateUI because updateUI reads only from BaseApplication, not
     * from the argument; swapping the two lines would draw the previous model.
     */
    @Override
    public void onSuccess(LoginModel model) {
        BaseApplication.setLoginModel(model);
        updateUI();
    }

    /**
     * This screen shows user info only, so shop results are ignored here.
     */
    @Override
    public void onShopSuccess(LoginShopModel model) {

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
     * Draws nickname, two spaces, then the region with all spaces removed, e.g. nick "Li" and
     * region "Hubei Wuhan" give "Li  HubeiWuhan". A login model must be stored and getRegion_desc
     * must be non-null, since replace is called on it directly.
     */
    private void updateUI() {
        tvName.setText(BaseApplication.getLoginModel().getNick() + "  " + BaseApplication.getLoginModel().getRegion_desc().replace(" ", ""));
        GlideUtils.loadCustomerViewHolder(context, BaseApplication.getLoginModel().getPic(), circleImageView);
    }
}
