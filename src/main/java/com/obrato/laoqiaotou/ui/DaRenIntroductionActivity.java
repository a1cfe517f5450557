/*
 * Shows a profile page for the entry whose id arrives in the intent's "msg" extra: rating,
 * distance, logo, sales and service scores, contact details, a short intro, and a horizontal strip
 * of certificate images. initView binds the views and sizes the strip, then asks
 * ChangePwdPresenter.doDaren for the profile. The presenter answers through the View callbacks:
 * onDarenSuccess fills the views and stores mDarenModel, onCollectSuccess shows a toast, and
 * showLoading, hideLoading and showMessage drive the HUD and plain toasts. The menu icon opens a
 * pop window whose three items route back to tvOneClickListener (favourite via doCollect),
 * tvTwoClickListener (chat) and tvThreeClickListener (phone call). The chat and call handlers
 * depend on mDarenModel, so they act only after the profile has loaded. Tapping a certificate
 * opens AuthDetailActivity with that entry's remark and image list.
 */
package com.obrato.laoqiaotou.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.AuthHorizontalAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.mvp.contract.ChangePwdContract;
import com.obrato.laoqiaotou.mvp.model.DarenModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.ChangePwdPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EaseLoginUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.CustomToast;
import com.obrato.laoqiaotou.widget.MyMenuPopWindow;
import com.obrato.laoqiaotou.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Title:达人介绍
 */

public class DaRenIntroductionActivity extends BaseActivity implements ChangePwdContract.View, MyMenuPopWindow.textviewOneInterface, MyMenuPopWindow.textviewTwoInterface, MyMenuPopWindow.textviewThreeInterface, BaseQuickAdapter.OnItemClickListener {


    private ImageView mIvBack;
    private ImageView mIvMenu;
    private TextView mTvPinfen;
    private RatingBar mRatingBar;
    private TextView mTvDistance;
    private CircleImageView mCivShopImg;
    private TextView mTvShopName;
    private TextView mTvTrade;
    private TextView mTvAttitude;
    private TextView mTvQuality;
    private TextView mTvSpeed;
    private TextView mTvSignature;
    private RecyclerView mHorRecyclerView;
    private TextView mTvEmail;
    private TextView mTvPhoneContact;
    private TextView mTvDetailAddress;
    private TextView mTvCollect, mTvJj;
    /**
     * Passed to the presenter's constructor together with this view.
     */
    private static final String TASK_ID = "DARENINTRODUCTION_TASK_ID";

    private ChangePwdContract.Presenter mPresenter;
    private SVProgressHUD mProgress = null;

    private AuthHorizontalAdapter horAdapter;
    /**
     * Shared with AuthHorizontalAdapter and refilled in place in onDarenSuccess before
     * notifyDataSetChanged; onItemClick indexes it with the adapter position.
     */
    private ArrayList<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>();
    private MyMenuPopWindow popWindow;
    /**
     * A single Bundle is reused for every certificate tap; each tap overwrites the same two keys
     * before starting AuthDetailActivity.
     */
    private Bundle bundle = null;
    /**
     * Null until onDarenSuccess runs; the chat and call handlers check it before reading shoparr.
     */
    private DarenModel mDarenModel;

    @Override
    public int bindLayout() {
        return R.layout.activity_daren_introduction;
    }


    @Override
    public void initView(View parentView) {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);
        mIvBack = (ImageView) parentView.findViewById(R.id.adi_iv_back);
        mIvMenu = (ImageView) parentView.findViewById(R.id.adi_iv_menu);
        mTvPinfen = (TextView) parentView.findViewById(R.id.adi_tv_pinfen);
        mRatingBar = (RatingBar) parentView.findViewById(R.id.adi_ratingbar);
        mTvDistance = (TextView) parentView.findViewById(R.id.adi_tv_distance);
        mCivShopImg = (CircleImageView) parentView.findViewById(R.id.adi_civ_shop);
        mTvShopName = (TextView) parentView.findViewById(R.id.adi_tv_shop_name);
        mTvTrade = (TextView) parentView.findViewById(R.id.adi_tv_trade_number);
        mTvAttitude = (TextView) parentView.findViewById(R.id.adi_tv_attitude);
        mTvQuality = (TextView) parentView.findViewById(R.id.adi_tv_quality);
        mTvSpeed = (TextView) parentView.findViewById(R.id.adi_tv_speed);
        mTvSignature = (TextView) parentView.findViewById(R.id.adi_tv_signature);
        mHorRecyclerView = (RecyclerView) parentView.findViewById(R.id.horizontal_recyclerView);
        mTvEmail = (TextView) parentView.findViewById(R.id.adi_tv_email);
        mTvPhoneContact = (TextView) parentView.findViewById(R.id.adi_tv_phone_contact);
        mTvDetailAddress = (TextView) parentView.findViewById(R.id.adi_tv_detail_address);

        mTvJj = (TextView) parentView.findViewById(R.id.adi_tv_jj);

        ViewGroup.LayoutParams lp = mHorRecyclerView.getLayoutParams();
        // The strip's height comes from AppUtils.returnHeight(55, this); the LayoutParams object
        // is changed in place rather than set again.
        lp.height = AppUtils.returnHeight(55, this);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorRecyclerView.setLayoutManager(llm);
        horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, this);
        mHorRecyclerView.setAdapter(horAdapter);

        mIvBack.setOnClickListener(this);
        mIvMenu.setOnClickListener(this);

        mPresenter = new ChangePwdPresenter(TASK_ID, this);
        // The "msg" extra is the id used both to load the profile here and to favourite it in
        // tvOneClickListener.
        mPresenter.doDaren(getIntent().getExtras().getString("msg"));

        horAdapter.setOnItemClickListener(this);


    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.adi_iv_back:
                finish();
                break;

            case R.id.adi_iv_menu:
                // A new pop window is built on every menu tap. Its first item is made visible and
                // relabelled, and all three item callbacks are pointed at this activity after it
                // is shown.
                popWindow = new MyMenuPopWindow(this);
                popWindow.setOneViewVisible(View.VISIBLE);
                popWindow.setOneText("收藏他");
                popWindow.showAsDropDown(mIvMenu);
                popWindow.setmOneInterface(this);
                popWindow.setmTwoInterface(this);
                popWindow.setmThreeInterface(this);

                break;


        }
    }

    @Override
    public void onChangeSuccess() {

    }

    @Override
    public void onDarenSuccess(DarenModel model) {

        mDarenModel = model;
        // shoparr is read without a null check, so the presenter must deliver a model that
        // contains one.
        DarenModel.shoparr shoparr = mDarenModel.getShoparr();
        mTvPinfen.setText(shoparr.getPingfen());
        // The rating string is parsed with Float.parseFloat; a non-numeric value throws
        // NumberFormatException before any later view is filled.
        mRatingBar.setStar(Float.parseFloat(shoparr.getPingfen()));
        // The distance string is divided by 1000 before formatting. For example, "2350" becomes
        // 2.35, which keepADemicalOfDouble2 formats and which is shown between a fixed prefix and
        // "km".
        mTvDistance.setText(TextUtils.concat("离你", AppUtils.keepADemicalOfDouble2(Double.parseDouble(shoparr.getDistance()) / 1000), "km"));
        GlideUtils.loadCustomerViewHolder(this, shoparr.getLogo(), mCivShopImg);
        mTvShopName.setText(shoparr.getName());
        mTvTrade.setText(shoparr.getSales());
        mTvAttitude.setText(shoparr.getTaidu());
        mTvQuality.setText(shoparr.getZhiliang());
        mTvSpeed.setText(shoparr.getSudu());
        mTvSignature.setText(shoparr.getShoper_name());
        mTvEmail.setText(shoparr.getEmail());
        mTvPhoneContact.setText(shoparr.getMobile());
        // Region description and street address are joined with no separator.
        mTvDetailAddress.setText(TextUtils.concat(shoparr.getRegion_desc(), shoparr.getAddress()));
        mTvJj.setText(shoparr.getJianjie());

        // Clearing first stops a second successful load from duplicating the certificate images.
        mAuthList.clear();
        //转化auth
        for (DarenModel.authList authList : mDarenModel.getAuthList()) {
            // Each DarenModel.authList is copied field by field into ShoplistModel's authlist
            // type, because that is the type the horizontal adapter's list holds.
            ShoplistModel.shoplist.authlist authlist = new ShoplistModel.shoplist.authlist();
            authlist.setAt_id(authList.getAt_id());
            authlist.setOrders(authList.getOrders());
            authlist.setPic(authList.getPic());
            authlist.setPic1(authList.getPic1());
            authlist.setRemark(authList.getRemark());

            mAuthList.add(authlist);
        }
        horAdapter.notifyDataSetChanged();


    }

    @Override
    public void onCollectSuccess(int is_collect) {
        CustomToast toast = CustomToast.createToast();
        // Only 1 counts as "collected"; any other value shows the cancel message, with the same
        // icon in both cases.
        if (1 == is_collect) {
            toast.showToast(this, R.mipmap.ic_successful, getResources().getString(R.string.collect_success));
        } else {
            toast.showToast(this, R.mipmap.ic_successful, getResources().getString(R.string.cancel_collect));
        }
    }

    @Override
    public void setPresenter(ChangePwdContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg) {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading() {
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void tvOneClickListener(View view) {
        mTvCollect = (TextView) view;


        // The menu is dismissed before the action so it does not stay open over the login screen
        // or the toast.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        // A guest is sent to LoginActivity and no collect request is made.
        if (BaseApplication.getLoginModel() == null) {
            IntentUtils.gotoActivity(DaRenIntroductionActivity.this, LoginActivity.class);
        } else {
            mPresenter.doCollect(String.valueOf(1), getIntent().getExtras().getString("msg"));
        }
    }

    @Override
    public void tvTwoClickListener() {
        // mDarenModel is assigned only in onDarenSuccess, so this handler does nothing until the
        // profile has loaded. An empty hx id does nothing.
        if (mDarenModel != null && !TextUtils.isEmpty(mDarenModel.getShoparr().getHx())) {
            // When the chat service is not logged in, this only starts the login, so the user has
            // to tap again to open ChatActivity.
            if (EaseLoginUtils.isLogin()) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", mDarenModel.getShoparr().getHx());
                startActivity(intent);
            } else {
                EaseLoginUtils.login();
            }
        }
    }

    @Override
    public void tvThreeClickListener() {
        if (mDarenModel != null && !TextUtils.isEmpty(mDarenModel.getShoparr().getMobile())) {
            // ACTION_CALL dials directly and needs CALL_PHONE; without that permission the method
            // ends without calling and without asking for it.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mDarenModel.getShoparr().getMobile()));
            // 判断权限
            if (ActivityCompat.checkSelfPermission(DaRenIntroductionActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
                return;
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The remark goes under the TAG key and the certificate's pic1 array under "msg" in the
        // reused bundle.
        bundle.putString(TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(DaRenIntroductionActivity.this, AuthDetailActivity.class, bundle);

    }
}
