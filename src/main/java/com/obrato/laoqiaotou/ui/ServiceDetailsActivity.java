/*
 * Shows the detail page for one service. initView asks ClassifyPresenter for the data using the
 * intent's "msg" extra. When onShopServiceDetailSuccess delivers the result, it fills the banner,
 * shop header, qualification image strip, price, sales and rating lines, and then the two comment
 * tabs. View clicks, including those inside the appointment popup, go through widgetClick, while
 * the drop-down menu calls back into tvOne/tvTwo/tvThreeClickListener for collecting, chatting and
 * calling. Most actions read mShopServiceDetailModel, which stays null until the detail callback
 * has run, so they are guarded or do nothing before then.
 */
package com.obrato.laoqiaotou.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.AuthHorizontalAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.fragment.AllCommentFragment;
import com.obrato.laoqiaotou.fragment.ScreenshotCommentFragment;
import com.obrato.laoqiaotou.mvp.contract.ClassifyContract;
import com.obrato.laoqiaotou.mvp.model.CouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.mvp.model.OrdernoModel;
import com.obrato.laoqiaotou.mvp.model.ShopCouponDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailNewModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.mvp.presenter.ClassifyPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EaseLoginUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.CustomPopupWindow;
import com.obrato.laoqiaotou.widget.CustomToast;
import com.obrato.laoqiaotou.widget.MyMenuPopWindow;
import com.obrato.laoqiaotou.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:服务详情
 */

public class ServiceDetailsActivity extends BaseActivity implements ClassifyContract.View, MyMenuPopWindow.textviewOneInterface, MyMenuPopWindow.textviewTwoInterface, MyMenuPopWindow.textviewThreeInterface, BaseQuickAdapter.OnItemClickListener {

    /**
     * Views inside the appointment popup; they are looked up again each time showPopWindow builds
     * a new popup.
     */
    private ImageView mIvPopDelete, mIvPopImg, mIvPopReduce, mIvPopAdd;
    private TextView mTvPopTitle, mTvPopNum, mTvSure, mTvPopPrice, mTvTotalPrice, mTvUnite, mTvCollect;
    /**
     * Root view from initView; the radio buttons are looked up through it whenever the comment tab
     * selection changes.
     */
    private View mParentView;
    private FragmentManager mFragmentManager;
    private SVProgressHUD mProgress = null;
    private ClassifyContract.Presenter mPresenter;
    /**
     * The appointment popup currently shown, if any; it is set to null after a confirmed
     * appointment so onDestroy does not dismiss it twice.
     */
    private CustomPopupWindow newPopupWindow;
    private LinearLayout mLlParent;
    private RecyclerView mHorRecyclerView;
    private AuthHorizontalAdapter horAdapter;
    private ConvenientBanner mConvenientBanner;
    private CircleImageView mCivShop;
    private TextView mTvShopName, mTvShopPinfen, mTvTitle, mTvDetail, mTvPrice, mTvTradeNumber, mTvCommentNumber, mTvOtherService, mTvAppointment;
    private RatingBar mRbShop;
    private ImageView mIvBack, mIvMenu;
    private LinearLayout mLlAllComment;
    /**
     * Detail data from the last successful request; null until onShopServiceDetailSuccess runs.
     */
    private ShopServiceDetailModel mShopServiceDetailModel;
    private AllCommentFragment mAllCommentFragment;
    private ScreenshotCommentFragment mScreenshotCommentFragment;
    private MyMenuPopWindow popWindow;
    /**
     * Separate from newPopupWindow; it is only dismissed in onSetOderSuccess and is never assigned
     * in the code here.
     */
    private PopupWindow popupWindow;
    /**
     * This one Bundle is reused for every screen opened from here and is copied into the comment
     * fragments' arguments, so keys put by an earlier action ("msg", TAG, "data", PARAMS) stay in it for
     * later ones.
     */
    private Bundle bundle = null;
    /**
     * Tab radio button ids; an id's index in this array is the position that switchFragments uses,
     * so 0 is all comments and 1 is screenshots.
     */
    private static final int[] mRbGroups = {R.id.asd_rb_all_comment, R.id.asd_rb_screenshots};
    /**
     * Task id passed to ClassifyPresenter when it is created in initView.
     */
    private static final String TASK_ID = "DARENINTRODUCTION_TASK_ID";
    /**
     * Backing list of horAdapter; it is cleared and refilled in place so the adapter keeps the
     * same list instance.
     */
    private ArrayList<ShoplistModel.shoplist.authlist> mAuthList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_service_details;
    }

    @Override
    public void initView(View view) {
        // Kept so changeView and the radio listener can find the tab buttons later.
        mParentView = view;
        mProgress = new SVProgressHUD(this);
        // A fresh shared Bundle per activity instance; every navigation and fragment argument set
        // below writes into it.
        bundle = new Bundle();
        mLlParent = (LinearLayout) view.findViewById(R.id.asd_ll_parent);
        mIvBack = (ImageView) view.findViewById(R.id.adi_iv_back);
        mIvMenu = (ImageView) view.findViewById(R.id.adi_iv_menu);

        mConvenientBanner = (ConvenientBanner) view.findViewById(R.id.as_convenientbanner);
        mCivShop = (CircleImageView) view.findViewById(R.id.as_circleimageview);
        mTvShopName = (TextView) view.findViewById(R.id.as_tv_shop_name);
        mTvShopPinfen = (TextView) view.findViewById(R.id.as_tv_pinfen);
        mRbShop = (RatingBar) view.findViewById(R.id.as_ratingbar);
        mTvTitle = (TextView) view.findViewById(R.id.as_tv_title);
        mHorRecyclerView = (RecyclerView) view.findViewById(R.id.horizontal_recyclerView);
        mTvDetail = (TextView) view.findViewById(R.id.as_tv_detail);
        mTvPrice = (TextView) view.findViewById(R.id.asd_tv_price);
        mTvTradeNumber = (TextView) view.findViewById(R.id.asd_tv_trade_number);
        mTvCommentNumber = (TextView) view.findViewById(R.id.asd_tv_comment_number);
        mTvOtherService = (TextView) view.findViewById(R.id.asd_tv_other_service);
        mTvAppointment = (TextView) view.findViewById(R.id.asd_tv_appointment);
        mLlAllComment = (LinearLayout) view.findViewById(R.id.asd_ll_all_comment);

        ViewGroup.LayoutParams layoutParams = mHorRecyclerView.getLayoutParams();
        // Fixes the qualification strip's height from 55 via AppUtils.returnHeight before the
        // adapter is attached.
        layoutParams.height = AppUtils.returnHeight(55, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHorRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given mAuthList itself, so refilling that list and calling
        // notifyDataSetChanged updates the strip.
        horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, this);
        mHorRecyclerView.setAdapter(horAdapter);
        horAdapter.setOnItemClickListener(this);

        //得到fragment的管理者
        mFragmentManager = getSupportFragmentManager();
        // The two tab buttons get their own listener instead of this, so tab clicks never reach
        // widgetClick.
        for (int i = 0; i < mRbGroups.length; i++) {
            view.findViewById(mRbGroups[i]).setOnClickListener(new OnRadioClickListener());
        }
        mIvBack.setOnClickListener(this);
        mIvMenu.setOnClickListener(this);
        mTvOtherService.setOnClickListener(this);
        mTvAppointment.setOnClickListener(this);
        mLlAllComment.setOnClickListener(this);
        // Creates the presenter before the request on the next line, which needs it; the intent
        // must carry extras with a "msg" string, or getExtras() returns null and this throws.
        mPresenter = new ClassifyPresenter(TASK_ID, this);
        mPresenter.doShopServiceDetail(getIntent().getExtras().getString("msg"));
        mCivShop.setOnClickListener(this);
    }

    /**
     * Single click handler for every view registered with this, covering the page's own views and
     * the popup's delete, minus, plus and confirm buttons.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.adi_iv_back:
                finish();
                break;
            case R.id.adi_iv_menu:
                // A new menu popup is built on each tap; only its first item is made visible and
                // labelled here, and all three item callbacks point back to this activity.
                popWindow = new MyMenuPopWindow(this);
                popWindow.setOneViewVisible(View.VISIBLE);
                popWindow.setOneText("收藏服务");
                popWindow.showAsDropDown(mIvMenu);
                //监听点击个子
                popWindow.setmOneInterface(this);
                popWindow.setmTwoInterface(this);
                popWindow.setmThreeInterface(this);
                break;
            case R.id.as_circleimageview:
                // Both the model and its shop part must be present, because the shop id is read
                // from getShoparr().
                if (mShopServiceDetailModel != null && mShopServiceDetailModel.getShoparr() != null) {
                    bundle.putString("msg", mShopServiceDetailModel.getShoparr().getS_id());
                    IntentUtils.gotoActivity(this, ShopDetailActivity.class, bundle);
                }
                break;
            case R.id.asd_ll_all_comment:
                // Passes the intent's own extras on unchanged, not the shared bundle.
                IntentUtils.gotoActivity(this, ServiceCommentDetailActivity.class, getIntent().getExtras());
                break;
            case R.id.asd_tv_other_service:
                if (mShopServiceDetailModel != null) {
                    // Uses the S_id of the service part, not the shop part, as the "msg" value for
                    // ShopDetailActivity.
                    bundle.putString("msg", mShopServiceDetailModel.getServicearr().getS_id());
                }
                IntentUtils.gotoActivity(this, ShopDetailActivity.class, bundle);
                break;
            case R.id.asd_tv_appointment:
                if (mShopServiceDetailModel != null) {
                    // The popup reads price and picture data from the model, so it only opens once
                    // the detail has loaded.
                    showPopWindow();
                }
                break;
            case R.id.wap_iv_delete:
                newPopupWindow.dismiss();
                break;
            case R.id.wap_iv_reduce:
                if (mShopServiceDetailModel != null) {
                    // The quantity is read back from the popup's text, which updatPopViews and
                    // these two cases only ever set to a whole number of 1 or more.
                    int number = Integer.parseInt(mTvPopNum.getText().toString());
                    // The quantity never drops below 1, so pressing minus at 1 changes neither the
                    // count nor the total.
                    if (number != 1) {
                        number--;
                        mTvPopNum.setText(String.valueOf(number));
                        // Total is unit price times new quantity; for example a price of "30" at
                        // quantity 3 gives 90, which keepADemicalOfDouble then formats before the
                        // "¥" prefix is added.
                        mTvTotalPrice.setText(TextUtils.concat("¥", String.valueOf(AppUtils.keepADemicalOfDouble(Double.valueOf(mShopServiceDetailModel.getServicearr().
                                getPrice()) * Integer.parseInt(mTvPopNum.getText().toString().trim())))));
                    }
                }

                break;
            case R.id.wap_iv_add:
                if (mShopServiceDetailModel != null) {
                    int number = Integer.parseInt(mTvPopNum.getText().toString());
                    // There is no upper bound on the quantity; each tap adds 1 and recomputes the
                    // total the same way as the minus case.
                    number++;
                    mTvPopNum.setText(String.valueOf(number));
                    mTvTotalPrice.setText(TextUtils.concat("¥", String.valueOf(AppUtils.keepADemicalOfDouble(Double.valueOf(mShopServiceDetailModel.getServicearr().
                            getPrice()) * Integer.parseInt(mTvPopNum.getText().toString().trim())))));
                }
                break;
            case R.id.wap_tv_sure://确认预约

                // A user who is not logged in is sent to LoginActivity, and the popup stays open.
                if (BaseApplication.getLoginModel() == null) {
                    IntentUtils.gotoActivity(this, LoginActivity.class);
                } else {
                    if (newPopupWindow != null) {
                        newPopupWindow.dismiss();
                        // Nulled so onDestroy does not dismiss this popup again.
                        newPopupWindow = null;
                    }
                    if (mShopServiceDetailModel != null) {
                        // Sends ss_id as "msg", "0" for both "data" and TAG, and the chosen
                        // quantity as PARAMS; TAG and PARAMS come from BaseActivity.
                        bundle.putString("msg", mShopServiceDetailModel.getServicearr().getSs_id());
                        bundle.putString("data", String.valueOf(0));
                        bundle.putString(TAG, String.valueOf(0));
                        bundle.putString(PARAMS, mTvPopNum.getText().toString());
                        IntentUtils.gotoActivity(this, ServiceLocationActivity.class, bundle);
                    }
                }
                break;
        }
    }

    /**
     * Builds and shows a new appointment popup at the bottom of the screen, then wires its buttons
     * to widgetClick. It has focus and does not close on outside taps, so it closes only through
     * its delete or confirm button or onDestroy.
     */
    private void showPopWindow() {
        newPopupWindow = new CustomPopupWindow.Builder()
                .setContext(this)
                .setContentView(R.layout.widget_appointment_pop)
                .setwidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setheight(WindowManager.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(false)
                .setAnimationStyle(R.style.popuStyle)
                .builder()
                .showAtLocation(R.layout.activity_service_details, Gravity.BOTTOM, 0, 0);
        mIvPopDelete = (ImageView) newPopupWindow.getItemView(R.id.wap_iv_delete);
        mIvPopImg = (ImageView) newPopupWindow.getItemView(R.id.wap_iv_image);
        mIvPopReduce = (ImageView) newPopupWindow.getItemView(R.id.wap_iv_reduce);
        mIvPopAdd = (ImageView) newPopupWindow.getItemView(R.id.wap_iv_add);
        mTvPopTitle = (TextView) newPopupWindow.getItemView(R.id.pjc_tv_title);
        mTvPopNum = (TextView) newPopupWindow.getItemView(R.id.wap_tv_number);
        mTvSure = (TextView) newPopupWindow.getItemView(R.id.wap_tv_sure);
        mTvPopPrice = (TextView) newPopupWindow.getItemView(R.id.pjc_tv_price);
        mTvTotalPrice = (TextView) newPopupWindow.getItemView(R.id.wap_tv_totalPrice);
        mTvUnite = (TextView) newPopupWindow.getItemView(R.id.wap_tv_unite);
        mIvPopDelete.setOnClickListener(this);
        mIvPopReduce.setOnClickListener(this);
        mIvPopAdd.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        // Resets the popup to quantity 1 each time it opens, so an earlier count is not carried
        // over.
        updatPopViews();

    }

    /**
     * Fills the popup from the service part of the model; callers must make sure
     * mShopServiceDetailModel is non-null.
     */
    private void updatPopViews() {
        mTvPopNum.setText(String.valueOf(1));
        // At quantity 1 the total is the unit price string as given, with no arithmetic or
        // rounding.
        mTvTotalPrice.setText(TextUtils.concat("¥", mShopServiceDetailModel.getServicearr().getPrice()));
        // Shows the first picture only when the picture array is not empty.
        if (mShopServiceDetailModel.getServicearr().getPicarr().length > 0) {
            GlideUtils.loadViewHolder(this, mShopServiceDetailModel.getServicearr().getPicarr()[0], mIvPopImg);
        }
        mTvPopTitle.setText(mShopServiceDetailModel.getServicearr().getTitle());
        // A p_type of 0 puts the "定金 " label before the price, and any other value shows the plain
        // price; the main page price follows the same rule.
        if (mShopServiceDetailModel.getServicearr().getP_type() == 0) {
            mTvPopPrice.setText(TextUtils.concat("定金 ", "¥", mShopServiceDetailModel.getServicearr().getPrice()));
        } else {
            mTvPopPrice.setText(TextUtils.concat("¥", mShopServiceDetailModel.getServicearr().getPrice()));
        }
        mTvUnite.setText(mShopServiceDetailModel.getServicearr().getUnit());
    }

    @Override
    public void onGetTypeSuccess(GetTypeModel getTypeModel) {

    }

    /**
     * Stores the model first because the popup, navigation and tab code all read the field, then
     * fills every part of the page from it.
     */
    @Override
    public void onShopServiceDetailSuccess(ShopServiceDetailModel shopServiceDetailModel) {
        mShopServiceDetailModel = shopServiceDetailModel;
        ViewGroup.LayoutParams layoutParams = mConvenientBanner.getLayoutParams();
        // Sets the banner height to the screen width so it shows as a square.
        layoutParams.height = AppUtils.getScreenWidth(this);
        mPresenter.initHeaderView(mConvenientBanner, mShopServiceDetailModel);

        ShopServiceDetailModel.shoparr shopM = mShopServiceDetailModel.getShoparr();
        GlideUtils.loadCustomerViewHolder(this, shopM.getLogo(), mCivShop);
        mTvShopName.setText(shopM.getName());
        mTvShopPinfen.setText(shopM.getPingfen());
        // The rating text is parsed as a float for the star bar, so a value that is not numeric
        // throws NumberFormatException here.
        mRbShop.setStar(Float.parseFloat(shopM.getPingfen()));

        ShopServiceDetailModel.servicearr serviceM = mShopServiceDetailModel.getServicearr();
        // Stores the shop's hx id with its name and logo through the chat database helper; the
        // same hx id is used to open a chat in tvTwoClickListener.
        BaseApplication.getChatDBHelper().insertOrUpdateItem(shopM.getHx(),
                shopM.getName(),
                "",
                shopM.getLogo(),
                shopM.getName(),
                "");
        mTvTitle.setText(serviceM.getTitle());
        mTvDetail.setText(serviceM.getDetail());

        // The list is cleared before refilling so a repeated callback does not duplicate entries;
        // each auth item is copied field by field into the ShoplistModel type that the adapter
        // holds.
        mAuthList.clear();
        for (ShopServiceDetailModel.authlist authlist : mShopServiceDetailModel.getAuthlist()) {
            ShoplistModel.shoplist.authlist authM = new ShoplistModel.shoplist.authlist();
            authM.setAt_id(authlist.getAt_id());
            authM.setOrders(authlist.getOrders());
            authM.setPic(authlist.getPic());
            authM.setPic1(authlist.getPic1());
            authM.setRemark(authlist.getRemark());
            mAuthList.add(authM);
        }
        horAdapter.notifyDataSetChanged();
        if (serviceM.getP_type() == 0) {
            mTvPrice.setText(TextUtils.concat("定金 ", "¥ ", serviceM.getPrice()));
        } else {
            mTvPrice.setText(TextUtils.concat("¥ ", serviceM.getPrice()));
        }

        // Builds an HTML string so only the sales count is drawn in the accent colour;
        // Html.fromHtml turns it into styled text.
        String trade = (String) TextUtils.concat("共交易  ", "<font color='#FF6839'>", serviceM.getSales(), "</font>");
        mTvTradeNumber.setText(Html.fromHtml(trade));

        // The &#160; entities are non-breaking spaces, kept because HTML collapses runs of
        // ordinary spaces into one.
        String comment = (String) TextUtils.concat("好评度", "<font color='#FF6839'>", mShopServiceDetailModel.getHaoping(),
                "%</font>", "&#160;&#160;&#160;&#160;&#160;", mShopServiceDetailModel.getCount(), "人评论");
        mTvCommentNumber.setText(Html.fromHtml(comment));
        // The first call adds the all-comments fragment. changeView then checks tab 0 and calls
        // switchFragments(0) again, which hides and re-shows that fragment.
        switchFragments(0);
        changeView(0);
    }


    @Override
    public void onCollectSuccess(int is_collect) {
        CustomToast toast = CustomToast.createToast();
        // An is_collect of 1 shows the collected message; any other value shows the cancelled
        // message, with the same icon in both cases.
        if (1 == is_collect) {
            toast.showToast(this, R.mipmap.ic_successful, getResources().getString(R.string.collect_success));
        } else {
            toast.showToast(this, R.mipmap.ic_successful, getResources().getString(R.string.cancel_collect));
        }
    }

    @Override
    public void onSetOderSuccess(String so_id) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        // The returned so_id replaces any "msg" already in the shared bundle, and TAG is set to
        // "0".
        bundle.putString("msg", so_id);

        bundle.putString(TAG, String.valueOf(0));
        IntentUtils.gotoActivity(this, ServiceLocationActivity.class, bundle);
    }

    @Override
    public void onShopServiceDetailNewSuccess(ShopServiceDetailNewModel shopsListModel) {

    }

    @Override
    public void onCouponDetailSuccess(CouponDetailModel couponDetailModel) {

    }

    @Override
    public void onBuyCouponSuccess(OrdernoModel ordernoModel) {

    }

    @Override
    public void onShopCouponDetailSuccess(ShopCouponDetailModel shopCouponDetailModel) {

    }

    @Override
    public void setPresenter(ClassifyContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String message) {
        // mProgress is created in initView, so loading callbacks must not come before it runs.
        mProgress.showWithStatus(message);
    }

    @Override
    public void hideLoading() {
        // Only dismisses the progress indicator when it is showing, so repeated hideLoading calls
        // do nothing.
        if (mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any appointment popup still open so its window is not left behind when the
        // activity is destroyed.
        if (newPopupWindow != null) {
            newPopupWindow.dismiss();
        }
    }

    /**
     * Keeps exactly one tab button checked: the clicked one is checked and its fragment shown, and
     * every other button is unchecked.
     */
    class OnRadioClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < mRbGroups.length; i++) {
                if (v.getId() == mRbGroups[i]) {
                    ((RadioButton) v).setChecked(true);
                    switchFragments(i);
                } else {
                    ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(false);
                }
            }
        }
    }

    @Override
    public void tvOneClickListener(View view) {
        // Keeps the tapped menu item view, then closes the menu before acting.
        mTvCollect = (TextView) view;
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }

        if (BaseApplication.getLoginModel() == null) {
            IntentUtils.gotoActivity(ServiceDetailsActivity.this, LoginActivity.class);
        } else {
            // Requests a collect toggle with type "2" and the same "msg" extra that the detail
            // request used; the result arrives in onCollectSuccess.
            mPresenter.doCollect(String.valueOf(2),
                    getIntent().getExtras().getString("msg"));
        }
    }

    @Override
    public void tvTwoClickListener() {
        // Does nothing until the detail has loaded and the shop has a non-empty hx id.
        if (mShopServiceDetailModel != null && !TextUtils.isEmpty(mShopServiceDetailModel.getShoparr().getHx())) {
            if (EaseLoginUtils.isLogin()) {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                //it is single chat
                intent.putExtra("userId", mShopServiceDetailModel.getShoparr().getHx());
                startActivity(intent);
            } else {
                // When the chat login is not active, this only calls login, and the user has to
                // tap again to open the chat.
                EaseLoginUtils.login();
            }
        }
    }

    @Override
    public void tvThreeClickListener() {
        // A call is only attempted when the shop's mobile text is non-empty.
        if (mShopServiceDetailModel != null && !TextUtils.isEmpty(mShopServiceDetailModel.getShoparr().getMobile())) {
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + mShopServiceDetailModel.getShoparr().getMobile()));
            //有拨打电话权限时才拨号
            if (ActivityCompat.checkSelfPermission(ServiceDetailsActivity.this, Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Overwrites TAG with the tapped item's remark and "msg" with its pic1 array; position
        // indexes mAuthList, which is the adapter's own list.
        bundle.putString(TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(this, AuthDetailActivity.class, bundle);
    }


    // 切换fragments
    private void switchFragments(int position) {
        // Before the detail loads there are no comments to hand over, so tab switches are ignored.
        if (mShopServiceDetailModel == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Hides every fragment already created, then shows or adds only the one for this position.
        hideFragments(transaction);
        switch (position) {
            case 0:
                if (mAllCommentFragment == null) {
                    mAllCommentFragment = new AllCommentFragment();
                    // The comment list is passed as a Serializable under "msg" with the tab index
                    // under TAG. The fragment gets a copy of the shared bundle so later writes to
                    // that bundle do not change its arguments.
                    bundle.putSerializable("msg", (Serializable) mShopServiceDetailModel.getCommentlist());
                    bundle.putInt(TAG, 0);
                    // Each fragment is created only once; later switches only show it, so it keeps
                    // the comment list from its first creation.
                    mAllCommentFragment.setArguments(new Bundle(bundle));
                    transaction.add(R.id.atc_fl_replace, mAllCommentFragment);
                } else {
                    transaction.show(mAllCommentFragment);
                }
                break;
            case 1:
                if (mScreenshotCommentFragment == null) {
                    mScreenshotCommentFragment = new ScreenshotCommentFragment();
                    bundle.putSerializable("msg", (Serializable) mShopServiceDetailModel.getCommentlist());
                    bundle.putInt(TAG, 1);
                    mScreenshotCommentFragment.setArguments(new Bundle(bundle));
                    transaction.add(R.id.atc_fl_replace, mScreenshotCommentFragment);
                } else {
                    transaction.show(mScreenshotCommentFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after the activity state has been
        // saved, and such a change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    // 隐藏fragments
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments not yet created are skipped, so this can run before either tab has been
        // opened.
        if (mAllCommentFragment != null) {
            transaction.hide(mAllCommentFragment);
        }
        if (mScreenshotCommentFragment != null) {
            transaction.hide(mScreenshotCommentFragment);
        }
    }

    //改变选择
    private void changeView(int index) {
        // Checks the button at index and shows its fragment, and unchecks the others; this matches
        // the radio listener but is driven by an index rather than a click.
        for (int i = 0; i < mRbGroups.length; i++) {
            if (i == index) {
                ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(true);
                switchFragments(i);
            } else {
                ((RadioButton) mParentView.findViewById(mRbGroups[i])).setChecked(false);
            }
        }
    }

}
