/*
 * Shows the launch screen. It registers the push service, asks the presenter for start-up ad
 * images, then opens MainActivity and finishes itself. When images arrive, they play in an
 * auto-turning banner while a CountDownTimer shows the seconds left and opens MainActivity when it
 * finishes. When the presenter reports an error or a null model, the logo is shown instead, and a
 * delayed handler message with what 3000 opens MainActivity after 2000 ms. onDestroy cancels the
 * timer so it cannot fire after the screen is gone.
 */
package com.obrato.laoqiaotou.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.InitialBannerContract;
import com.obrato.laoqiaotou.mvp.model.InitialBannerListModel;
import com.obrato.laoqiaotou.mvp.presenter.InitialBannerPresenter;
import com.obrato.laoqiaotou.service.PushIntentService;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.HandlerUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener, InitialBannerContract.View {
    ImageView ivLogo;
    TextView tvTime;
    private HandlerUtils.HandlerHolder handlerHolder = null;
    private ConvenientBanner mBanner;
    InitialBannerContract.Presenter mPresenter;
    /**
     * Filled by initImage and handed to the banner. LocalImageHolderView reads it by position, so
     * it must stay the same list the banner was given.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();//初始化广告图片
    private CountDownTimer countDownTimer;

    @Override
    public int bindLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(View parentView) {
        // Push setup runs on every launch, before and regardless of any banner result.
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);
        BaseApplication.setLoginStyle(0);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvTime = (TextView) findViewById(R.id.tv_time);

        // 创建presenter
        mPresenter = new InitialBannerPresenter(this);
        // Looked up before getInitialBanner is called, because onInitialBanner may pass it
        // straight to initBanner.
        mBanner = (ConvenientBanner) parentView.findViewById(R.id.ihi_convenientbanner);
        // 获取初始化广告图片
        mPresenter.getInitialBanner();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Matches the what value posted by showError and by the null-model branch of
            // onInitialBanner.
            case 3000:
                IntentUtils.gotoActivityAndFinish(this, MainActivity.class);
                break;
        }
    }

    @Override
    public void showError(String message) {
        ivLogo.setVisibility(View.VISIBLE);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        // Fallback path: 2000 ms after the error, message 3000 reaches handlerMessage on this
        // listener and opens MainActivity.
        handlerHolder.sendEmptyMessageDelayed(3000, 2000);
    }

    @Override
    public void setPresenter(InitialBannerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onInitialBanner(InitialBannerListModel model) {
        if (model != null) {
            initImage(model);
            // The duration is 2000 ms per image, with a tick each second, so it matches the
            // banner's 2000 ms page turns. For 3 images that is 6000 ms, and the label starts near
            // 6 and drops by one each second. An empty list gives 0 ms, so onFinish runs at once.
            countDownTimer = new CountDownTimer(model.getList().size() * 2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvTime.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    IntentUtils.gotoActivityAndFinish(SplashActivity.this, MainActivity.class);
                }
            };
            countDownTimer.start();
        } else {
            ivLogo.setVisibility(View.VISIBLE);
            handlerHolder = new HandlerUtils.HandlerHolder(this);
            handlerHolder.sendEmptyMessageDelayed(3000, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from starting MainActivity after this activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    private void initImage(InitialBannerListModel model) {
        // Cleared first so that a repeat call does not append URLs to the previous set.
        imageUrls.clear();
        if (model.getList().size() != 0) {
            for (InitialBannerListModel.list listbean : model.getList()) {
                imageUrls.add(listbean.getIbanner_pic());
            }
        }
        // The banner is set up only when at least one URL was collected. Otherwise it stays empty
        // while the timer still runs.
        if (imageUrls.size() != 0) {
            initBanner(mBanner, imageUrls);
        }
    }

    private void initBanner(ConvenientBanner mBanner, ArrayList<String> imageUrls) {
        mBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, imageUrls)
                //设置指示器
                .setPageIndicator(new int[]{R.mipmap.ic_home_banneb, R.mipmap.ic_home_bannea})
                //设置指示器显示在右侧，开始自动翻页
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).startTurning(2000)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                })
                .setCanLoop(true);//是否可以循环
    }

    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Loads the URL from the activity's imageUrls at this position rather than the data
            // argument. Both refer to the list passed to setPages.
            GlideUtils.loadViewHolder(context, imageUrls.get(position), imageView);
        }
    }
}
