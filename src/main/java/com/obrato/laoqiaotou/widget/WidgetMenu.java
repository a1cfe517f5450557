/*
 * A wrap-content dropdown menu with two text items. Each item forwards its click to an optional
 * callback set through the matching setter. Because it is focusable, outside-touchable and has a
 * background, a touch outside the menu closes it, unlike the full-screen popups. Item clicks
 * themselves never dismiss the menu.
 */
package com.obrato.laoqiaotou.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obrato.laoqiaotou.R;

public class WidgetMenu extends PopupWindow implements View.OnClickListener {

    private View mViewLayout;
    private Activity activity;
    private TextView mTvOne;
    private TextView mTvTwo;

    /**
     * Both callbacks may stay null. A click on an item whose callback is unset is ignored.
     */
    private textviewOneInterface mOneInterface;
    private textviewTwoInterface mTwoInterface;

    public void setmTwoInterface(WidgetMenu.textviewTwoInterface mTwoInterface) {
        this.mTwoInterface = mTwoInterface;
    }

    public void setmOneInterface(WidgetMenu.textviewOneInterface mOneInterface) {
        this.mOneInterface = mOneInterface;
    }

    @SuppressLint("WrongConstant")
    public WidgetMenu(Activity activity) {
        super(activity, null,R.style.Translucent_NoTitle);
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mViewLayout = inflater.inflate(R.layout.pop_shop_goods, null);
        mTvOne = mViewLayout.findViewById(R.id.wmw_tv_colloct_service);
        mTvTwo = mViewLayout.findViewById(R.id.wmw_tv_contact_him);
        mTvOne.setOnClickListener(this);
        mTvTwo.setOnClickListener(this);
        this.setContentView(mViewLayout);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background is set so that outside-touch dismissal takes effect on platform
        // versions that require one.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        // Together with focusable, lets a touch outside the menu close it.
        this.setOutsideTouchable(true);
        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE. It affects only the
     * first item.
     */
    public void setOneViewVisible(int viewVisible){
        mTvOne.setVisibility(viewVisible);
    }

    /**
     * Replaces the first item's label, for example to toggle its wording from the caller.
     */
    public void setOneText(String text) {
        mTvOne.setText(text);
    }

    public interface textviewOneInterface {
        void tvOneClickListener(View view);
    }

    public interface textviewTwoInterface {
        void tvTwoClickListener();
    }

    public interface textviewThreeInterface {
        void tvThreeClickListener();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wmw_tv_colloct_service:
                if (mOneInterface != null) {
                    // The first callback receives the clicked view, while the second receives no
                    // arguments.
                    mOneInterface.tvOneClickListener(view);
                }
                break;
            case R.id.wmw_tv_contact_him:
                if (mTwoInterface != null) {
                    mTwoInterface.tvTwoClickListener();
                }
                break;
        }
    }
}
