/*
 * Shows one goods item as a scrolling comment list with a header holding a picture banner, price,
 * shop info, instalment options and, for group-buy or flash-sale items, a live countdown. From the
 * bottom bar and header the user can collect the item, open the shop, chat, add it to the cart or
 * buy it. Loading runs as a fixed chain: initView calls loadData for the comments,
 * onGetGoodsCommentListDone then asks the presenter for the details, and onGetGoodsDetailDone
 * fills the header and may start the countdown thread. The cart and buy buttons fetch the style
 * list, and showPop opens a bottom popup whose selection, quantity and price live in fields shared
 * by doChooseSvIdString, calculate and widgetClick. The fragment arguments "msg", "type" and
 * "data" are read throughout as the goods id, the activity type (1 and 2 switch on the group-buy
 * and flash-sale paths) and the favourable id.
 */
package com.obrato.laoqiaotou.activitynew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.FenQiAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.chatui.ui.ChatActivity;
import com.obrato.laoqiaotou.mvp.contract.GetGoodsDetailContract;
import com.obrato.laoqiaotou.mvp.model.GetConfirmOrderListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsCommentListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsStyleModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;
import com.obrato.laoqiaotou.mvp.params.GetGoodsDetailParams;
import com.obrato.laoqiaotou.mvp.presenter.GetGoodsDetailPresenter;
import com.obrato.laoqiaotou.ui.LoginActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.LogUtils;
import com.obrato.laoqiaotou.utils.TimeUtils;
import com.obrato.laoqiaotou.utils.ToastUtils;
import com.obrato.laoqiaotou.utils.UmShare;
import com.obrato.laoqiaotou.utils.CustomPopupWindow;
import com.obrato.laoqiaotou.widget.StatedButton;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, as click listener for its own and the popup's views, as the
 * popup dismiss listener, and as the style adapter's check callback so a style tap recomputes the
 * selection.
 */
public class GoodsDetailsAFragment extends BaseFragment implements GetGoodsDetailContract.View, View.OnClickListener, CustomPopupWindow.OnDismissListener, GoodsDetailPopAdapter.CheckInterface {
    private ConvenientBanner mLayBanner;
    private RecyclerView mRecyclerViewOne;
    private TextView mTvJrdp;
    private TextView mTvQbsp;
    private TextView mTvZpf;
    private TextView mTvQbpl;
    private RecyclerView mPopRecyclerView;
    private ToastUtils toastUtils;
    private TextView tvSf;
    private TextView mTvTimeTg;
    private LinearLayout llTg;
    private LinearLayout llQg;
    private TextView mTvNum;
    private TextView mTvTime;
    private TextView mTvPriceFour;
    private TextView mTvPriceThree;
    private TextView mTvPriceTwo;
    private TextView mTvPriceOne;
    private ImageView mIvShopLogo;
    private TextView mTvShopName;
    LinearLayout mLLParent;
    private ImageView mIvShare;
    private ImageView mIvPopImg;
    private ImageView mIvPopDelete;
    private ImageView mIvPopReduce;
    private ImageView mIvPopAdd;
    private TextView mTvPopTitle;
    private TextView mTvPopNum;
    private TextView mTvPopTotalPrice;
    private StatedButton mSbJrgwcPop;
    private StatedButton mSbLjgmPop;
    RecyclerView mRecyclerView;
    TextView mTvKf;
    TextView mTvDp;
    TextView mTvCollect;
    StatedButton mSbJrgwc;
    StatedButton mSbLjgm;
    private TextView mTvPrice;
    private TextView mTvJyzs;
    private TextView mTvYf;
    private TextView mTvTitle;
    private CommentAdapter mAdapter;
    /**
     * Comment rows under the header; the adapter holds this same list, so it is cleared and
     * refilled in place each time comments arrive.
     */
    private List<GetGoodsCommentListModel.list> mList = new ArrayList<>();
    /**
     * Banner picture URLs, refilled from the detail result and read by LocalImageHolderView by
     * page position.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    List<View> views = new ArrayList<>();
    /**
     * Fixed filters sent with every comment request in loadData.
     */
    private static final int gc_type = 1;
    private static final int gc_is_img = 0;
    /**
     * Style code sent with the collect request.
     */
    private static final int COLLECT_TYPE = 3;
    /**
     * Latest detail result; null until onGetGoodsDetailDone runs, and the chat, shop, cart and buy
     * clicks do nothing while it is null.
     */
    private GetGoodsDetailModel model;
    private GetGoodsStyleModel mGetGoodsStyleModel;
    private CustomPopupWindow mPopupWindow;
    private Bundle bundle;
    private GetGoodsDetailContract.Presenter mPresenter = null;
    /**
     * Stays 0 until the detail arrives, then is 1 when the item is not collected and 2 when it is;
     * the collect click sends it as the action and is ignored while it is 0.
     */
    private int action_type;
    private View headerView;
    private FenQiAdapter fenQiAdapter;
    /**
     * Instalment rows backing fenQiAdapter; since the adapter keeps this list, it is cleared and
     * refilled rather than replaced.
     */
    private List<GetGoodsDetailModel.goodsarr.fenqiList> fenqiListList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.fragment_goods_detaila;
    }

    @Override
    public void initView(View view) {
        // The comment list and bottom bar come from the fragment layout; every other view below is
        // looked up in the inflated header.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mLLParent = (LinearLayout) view.findViewById(R.id.fgd_ll_parent);
        mTvKf = (TextView) view.findViewById(R.id.fgd_tv_kf);
        mTvDp = (TextView) view.findViewById(R.id.fgd_tv_dp);
        mTvCollect = (TextView) view.findViewById(R.id.fgd_tv_sc);
        mSbJrgwc = (StatedButton) view.findViewById(R.id.fgd_tv_jrgwc);
        mSbLjgm = (StatedButton) view.findViewById(R.id.fgd_tv_ljgm);
        mTvKf.setOnClickListener(this);

        // The presenter must exist before loadData, because every request goes through it.
        mPresenter = new GetGoodsDetailPresenter(this);
        bundle = new Bundle();
        toastUtils = new ToastUtils(context);

        //初始化RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter works on mList itself, so later updates change that list and call
        // notifyDataSetChanged.
        mAdapter = new CommentAdapter(R.layout.item_comment, mList, context, 0);
        mRecyclerView.setAdapter(mAdapter);
        headerView = LayoutInflater.from(context).inflate(R.layout.header_goods_detail, null);
        // Added as the adapter header, the banner and price block scroll together with the
        // comments.
        mAdapter.addHeaderView(headerView);
        mLayBanner = (ConvenientBanner) headerView.findViewById(R.id.convenientbanner);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayBanner.getLayoutParams();
        // Setting the height to the screen width makes the banner square when it spans the full
        // width.
        params.height = AppUtils.getScreenWidth(context);
        mLayBanner.setLayoutParams(params);
        mTvTitle = (TextView) headerView.findViewById(R.id.hgd_tv_title);
        mIvShare = (ImageView) headerView.findViewById(R.id.hgd_tv_share);
        mTvPrice = (TextView) headerView.findViewById(R.id.hgd_tv_price);
        mTvJyzs = (TextView) headerView.findViewById(R.id.hgd_tv_jyzs);
        mTvYf = (TextView) headerView.findViewById(R.id.hgd_tv_yf);
        mIvShopLogo = (ImageView) headerView.findViewById(R.id.hgd_iv_shop_logo);
        mTvShopName = (TextView) headerView.findViewById(R.id.hgd_tv_shop_name);
        mTvJrdp = (TextView) headerView.findViewById(R.id.hgd_tv_jrdp);
        mTvQbsp = (TextView) headerView.findViewById(R.id.hgd_tv_qbsp);
        mTvZpf = (TextView) headerView.findViewById(R.id.hgd_tv_zpf);
        mTvQbpl = (TextView) headerView.findViewById(R.id.hgd_tv_qbpl);
        mTvPriceOne = (TextView) headerView.findViewById(R.id.tv_price_one);
        mTvPriceTwo = (TextView) headerView.findViewById(R.id.tv_price_two);
        mTvTime = (TextView) headerView.findViewById(R.id.tv_time);
        llQg = (LinearLayout) headerView.findViewById(R.id.ll_qg);
        mTvPriceThree = (TextView) headerView.findViewById(R.id.tv_price_three);
        mTvPriceFour = (TextView) headerView.findViewById(R.id.tv_price_four);
        mTvNum = (TextView) headerView.findViewById(R.id.tv_num);
        mTvTimeTg = (TextView) headerView.findViewById(R.id.tv_time_tg);
        llTg = (LinearLayout) headerView.findViewById(R.id.ll_tg);
        tvSf = (TextView) headerView.findViewById(R.id.tv_sf);
        mRecyclerViewOne = (RecyclerView) headerView.findViewById(R.id.recyclerview_one);
        // Instalment options are laid out four per row.
        mRecyclerViewOne.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        fenQiAdapter = new FenQiAdapter(R.layout.item_fen_qi, fenqiListList, context);
        mRecyclerViewOne.setAdapter(fenQiAdapter);

        // Starts the load chain; the details are only requested once the comments have come back.
        loadData();

        mTvCollect.setOnClickListener(this);
        mTvDp.setOnClickListener(this);
        mTvJrdp.setOnClickListener(this);
        mSbJrgwc.setOnClickListener(this);
        mSbLjgm.setOnClickListener(this);
        mIvShare.setOnClickListener(this);


        // Type 1 hides the cart button and relabels buy as join-group, type 2 relabels it as
        // flash-buy; INVISIBLE keeps the button's space so the bar layout does not shift, and any
        // other type keeps both buttons.
        if (getArguments().getInt("type") == 1) {
            //拼团
            mSbJrgwc.setVisibility(View.INVISIBLE);
            mSbLjgm.setText(R.string.ljpt);
        } else if (getArguments().getInt("type") == 2) {
            //抢购
            mSbJrgwc.setVisibility(View.INVISIBLE);
            mSbLjgm.setText(R.string.ljqg);
        }

    }

    /**
     * Asks for page 1 with up to 100 comments; the favourable id is the "data" argument for types
     * 1 and 2 and 0 for any other type.
     */
    private void loadData() {
        //获取商品评论列表
        GetGoodsDetailParams params = new GetGoodsDetailParams();
        params.setG_id(getArguments().getInt("msg"));
        params.setGc_type(gc_type);
        params.setGc_is_img(gc_is_img);
        params.setPage(1);
        if (getArguments().getInt("type") == 1 || getArguments().getInt("type") == 2) {
            params.setFavourable_id(getArguments().getInt("data"));
        } else {
            params.setFavourable_id(0);
        }
        params.setPage_size(100);
        mPresenter.getGoodsCommentList(params);
    }

    @Override
    public void doBusiness(Context mContext) {


    }

    /**
     * Handles clicks from the views this fragment registered itself on, both in its own layout and
     * in the popup built by showPop.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Opens chat with the detail's hx value passed as "userId".
            case R.id.fgd_tv_kf:
                if (model != null) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", model.getGoodsarr().getHx());
                    startActivity(intent);
                }
                break;
            case R.id.fgd_tv_dp:
                if (model != null) {
                    bundle.putSerializable("msg", model);
                    IntentUtils.gotoActivity(context, ShopHomePageActivity.class, bundle);
                }
                break;
            // Without a login the user is sent to the login screen; otherwise the request uses
            // action_type, and the label flips only later in onDoFavorActDone.
            case R.id.fgd_tv_sc:
                //收藏
                if (BaseApplication.getLoginModel() == null) {
                    IntentUtils.gotoActivity(context, LoginActivity.class);
                } else if (action_type != 0) {
                    mProgress.showWithStatus(getResources().getString(R.string.loading));
                    FamousParams params = new FamousParams();
                    params.setUser_id(BaseApplication.getLoginModel().getUser_id());
                    params.setToken(BaseApplication.getLoginModel().getToken());
                    params.setO_id(getArguments().getInt("msg"));
                    params.setAction_type(action_type);
                    params.setStyle(COLLECT_TYPE);
                    mPresenter.doFavorAct(params);
                }
                break;
            case R.id.fgd_tv_jrgwc:
                //加入购物车
                if (model != null) {
                    // 0 marks the popup as opened from the cart button, so showPop shows only its
                    // cart action; the style request uses the same favourable id rule as loadData.
                    showPopType = 0;
                    mProgress.showWithStatus(getResources().getString(R.string.loading));
                    GetGoodsDetailParams params1 = new GetGoodsDetailParams();
                    params1.setG_id(getArguments().getInt("msg"));
                    if (getArguments().getInt("type") == 1 || getArguments().getInt("type") == 2) {
                        params1.setFavourable_id(getArguments().getInt("data"));
                    } else {
                        params1.setFavourable_id(0);
                    }
                    mPresenter.getGoodsStyle(params1);

                }
                break;
            case R.id.fgd_tv_ljgm:
                //立即购买
                if (model != null) {
                    // 1 marks the popup as opened from the buy button, so showPop shows only its
                    // buy action.
                    showPopType = 1;
                    mProgress.showWithStatus(getResources().getString(R.string.loading));
                    GetGoodsDetailParams params1 = new GetGoodsDetailParams();
                    params1.setG_id(getArguments().getInt("msg"));
                    if (getArguments().getInt("type") == 1 || getArguments().getInt("type") == 2) {
                        params1.setFavourable_id(getArguments().getInt("data"));
                    } else {
                        params1.setFavourable_id(0);
                    }
                    mPresenter.getGoodsStyle(params1);

                }
                break;
            case R.id.hgd_tv_share:
                //分享
                UmShare.Share(getActivity(), "老桥头", "我发现一款很实用的App，快来下载注册吧！", "http://app.example/download/");
                break;
            case R.id.hgd_tv_jrdp:
                //进入店铺
                if (model != null) {
                    bundle.putSerializable("msg", model);
                    IntentUtils.gotoActivity(context, ShopHomePageActivity.class, bundle);
                }
                break;
            // Closing the popup also fires onDismiss, which restores the screen's background
            // alpha.
            case R.id.pl_iv_delete:
                //关闭弹窗
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.item_popmenu_iv_reduce:
                //减少数量
                int number = Integer.parseInt(mTvPopNum.getText().toString());
                if (number > 1) {
                    number--;
                }
                mTvPopNum.setText(String.valueOf(number));
                calculate(mValueList);
                break;
            case R.id.item_popmenu_iv_add:
                //添加数量
                int number2 = Integer.parseInt(mTvPopNum.getText().toString());
                // Increase stops at gs_inventory: with inventory 3 the count goes 1, 2, 3 and then
                // stays at 3; the total is re-priced from mValueList.
                if (number2 < gs_inventory) {
                    number2++;
                }
                mTvPopNum.setText(String.valueOf(number2));
                calculate(mValueList);
                break;
            case R.id.lgsp_sb_jrgwc:
                //加入购物车
                if (BaseApplication.getLoginModel() != null) {
                    // Zero inventory only shows a toast; otherwise sv_id is the comma-joined
                    // selection and cart_sum the popup count.
                    if (gs_inventory == 0) {
                        toastUtils.show(R.string.cysspzwkc);
                    } else {
                        GetGoodsDetailParams params1 = new GetGoodsDetailParams();
                        params1.setUser_id(BaseApplication.getLoginModel().getUser_id());
                        params1.setToken(BaseApplication.getLoginModel().getToken());
                        params1.setG_id(getArguments().getInt("msg"));
                        params1.setSv_id(stringBuilder.toString());
                        params1.setCart_sum(mTvPopNum.getText().toString());
                        mPresenter.addCart(params1);
                    }

                } else {
                    IntentUtils.gotoActivity(context, LoginActivity.class, bundle);
                }

                break;
            case R.id.lgsp_sb_ljgm:
                //立即购买
                if (BaseApplication.getLoginModel() != null) {
                    if (gs_inventory == 0) {
                        toastUtils.show(R.string.cysspzwkc);
                    } else {
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }

                        // orderingFun reads the count from mTvPopNum, which keeps its text after
                        // the popup is dismissed.
                        orderingFun();
                    }
                } else {
                    IntentUtils.gotoActivity(context, LoginActivity.class, bundle);
                }

                break;
            default:
                break;
        }
    }

    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds the order payload and asks for the confirm-order data; the shape is a one-element
     * array such as
     * [{"os_id":5,"goodsList":[{"g_id":12,"favourable_id":0,"cart_sum":"2","sv_id":"3,7"}]}].
     */
    private void orderingFun() {
        mProgress.showWithStatus(getResources().getString(R.string.ordering));

        JSONArray jsonArray = new JSONArray();
        JSONObject json = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            json2.put("g_id", getArguments().getInt("msg"));
            json2.put("favourable_id", getArguments().getInt("data"));
            json2.put("cart_sum", mTvPopNum.getText().toString().trim());
            json2.put("sv_id", stringBuilder.toString());
            jsonArray.put(json2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put("os_id", model.getGoodsarr().getOs_id());
            json.put("goodsList", jsonArray);
            JSONArray jsonArray2 = new JSONArray();
            jsonArray2.put(json);
            // Kept in a field because onGetConfirmOrderListDone hands this same string to
            // ConfirmOrderActivity as "data".
            goodsListString = jsonArray2.toString();
        } catch (JSONException e) {
        }
        GetGoodsDetailParams params1 = new GetGoodsDetailParams();
        // Only reached from the buy button after its login check, so the login model is non-null
        // here.
        params1.setUser_id(BaseApplication.getLoginModel().getUser_id());
        params1.setToken(BaseApplication.getLoginModel().getToken());
        params1.setOrder_child(goodsListString);
        mPresenter.getConfirmOrderList(params1);
    }

    private void setDrawableTop(int resID, TextView textView, String showText) {
        Drawable drawableTop = ContextCompat.getDrawable(context, resID);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; without this the icon would not show at its size.
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        textView.setCompoundDrawables(null, drawableTop, null, null);
        textView.setText(showText);
    }

    /**
     * Also used by the collect and cart callbacks for their server messages; every call hides the
     * progress HUD.
     */
    @Override
    public void showError(String msg) {
        toastUtils.show(msg, Toast.LENGTH_SHORT);
        AppUtils.dismissSvProgressHud(mProgress);
    }


    @Override
    public void setPresenter(GetGoodsDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    /**
     * Pages turn every 2000 ms and loop, with the two indicator images aligned right; a page tap
     * does nothing.
     */
    private void initBanner(ConvenientBanner mBanner, ArrayList<String> imageUrls) {
        mBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imageUrls)
                //设置指示器图片及位置
                .setPageIndicator(new int[]{R.mipmap.ic_home_banneb, R.mipmap.ic_home_bannea})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(2000)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        //点击图片位置回掉
                    }
                })
                //设置是否循环播放
                .setCanLoop(true);
    }

    //网络加载图片
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        /**
         * Each page is a plain centred ImageView whose picture is filled in by UpdateUI.
         */
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Loads the URL at this position from imageUrls, the same list handed to setPages.
            GlideUtils.loadViewHolder(context, imageUrls.get(position), imageView);
        }
    }

    /**
     * Fills the header from the detail result; a null result is stored but leaves the header
     * untouched.
     */
    @Override
    public void onGetGoodsDetailDone(GetGoodsDetailModel model) {
        AppUtils.dismissSvProgressHud(mProgress);
        this.model = model;
        if (model != null) {
            imageUrls.clear();
            GetGoodsDetailModel.goodsarr goodsarr = model.getGoodsarr();
            // The style details are stored application-wide via BaseApplication.
            BaseApplication.setGoods_guige_details(goodsarr.getGoods_guige_details());
            // The banner is rebuilt from the picture array, or hidden when there are no pictures.
            imageUrls.addAll(Arrays.asList(goodsarr.getGoods_picarr()));
            //图片轮播
            if (imageUrls.size() > 0) {
                initBanner(mLayBanner, imageUrls);
            } else {
                mLayBanner.setVisibility(View.GONE);
            }
            mTvTitle.setText(goodsarr.getGoods_name());
            // For a price of "99.00" the text is "¥ 99.00"; the first span makes the symbol 30 px
            // and the second makes everything from the space on 40 px.
            Spannable styledText = new SpannableString(TextUtils.concat(
                    "¥ " ,goodsarr.getGoods_price()));
            styledText.setSpan(new AbsoluteSizeSpan(30), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new AbsoluteSizeSpan(40), 1, styledText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPrice.setText(styledText, TextView.BufferType.SPANNABLE);
            mTvJyzs.setText(TextUtils.concat("交易", String.valueOf(goodsarr.getGoods_sales()), "笔"));
            mTvYf.setText(TextUtils.concat("邮费 ", goodsarr.getGoods_postage(), "元"));
            GlideUtils.loadViewHolder(context, goodsarr.getOs_logo(), mIvShopLogo);
            mTvShopName.setText(goodsarr.getOs_name());
            mTvQbsp.setText(String.valueOf(goodsarr.getGoods_sums()));
            // The shop score is rounded half-up to one decimal, so 4.25 shows as 4.3 and 4.24 as
            // 4.2.
            BigDecimal b = new BigDecimal(goodsarr.getOs_pingfen()).setScale(1, BigDecimal.ROUND_HALF_UP);
            mTvZpf.setText(b.toString());
            mTvQbpl.setText(TextUtils.concat("全部评论 (", String.valueOf(goodsarr.getGoods_comment_sums()), ")"));

            // The collected flag sets action_type so the next tap does the opposite action.
            if (goodsarr.getGoods_is_collected() == 0) {
                action_type = 1;
                setDrawableTop(R.mipmap.ic_dpxq_sc, mTvCollect, "收藏");
            } else {
                action_type = 2;
                setDrawableTop(R.mipmap.ic_dpxq_scb, mTvCollect, "已收藏");
            }
            // A first instalment row with fenqi_id 0 together with goods_is_zero 1 switches the
            // down-payment line to zero-down text; otherwise tvSf keeps its layout text.
            if (null != model.getGoodsarr() && null != model.getGoodsarr().getFenqiList() && model.getGoodsarr().getFenqiList().size() > 0) {
                if (fenqiListList.size() > 0) {
                    fenqiListList.clear();
                }
                fenqiListList.addAll(model.getGoodsarr().getFenqiList());
                fenQiAdapter.notifyDataSetChanged();

                if (fenqiListList.get(0).getFenqi_id() == 0 && model.getGoodsarr().getGoods_is_zero() == 1) {
                    tvSf.setText("0首付，次月还款");
                }
            }
            // The group-buy block is filled only for type 1 with a non-empty end time: original
            // price struck through, group price, group size and joined count.
            if ((getArguments().getInt("type") == 1) && !TextUtils.isEmpty(goodsarr.getTg_endtime())) {
                mTvPriceThree.setText("￥" + goodsarr.getGoods_price());
                mTvPriceThree.getPaint().setFlags(mTvPriceThree.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvPriceFour.setText("￥" + goodsarr.getTg_price());
                mTvNum.setText(goodsarr.getTg_sum() + "人团  已参加" + goodsarr.getTg_join_sum() + "人");
                //比较大小
                Date date = TimeUtils.string2Date(goodsarr.getTg_endtime());
                if (date != null && date.getTime() > new Date().getTime()) {
                    llTg.setVisibility(View.VISIBLE);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The remaining milliseconds are split into parts: 90,061,000 ms gives 1 day
                    // (86,400,000 ms), then 1 hour, 1 minute and 1 second from what is left.
                    Long time = date.getTime() - new Date().getTime();
                    mDay = time / (24 * 60 * 60 * 1000);
                    mHour = ((time / (60 * 60 * 1000)) - mDay * 24);
                    mMin = (time / (60 * 1000)) - mDay * 24 * 60 - mHour * 60;
                    mSecond = (time / 1000) - mDay * 24 * 60 * 60 - mHour * 60 * 60 - mMin * 60;
                    startRun();
                }
            } else if (getArguments().getInt("type") == 2 && !TextUtils.isEmpty(goodsarr.getQg_endtime())) {
                // Flash-sale counterpart for type 2, using the qg price and end time and showing
                // the llQg block.
                mTvPriceOne.setText("￥" + goodsarr.getGoods_price());
                mTvPriceOne.getPaint().setFlags(mTvPriceOne.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mTvPriceTwo.setText("￥" + goodsarr.getQg_price());
                Date date = TimeUtils.string2Date(goodsarr.getQg_endtime());
                if (date != null && date.getTime() > new Date().getTime()) {
                    llQg.setVisibility(View.VISIBLE);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Long time = date.getTime() - new Date().getTime();
                    mDay = time / (24 * 60 * 60 * 1000);
                    mHour = ((time / (60 * 60 * 1000)) - mDay * 24);
                    mMin = (time / (60 * 1000)) - mDay * 24 * 60 - mHour * 60;
                    mSecond = (time / 1000) - mDay * 24 * 60 * 60 - mHour * 60 * 60 - mMin * 60;
                    // startRun ignores repeat calls, so a later detail load only resets the fields
                    // the running thread already counts down.
                    startRun();
                }

            }

        }
    }

    @Override
    public void onGetGoodsStyleDone(GetGoodsStyleModel model) {
        // The popup opens only for a non-null style result; the HUD started by the click is hidden
        // either way.
        AppUtils.dismissSvProgressHud(mProgress);
        if (model != null) {
            showPop(model);
        }
    }

    @Override
    public void onGetGoodsCommentListDone(GetGoodsCommentListModel model) {
        // Replaces the comment rows, then requests the details; user id and token are added only
        // when logged in, and the favourable id only for types 1 and 2.
        AppUtils.dismissSvProgressHud(mProgress);
        mList.clear();
        mList.addAll(model.getList());
        mAdapter.notifyDataSetChanged();

        GetGoodsDetailParams params = new GetGoodsDetailParams();
        if (null != BaseApplication.getLoginModel()) {
            params.setUser_id(BaseApplication.getLoginModel().getUser_id());
            params.setToken(BaseApplication.getLoginModel().getToken());
        }
        params.setG_id(getArguments().getInt("msg"));
        if (getArguments().getInt("type") == 1 || getArguments().getInt("type") == 2) {
            params.setFavourable_id(getArguments().getInt("data"));
        }
        mPresenter.getGoodsDetail(params);
    }

    /**
     * Flips action_type between 1 and 2 and swaps the icon and label to match.
     */
    @Override
    public void onDoFavorActDone(String msg) {
        showError(msg);
        if (action_type == 1) {
            action_type = 2;
            setDrawableTop(R.mipmap.ic_dpxq_scb, mTvCollect, "已收藏");
        } else if (action_type == 2) {
            action_type = 1;
            setDrawableTop(R.mipmap.ic_dpxq_sc, mTvCollect, "收藏");
        }

    }

    @Override
    public void onAddCartDone(String msg) {
        // Hides the HUD, shows the server message and closes the popup.
        AppUtils.dismissSvProgressHud(mProgress);
        showError(msg);
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Opens the confirm screen with the model as "msg", the payload built in orderingFun as "data"
     * and this class's simple name as "tag".
     */
    @Override
    public void onGetConfirmOrderListDone(GetConfirmOrderListModel model) {
        AppUtils.dismissSvProgressHud(mProgress);
        if (model != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("msg", model);
            bundle.putString("data", goodsListString);
            bundle.putString("tag", GoodsDetailsAFragment.class.getSimpleName().toString());
            IntentUtils.gotoActivity(context, ConfirmOrderActivity.class, bundle);
        }
    }

    private String goodsListString;

    /**
     * Builds a fresh bottom popup on each call, so the popup view fields always point at the
     * latest one; it is not closed by an outside touch.
     */
    private void showPop(GetGoodsStyleModel model) {
        mGetGoodsStyleModel = model;
        mPopupWindow = new CustomPopupWindow.Builder()
                .setContext(context)
                .setContentView(R.layout.layout_goods_detail_pop)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFouse(true)
                .setOutSideCancel(false)
                .setAnimationStyle(R.style.PopupWindow)
                .builder()
                .showAtLocation(R.layout.fragment_goods_detaila, Gravity.BOTTOM, 0, 0);
        // Dims the screen to 0.5 alpha until onDismiss restores it.
        AppUtils.setBackgroundAlpha(0.5f, (Activity) context);
        mIvPopImg = (ImageView) mPopupWindow.getItemView(R.id.lgsp_iv_logo);
        mIvPopDelete = (ImageView) mPopupWindow.getItemView(R.id.pl_iv_delete);
        mIvPopReduce = (ImageView) mPopupWindow.getItemView(R.id.item_popmenu_iv_reduce);
        mIvPopAdd = (ImageView) mPopupWindow.getItemView(R.id.item_popmenu_iv_add);
        mTvPopTitle = (TextView) mPopupWindow.getItemView(R.id.item_popmenu_tv_title);
        mTvPopNum = (TextView) mPopupWindow.getItemView(R.id.item_popmenu_tv_number);

        mTvPopTotalPrice = (TextView) mPopupWindow.getItemView(R.id.lgsp_tv_total_price);
        mSbJrgwcPop = (StatedButton) mPopupWindow.getItemView(R.id.lgsp_sb_jrgwc);
        mSbLjgmPop = (StatedButton) mPopupWindow.getItemView(R.id.lgsp_sb_ljgm);
        mPopRecyclerView = (RecyclerView) mPopupWindow.getItemView(R.id.pl_recyclerview);
        mIvPopDelete.setOnClickListener(this);
        mIvPopAdd.setOnClickListener(this);
        mIvPopReduce.setOnClickListener(this);
        mSbJrgwcPop.setOnClickListener(this);
        mSbLjgmPop.setOnClickListener(this);
        // Shows only the action button matching the bottom-bar button that opened the popup.
        if (showPopType == 0) {
            mSbJrgwcPop.setVisibility(View.VISIBLE);
            mSbLjgmPop.setVisibility(View.GONE);
        } else {
            mSbJrgwcPop.setVisibility(View.GONE);
            mSbLjgmPop.setVisibility(View.VISIBLE);
        }
        GetGoodsStyleModel.goodsarr goodsarr = model.getGoodsarr();
        GlideUtils.loadViewHolder(context, goodsarr.getGoods_logo(), mIvPopImg);
        mTvPopTitle.setText(goodsarr.getGoods_name());
        mPopupWindow.setmOnDismissListener(this);
        // Clears the previous selection, then marks the first value of each style group as chosen
        // and the rest as not chosen, so the first combination is built from every group's first
        // value.
        mStyleList.clear();
        mStringChoose.clear();
        for (GetGoodsStyleModel.goodsarr.styleList list : goodsarr.getStyleList()) {
            for (int i = 0; i < list.getStyle_valueList().size(); i++) {
                //将第一个规格二级规格设置为默认选中
                if (i == 0) {
                    mStringChoose.add(String.valueOf(list.getStyle_valueList().get(0).getSv_id()));
                    list.getStyle_valueList().get(i).setIsChoose(true);
                } else {
                    list.getStyle_valueList().get(i).setIsChoose(false);
                }
            }
            mStyleList.add(list);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mPopRecyclerView.setLayoutManager(manager);
        GoodsDetailPopAdapter adapter = new GoodsDetailPopAdapter(R.layout.item_goods_style_outter, mStyleList, context);
        mPopRecyclerView.setAdapter(adapter);
        // The adapter calls checkChild on each style change, which recomputes the selection.
        adapter.setCheckInterface(this);
        // Works out the initial combination, count and total before the user touches anything.
        doChooseSvIdString();
    }

    /**
     * Style combination matching the current selection; it keeps the last match when a new
     * selection matches none, and calculate does nothing while it is null.
     */
    private GetGoodsStyleModel.goodsarr.goods_style_valueList mValueList;
    /**
     * 0 when opened from the cart button, 1 when opened from the buy button.
     */
    private int showPopType;
    private List<GetGoodsStyleModel.goodsarr.styleList> mStyleList = new ArrayList<>();
    private List<String> mStringChoose = new ArrayList<>();
    /**
     * Comma-joined sv_id list of the current selection, reused as sv_id in the cart and order
     * requests.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Stock of the matched combination; it caps the add button and blocks cart and buy at 0.
     */
    private int gs_inventory;
    private double singlePrice;

    /**
     * Collects the chosen value ids in group order and joins them with commas, so choosing 3 in
     * the first group and 7 in the second gives "3,7".
     */
    private void doChooseSvIdString() {
        mStringChoose.clear();
        for (GetGoodsStyleModel.goodsarr.styleList list : mStyleList) {
            for (GetGoodsStyleModel.goodsarr.styleList.style_valueList valueList : list.getStyle_valueList()) {
                if (valueList.getIsChoose()) {
                    mStringChoose.add(String.valueOf(valueList.getSv_id()));
                }
            }
        }
        AppUtils.clearStringBuilder(stringBuilder);
        for (int i = 0; i < mStringChoose.size(); i++) {
            if (i == 0) {
                stringBuilder.append(mStringChoose.get(i));
            } else {
                stringBuilder.append(",");
                stringBuilder.append(mStringChoose.get(i));
            }
        }
        // A combination matches only if its sv_id string is exactly equal, so the same ids in
        // another order would not match.
        for (GetGoodsStyleModel.goodsarr.goods_style_valueList valueList : mGetGoodsStyleModel.getGoodsarr().getGoods_style_valueList()) {
            if (TextUtils.equals(valueList.getSv_id(), stringBuilder.toString())) {
                mValueList = valueList;
                // On a match the count resets to 1 when gs_is_exist is 1 and to 0 otherwise, so a
                // combination that does not exist totals 0.00.
                if (valueList.getGs_is_exist() == 1) {
                    mTvPopNum.setText(String.valueOf(1));
                } else {
                    mTvPopNum.setText(String.valueOf(0));
                }
                gs_inventory = valueList.getGs_inventory();
                calculate(valueList);
                LogUtils.e("tag", stringBuilder.toString());
                //找出来对应的库存
            }
        }


    }

    private void calculate(GetGoodsStyleModel.goodsarr.goods_style_valueList valueList) {
        if (valueList == null) {
            return;
        }
        // Types 1 and 2 both use favourable_price as the unit price.
        if (getArguments().getInt("type") == 1) {
            //拼团
            singlePrice = valueList.getFavourable_price();
        } else if (getArguments().getInt("type") == 2) {
            //抢购
            singlePrice = valueList.getFavourable_price();
        } else {
            // Any other type parses the gs_price string.
            singlePrice = Double.parseDouble(valueList.getGs_price());
        }

        // Total is unit price times the popup count, with two decimals: a price of "12.5" and a
        // count of 3 give "37.50".
        double total = singlePrice * (Integer.parseInt(mTvPopNum.getText().toString()));
        mTvPopTotalPrice.setText(String.format("%.2f", total));
    }

    @Override
    public void onDismiss() {
        // Undoes the 0.5 dimming set in showPop.
        AppUtils.setBackgroundAlpha(1f, (Activity) context);
    }

    @Override
    public void checkChild() {
        // Called by GoodsDetailPopAdapter after a style value is checked.
        doChooseSvIdString();
    }

    /**
     * Remaining countdown parts, set in onGetGoodsDetailDone and decremented once per tick by
     * computeTime.
     */
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;// 天，时，分，秒
    /**
     * Volatile because the ticking thread reads it while onDestroy writes it from the main thread.
     */
    private volatile boolean isRun = true;
    /**
     * Keeps the fragment to a single ticking thread.
     */
    private boolean isTimerStarted = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the ticking loop at its next check and drops queued tick messages, so no more
        // countdown updates reach the views.
        isRun = false;
        timeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The background thread only sleeps and posts message 1; the countdown math and view updates
     * run on the handler's thread.
     */
    private void startRun() {
        if (isTimerStarted) {
            return;
        }
        isTimerStarted = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    try {
                        Thread.sleep(1000); // sleep 1000ms
                        Message message = Message.obtain();
                        message.what = 1;
                        timeHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Created with no looper argument, so it runs on the looper of the thread that builds the
     * fragment.
     */
    private Handler timeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    computeTime();
                    // At zero both countdown views show "00:00:00".
                    if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                        mTvTime.setText("00:00:00");
                        mTvTimeTg.setText("00:00:00");
                    } else {
                        // Parts are written without padding, e.g. "1天 1:1:0", into the group view
                        // for type 1 and the flash view otherwise.
                        if (getArguments().getInt("type") == 1) {
                            mTvTimeTg.setText(mDay + "天 " + mHour + ":" + mMin + ":" + mSecond);
                        } else {
                            mTvTime.setText(mDay + "天 " + mHour + ":" + mMin + ":" + mSecond);
                        }
                    }
                    break;
            }
        }
    };

    private void computeTime() {
        // 倒计时结束后停在零
        if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
            return;
        }
        // Subtracts one second, borrowing from minutes, hours and days as needed: 0 days 1:0:0
        // becomes 0 days 0:59:59.
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }

    }
}
