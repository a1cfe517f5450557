/*
 * Shows the signed-in user's coupons at one shop as a list under a shop header, and opens detail
 * popups for a tapped coupon. initView sends user, token, shop id, location and a status int from
 * the intent extras to the presenter, and the contract callbacks fill the list and header with the
 * result. Tapping a coupon requests its detail, and the same status int picks the popup: the
 * unused-coupon popup, which also starts a handler timer that refreshes the coupon code, or the
 * second popup for statuses 1 to 3. The return flow fetches reasons, joins the checked ones into a
 * bracketed string, submits it, then posts an event and reloads the list. Both detail popups write
 * into the same view fields and page list, so those fields always point at the most recently built
 * popup.
 */
package com.obrato.laoqiaotou.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.CouponReasonAdapter;
import com.obrato.laoqiaotou.adapter.GuideViewPagerAdapter;
import com.obrato.laoqiaotou.adapter.ReturnReasonAdapter;
import com.obrato.laoqiaotou.adapter.UserShopCouponListAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.contract.UserCouponDetailContract;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.CouponReturnReasonModel;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.UserShopCouponListModel;
import com.obrato.laoqiaotou.mvp.presenter.UserCouponDetailPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.CustomPopupWindow;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.HandlerUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for adapter item taps, pager page changes,
 * popup dismissal, handler messages and reason checkbox taps, so every callback in the flow lands
 * in this one activity.
 */
public class UserShopCouponListActivity extends BaseActivity implements UserCouponDetailContract.View, UserShopCouponListAdapter.onRecyclerItemClickInterface, ViewPager.OnPageChangeListener
        , CustomPopupWindow.OnDismissListener, HandlerUtils.OnReceiveMessageListener, BaseQuickAdapter.OnItemChildClickListener {

    private LinearLayout mLlParent;
    private TitleView mTitleView;
    private RecyclerView mRecyclerView;
    private TextView mTvNumber;
    private TextView mTvAddress;
    private TextView mTvDistance;
    private TextView mTvShopName;
    private CircleImageView mCivShopLogo;
    private UserCouponDetailContract.Presenter mPresenter;
    private UserShopCouponListAdapter mAdapter;
    /**
     * Backing list handed to the adapter by reference; it is cleared and refilled in place so the
     * adapter sees new data after notifyDataSetChanged.
     */
    private List<UserShopCouponListModel.userShopCouponList> mList = new ArrayList<>();
    private View mHeaderView;
    /**
     * Popup for unused coupons (status 0); its dismissal stops the refresh timer through
     * onDismiss.
     */
    private CustomPopupWindow popupWindow;
    /**
     * Popup for statuses 1, 2 and 3; it shares the view fields below with popupWindow.
     */
    private CustomPopupWindow popupWindow2;
    private TextView mTvPriceLeft;
    private TextView mTvPriceRight;
    private TextView mTvOrderNo;
    private ViewPager viewPager;
    private ImageView mErCodeLogo;
    private ImageView mIvServiceLogo;
    private TextView mTvServiceName;
    private ImageView mIvDelete;
    private TextView mTvWytq;
    private GuideViewPagerAdapter vpAdapter;
    private ImageView mIvDelete2;
    private TextView mTvWygm;
    private TextView mTvFwpj;
    /**
     * One Bundle reused for every navigation, so the "msg" key is overwritten on each jump rather
     * than rebuilt.
     */
    private Bundle mBundle;
    /**
     * Page indicator dots for the popup pager, sized to views in initPoint; currentIndex is the
     * dot now enabled.
     */
    private ImageView[] points;
    private int currentIndex;

    /**
     * Delivers delayed message 2000 back to handlerMessage, which drives the coupon-code refresh
     * timer.
     */
    private HandlerUtils.HandlerHolder handlerHolder = null;
    /**
     * Last coupon tapped in the list; the timer reads its user_coupon_id to refresh the detail.
     */
    private UserShopCouponListModel.userShopCouponList.serviceList.couponList mCouponListModel;
    /**
     * Last coupon detail response; the buy, rate and return buttons read their ids from it.
     */
    private UserCouponDetailModel userCouponDetailModel;
    private LinearLayout mLlBottom1;
    private LinearLayout mLlBottom2;
    private RecyclerView bottomRecyclerView;
    private CustomPopupWindow mReasonPop;
    private ReturnReasonAdapter mReasonAdapter;
    /**
     * Scratch list of checked reason descriptions, rebuilt on each submit.
     */
    private ArrayList<String> reasonStrings = new ArrayList<>();
    /**
     * The three pages shown in whichever popup pager was built last; initPoint and setCurDot size
     * their checks by it.
     */
    private ArrayList<View> views = new ArrayList<>();
    /**
     * Backing list for the reason adapter; onItemChildClick writes each checkbox state back into
     * these items.
     */
    private List<CouponReturnReasonModel.couponReturnReasonArr> mReasonList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_user_shop_couponlist;
    }

    @Override
    public void initView(View view) {
        // Created once here and reused by widgetClick for every screen jump.
        mBundle = new Bundle();
        // Binds the handler to this activity so timed messages arrive in handlerMessage.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        mLlParent = findViewById(R.id.ausc_ll_parent);
        mTitleView = findViewById(R.id.titleview);
        mRecyclerView = findViewById(R.id.ausc_recyclerview);

        // Presenter built directly here; setPresenter can later replace it.
        mPresenter = new UserCouponDetailPresenter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        // The adapter shares mList, so later clear/addAll calls on mList change what it shows.
        mAdapter = new UserShopCouponListAdapter(this, R.layout.item_user_shop_couponlist, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setmOnItemClickInterface(this);

        // Inflated with no parent and added as the adapter's header before any data arrives, so it
        // stays above the coupon rows.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.header_user_shop_couponlist, null);
        mCivShopLogo = mHeaderView.findViewById(R.id.iuc_civ_logo);
        mTvShopName = mHeaderView.findViewById(R.id.iuc_tv_name);
        mTvAddress = mHeaderView.findViewById(R.id.iuc_tv_address);
        mTvDistance = mHeaderView.findViewById(R.id.husc_tv_distance);
        mTvNumber = mHeaderView.findViewById(R.id.iuc_tv_number);
        mAdapter.addHeaderView(mHeaderView);
        // Without extras or a login nothing is requested, leaving the list empty and the title
        // unchanged.
        if (getIntent().getExtras() == null) {
            return;
        }

        if (BaseApplication.getLoginModel()==null){
            return;
        }

        mTitleView.setTitle(getIntent().getExtras().getString("data"));
        // paramsMap is shared by every request here, so it is cleared first to keep keys from an
        // earlier call out of this one.
        paramsMap.clear();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("s_id", getIntent().getExtras().getString("msg"));
        paramsMap.put("longitude", BaseApplication.getLongitude());
        paramsMap.put("latitude", BaseApplication.getLatitude());
        // The status int stored under the TAG key; Bundle.getInt gives 0 when it is absent, and
        // the same value later decides which detail popup opens.
        paramsMap.put("user_coupon_status", String.valueOf(getIntent().getExtras().getInt(TAG)));
        mPresenter.userShopCouponList(paramsMap);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Close button of the unused-coupon popup; dismissing it also stops the timer through
            // onDismiss.
            case R.id.lucdo_iv_delete:
                //删除弹窗
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            // Return button: closes the detail popup, then asks for the list of return reasons,
            // which opens the reason popup in onCouponReturnReasonSuccess.
            case R.id.lucdo_tv_wytq:
                //我要退券
                if(popupWindow != null){
                    popupWindow.dismiss();
                }
                // Only cleared, so the reason request is sent with an empty map.
                paramsMap.clear();
                mPresenter.couponReturnReason(paramsMap);
                break;
            case R.id.lucdo_iv_delete2:
                if (popupWindow2 != null) {
                    popupWindow2.dismiss();
                }
                break;
            // Records the service as a footprint and opens its details page, keyed by ss_id under
            // "msg".
            case R.id.lucdo_tv_wygm://我要购买
                if (userCouponDetailModel != null) {
                    popupWindow2.dismiss();

                    // The database write is handed to FactoryUtils.runOnAsync, and navigation
                    // below goes ahead without waiting for it.
                    FactoryUtils.runOnAsync(new Runnable() {
                        @Override
                        public void run() {
                            DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(
                                    String.valueOf(userCouponDetailModel.getUsercouponArr().getSs_id())
                                    , userCouponDetailModel.getUsercouponArr().getServicepic()
                                    , userCouponDetailModel.getUsercouponArr().getServicetitle()
                            ), "service");
                        }
                    });
                    mBundle.putString("msg", String.valueOf(userCouponDetailModel.getUsercouponArr().getSs_id()));
                    IntentUtils.gotoActivity(this, ServiceDetailsNewActivity.class, mBundle);
                }
                break;
            // Opens the rating page for this coupon's user_coupon_id; a rating reload returns
            // through onEventMainThread.
            case R.id.lucdt_tv_fwpj://去评价
                if (userCouponDetailModel != null) {
                    popupWindow2.dismiss();
                    mBundle.putString("msg", String.valueOf(userCouponDetailModel.getUsercouponArr().getUser_coupon_id()));
                    IntentUtils.gotoActivity(this, ServiceRatingActivity.class, mBundle);
                }
                break;

            // Closing the reason popup only restores the background alpha, through its own dismiss
            // listener.
            case R.id.lrr_iv_delete:
                if (mReasonPop!= null) {
                    mReasonPop.dismiss();
                }
                break;
            // Submits the return using every reason whose checkbox is ticked in mReasonList.
            case R.id.lrr_tv_qdtq:
                //退券
                reasonStrings.clear();
                for (CouponReturnReasonModel.couponReturnReasonArr arr:mReasonList) {
                    if (arr.isCheck()){
                        reasonStrings.add(arr.getCoupon_return_reason_descibe());
                    }
                }
                // Wraps each reason in double quotes and joins them with commas inside brackets:
                // reasons A and B give ["A","B"], and no checked reasons give [].
                StringBuilder builder1 = new StringBuilder();
                builder1.append("[");
                for (int i = 0; i < reasonStrings.size(); i++) {
                    builder1.append("\"");
                    builder1.append(reasonStrings.get(i));
                    builder1.append("\"");
                    if (i!=reasonStrings.size()-1){
                        builder1.append(",");
                    }
                }
                builder1.append("]");
                paramsMap.clear();
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                // The coupon id comes from the last detail response, not from mCouponListModel.
                paramsMap.put("user_coupon_id",String.valueOf(userCouponDetailModel.getUsercouponArr().getUser_coupon_id()));
                paramsMap.put("user_coupon_return_reason",builder1.toString());
                mPresenter.returnCoupou(paramsMap);
                break;
        }
    }

    @Override
    public void onEventMainThread(String message) {
        super.onEventMainThread(message);
        if (TextUtils.equals(message, ServiceRatingActivity.class.getSimpleName().toString())) {
            if (getIntent().getExtras() == null) {
                return;
            }
            if (BaseApplication.getLoginModel()==null){
                return;
            }
            mTitleView.setTitle(getIntent().getExtras().getString("data"));
            paramsMap.clear();
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
            paramsMap.put("s_id", getIntent().getExtras().getString("msg"));
            paramsMap.put("longitude", BaseApplication.getLongitude());
            paramsMap.put("latitude", BaseApplication.getLatitude());
            paramsMap.put("user_coupon_status", String.valueOf(getIntent().getExtras().getInt(TAG)));
            mPresenter.userShopCouponList(paramsMap);
        }
    }

    @Override
    public void setPresenter(UserCouponDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        // Shows the shared progress HUD with the presenter's message.
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void showMessage(String message) {
        // Also dismisses the HUD, so an error message ends any loading state.
        toastUtils.show(message, Toast.LENGTH_SHORT);
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onUserShopCouponListSuccess(UserShopCouponListModel model) {
        AppUtils.dismissSvProgressHud(mProgress);
        if (model != null) {
            mList.clear();
            mList.addAll(model.getUserShopCouponList());
            mAdapter.notifyDataSetChanged();

            //头部控件赋值
            UserShopCouponListModel.shopArr shopArr = model.getShopArr();
            if (shopArr != null) {
                GlideUtils.loadCustomerViewHolder(this, shopArr.getLogo(), mCivShopLogo);
                mTvShopName.setText(shopArr.getName());
                mTvAddress.setText(shopArr.getAddress());
                // Divides the distance by 1000.0 before formatting, so 2500 becomes 2.5, and shows
                // it between the prefix and a km suffix.
                mTvDistance.setText(TextUtils.concat("离你", AppUtils.keepADemicalOfDouble2(shopArr.getDistance() / 1000.0), "km"));
                mTvNumber.setText(String.valueOf(shopArr.getCouponCount()));

            }
        }
    }

    @Override
    public void onUserCouponDetailSuccess(UserCouponDetailModel model) {
        AppUtils.dismissSvProgressHud(mProgress);
        userCouponDetailModel = model;
        if (model != null) {
            // Status 0 opens the unused-coupon popup; 1, 2 and 3 open the second popup with that
            // index; any other status stores the model but shows nothing.
            if (getIntent().getExtras().getInt(TAG) == 0) {//未使用的现金卷点击
                showNonUserPop();
                return;
            }
            if (getIntent().getExtras().getInt(TAG) == 1) {//已使用的现金卷点击
                showTwoPop(1);
                return;
            }
            if (getIntent().getExtras().getInt(TAG) == 2) {
                showTwoPop(2);
                return;
            }
            if (getIntent().getExtras().getInt(TAG) == 3) {
                showTwoPop(3);
                return;
            }
        }
    }

    /**
     * Builds the detail popup for used (index 1) or other (2, 3) coupons: price and order header,
     * a bottom area chosen by index, and a three-page pager with dots.
     */
    private void showTwoPop(int index) {
        popupWindow2 = new CustomPopupWindow.Builder()
                .setContext(this)
                .setContentView(R.layout.layout_user_coupon_detail_two)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(false)
                .setAnimationStyle(R.style.popuStyle)
                .builder().showAtLocation(R.layout.activity_user_shop_couponlist, Gravity.CENTER, 0, 0);

        // These fields are reassigned to this popup's views, replacing any taken from the
        // unused-coupon popup.
        mTvPriceLeft = popupWindow2.getItemView(R.id.lucdo_tv_price_left);
        mTvPriceRight = popupWindow2.getItemView(R.id.lucdo_tv_price_right);
        mTvOrderNo = popupWindow2.getItemView(R.id.lucdo_tv_order_no);
        viewPager = popupWindow2.getItemView(R.id.viewpager);
        mIvServiceLogo = popupWindow2.getItemView(R.id.lucdo_iv_service_logo);
        mTvServiceName = popupWindow2.getItemView(R.id.lucdo_iv_serivce_name);
        mLlBottom1 = popupWindow2.getItemView(R.id.lucdt_ll_bottom1);
        mTvFwpj = popupWindow2.getItemView(R.id.lucdt_tv_fwpj);
        mLlBottom2 = popupWindow2.getItemView(R.id.lucdt_ll_bottom2);
        bottomRecyclerView = popupWindow2.getItemView(R.id.lucdt_recyclerview);
        mIvDelete2 = popupWindow2.getItemView(R.id.lucdo_iv_delete2);
        mTvWygm = popupWindow2.getItemView(R.id.lucdo_tv_wygm);
        // All three buttons route to widgetClick.
        mTvFwpj.setOnClickListener(this);
        mIvDelete2.setOnClickListener(this);
        mTvWygm.setOnClickListener(this);

        UserCouponDetailModel.usercouponArr usercouponArr = userCouponDetailModel.getUsercouponArr();
        mTvPriceLeft.setText(usercouponArr.getCoupon_money());
        mTvPriceRight.setText(TextUtils.concat("¥", usercouponArr.getCoupon_price()));
        // ORs the strike-through bit into the existing flags so other paint flags stay set.
        mTvPriceRight.getPaint().setFlags(mTvPriceRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        mTvOrderNo.setText(TextUtils.concat("订单号", usercouponArr.getOrderno()));

        GlideUtils.loadViewHolder(this, usercouponArr.getServicepic(), mIvServiceLogo);
        mTvServiceName.setText(usercouponArr.getServicetitle());

        // For used coupons, an is_pj of 0 shows bottom1 with the rating button, 1 hides both
        // bottom areas, and any other value leaves the layout's own visibility.
        if (index==1){
            //已使用
            if (usercouponArr.getUser_coupon_is_pj()==0){
                //未评价
                mLlBottom2.setVisibility(View.GONE);
                mLlBottom1.setVisibility(View.VISIBLE);
            }else if (usercouponArr.getUser_coupon_is_pj()==1){
                //已评价
                mLlBottom2.setVisibility(View.GONE);
                mLlBottom1.setVisibility(View.GONE);
            }
        }else {
            // For statuses 2 and 3, a non-empty reason array shows bottom2 with the reasons; an
            // empty one hides both bottom areas.
            if (usercouponArr.getReasonArr().length>0){
                //退券原因
                mLlBottom2.setVisibility(View.VISIBLE);
                mLlBottom1.setVisibility(View.GONE);
                ArrayList<String> reaons = new ArrayList<>();
                // Three-column grid, so six reasons fill two rows.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                bottomRecyclerView.setLayoutManager(gridLayoutManager);
                // Copies the reason array into a list because the adapter takes a List.
                for (String reson:usercouponArr.getReasonArr()) {
                    reaons.add(reson);
                }
                CouponReasonAdapter adapter = new CouponReasonAdapter(R.layout.textview_coupon_reason, reaons, this);
                bottomRecyclerView.setAdapter(adapter);
            }else {
                //退券原因为空
                mLlBottom2.setVisibility(View.GONE);
                mLlBottom1.setVisibility(View.GONE);
            }
        }

        //第一个布局
        View firstView = LayoutInflater.from(this).inflate(R.layout.user_coupon_detail_popone, null);

        // Page one: the coupon code image and face-value title.
        mErCodeLogo = firstView.findViewById(R.id.ucdp_iv_coupon_code);
        TextView couPonCodeName = firstView.findViewById(R.id.ucdp_tv_title);

        ImageView mIvType1 = firstView.findViewById(R.id.ucdp_iv_type);
        mIvType1.setVisibility(View.VISIBLE);
        // Pages one and two show the same badge: one drawable for index 1, another for indexes 2
        // and 3.
        if (index==1){
            mIvType1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_sjmine_shiy));
        }else {
            mIvType1.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_sjmine_tuiq));
        }

        // The user_coupon_code value is given to Glide as the image source for the code picture.
        GlideUtils.loadViewHolder(this, usercouponArr.getUser_coupon_code(), mErCodeLogo);
        couPonCodeName.setText(TextUtils.concat("面值", usercouponArr.getCoupon_price(), "元现金券"));

        //第二个布局
        View secondView = LayoutInflater.from(this).inflate(R.layout.user_coupon_detail_poptwo, null);
        TextView textView = secondView.findViewById(R.id.ucdp_tv_gz);
        ImageView mIvType2 = secondView.findViewById(R.id.ucdp_iv_type_two);
        mIvType2.setVisibility(View.VISIBLE);
        if (index==1){
            mIvType2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_sjmine_shiy));
        }else {
            mIvType2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_sjmine_tuiq));
        }

        // Numbers each rule under the title: rules {"x","y"} give the title, then "1.x" and "2.y"
        // on new lines; an empty array leaves only the title.
        StringBuilder builder = new StringBuilder();
        builder.append("通用现金券使用规则");
        for (int i = 0; i < usercouponArr.getRuleArr().length; i++) {
            builder.append("\n");
            builder.append(i + 1);
            builder.append(".");
            builder.append(usercouponArr.getRuleArr()[i]);
        }
        textView.setText(builder.toString());

        //第三个布局
        View thirdView = LayoutInflater.from(this).inflate(R.layout.user_coupon_detail_popthree, null);
        // Page three: the shop logo and name from the coupon detail.
        ImageView mIvShopLogo = thirdView.findViewById(R.id.lucdo_iv_shop_logo);
        TextView mTvShopName = thirdView.findViewById(R.id.lucdo_tv_shop_name);
        GlideUtils.loadCustomerViewHolder(this, usercouponArr.getShoplogo(), mIvShopLogo);
        mTvShopName.setText(usercouponArr.getShopname());

        // Dims the window behind the popup; onDismiss sets alpha back to 1.
        AppUtils.setBackgroundAlpha(0.5f, this);
        popupWindow2.setmOnDismissListener(this);

        // Refilled with exactly three pages; initPoint and setCurDot depend on this size.
        views.clear();
        views.add(firstView);
        views.add(secondView);
        views.add(thirdView);
        vpAdapter = new GuideViewPagerAdapter(views);
        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(this);
        // Must run after views is filled, because it sizes the dot array from views.
        initPoint(popupWindow2);
    }

    @Override
    public void onItemClick(UserShopCouponListModel.userShopCouponList.serviceList.couponList model, int parentOnePos, int parentTwoPos, int childPostion) {
        mCouponListModel = model;
        if (BaseApplication.getLoginModel()==null){
            return;
        }
        paramsMap.clear();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("user_coupon_id", String.valueOf(model.getUser_coupon_id()));
        mPresenter.userCouponDetail(paramsMap);
    }

    /**
     * Builds the unused-coupon popup with return and close buttons and the same three pages, then
     * starts the code refresh timer.
     */
    private void showNonUserPop() {
        popupWindow = new CustomPopupWindow.Builder()
                .setContext(this)
                .setContentView(R.layout.layout_user_coupon_detail_one)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(false)
                .setAnimationStyle(R.style.popuStyle)
                .builder().showAtLocation(R.layout.activity_user_shop_couponlist, Gravity.CENTER, 0, 0);

        // Reassigns the shared view fields to this popup's views, so later refreshes update this
        // popup.
        mTvPriceLeft = popupWindow.getItemView(R.id.lucdo_tv_price_left);
        mTvPriceRight = popupWindow.getItemView(R.id.lucdo_tv_price_right);
        mTvOrderNo = popupWindow.getItemView(R.id.lucdo_tv_order_no);
        viewPager = popupWindow.getItemView(R.id.viewpager);
        mIvServiceLogo = popupWindow.getItemView(R.id.lucdo_iv_service_logo);
        mTvServiceName = popupWindow.getItemView(R.id.lucdo_iv_serivce_name);
        mIvDelete = popupWindow.getItemView(R.id.lucdo_iv_delete);
        mTvWytq = popupWindow.getItemView(R.id.lucdo_tv_wytq);
        // Both buttons route to widgetClick.
        mIvDelete.setOnClickListener(this);
        mTvWytq.setOnClickListener(this);

        UserCouponDetailModel.usercouponArr usercouponArr = userCouponDetailModel.getUsercouponArr();
        mTvPriceLeft.setText(usercouponArr.getCoupon_money());
        mTvPriceRight.setText(TextUtils.concat("¥", usercouponArr.getCoupon_price()));
        mTvPriceRight.getPaint().setFlags(mTvPriceRight.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        mTvOrderNo.setText(TextUtils.concat("订单号", usercouponArr.getOrderno()));

        //第一个布局
        View firstView = LayoutInflater.from(this).inflate(R.layout.user_coupon_detail_popone, null);
        mErCodeLogo = firstView.findViewById(R.id.ucdp_iv_coupon_code);
        TextView couPonCodeName = firstView.findViewById(R.id.ucdp_tv_title);

        GlideUtils.loadViewHolder(this, usercouponArr.getUser_coupon_code(), mErCodeLogo);
        couPonCodeName.setText(TextUtils.concat("面值", usercouponArr.getCoupon_price(), "元现金券"));

        //第二个布局
        View secondView = LayoutInflater.from(this).inflate(R.layout.user_coupon_detail_poptwo, null);
        TextView textView = secondView.findViewById(R.id.ucdp_tv_gz);
        StringBuilder builder = new StringBuilder();
        builder.append("通用现金券使用规则");
        for (int i = 0; i < usercouponArr.getRuleArr().length; i++) {
            builder.append("\n");
            builder.append(i + 1);
            builder.append(".");
            builder.append(usercouponArr.getRuleArr()[i]);
        }
        textView.setText(builder.toString());
        // The service logo and title sit in the popup header, not in a pager page.
        GlideUtils.loadViewHolder(this, usercouponArr.getServicepic(), mIvServiceLogo);
        mTvServiceName.setText(usercouponArr.getServicetitle());

        //第三个布局
        View thirdView = LayoutInflater.from(this).inflate(R.layout.user_coupon_detail_popthree, null);
        ImageView mIvShopLogo = thirdView.findViewById(R.id.lucdo_iv_shop_logo);
        TextView mTvShopName = thirdView.findViewById(R.id.lucdo_tv_shop_name);
        GlideUtils.loadCustomerViewHolder(this, usercouponArr.getShoplogo(), mIvShopLogo);
        mTvShopName.setText(usercouponArr.getShopname());

        AppUtils.setBackgroundAlpha(0.5f, this);
        popupWindow.setmOnDismissListener(this);

        views.clear();
        views.add(firstView);
        views.add(secondView);
        views.add(thirdView);
        vpAdapter = new GuideViewPagerAdapter(views);
        viewPager.setAdapter(vpAdapter);
        viewPager.setOnPageChangeListener(this);
        initPoint(popupWindow);
        // First refresh after 60 seconds; handlerMessage then re-arms it every two minutes until
        // onDismiss removes message 2000.
        handlerHolder.sendEmptyMessageDelayed(2000, 60 * 1000);
    }

    @Override
    public void onRefreshUserCouponDetailSuccess(UserCouponDetailModel model) {
        if (model != null) {
            GlideUtils.loadViewHolder(this, model.getUsercouponArr().getUser_coupon_code(), mErCodeLogo);
            mTvOrderNo.setText(TextUtils.concat("订单号", model.getUsercouponArr().getOrderno()));
        }
    }

    @Override
    public void onCouponReturnReasonSuccess(CouponReturnReasonModel model) {
        AppUtils.dismissSvProgressHud(mProgress);
        if (model!=null){
            showReasonPop(model);
        }
    }

    /**
     * Shows the return-reason popup: a vertical list of checkable reasons, a close button and a
     * confirm button, both routed to widgetClick.
     */
    private void showReasonPop(CouponReturnReasonModel model) {
        mReasonPop = new CustomPopupWindow.Builder()
                .setContext(this)
                .setContentView(R.layout.layout_rebate_reason_new)
                .setwidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(false)
                .setAnimationStyle(R.style.popuStyle)
                .builder().showAtLocation(R.layout.activity_user_shop_couponlist, Gravity.CENTER, 0, 0);
        AppUtils.setBackgroundAlpha(0.5f, this);
        ImageView ivDelete = mReasonPop.getItemView(R.id.lrr_iv_delete);
        TextView tvQdtq = mReasonPop.getItemView(R.id.lrr_tv_qdtq);
        RecyclerView recyclerView = mReasonPop.getItemView(R.id.lrr_recyclerview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        // Replaces the reasons in place; any earlier checked flags go with the old items.
        mReasonList.clear();
        mReasonList.addAll(model.getCouponReturnReasonArr());
        mReasonAdapter = new ReturnReasonAdapter(this, R.layout.item_reurn_reason, mReasonList);
        recyclerView.setAdapter(mReasonAdapter);

        ivDelete.setOnClickListener(this);
        tvQdtq.setOnClickListener(this);
        mReasonAdapter.setOnItemChildClickListener(this);
        // Uses its own listener that only restores alpha, so closing it does not touch the refresh
        // timer.
        mReasonPop.setmOnDismissListener(new CustomPopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils.setBackgroundAlpha(1f,UserShopCouponListActivity.this);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.irr_cb_one:
                // Position indexes mReasonList directly, and the view is cast to CheckBox because
                // only irr_cb_one is handled.
                mReasonList.get(position).setCheck(((CheckBox) view).isChecked());
                break;
        }
    }

    @Override
    public void onReturnCoupouSuccess(String model) {
        EventBusUtils.sendEvent(UserShopCouponListActivity.class.getSimpleName().toString());
        showMessage(model);
        // Needs mReasonPop to exist, which holds on this path because a return is only submitted
        // from that popup.
        mReasonPop.dismiss();
        if (getIntent().getExtras() == null) {
            return;
        }
        if (BaseApplication.getLoginModel()==null){
            return;
        }
        paramsMap.clear();
        paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
        paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        paramsMap.put("s_id", getIntent().getExtras().getString("msg"));
        paramsMap.put("longitude", BaseApplication.getLongitude());
        paramsMap.put("latitude", BaseApplication.getLatitude());
        paramsMap.put("user_coupon_status", String.valueOf(getIntent().getExtras().getInt(TAG)));
        mPresenter.userShopCouponList(paramsMap);
    }

    /**
     * Takes the first views.size() children of the dot container as ImageViews, disables them all,
     * then enables dot 0 to match the pager's first page.
     */
    private void initPoint(CustomPopupWindow customPopupWindow) {
        LinearLayout linearLayout = customPopupWindow.getItemView(R.id.layout_dot);
        points = new ImageView[views.size()];

        //循环取得小点图片
        for (int i = 0; i < views.size(); i++) {
            // The container must hold at least views.size() ImageView children, or the cast or
            // array entry fails.
            points[i] = (ImageView) linearLayout.getChildAt(i);
            points[i].setEnabled(false);//都设为未选中状态
            points[i].setTag(i);//设置位置tag，方便取出与当前位置对应
        }
        // Reset because a new popup starts on page 0 while currentIndex may still hold the old
        // popup's page.
        currentIndex = 0;
        points[currentIndex].setEnabled(true);//设置当前页面的位置为选中状态

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setCurDot(int positon) {
        // Ignores out-of-range pages and repeats: with three pages, position 3 or -1 returns, and
        // selecting the current page changes nothing.
        if (positon < 0 || positon > views.size() - 1 || currentIndex == positon) {
            return;
        }

        // Enables the new dot before disabling the old one, then records the new index.
        points[positon].setEnabled(true);
        points[currentIndex].setEnabled(false);
        currentIndex = positon;
    }

    @Override
    public void onDismiss() {
        handlerHolder.removeMessages(2000);
        AppUtils.setBackgroundAlpha(1f, this);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 2000:
                // Re-armed before the checks, so polling continues every two minutes even when
                // there is no login or no tapped coupon yet.
                handlerHolder.sendEmptyMessageDelayed(2000, 2 * 60 * 1000);
                if (BaseApplication.getLoginModel()==null){
                    return;
                }
                if (mCouponListModel == null) {
                    return;
                }
                paramsMap.clear();
                paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
                paramsMap.put("token", BaseApplication.getLoginModel().getToken());
                paramsMap.put("user_coupon_id", String.valueOf(mCouponListModel.getUser_coupon_id()));
                mPresenter.refreshUserCouponDetail(paramsMap);
                break;
        }
    }
}
