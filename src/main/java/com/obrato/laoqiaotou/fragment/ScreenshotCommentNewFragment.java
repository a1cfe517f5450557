/*
 * Shows a vertical list of comments handed over in the fragment arguments. initView builds the
 * adapter on the still-empty mList, along with an int read from the arguments under
 * BaseActivity.TAG. doBusiness then copies the serializable list stored under "msg" into that same
 * list and notifies the adapter, so initView has to run before doBusiness.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.CommentNewAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailNewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:评论-
 */

public class ScreenshotCommentNewFragment extends BaseFragment {

    private CommentNewAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The adapter is built on this list object, so doBusiness refills it in place rather than
     * assigning a new list.
     */
    private List<ShopServiceDetailNewModel.commentlist> mList = new ArrayList<>();


    @Override
    public int bindLayout() {
        return R.layout.item_recyclerview;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CommentNewAdapter(R.layout.item_comment, mList, context, getArguments().getInt(BaseActivity.TAG));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (getArguments() != null) {
            // Clearing first means that running doBusiness again shows the passed comments once,
            // not twice.
            mList.clear();
            mList.addAll((List<ShopServiceDetailNewModel.commentlist>) getArguments().getSerializable("msg"));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
