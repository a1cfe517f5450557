/*
 * Shows the region's platform red envelope and lets the user open it. initView asks the presenter
 * for the current envelope, and onIndexPlatformredArr sets the header text and the open button
 * from its pred_status. If the envelope carries an ad, a second request fills either a video
 * player or an image banner. A CountDownTimer then hides that ad panel and shows the envelope
 * panel when the ad's countdown ends. For status 2, the time until start is split into day, hour,
 * minute and second fields; a background thread posts a message each second to timeHandler, which
 * lowers those fields on the main thread and enables the open button at zero. Tapping the button
 * requests the envelope, and onPlatformRed hands the result and pred_id to the details screen.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.RedEnvelopeContract;
import com.obrato.laoqiaotou.mvp.model.AdvertisementArrModel;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.IndexPlatformredArrModel;
import com.obrato.laoqiaotou.mvp.model.PlatformRedModel;
import com.obrato.laoqiaotou.mvp.presenter.RedEnvelopePresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 平台红包
 */
public class RedEnvelopeActivity extends BaseActivity implements RedEnvelopeContract.View {

    /**
     * Banner for image ads, set up by initImage only when the ad is not a video.
     */
    private ConvenientBanner mBanner;
    private RedEnvelopeContract.Presenter mPresenter;
    /**
     * LocalImageHolderView reads pages from this list by position, so initImage clears and refills
     * this same instance rather than replacing it.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private JCVideoPlayerStandard jcVideoPlayerStandard;
    /**
     * Result of the index request, null until onIndexPlatformredArr runs; the open button's click
     * case does nothing while it is null.
     */
    IndexPlatformredArrModel arrModel;
    /**
     * Result of the last open request, kept so tapping tv_content can show the details again.
     */
    PlatformRedModel platformRedModel;
    @BindView(R.id.tv_title)
    TitleView tvTitle;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time2)
    TextView tvTime2;

    @Override
    public int bindLayout() {
        return R.layout.activity_red_envelope;
    }


    @Override
    public void initView(View view) {
        tvTitle.setTitle(R.string.qhb);
        tvTitle.setRightTextAndWhite(getString(R.string.hbjl), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.gotoActivity(RedEnvelopeActivity.this, RedEnvelopeRecordActivity.class);
            }
        });
        tvTitle.setRightTvVisible();
        jcVideoPlayerStandard = (JCVideoPlayerStandard) view.findViewById(R.id.hhv_video);
        mBanner = (ConvenientBanner) view.findViewById(R.id.ihi_convenientbanner);
        // The presenter must exist before the request below, because the request goes through it.
        mPresenter = new RedEnvelopePresenter(this);
        ExchangeRuleParams exchangeRuleParams = new ExchangeRuleParams();
        // The region id is the app's ad code parsed as an int, so a non-numeric code throws
        // NumberFormatException here.
        exchangeRuleParams.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
        mPresenter.getIndexPlatformredArr(exchangeRuleParams);

        // The activity itself is the listener, and the cases for both ids are in widgetClick.
        tvContent.setOnClickListener(this);
        ivOpen.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag ends the ticking thread's loop, and removing queued messages keeps a
        // pending tick from touching views after destroy.
        isRun = false;
        timeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_open:
                if (arrModel == null) break;
                ExchangeRuleParams params = new ExchangeRuleParams();
                params.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
                // The open request names the envelope by the pred_id from the index result, plus
                // the logged-in user's id and token.
                params.setPred_id(arrModel.getPlatform_redarr().getPred_id());
                params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
                params.setToken(BaseApplication.getLoginModel().getToken());
                mPresenter.getPlatformRed(params);
                break;
            case R.id.tv_content:
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("data", platformRedModel);
                // pred_id goes under "type", which the details screen reads back with getInt and
                // forwards to the lottery page.
                bundle1.putSerializable("type", arrModel.getPlatform_redarr().getPred_id());
                IntentUtils.gotoActivity(this, RedEnvelopeDetailsActivity.class, bundle1);
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        toastUtils.show(errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(RedEnvelopeContract.Presenter presenter) {

    }

    @Override
    public void onIndexPlatformredArr(IndexPlatformredArrModel arrModel) {
        this.arrModel = arrModel;
        if (arrModel != null) {
            // An is_ad of 1 starts the ad request and shows the ad panel, llOne, until the ad
            // countdown ends.
            if (arrModel.getPlatform_redarr().getIs_ad() == 1) {
                ExchangeRuleParams params = new ExchangeRuleParams();
                params.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
                mPresenter.getAdvertisementArr(params);
                llOne.setVisibility(View.VISIBLE);
            }
            // Status codes 1 to 5 each set the header text and the button state; any other value
            // leaves the layout as inflated.
            if (arrModel.getPlatform_redarr().getPred_status() == 1) {//未开始
                tvName.setText(R.string.wks);
                tvDetail.setText(R.string.mzs);
                ivOpen.setVisibility(View.INVISIBLE);
            } else if (arrModel.getPlatform_redarr().getPred_status() == 2) {
                tvName.setText(R.string.jhd);
                // For status 2 the button shows a different image and stays disabled until the
                // countdown reaches zero.
                ivOpen.setBackground(getApplication().getResources().getDrawable(R.mipmap.ic_qhb_hbk2));
                if (arrModel.getPlatform_redarr().getStarttime() != null) {
                    // starttime must match yyyy-MM-dd HH:mm:ss; text that fails to parse is only
                    // logged, and no countdown starts.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = null;
                    try {
                        date = sdf.parse(arrModel.getPlatform_redarr().getStarttime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (date != null) {
                        // Remaining ms is clamped to at least 1000, so a start time already past
                        // still gives one tick. Example: 1d 2h 3m 4s ahead is 93784000 ms, giving
                        // mDay 1, mHour 26-24=2, mMin 1563-1440-120=3 and mSecond
                        // 93784-86400-7200-180=4.
                        Long time = Math.max(date.getTime() - new Date().getTime(), 1000L);
                        mDay = time / (1000 * 60 * 60 * 24);
                        mHour = time / (1000 * 60 * 60) - mDay * 24;
                        mMin = time / (1000 * 60) - mDay * 24 * 60 - mHour * 60;
                        mSecond = time / 1000 - mDay * 24 * 60 * 60 - mHour * 60 * 60 - mMin * 60;
                        startRun();
                    }
                }
                // Stays disabled until timeHandler enables it at zero.
                ivOpen.setEnabled(false);
            } else if (arrModel.getPlatform_redarr().getPred_status() == 3) {
                tvName.setText(R.string.sml);
                ivOpen.setVisibility(View.INVISIBLE);
                // Status 3 reveals tv_content, whose tap opens the details screen with
                // platformRedModel.
                tvContent.setVisibility(View.VISIBLE);
            } else if (arrModel.getPlatform_redarr().getPred_status() == 4) {
                tvName.setText(R.string.ghb);
                ivOpen.setVisibility(View.INVISIBLE);
            } else if (arrModel.getPlatform_redarr().getPred_status() == 5) {
                // Status 5 shows the envelope's own title and the openable image, with the button
                // left enabled.
                tvName.setText(arrModel.getPlatform_redarr().getTitle());
                ivOpen.setBackground(getApplication().getResources().getDrawable(R.mipmap.ic_qhb_hbk));
            }
        }
    }

    @Override
    public void onAdvertisementArr(AdvertisementArrModel arrModel) {
        if (arrModel != null) {
            // Ad type 1 plays a video; every other type shows the picture banner.
            if (arrModel.getAdvertisementarr().getAdvertisement_type() == 1) {
                initVideo(arrModel);
            } else {
                initImage(arrModel);
            }
            // The server countdown is in seconds and is turned into ms. Each tick shows the whole
            // seconds left in tvTime1, and the finish swaps the ad panel for the envelope panel.
            new CountDownTimer(arrModel.getAdvertisementarr().getCountdown() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime1.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    llOne.setVisibility(View.GONE);
                    llThree.setVisibility(View.VISIBLE);
                }
            }.start();


        }

    }

    @Override
    public void onPlatformRed(PlatformRedModel platformRedModel) {
        // Stored before navigating so tv_content can open the same details later.
        this.platformRedModel = platformRedModel;
        if (platformRedModel != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", platformRedModel);
            bundle.putSerializable("type", arrModel.getPlatform_redarr().getPred_id());

            IntentUtils.gotoActivity(RedEnvelopeActivity.this, RedEnvelopeDetailsActivity.class, bundle);
        }
    }

    private void initVideo(AdvertisementArrModel arrModel) {
        ViewGroup.LayoutParams linearParams;
        linearParams = jcVideoPlayerStandard.getLayoutParams();
        // Player height comes from AppUtils.returnHeight for 490, applied on the existing layout
        // params object.
        linearParams.height = AppUtils.returnHeight(490, this);//红包活动广告高度
        jcVideoPlayerStandard.setUp(arrModel.getAdvertisementarr().getAdvertisement_videoame()
                , JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, "");

        // Playback starts at once, and the ad picture is loaded as the player's thumbnail.
        jcVideoPlayerStandard.startVideo();
        GlideUtils.loadViewHolder(this, arrModel.getAdvertisementarr().getAdvertisement_pic(), jcVideoPlayerStandard.thumbImageView);
    }


    private void initImage(AdvertisementArrModel arrModel) {
        ViewGroup.LayoutParams linearParams;
        linearParams = mBanner.getLayoutParams();
        // Banner height is 9/16 of the screen width in integer math; for example, 1080 px gives
        // 9720/16 = 607.
        linearParams.height = (AppUtils.getScreenWidth(this) * 9 / 16);
        imageUrls.clear();
        // The banner is only set up when at least one URL was copied, so an empty picture array
        // leaves it unconfigured.
        if (arrModel.getAdvertisementarr().getAdvertisement_picarr().length != 0) {
            for (String imageUrl : arrModel.getAdvertisementarr().getAdvertisement_picarr()) {
                imageUrls.add(imageUrl);
            }
        }
        if (imageUrls.size() != 0) {
            initBanner(mBanner, imageUrls);
        }
    }


    //网络加载本地Holder
    public class LocalImageHolderView implements Holder<String> {
        /**
         * Banner page holder; createView makes its ImageView, and UpdateUI fills it for a page.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // One ImageView per page, centred without scaling.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The URL is taken by position from the activity's imageUrls, the same list given to
            // setPages, rather than from the data argument.
            GlideUtils.loadViewHolder(context, imageUrls.get(position), imageView);
        }
    }


    /**
     * 轮播图
     */
    private void initBanner(ConvenientBanner mBanner, ArrayList<String> imageUrls) {
        // Pages come from LocalImageHolderView over imageUrls, with two indicator drawables
        // aligned right, auto-turning every 2000 ms and looping; item clicks do nothing.
        mBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imageUrls)
                .setPageIndicator(new int[]{R.mipmap.ic_home_banneb, R.mipmap.ic_home_bannea})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(2000)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                })//设置点击监听事件
                .setCanLoop(true);
    }

    /**
     * 倒计时--------------------------------------------------------------------------------------
     */
    private long mDay = 0;
    /**
     * The countdown fields are changed only by computeTime on the handler's thread after
     * onIndexPlatformredArr seeds them.
     */
    private long mHour = 0;
    private long mMin = 0;// 分钟
    private long mSecond = 0;// 秒
    /**
     * Loop flag for the ticking thread, cleared when the countdown reaches zero or in onDestroy.
     */
    private boolean isRun = true;


    private void startRun() {

        // The worker thread only sleeps and posts; all field changes and view updates happen in
        // timeHandler.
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
     * Created in a field initializer with no Looper argument, so it binds to the thread building
     * the activity and handles ticks there.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                computeTime(); // 倒计时计算
                // At zero the button is shown with the openable image and enabled, and the ticking
                // loop is told to stop.
                if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                    tvTime.setText("00:00:00");//倒计时结束
                    ivOpen.setVisibility(View.VISIBLE);
                    ivOpen.setBackground(getApplication().getResources().getDrawable(R.mipmap.ic_qhb_hbk));
                    ivOpen.setEnabled(true);
                    isRun = false;
                } else {
                    // Days are not shown, and values are not zero-padded, so 2h 3m 4s reads
                    // "2:3:4".
                    tvTime.setText(mHour + ":" + mMin + ":" + mSecond);
                }
            }
        }
    };

    // 倒计时计算
    private void computeTime() {
        // Borrowing decrement: seconds below 0 wrap to 59 and take one minute, minutes wrap to 59
        // and take one hour, and hours wrap to 23 and take one day; for example, 0d 1h 0m 0s
        // becomes 0:59:59.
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
