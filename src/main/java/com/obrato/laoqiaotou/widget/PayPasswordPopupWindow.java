/*
 * A full-screen popup that collects a six-digit payment password in a grid input and hands it to
 * the rest of the app. The constructor builds the view. Its password listener fires once six
 * digits are entered: it sends the digits both as a broadcast limited to this app's package and as
 * an event-bus model under the same action tag, then dismisses. Which of the set and forget links
 * stays visible depends on the login style and on whether the logged-in model already has a pay
 * password, and onClick opens the matching activity. Releasing a touch above the panel closes the
 * window.
 */
package com.obrato.laoqiaotou.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.model.EventBusModel;
import com.obrato.laoqiaotou.ui.FindPasswordActivity;
import com.obrato.laoqiaotou.ui.MainActivity;
import com.obrato.laoqiaotou.ui.PaypwdActivity;
import com.obrato.laoqiaotou.utils.EventBusUtils;

/**
 *
 * 输入密码对话框
 */
public class PayPasswordPopupWindow extends PopupWindow implements View.OnClickListener{

    private View mMenuView;
    private LinearLayout llPopLayout;
    private LinearLayout llPassword;
    private Activity activity;
    private GridPasswordView gpvCustomUi;
    private TextView tvSet;
    private TextView tvForget;
    /**
     * Starts true, so the first six-digit entry is published at once. It turns false after that,
     * and becomes true again only when a later entry differs from firstPwd.
     */
    private boolean isFirst = true;
    /**
     * Holds the last published entry. While isFirst is false, each new six-digit entry is compared
     * against it.
     */
    private String firstPwd;

    @SuppressLint("WrongConstant")
    public PayPasswordPopupWindow(final Activity activity) {
        super(activity, null,R.style.Translucent_NoTitle);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pay_password_popup_window, null);
        gpvCustomUi = (GridPasswordView) mMenuView.findViewById(R.id.gpv_normal);
        llPassword = (LinearLayout)mMenuView.findViewById(R.id.ll_password);
        llPassword.setOnClickListener(this);
        llPopLayout = (LinearLayout)mMenuView.findViewById(R.id.ll_pop_layout);
        llPopLayout.setOnClickListener(this);
        ViewGroup.LayoutParams lp= llPopLayout.getLayoutParams();
        // Integer division happens before the multiply, so the result is truncated. For example, a
        // WIDTH of 1000 gives 333 * 2.5 = 832.5, which is cast to 832; a WIDTH of 1080 gives 900.
        lp.width= (int) (MainActivity.WIDTH/3*2.5);
        gpvCustomUi.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            public void onTextChanged(String psw) {
                // Entries shorter than six digits fall through both branches and do nothing.
                if (psw.length() == 6 && isFirst) {
                    // Clears the grid before anything is sent, so the digits do not stay on
                    // screen.
                    gpvCustomUi.clearPassword();
                    isFirst = false;
                    firstPwd = psw;
                    Intent intent = new Intent();
                    intent.putExtra("data",firstPwd);
                    intent.setAction("com.android.hrnet.action.ACTION_PASSWORD");
                    intent.setPackage(activity.getPackageName());
                    // setPackage limits delivery to receivers inside this app's own package.
                    activity.sendBroadcast(intent);
                    EventBusModel eventBusModel = new EventBusModel();
                    eventBusModel.setTag("com.android.hrnet.action.ACTION_PASSWORD");
                    eventBusModel.setMsg(firstPwd);
                    // The same value also goes out on the event bus, so a listener on either
                    // channel receives it.
                    EventBusUtils.sendEvent(eventBusModel);
                    dismiss();
                } else if (psw.length() == 6 && !isFirst) {
                    // A matching repeat entry publishes the stored value again through both
                    // channels.
                    if (psw.equals(firstPwd)) {
                        gpvCustomUi.clearPassword();
                        Intent intent = new Intent();
                        intent.putExtra("data",firstPwd);
                        intent.setAction("com.android.hrnet.action.ACTION_PASSWORD");
                        intent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(intent);
                        EventBusModel eventBusModel = new EventBusModel();
                        eventBusModel.setTag("com.android.hrnet.action.ACTION_PASSWORD");
                        eventBusModel.setMsg(firstPwd);
                        EventBusUtils.sendEvent(eventBusModel);
                        dismiss();
                    } else {
                        // On a mismatch nothing is sent. The grid is cleared and isFirst is
                        // re-armed, so the next six digits count as a fresh first entry.
                        gpvCustomUi.clearPassword();
                        isFirst = true;
                    }
                }
            }
            // Left empty because all handling happens in onTextChanged.
            public void onInputFinish(String psw) {
            }
        });
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no show flags, this toggles the soft keyboard. That brings it up if it is hidden,
        // so typing can start right away.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        tvSet = (TextView) mMenuView.findViewById(R.id.tv_set);
        tvForget = (TextView)mMenuView.findViewById(R.id.tv_forget);
        tvSet.setOnClickListener(this);
        tvForget.setOnClickListener(this);

        // Style 0 reads the user login model and style 1 reads the shop login model. Any other
        // value leaves both links visible.
        if (BaseApplication.getLoginStyle() == 0) {
            if (BaseApplication.getLoginModel().is_set_pay_pwd()) {
                tvSet.setVisibility(View.GONE);
            } else {
                tvForget.setVisibility(View.GONE);
            }
        } else if (BaseApplication.getLoginStyle() == 1) {
            if(BaseApplication.getLoginShopModel().is_set_pay_pwd()){
                tvSet.setVisibility(View.GONE);
            }else {
                tvForget.setVisibility(View.GONE);
            }
        }
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setOutsideTouchable(false);
        // Focusable so the popup window receives keyboard input for the grid.
        this.setFocusable(true);
        this.setTouchable(true);
        // 设置背景图片
        this.setBackgroundDrawable(activity.getResources().getDrawable(
                R.color.translucent));
        // 设置弹出窗体的软键盘模式
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This second call replaces the mode set just above, so ADJUST_RESIZE is the mode that
        // applies.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // mMenuView添加OnTouchListener监听，触屏位置在输入框上方时销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // getTop is relative to mMenuView, the same coordinate space as event.getY for a
                // touch on mMenuView.
                int height = mMenuView.findViewById(R.id.ll_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a release above the panel's top edge dismisses. Touches below the panel
                    // keep the window open.
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every event is reported as consumed, whether or not it dismissed the window.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks on ll_password and ll_pop_layout land in default and do nothing here. Neither
        // link click dismisses the popup.
        switch (v.getId()) {
            case R.id.tv_set:
                Intent intent = new Intent(activity, PaypwdActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.tv_forget:
                Intent findpasswordIntent = new Intent(activity, FindPasswordActivity.class);
                activity.startActivity(findpasswordIntent);
                break;
            default:
                break;
        }
    }
}
