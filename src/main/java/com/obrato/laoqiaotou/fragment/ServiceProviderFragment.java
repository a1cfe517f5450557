/*
 * Lists the footprints stored under the key "serviceprovider" in the local database. doBusiness
 * loads them on a worker thread through FactoryUtils.runOnAsync and sends them as message 300 to
 * the handler holder built in initView. handlerMessage then appends them to mList and notifies the
 * adapter. Tapping a row's if_ll_parent view opens the shop detail screen with the row's id under
 * "msg" and "1" under "data". initView has to run first, because the worker posts through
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
import com.obrato.laoqiaotou.ui.ShopDetailNewActivity;
import com.obrato.laoqiaotou.utils.HandlerUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceProviderFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener, BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter. It is loaded on the worker thread, then filled and the adapter
     * notified on the main thread through message 300.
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
        // Messages sent to this holder come back to handlerMessage, which is how the worker's
        // result is handed back.
        mHandlerHolder = new HandlerUtils.HandlerHolder(this);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The trailing 1 tells this list apart from ServiceFragment, which passes 2 to the same
        // adapter.
        mAdapter = new FootprintAdapter(context, R.layout.item_footprint, mList, 1);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // read the saved footprints off the main thread, then refresh the list via the handler
        FactoryUtils.runOnAsync(new Runnable() {
            @Override
            public void run() {
                List<FootprintModel> models = DemoDBManager.getInstance().getServiceProvider("serviceprovider");
                // If the query returns null or nothing, no message is sent and the list keeps
                // whatever it held.
                if (models != null && models.size() > 0) {
                    // The result list travels as the message object, under the code that
                    // handlerMessage matches on.
                    mHandlerHolder.sendMessage(Message.obtain(mHandlerHolder, 300, models));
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
            case 300:
                // The rows are appended and never cleared, so each message adds all of its rows to
                // those already shown.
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
                // position is an index into mList, the adapter's list. The row's id goes under
                // "msg".
                bundle.putString("msg", mList.get(position).getId());
                // Alongside the id, the detail screen always gets "1" under "data" from this list.
                bundle.putString("data", "1");
                IntentUtils.gotoActivity(context, ShopDetailNewActivity.class, bundle);
                break;
        }
    }
}
