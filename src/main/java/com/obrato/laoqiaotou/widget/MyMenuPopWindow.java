/*
 * Pops up a menu of three text options and forwards a tap on each to its own listener interface.
 * Callers register listeners through the setters and may hide or relabel the first option; options
 * whose listener is unset do nothing. The popup does not close itself on a tap, so a listener or
 * an outside touch must dismiss it.
 */
package com.obrato.laoqiaotou.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;

public class MyMenuPopWindow extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private View mViewLayout;
    private TextView mTvOne;
    private TextView mTvTwo;
    private TextView mTvThree;

    /**
     * Each listener is optional and may be set, replaced or cleared at any time, because onClick
     * reads the current value when the tap happens.
     */
    private textviewThreeInterface mThreeInterface;
    private textviewTwoInterface mTwoInterface;
    private textviewOneInterface mOneInterface;

    public void setmThreeInterface(textviewThreeInterface mThreeInterface) {
        this.mThreeInterface = mThreeInterface;
    }

    public void setmTwoInterface(textviewTwoInterface mTwoInterface) {
        this.mTwoInterface = mTwoInterface;
    }

    public void setmOneInterface(textviewOneInterface mOneInterface) {
        this.mOneInterface = mOneInterface;
    }

    public MyMenuPopWindow(Activity context) {
        super(context, null, R.style.Translucent_NoTitle);
        this.activity = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewLayout = inflater.inflate(R.layout.widget_menu_window, null);
        mTvOne = mViewLayout.findViewById(R.id.wmw_tv_colloct_service);
        mTvTwo = mViewLayout.findViewById(R.id.wmw_tv_contact_him);
        mTvThree = mViewLayout.findViewById(R.id.wmw_tv_trust_him);
        //添加点击事件
        mTvOne.setOnClickListener(this);
        mTvTwo.setOnClickListener(this);
        mTvThree.setOnClickListener(this);
        // 设置弹出窗体的View
        this.setContentView(mViewLayout);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setBackgroundDrawable(new BitmapDrawable());

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置点击弹出窗体外部可关闭
        this.setOutsideTouchable(true);

        // The second call sets the whole soft-input mode again, so ADJUST_RESIZE stays.
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * visible takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setOneViewVisible(int visible) {
        mTvOne.setVisibility(visible);
    }

    public void setOneText(String textMsg) {
        mTvOne.setText(textMsg);
    }

    @Override
    public void onClick(View v) {
        // The ids come from the three options wired in the constructor. Each case calls only its
        // own listener and skips it when unset.
        switch (v.getId()) {
            case R.id.wmw_tv_colloct_service:
                //收藏服务
                if (mOneInterface != null) {
                    mOneInterface.tvOneClickListener(v);
                }
                break;
            case R.id.wmw_tv_contact_him:
                //与他联系
                if (mTwoInterface != null) {
                    mTwoInterface.tvTwoClickListener();
                }
                break;
            case R.id.wmw_tv_trust_him:
                //信任他
                if (mThreeInterface != null) {
                    mThreeInterface.tvThreeClickListener();
                }
                break;
        }
    }

    /**
     * Listener for the third option; it receives no view.
     */
    public interface textviewThreeInterface {
        public void tvThreeClickListener();
    }

    /**
     * Listener for the second option; it receives no view.
     */
    public interface textviewTwoInterface {
        public void tvTwoClickListener();
    }

    /**
     * Listener for the first option; the tapped view is passed in, for example so the listener can
     * change its text or state.
     */
    public interface textviewOneInterface {
        public void tvOneClickListener(View view);
    }
}
