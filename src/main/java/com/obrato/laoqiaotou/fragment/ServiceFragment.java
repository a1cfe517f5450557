/*
 * Lists the footprints stored under the key "service" in the local database. doBusiness reads them
 * on a worker thread through FactoryUtils.runOnAsync and posts them as message 400 to the handler
 * holder created in initView. handlerMessage, called back through that holder, appends the rows to
 * mList and notifies the adapter. Tapping a row's if_ll_parent view opens the service detail
 * screen with that row's id. initView must run before doBusiness, because the worker uses
 * mHandlerHolder.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.FootprintAdapter;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewActivity;
import com.obrato.laoqiaotou.utils.HandlerUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter. It is read on the worker thread, then filled and the adapter told
     * on the main thread through message 400.
     */
    private List<FootprintModel> mList = new ArrayList<>();
    private FootprintAdapter mAdapter;
    private HandlerUtils.HandlerHolder mHandlerHolder;

    @Override
    public int bindLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    public void initView(View view) {
        // The holder delivers messages to handlerMessage, which lets the worker in doBusiness hand
        // its result back.
        mHandlerHolder = new HandlerUtils.HandlerHolder(this);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The trailing 2 is what separates this list from ServiceProviderFragment, which passes 1
        // to the same adapter.
        mAdapter = new FootprintAdapter(context, R.layout.item_footprint, mList, 2);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // read the saved footprints off the main thread, then refresh the list via the handler
        FactoryUtils.runOnAsync(new Runnable() {
            @Override
            public void run() {
                List<FootprintModel> models = DemoDBManager.getInstance().getServiceProvider("service");
                // A null or empty result sends no message, so the list stays empty and the adapter
                // is not notified.
                if (models != null && models.size() > 0) {
                    // The message carries the whole result list, under a code that handlerMessage
                    // matches on.
                    mHandlerHolder.sendMessage(Message.obtain(mHandlerHolder, 400, models));
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 400:
                // Rows are appended without clearing first, so every delivered message adds its
                // full result to what is already shown.
                mList.addAll((List<FootprintModel>) msg.obj);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.if_ll_parent:
                Bundle bundle = new Bundle();
                // position indexes mList, the list the adapter shows. The row's id is passed on
                // under "msg".
                bundle.putString("msg", mList.get(position).getId());
                IntentUtils.gotoActivity(context, ServiceDetailsNewActivity.class, bundle);
                break;
        }
    }
}
