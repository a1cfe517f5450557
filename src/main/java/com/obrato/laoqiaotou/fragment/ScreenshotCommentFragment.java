/*
 * Shows a fixed list of comments that arrives as a Serializable list in the "msg" argument, and
 * makes no network call. initView builds a vertical list and a CommentAdapter that also receives
 * the int argument under BaseActivity.TAG. doBusiness replaces the list contents and notifies
 * mAdapter, so the adapter from initView must already exist by then.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.CommentAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.model.ShopServiceDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有评论
 */
public class ScreenshotCommentFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter, so it is refilled in place.
     */
    private List<ShopServiceDetailModel.commentlist> mList = new ArrayList<>();
    private CommentAdapter mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.item_recyclerview;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // If BaseActivity.TAG is absent, getInt passes 0.
        mAdapter = new CommentAdapter(R.layout.item_comment, mList, context,getArguments().getInt(BaseActivity.TAG));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (null != getArguments()) {
            // Clearing first makes a repeated call replace the rows instead of duplicating them.
            mList.clear();
            mList.addAll((List<ShopServiceDetailModel.commentlist>) getArguments().getSerializable("msg"));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
