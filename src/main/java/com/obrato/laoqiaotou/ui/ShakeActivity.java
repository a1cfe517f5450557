/*
 * Shake-to-win screen. While the activity is resumed, each shake detected by ShakeListener plays
 * an animation, a sound and a vibration, and pauses detection. Two seconds later it either
 * requests a red packet or shows a toast when no tries remain. getDate loads the counts and the
 * remaining-tries value num on every resume and after each successful draw, so the gate follows
 * the server. getHongBao posts the draw and shows a RedPopWindow on success or a RedNullPopWindow
 * otherwise. Both requests, and the title, read the launching intent's extras.
 */
package com.obrato.laoqiaotou.ui;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.CallResponse;
import com.obrato.laoqiaotou.mvp.model.RedListModel;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.utils.NetworkUtils;
import com.obrato.laoqiaotou.utils.ShakeListener;
import com.obrato.laoqiaotou.widget.RedNullPopWindow;
import com.obrato.laoqiaotou.widget.RedPopWindow;
import com.obrato.laoqiaotou.widget.TitleView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShakeActivity extends BaseActivity {

    private ShakeListener mShakeListener = null;
    private Vibrator mVibrator;
    private ImageView ivPhone;
    /**
     * True only between onResume and onPause; shakes that arrive while it is false are ignored.
     */
    private boolean start;
    private TextView tvMyRed;
    /**
     * Remaining draws as reported by the server. It starts at 0, so a shake before the first
     * getDate reply falls into the no-packet toast.
     */
    private int num;
    /**
     * The popups are kept in fields so that an earlier one of the same kind is dismissed before a
     * new one is shown.
     */
    private RedPopWindow redPopWindow;
    private RedNullPopWindow redNullPopWindow;
    private TextView tvRedNum;
    private TextView tvNum;
    private TitleView tvTitle;
    private SVProgressHUD mProgress;
    /**
     * Created on the main thread and used for the delayed step after a shake. onDestroy clears it
     * so that step cannot run after the activity is gone.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int bindLayout() {
        return R.layout.activity_shake;
    }

    @Override
    public void initView(View parentView) {
        mProgress = new SVProgressHUD(this);
        tvTitle= (TitleView) findViewById(R.id.tv_title);
        // getExtras is used without a null check, so the activity must be started with extras that
        // carry msg here and data for the requests.
        tvTitle.setTitle(getIntent().getExtras().getString("msg"));
        tvMyRed = (TextView) findViewById(R.id.tv_my_red);
        tvRedNum = (TextView) findViewById(R.id.tv_red_num);
        tvNum = (TextView) findViewById(R.id.tv_num);
        ivPhone = (ImageView) findViewById(R.id.iv_phone);
        tvMyRed.setOnClickListener(this);

//        Vibrator是实现手机震动的系统服务
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
//        实例化
        mShakeListener = new ShakeListener(ShakeActivity.this);
//        设置震摇监听事件
        mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            public void onShake() {
                if(start)
                {
                    startAnim();
                    // Detection stops here and restarts at the end of the Runnable, so one shake
                    // leads to at most one draw.
                    mShakeListener.stop();
                    startVibrato();

                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            // With num=2 the draw request is sent. With num=0 only the toast
                            // appears and the server is not contacted.
                            if(num>0){
                                getHongBao();
                            }else{
                                ShakeActivity.this.toastUtils.show("抱歉，暂时没有摇到红包。\n再试一次吧！", Toast.LENGTH_SHORT);
                            }

                            // Whichever branch ran, vibration is cancelled and listening resumes
                            // 2000 ms after the shake.
                            mVibrator.cancel();
                            mShakeListener.start();
                        }
                    }, 2000);
                }
            }
        });

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_red:
                IntentUtils.gotoActivity(this,MyRedActivity.class);
                break;
            default:
                break;

        }
    }

    /**
     * Shows the loading HUD and sends the user id and token only when logged in, the region from
     * the application's ad code, and the type from the "data" extra.
     */
    public void getDate() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        if (BaseApplication.getLoginModel()!=null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        paramsMap.put("region_id", BaseApplication.getAdCode());
        paramsMap.put("type_id", getIntent().getExtras().getString("data"));

        NetworkUtils.postForm("http://www.app.example/api/user/red", paramsMap).execute(new StringCallback() {
            public void onError(Call call, Exception e, int id) {
                // The HUD is dismissed on failure too, so it never stays up after a network error.
                if(mProgress.isShowing()){
                    mProgress.dismiss();
                }
            }

            public void onResponse(String response, int id) {
                if(mProgress.isShowing()){
                    mProgress.dismiss();
                }
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null) {
                        if (1 == callResponse.getStatus()) {
                            // The counts are read from the result's redarr key.
                            RedListModel model = callResponse.getResult("redarr", RedListModel.class);
                            if (model != null) {
                                tvRedNum.setText(model.getCount()+getString(R.string.find_rednum));
                                tvNum.setText(getString(R.string.find_hnq)+model.getNum()+getString(R.string.find_ci));
                                // The labels are set before parsing. A value such as "3" sets num
                                // to 3, while a non-numeric value throws into the empty catch and
                                // leaves num unchanged.
                                num=Integer.parseInt(model.getNum());
                            } else {
                                ShakeActivity.this.toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                            }
                        } else {
                            ShakeActivity.this.toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Sends the same parameters as getDate but to the draw endpoint.
     */
    public void getHongBao() {
        mProgress.showWithStatus(getString(R.string.app_loading));
        Map<String, String> paramsMap = new HashMap<>();
        if (BaseApplication.getLoginModel()!=null) {
            paramsMap.put("user_id", BaseApplication.getLoginModel().getUser_id());
            paramsMap.put("token", BaseApplication.getLoginModel().getToken());
        }
        paramsMap.put("region_id", BaseApplication.getAdCode());
        paramsMap.put("type_id", getIntent().getExtras().getString("data"));

        NetworkUtils.postForm("http://www.app.example/api/user/getRed", paramsMap).execute(new StringCallback() {
            public void onError(Call call, Exception e, int id) {
                if(mProgress.isShowing()){
                    mProgress.dismiss();
                }
            }

            public void onResponse(String response, int id) {
                if(mProgress.isShowing()){
                    mProgress.dismiss();
                }
                try {
                    CallResponse callResponse = JSON.parseObject(response, CallResponse.class);
                    if (callResponse != null && 1 == callResponse.getStatus()) {
                        if (redPopWindow!=null) {
                            redPopWindow.dismiss();
                        }
                        redPopWindow = new RedPopWindow(ShakeActivity.this);
                        redPopWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.CENTER, 0, 0);
                        // After a win the counts are reloaded, which refreshes both labels and num
                        // from the server.
                        getDate();
                    } else {
                        if (redNullPopWindow!=null) {
                            redNullPopWindow.dismiss();
                        }
                        redNullPopWindow = new RedNullPopWindow(ShakeActivity.this);
                        redNullPopWindow.showAtLocation((View) findViewById(R.id.ll_main), Gravity.CENTER, 0, 0);
                        // If parsing returned null, the empty popup is still shown, and then
                        // reading the reason throws into the catch, so no toast appears.
                        ShakeActivity.this.toastUtils.show(callResponse.getStatusReson(), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    //摇一摇晃动
    public void startAnim() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        findViewById(R.id.iv_phone).startAnimation(shake);

    }

    //真正开始震动
    public void startVibrato() {
        // A new MediaPlayer is created for every shake and released in its own completion
        // listener.
        MediaPlayer player = MediaPlayer.create(this, R.raw.shake);
        player.setLooping(false);//设置是否循环播放
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
        // The pattern is in milliseconds: wait 500, vibrate 200, wait 500, vibrate 200. A repeat
        // index of -1 plays it once.
        mVibrator.vibrate(new long[]{500,200,500,200},-1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables shakes and refreshes the counts every time the screen comes back.
        start=true;
        getDate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        start=false;
    }

    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending step after a shake and stops the listener, so neither touches the
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        if (mShakeListener != null) {
            mShakeListener.stop();

        }
    }
}
