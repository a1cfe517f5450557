/*
 * Pops up a one-column list of the types in a SendRedPageModel; tapping one broadcasts its type id
 * and name and closes the popup. The constructor inflates the list layout and builds the adapter,
 * then sizes the window and makes it focusable and dismissible by an outside touch. The choice
 * leaves only through the broadcast, so a caller must listen for that action to learn it.
 */
package com.obrato.laoqiaotou.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.AccountRedAdapter;
import com.obrato.laoqiaotou.mvp.model.SendRedPageModel;
import com.obrato.laoqiaotou.ui.MainActivity;

public class AccountRedWindow extends PopupWindow {

    private Activity activity;
    private View mMenuView;
    private RecyclerView mRecyclerView;
    private AccountRedAdapter accountRedAdapter;
    private SendRedPageModel sendRedPageModel;


    public AccountRedWindow(Activity context, SendRedPageModel model) {
        super(context, null, R.style.Translucent_NoTitle);
        this.activity = context;
        this.sendRedPageModel = model;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.item_recyclerview, null);
        mRecyclerView = mMenuView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        // initAdapter reads sendRedPageModel and mRecyclerView, so it must run after both are
        // assigned above.
        initAdapter();
        // 设置弹出窗体的View
        this.setContentView(mMenuView);

        // Integer division runs first: a WIDTH of 1080 gives 1080 / 5 * 2 = 432 pixels, and 1079
        // gives 215 * 2 = 430.
        this.setWidth(MainActivity.WIDTH / 5 * 2);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // On older platform versions, PopupWindow reacts to outside touches only when a background
        // drawable is set.
        this.setBackgroundDrawable(new BitmapDrawable());

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置点击弹出窗体外部可关闭
        this.setOutsideTouchable(true);

        this.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Each setSoftInputMode call sets the whole mode, so this later call decides it.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    private void initAdapter() {
        accountRedAdapter = new AccountRedAdapter(R.layout.item_region_address, sendRedPageModel.getTypelist(), activity, 1);
        accountRedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes getTypelist() again, the same call whose result the adapter
                // was given.
                intent.putExtra("data", sendRedPageModel.getTypelist().get(position).getType_id());
                intent.putExtra("msg", sendRedPageModel.getTypelist().get(position).getName());
                intent.setAction("com.android.hrnet.action.ACTION_SERVER_DATA");
                activity.sendBroadcast(intent);
                dismiss();
            }
        });
        mRecyclerView.setAdapter(accountRedAdapter);
        accountRedAdapter.notifyDataSetChanged();

    }

}
