/*
 * Shows a fixed, unpaged list of shop service comments handed in through the fragment arguments.
 * The "msg" entry holds the serialized comment list, and BaseActivity.TAG holds an int that is
 * passed to CommentAdapter. initView has to run before doBusiness, because doBusiness fills the
 * list the adapter was built on and then notifies the adapter.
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

public class AllCommentFragment extends BaseFragment{

    private RecyclerView mRecyclerView;
    private CommentAdapter mAdapter;
    private List<ShopServiceDetailModel.commentlist> mList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.item_recyclerview;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // getArguments() is read here without the null check that doBusiness makes.
        mAdapter = new CommentAdapter(R.layout.item_comment, mList,context,getArguments().getInt(BaseActivity.TAG));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (getArguments() != null) {
            // Clearing first keeps a repeated call from duplicating rows. The cast assumes "msg"
            // was stored as a list of ShopServiceDetailModel.commentlist.
            mList.clear();
            mList.addAll((List<ShopServiceDetailModel.commentlist>)
                    getArguments().getSerializable("msg"));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
