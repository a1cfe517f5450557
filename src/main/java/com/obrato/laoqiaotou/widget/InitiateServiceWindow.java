/*
 * Pops up a one-column list of service types; tapping one broadcasts its type id and name with
 * action ACTION_INITIATE_DATA and closes the popup. The constructor copies the given list and
 * builds the adapter over the copy. It then sizes the popup to a third of MainActivity.WIDTH and
 * makes it focusable and dismissible by an outside touch.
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
import com.obrato.laoqiaotou.adapter.InitiateServiceAdapter;
import com.obrato.laoqiaotou.mvp.model.InitiateServiceTypeModel;
import com.obrato.laoqiaotou.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class InitiateServiceWindow extends PopupWindow {
    /**
     * The popup's own copy of the caller's types. The adapter and the click handler both index
     * this list, so positions match, and adding to or removing from the caller's list later does
     * not reach the popup.
     */
    private List<InitiateServiceTypeModel> modelList = new ArrayList<>();
    private Activity activity;
    private View mMenuView;
    private RecyclerView mRecyclerView;
    private InitiateServiceAdapter initiateServiceAdapter;


    public InitiateServiceWindow(Activity context, List<InitiateServiceTypeModel> list) {
        super(context, null, R.style.Translucent_NoTitle);
        this.activity = context;
        // An empty list adds nothing and leaves an empty popup. list must not be null, since
        // size() is called on it.
        if (list.size()>0)modelList.addAll(list);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.item_recyclerview, null);
        mRecyclerView = mMenuView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        initAdapter();
        // 设置弹出窗体的View
        this.setContentView(mMenuView);

        // Integer division runs first: a WIDTH of 1080 gives 360 and 1000 gives 333; multiplying
        // by 1 changes nothing.
        this.setWidth(MainActivity.WIDTH / 3 * 1);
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


    private void initAdapter() {
        initiateServiceAdapter = new InitiateServiceAdapter(R.layout.item_region_address, modelList, activity, 1);
        initiateServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("data", modelList.get(position).getType_id());
                intent.putExtra("msg", modelList.get(position).getName());
                intent.setAction("com.android.hrnet.action.ACTION_INITIATE_DATA");
                activity.sendBroadcast(intent);
                dismiss();
            }
        });
        mRecyclerView.setAdapter(initiateServiceAdapter);
        initiateServiceAdapter.notifyDataSetChanged();
    }
}
