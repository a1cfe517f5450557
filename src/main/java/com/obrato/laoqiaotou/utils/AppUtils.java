/*
 * Static helpers shared across screens: design-unit scaling to the screen, dp/px/sp conversion,
 * view sizing, keyboard and touch checks, money input filtering, rounding and formatting, and JPEG
 * Base64 encoding for uploads. They keep no state, and each method works on the context, view or
 * value passed in.
 */
package com.obrato.laoqiaotou.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;

//通用工具类
public class AppUtils {
    /**
     * Sizes in the layouts' design units are drawn on a 750 x 1334 px screen; returnWidth and
     * returnHeight scale them to this screen.
     */
    private static final int DESIGN_WIDTH = 750;
    private static final int DESIGN_HEIGHT = 1334;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    //按设计稿宽度换算像素
    public static int returnWidth(int width, Context context) {
        // Integer math multiplies first and then truncates. For example, 100 on a 1080 px wide
        // screen gives 100 * 1080 / 750 = 144.
        return width * getScreenWidth(context) / DESIGN_WIDTH;
    }

    //按设计稿高度换算像素
    public static int returnHeight(int height, Context context) {
        // For example, 55 on a 1920 px tall screen gives 105600 / 1334 = 79 after truncation.
        return height * getScreenHeight(context) / DESIGN_HEIGHT;
    }

    public static void setViewHeight(View view, int height, Context context) {
        // The view must already have layout params.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = returnHeight(height, context);
        view.setLayoutParams(layoutParams);
    }

    //正方形：宽高都取 returnHeight
    public static void setViewWidthHeight(View view, int size, Context context) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Both sides come from the height scale, so the square follows screen height, not width.
        layoutParams.width = returnHeight(size, context);
        layoutParams.height = returnHeight(size, context);
        view.setLayoutParams(layoutParams);
    }

    public static int dp2px(float dpValue, Context context) {
        // Adding 0.5 rounds positive values to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int pxValue, Context context) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(int pxValue, Context context) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static void dismissSvProgressHud(SVProgressHUD svProgressHUD) {
        if (svProgressHUD != null && svProgressHUD.isShowing()) {
            svProgressHUD.dismiss();
        }
    }

    //设置页面透明度，弹窗时变暗
    public static void setBackgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void setDrawableLeft(Context context, int resId, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Money input: at most two digits after the point, a leading "." becomes "0." and a leading
     * "0" may only be followed by the point.
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Counts the digits after the point: "12.345" has 6 - 1 - 2 = 3, so it is cut to
                // "12.34". Each setText here runs this watcher again on the corrected text.
                if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
                    text = text.substring(0, text.indexOf(".") + 3);
                    editText.setText(text);
                    editText.setSelection(text.length());
                }
                // ".5" becomes "0.5", with the cursor after the zero and the point.
                if (text.startsWith(".")) {
                    text = "0" + text;
                    editText.setText(text);
                    editText.setSelection(2);
                }
                // "05" is cut back to "0", while "0.5" passes.
                if (text.startsWith("0") && text.length() > 1 && text.charAt(1) != '.') {
                    editText.setText(text.subSequence(0, 1));
                    editText.setSelection(1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //入驻年份头标，放在认证图标前
    public static void addEntryYearHeader(Context context, String enteryear, BaseQuickAdapter adapter) {
        // An empty year removes every header of the adapter, not only this one.
        if (TextUtils.isEmpty(enteryear)) {
            adapter.removeAllHeaderView();
            return;
        }
        TextView textView = new TextView(context);
        // The height is 55 design units, scaled with returnHeight.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, returnHeight(55, context)));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_e45f34));
        textView.setText("入驻" + enteryear + "年");
        adapter.setHeaderView(textView);
    }

    public static void clearStringBuilder(StringBuilder stringBuilder) {
        stringBuilder.setLength(0);
    }

    public static void closeKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    //关闭软键盘，不需要传入输入框
    public static void closeKeyboardWithoudView(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when v is an input field and the touch falls outside it, in window coordinates.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            // The view's window position is compared with the touch point. Comparisons are strict,
            // so a touch exactly on an edge counts as outside and returns true.
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // A view that is not an EditText never asks to hide the keyboard.
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Without a connectivity service or an active network, the result is false.
        return info != null && info.isConnected();
    }

    public static double formatDouble(double value) {
        return keepADemicalOfDouble(value);
    }

    //保留两位小数
    public static double keepADemicalOfDouble(double value) {
        // Going through String.valueOf rounds the printed decimal, not the binary value: 2.675
        // becomes 2.68 half up, where new BigDecimal(2.675) would give 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //保留两位小数，用于显示，如 2.5 显示为 2.50
    public static String keepADemicalOfDouble2(double value) {
        // DecimalFormat rounds half-even by default: 2.5 shows as "2.50", and 0.125 shows as
        // "0.12".
        return new DecimalFormat("0.00").format(value);
    }

    //图片转 JPEG 的 Base64 文本, 上传接口 imagestr 用
    public static String jpegBase64(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // quality runs from 0 to 100. NO_WRAP keeps the Base64 text on a single line with no line
        // breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
