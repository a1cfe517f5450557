/*
 * Runs a prize wheel built from a ZhuanpanModel passed in the extras under "msg". The model gives
 * the segment labels and a theme colour that alternates with white. Each spin posts type_id to the
 * server, which returns the segment to stop on (getNewCase) and the prize money. The spin starts
 * at once, and handler message 5000 ends it 500 ms later. Message 5001, three seconds after that,
 * shows the amount. The counter time allows three spins. The confirm button broadcasts the last
 * won amount over EventBus and closes.
 */
package com.obrato.laoqiaotou.ui;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.mvp.model.ZhuanpanModel;
import com.obrato.laoqiaotou.mvp.model.ZhuanpanactModel;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.HandlerUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.utils.ToastUtils;
import com.obrato.laoqiaotou.widget.LuckyPanView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 转盘
 */
public class ZhuanPanActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    private LuckyPanView mLuckyPanView;
    private ImageView mStartBtn;
    /**
     * Parallel arrays, one entry per segment: labels, fill colours and text colours.
     */
    private String[] mStrs;
    private int[] mColors;
    private int[] mColorsPains;

    private TextView mTvMoney;
    private TextView mTvSure;
    private TextView mTvMoreAgain;

    private ZhuanpanModel mZhuanpanModel;
    private ZhuanpanactModel zhuanpanactModel;
    private SVProgressHUD mProgress = null;
    /**
     * Counts spins actually started; checks of time <= 2 allow spins at counts 0, 1 and 2, so
     * three in total.
     */
    private int time = 0;
    private ToastUtils toastUtils = null;
    private String money = "0";
    private HandlerUtils.HandlerHolder handlerHolder = null;


    @Override
    public int bindLayout() {
        return R.layout.layout_zhuanpan;
    }

    @Override
    public void initView(View parentView) {
        toastUtils = new ToastUtils(this);
        mProgress = new SVProgressHUD(ZhuanPanActivity.this);
        // Delayed messages sent through this holder come back to handlerMessage on this activity.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        mLuckyPanView = (LuckyPanView) parentView.findViewById(R.id.lz_luckypanview);
        mStartBtn = (ImageView) parentView.findViewById(R.id.id_start_btn);
        mTvMoney = (TextView) parentView.findViewById(R.id.lz_tv_money);
        mTvSure = (TextView) parentView.findViewById(R.id.lz_tv_sure);
        mTvMoreAgain = (TextView) parentView.findViewById(R.id.lz_tv_more_again);
        mTvSure.setOnClickListener(this);
        mTvMoreAgain.setOnClickListener(this);
        // Without extras the wheel gets no segments and no draw listener.
        if (getIntent().getExtras() != null) {
            mZhuanpanModel = (ZhuanpanModel) getIntent().getExtras().getSerializable("msg");
            String[] split = mZhuanpanModel.getZhuanpan();
            mColors = new int[split.length];
            mStrs = new String[split.length];
            mColorsPains = new int[split.length];
            String[] colorParts = mZhuanpanModel.getThemcolor().split("#");
            //颜色值 格式为 红,白,红,白,红
            if (colorParts.length > 0) {
                // Even segments are filled with the theme colour and use white text; odd ones are
                // the reverse. Five segments fill as theme, white, theme, white, theme. parseColor
                // needs a form such as "#RRGGBB".
                for (int i = 0; i < split.length; i++) {
                    mStrs[i] = split[i];
                    if (i % 2 == 0) {
                        mColors[i] = Color.parseColor(mZhuanpanModel.getThemcolor());
                        mColorsPains[i] = Color.WHITE;
                    } else {
                        mColors[i] = Color.WHITE;
                        mColorsPains[i] = Color.parseColor(mZhuanpanModel.getThemcolor());

                    }
                }

            }
            // Labels and colours are handed to the view on each of its draw callbacks.
            mLuckyPanView.setmOnDrawListener(new LuckyPanView.OnDrawListener() {
                @Override
                public void onDraw() {
                    mLuckyPanView.setText(mStrs, mColorsPains, mColors, mZhuanpanModel.getZhuanpan().length);
                }
            });
        }
        mStartBtn.setOnClickListener(this);
    }

    /**
     * 点击转转盘
     */
    private void initzhuanpanact() {
        // A visible HUD means a request is in flight, so repeated taps are ignored until it
        // finishes.
        if (mProgress != null && mProgress.isShowing()) {
            return;
        }
        if (mProgress != null) {
            mProgress.showWithStatus(getString(R.string.app_loading));
        }
        Map<String, String> paramsMap = new HashMap<>();
        // Reads type_id from the extras under the BaseActivity.TAG key, so extras must be present
        // here.
        paramsMap.put("type_id", getIntent().getExtras().getString(BaseActivity.TAG));
        NetworkUtils.postForm("http://www.app-api.example/api/red/zhuanpanact", paramsMap).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (mProgress != null && mProgress.isShowing())
                    mProgress.dismiss();
                // After a network error, a spin still running and not yet told to stop is ended.
                if (mLuckyPanView.isStart() && !mLuckyPanView.isShouldEnd()) {
                    mLuckyPanView.luckyEnd();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (mProgress != null && mProgress.isShowing())
                        mProgress.dismiss();
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (null != callResponse && 1 == callResponse.getStatus()) {

                        ZhuanpanactModel result = callResponse.getResult(ZhuanpanactModel.class);
                        // A result that arrives while the wheel is already spinning is dropped.
                        // Otherwise it becomes the current result and starts a spin.
                        if (result != null && !mLuckyPanView.isStart()) {
                            zhuanpanactModel = result;
                            initZhuanpanStop(zhuanpanactModel);

                        }

                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * time rises only when a spin really starts, so rejected requests do not use up a turn. The
     * stop message is queued before the wheel starts toward the returned segment.
     */
    private void initZhuanpanStop(final ZhuanpanactModel zhuanpanactModel) {
        if (!mLuckyPanView.isStart()) {
            time++;
            handlerHolder.sendEmptyMessageDelayed(5000, 500);
            mLuckyPanView.luckyStart(zhuanpanactModel.getNewCase());
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.id_start_btn:
                // Taps with time at 0, 1 or 2 request a spin; the fourth tap only shows the
                // three-spin limit toast.
                if (time <= 2) {
                    initzhuanpanact();
                } else {
                    toastUtils.show("只限选取3次", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.lz_tv_sure:
                // Sends the money of the last spin, if any, tagged with the simple class name so
                // listeners can tell the event apart. The screen closes either way.
                if (zhuanpanactModel != null) {
                    EventBusModel eventBusModel = new EventBusModel();
                    eventBusModel.setMsg(zhuanpanactModel.getMoney());
                    eventBusModel.setTag(ZhuanPanActivity.class.getSimpleName().toString());
                    EventBusUtils.sendEvent(eventBusModel);
                }
                finish();
                break;
            case R.id.lz_tv_more_again:
                if (time <= 2) {
                    initzhuanpanact();
                } else {
                    toastUtils.show("只限选取3次", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 5000:
                // Ends the spin unless it is already stopping, then schedules the result display
                // three seconds later.
                if (!mLuckyPanView.isShouldEnd()) {
                    mLuckyPanView.luckyEnd();
                    handlerHolder.sendEmptyMessageDelayed(5001, 3000);
                }
                break;
            case 5001:
                //显示中奖结果
                if (!TextUtils.isEmpty(zhuanpanactModel.getMoney())) {
                    mTvMoney.setText(TextUtils.concat("本次红包金额为：", zhuanpanactModel.getMoney(), "元"));
                }

                break;
        }

    }

}
