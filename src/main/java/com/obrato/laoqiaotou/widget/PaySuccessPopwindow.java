/*
 * A full-screen popup that shows an order number in a caller-supplied layout. Taps on its close
 * icon and share text are forwarded to optional callbacks. The popup never dismisses itself, so
 * closing it is left to the dismissPopInterface implementation.
 */
package com.obrato.laoqiaotou.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;

public class PaySuccessPopwindow extends PopupWindow implements View.OnClickListener {

    private View       view;
    private ImageView  mIvDelete;
    private ShareInterface mShareInterface;

    public ShareInterface getmShareInterface() {
        return mShareInterface;
    }

    public void setmShareInterface(ShareInterface mShareInterface) {
        this.mShareInterface = mShareInterface;
    }

    private dismissPopInterface dismissPopInterface;

    public void setDismissPopInterface(PaySuccessPopwindow.dismissPopInterface dismissPopInterface) {
        this.dismissPopInterface = dismissPopInterface;
    }

    private TextView  mTvOrderno;
    private TextView  mTvShare;

    /**
     * layoutId must contain lps_iv_delete, lps_tv_orderno and lps_fx, because each lookup result
     * is used without a null check. When isShowShare is false, the share view keeps whatever
     * visibility the layout gives it.
     */
    public PaySuccessPopwindow(Context mContext, int layoutId, String orderno, boolean isShowShare) {
        view = LayoutInflater.from(mContext).inflate(layoutId, null);
        mIvDelete = view.findViewById(R.id.lps_iv_delete);
        mTvOrderno = view.findViewById(R.id.lps_tv_orderno);
        mTvShare = view.findViewById(R.id.lps_fx);
        if (isShowShare) {
            mTvShare.setVisibility(View.VISIBLE);
        }
        mIvDelete.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        // The prefix is joined directly to the number, for example orderno "A1" becomes "生成订单号A1".
        mTvOrderno.setText(TextUtils.concat("生成订单号", orderno));

        // No background drawable is set here, unlike the other full-screen popups.
        setOutsideTouchable(false);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.popuStyle);
    }

    public interface ShareInterface {
        void onShareListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lps_iv_delete:
                // With no callback registered, tapping the close icon does nothing at all.
                if (dismissPopInterface != null) {
                    dismissPopInterface.onDismissListener();
                }
                break;
            case R.id.lps_fx:
                if (mShareInterface != null) {
                    mShareInterface.onShareListener();
                }
                break;
        }
    }

    public interface dismissPopInterface {
        void onDismissListener();
    }

}
