/*
 * Shows the detail of one grab-able service offer: banner, shop logo, name and rating, auth
 * images, prices and remaining slots, with a button to grab it. onResume asks the presenter for
 * the detail using the "msg" extra. The presenter calls back onShopSnapServiceDetailSuccess, which
 * stores the model and fills every view. The grab button and onSetOderSuccess both open
 * ServiceLocationActivity. All navigation shares one Bundle, so keys set by an earlier tap stay
 * unless they are overwritten.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.AuthHorizontalAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.ShopDynamicContract;
import com.obrato.laoqiaotou.mvp.model.ShopDongtaiModel;
import com.obrato.laoqiaotou.mvp.model.ShopSnapServiceDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.ShopDynamicPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.CustomToast;
import com.obrato.laoqiaotou.widget.RatingBar;
import com.obrato.laoqiaotou.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ServiceSnappedActivity extends BaseActivity
    implements ShopDynamicContract.View, BaseQuickAdapter.OnItemClickListener
{
    private static final String TASK_ID = "SERVICESNAPPED_TASK_ID";

    private TitleView mTitlevView;
    private ConvenientBanner mConvenientBanner;
    private CircleImageView mCivShop;
    private TextView mTvShopName;
    private TextView mTvShopPinfen;
    private RatingBar mRbShop;
    private TextView mTvTitle;
    private RecyclerView mHorRecyclerView;
    private TextView mTvDetail;
    private TextView mTvOrigionalPrice;
    private TextView mTvEndTime;
    private TextView mTvQPrice;
    private TextView mTvIRobbed;

    /**
     * Backing list shared with horAdapter; it is refilled in place when the detail arrives.
     */
    private ArrayList<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>();
    private SVProgressHUD mProgress;
    private AuthHorizontalAdapter horAdapter;
    /**
     * One Bundle is reused for every navigation. putString replaces a key's value, but keys that
     * are not set again keep their old values.
     */
    private Bundle bundle = null;
    private ShopSnapServiceDetailModel mShopSnapServiceDetailModel;
    private ShopDynamicContract.Presenter mPresenter;

    @Override
    public int bindLayout()
    {
        return R.layout.activity_servicesnapped;
    }

    @Override
    public void initView(View view)
    {
        bundle = new Bundle();
        mProgress = new SVProgressHUD(this);

        mTitlevView = (TitleView)view.findViewById(R.id.as_titleview);
        mTitlevView.setTitle(R.string.grab_service);
        mConvenientBanner = (ConvenientBanner)view.findViewById(R.id.as_convenientbanner);

        mCivShop = (CircleImageView)view.findViewById(R.id.as_circleimageview);
        mTvShopName = (TextView)view.findViewById(R.id.as_tv_shop_name);
        mTvShopPinfen = (TextView)view.findViewById(R.id.as_tv_pinfen);
        mRbShop = (RatingBar) view.findViewById(R.id.as_ratingbar);

        mTvTitle = (TextView)view.findViewById(R.id.as_tv_title);
        mHorRecyclerView = (RecyclerView)view.findViewById(R.id.horizontal_recyclerView);
        mTvDetail = (TextView)view.findViewById(R.id.as_tv_detail);

        mTvOrigionalPrice = (TextView)view.findViewById(R.id.as_tv_origional_price);
        mTvEndTime = (TextView)view.findViewById(R.id.as_tv_endtime);
        mTvQPrice = (TextView)view.findViewById(R.id.as_tv_q_price);
        mTvIRobbed = (TextView)view.findViewById(R.id.as_tv_i_robbed);

        ViewGroup.LayoutParams layoutParams = mHorRecyclerView.getLayoutParams();
        // The strip's height is set before its layout manager and adapter are attached.
        layoutParams.height = AppUtils.returnHeight(55, this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorRecyclerView.setLayoutManager(linearLayoutManager);
        horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, this);
        mHorRecyclerView.setAdapter(horAdapter);
        horAdapter.setOnItemClickListener(this);

        // setPresenter below also assigns mPresenter, so a later call to it replaces this
        // instance.
        mPresenter = new ShopDynamicPresenter(TASK_ID, this);
        mTvIRobbed.setOnClickListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The detail is fetched on every resume, so coming back from another screen reloads the
        // remaining slots. The starting intent must carry extras with a "msg" string.
        mPresenter.doShopSnapServiceDetail(getIntent().getExtras().getString("msg"));
    }

    @Override
    public void widgetClick(View view)
    {
        switch (view.getId())
        {
            case R.id.as_tv_i_robbed:

                // A user who is not logged in goes to the login screen, and nothing is put in the
                // bundle.
                if (BaseApplication.getLoginModel() == null) {
                    IntentUtils.gotoActivity(this, LoginActivity.class);
                    return;
                }
                // Taps that come before the detail has loaded do nothing, because the ids below
                // come from the stored model.
                if (mShopSnapServiceDetailModel == null) {
                    return;
                }
                // "msg" carries ss_id and "data" carries ssq_id; TAG and PARAMS are both set to
                // "1".
                bundle.putString("msg", mShopSnapServiceDetailModel.getServicearr().getSs_id());
                bundle.putString("data", mShopSnapServiceDetailModel.getServicearr().getSsq_id());
                bundle.putString(TAG, String.valueOf(1));
                bundle.putString(BaseActivity.PARAMS, String.valueOf(1));
                IntentUtils.gotoActivity(this, ServiceLocationActivity.class, bundle);

                break;
        }
    }

    @Override
    public void ondDoShopDongtaiSuccess(ShopDongtaiModel model)
    {

    }

    @Override
    public void onShopSnapServiceDetailSuccess(ShopSnapServiceDetailModel model)
    {
        mShopSnapServiceDetailModel = model;
        ViewGroup.LayoutParams layoutParams = mConvenientBanner.getLayoutParams();
        // The banner's height is set to the screen width before the presenter fills it.
        layoutParams.height = AppUtils.getScreenWidth(this);
        mPresenter.initHeaderView(mConvenientBanner, mShopSnapServiceDetailModel);
        ShopSnapServiceDetailModel.shoparr shop = mShopSnapServiceDetailModel.getShoparr();
        GlideUtils.loadCustomerViewHolder(this, shop.getLogo(), mCivShop);
        mTvShopName.setText(shop.getName());
        mTvShopPinfen.setText(shop.getPingfen());
        // pingfen must be numeric text, because it is parsed as a float for the star bar; for
        // example "4.5" gives 4.5 stars.
        mRbShop.setStar(Float.parseFloat(shop.getPingfen()));

        ShopSnapServiceDetailModel.servicearr service = mShopSnapServiceDetailModel.getServicearr();
        mTvTitle.setText(service.getTitle());
        mTvDetail.setText(service.getDetail());
        // The list is cleared before it is refilled, so loading again on resume does not duplicate
        // the images.
        mAuthList.clear();
        // Each auth entry is copied field by field into the ShoplistModel type, which is the
        // element type mAuthList and its adapter hold.
        for (ShopSnapServiceDetailModel.authlist list : mShopSnapServiceDetailModel.getAuthlist())
        {
            ShoplistModel.shoplist.authlist authlistinfo = new ShoplistModel.shoplist.authlist();
            authlistinfo.setAt_id(list.getAt_id());
            authlistinfo.setOrders(list.getOrders());
            authlistinfo.setPic(list.getPic());
            authlistinfo.setPic1(list.getPic1());
            authlistinfo.setRemark(list.getRemark());
            mAuthList.add(authlistinfo);
        }

        horAdapter.notifyDataSetChanged();

        mTvOrigionalPrice.setText(TextUtils.concat("原价¥", service.getPrice()));
        // OR-ing in the flag adds a strike-through and keeps the paint's existing flags.
        mTvOrigionalPrice.getPaint().setFlags(mTvOrigionalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Builds one text: end time, a line break, then total slots q_sum and remaining slots
        // s_sum.
        mTvEndTime.setText(TextUtils.concat("至", service.getEndtime(), "\n", "共"
                , service.getQ_sum(), "名额，只剩", service.getS_sum(), "个名额"));

        mTvQPrice.setText(TextUtils.concat("¥ ", service.getQ_price()));
    }

    @Override
    public void onSetOderSuccess(String so_id) {
        CustomToast toast = CustomToast.createToast();
        // An empty or null order id counts as a failed grab.
        if (TextUtils.isEmpty(so_id)) {
            toast.showToast(this, R.mipmap.ic_delete_failed, getResources().getString(R.string.grab_failed));
        } else {
            toast.showToast(this, R.mipmap.ic_successful, getResources().getString(R.string.grab_success));

                // "msg" now holds the order id. Any "data" or PARAMS value stored by an earlier
                // grab tap stays in the reused bundle.
                bundle.putString("msg", so_id);
                bundle.putString(TAG, String.valueOf(1));
                IntentUtils.gotoActivity(this, ServiceLocationActivity.class, bundle);
        }
    }

    @Override
    public void onTuiguangsd(String orderno)
    {
    }

    @Override
    public void setPresenter(ShopDynamicContract.Presenter presenter)
    {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String msg)
    {
        mProgress.showWithStatus(msg);
    }

    @Override
    public void hideLoading()
    {
        if (mProgress.isShowing())
            mProgress.dismiss();
    }

    @Override
    public void showMessage(String msg)
    {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // The position indexes mAuthList, the adapter's data. TAG carries the remark and "msg"
        // carries the pic1 string array.
        bundle.putString(TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(this, AuthDetailActivity.class, bundle);
    }
}
