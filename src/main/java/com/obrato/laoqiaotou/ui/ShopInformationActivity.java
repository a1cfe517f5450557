/*
 * Shows the logged-in shop's profile. initView binds the views, prepares a horizontal strip of
 * qualification images, and asks ChangePwdPresenter for the shop's data using the logged-in shop
 * id. The reply arrives in onDarenSuccess, which fills the text, rating and logo views, then
 * clears and refills mAuthList and notifies the adapter. Tapping an image opens AuthDetailActivity
 * for that entry, and the edit icon opens SendNoticeActivity. An EventBus event tagged with
 * SendNoticeActivity's simple name replaces the intro text. With no logged-in shop, no request is
 * sent and the views keep their layout defaults.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.os.Bundle;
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
import com.obrato.laoqiaotou.mvp.contract.ChangePwdContract;
import com.obrato.laoqiaotou.mvp.model.DarenModel;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.ChangePwdPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 店家信息
 */
public class ShopInformationActivity extends BaseActivity
        implements ChangePwdContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Passed to ChangePwdPresenter together with this view when the presenter is built in
     * initView.
     */
    private static final String TASK_ID = "DARENINTRODUCTION_TASK_ID";

    /**
     * Built in initView; setPresenter can later replace it.
     */
    private ChangePwdContract.Presenter mPresenter;

    private ImageView mIvBack;
    private CircleImageView mCivShopImg;

    private TextView mTvShopName;
    private TextView mTvTrade;
    private TextView mTvAttitude;
    private TextView mTvQuality;
    private TextView mTvSpeed;
    private TextView mTvSignature;
    private TextView mTvEmail;
    private TextView mTvPhoneContact;
    private TextView mTvDetailAddress;
    private TextView mTvPinfen;
    private TextView mTvJj;
    private ImageView mIvJjBj;
    private TextView mTvDistance;

    private RatingBar mRatingBar;

    private SVProgressHUD mProgress = null;
    private RecyclerView mHorRecyclerView;
    private AuthHorizontalAdapter horAdapter;

    /**
     * Holds the latest reply from onDarenSuccess; mAuthList is rebuilt from its auth list.
     */
    private DarenModel mDarenModel; // 店家信息
    /**
     * Created here so the adapter built in initView has a list before any data arrives;
     * onItemClick reads entries from it by adapter position.
     */
    private ArrayList<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>(); // 资质认证

    @Override
    public int bindLayout() {
        return R.layout.activity_shop_information;
    }

    @Override
    public void initView(View parentView) {
        // onItemClick writes into this Bundle without creating one, so it must exist before any
        // image is tapped; each tap overwrites the same two keys.
        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);
        mIvBack = parentView.findViewById(R.id.adi_iv_back);
        mTvPinfen = parentView.findViewById(R.id.adi_tv_pinfen);
        mRatingBar = parentView.findViewById(R.id.adi_ratingbar);
        mTvDistance = parentView.findViewById(R.id.adi_tv_distance);
        mCivShopImg = parentView.findViewById(R.id.adi_civ_shop);
        mTvShopName = parentView.findViewById(R.id.adi_tv_shop_name);
        mTvTrade = parentView.findViewById(R.id.adi_tv_trade_number);
        mTvAttitude = parentView.findViewById(R.id.adi_tv_attitude);
        mTvQuality = parentView.findViewById(R.id.adi_tv_quality);
        mTvSpeed = parentView.findViewById(R.id.adi_tv_speed);
        mTvSignature = parentView.findViewById(R.id.adi_tv_signature);
        mHorRecyclerView = parentView.findViewById(R.id.horizontal_recyclerView);
        mTvEmail = parentView.findViewById(R.id.adi_tv_email);
        mTvPhoneContact = parentView.findViewById(R.id.adi_tv_phone_contact);
        mTvDetailAddress = parentView.findViewById(R.id.adi_tv_detail_address);
        mTvJj = parentView.findViewById(R.id.adi_tv_jj);
        mIvJjBj = parentView.findViewById(R.id.asi_iv_jjbj);

        // 设置横向Recyclerview
        ViewGroup.LayoutParams layoutParams = mHorRecyclerView.getLayoutParams();
        // The height is changed on the existing params object before the layout manager and
        // adapter are attached.
        layoutParams.height = AppUtils.returnHeight(55, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorRecyclerView.setLayoutManager(linearLayoutManager);
        // At this point the adapter gets mAuthList while it is still empty; images appear only
        // after onDarenSuccess refills it.
        horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, this);
        mHorRecyclerView.setAdapter(horAdapter);

        // The ids of these two views are the cases handled in widgetClick.
        mIvBack.setOnClickListener(this);
        mIvJjBj.setOnClickListener(this);

        mPresenter = new ChangePwdPresenter(TASK_ID, this);
        // Without a logged-in shop no request is made, so onDarenSuccess never runs and the image
        // strip stays empty.
        if (BaseApplication.getLoginShopModel() != null) {
            mPresenter.doDaren(BaseApplication.getLoginShopModel().getS_id());
        }
        horAdapter.setOnItemClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // The edit case builds its own local Bundle, which shadows the field, so the Bundle reused
        // by onItemClick is left untouched.
        switch (v.getId()) {
            case R.id.adi_iv_back:
                finish();
                break;
            case R.id.asi_iv_jjbj:
                Bundle bundle = new Bundle();
                bundle.putInt(TAG, 1);
                IntentUtils.gotoActivity(this, SendNoticeActivity.class, bundle);
                break;
        }
    }

    /**
     * Part of ChangePwdContract.View; this screen does nothing on it.
     */
    @Override
    public void onChangeSuccess() {

    }

    /**
     * 获取店铺信息
     */
    @Override
    public void onDarenSuccess(DarenModel darenModel) {
        // The rating string is used twice: as text and, parsed, as the star value (e.g. "4.5"
        // shows "4.5" and 4.5 stars). Float.parseFloat throws NumberFormatException on non-numeric
        // text and NullPointerException on null.
        mDarenModel = darenModel;
        DarenModel.shoparr shopArr = mDarenModel.getShoparr();
        mTvPinfen.setText(shopArr.getPingfen());
        mRatingBar.setStar(Float.parseFloat(shopArr.getPingfen()));
        // The distance is divided by 1000 for a km label, e.g. "2350" becomes 2.35 before
        // keepADemicalOfDouble2 formats it; a non-numeric value throws NumberFormatException.
        CharSequence distance = AppUtils.keepADemicalOfDouble2(Double.parseDouble(shopArr.getDistance()) / 1000);
        mTvDistance.setText(TextUtils.concat("离你", distance, "km"));
        GlideUtils.loadCustomerViewHolder(this, shopArr.getLogo(), mCivShopImg);
        mTvShopName.setText(shopArr.getName());
        mTvTrade.setText(shopArr.getSales());
        mTvAttitude.setText(shopArr.getTaidu());
        mTvQuality.setText(shopArr.getZhiliang());
        mTvSpeed.setText(shopArr.getSudu());
        mTvSignature.setText(shopArr.getShoper_name());
        mTvEmail.setText(shopArr.getEmail());
        mTvPhoneContact.setText(shopArr.getMobile());
        // The region description and street address are joined with no separator between them.
        mTvDetailAddress.setText(TextUtils.concat(shopArr.getRegion_desc(), shopArr.getAddress()));
        mTvJj.setText(shopArr.getJianjie());

        // 给资质认证List赋值
        mAuthList.clear();
        // The clear above makes a second reply replace the images rather than append to them. Each
        // entry is copied field by field into the ShoplistModel type that the adapter's list
        // holds.
        for (DarenModel.authList authList : mDarenModel.getAuthList()) {
            ShoplistModel.shoplist.authlist dataBean = new ShoplistModel.shoplist.authlist();
            dataBean.setAt_id(authList.getAt_id());
            dataBean.setOrders(authList.getOrders());
            dataBean.setPic(authList.getPic());
            dataBean.setPic1(authList.getPic1());
            dataBean.setRemark(authList.getRemark());
            mAuthList.add(dataBean);
        }

        // Called only after the whole list is rebuilt, so the strip redraws once.
        horAdapter.notifyDataSetChanged();
    }

    /**
     * Part of the contract; unused on this screen.
     */
    @Override
    public void onCollectSuccess(int c_id) {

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
        // AppUtils handles the dismissal of mProgress.
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showMessage(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Declared null here and assigned in initView.
     */
    private Bundle bundle = null;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes mAuthList. The entry's remark goes under BaseActivity.TAG and its
        // pic1 array under "msg", and both overwrite any earlier tap's values.
        bundle.putString(BaseActivity.TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(this, AuthDetailActivity.class, bundle);
    }

    @Override
    public void onEventMainThread(EventBusModel event) {
        // The super call comes first so the base handling still runs. Only events tagged with
        // SendNoticeActivity's simple name change the intro text, which is replaced by the event's
        // data.
        super.onEventMainThread(event);
        if (TextUtils.equals(event.getTag(), SendNoticeActivity.class.getSimpleName().toString())) {
            mTvJj.setText(event.getData());
        }
    }
}
