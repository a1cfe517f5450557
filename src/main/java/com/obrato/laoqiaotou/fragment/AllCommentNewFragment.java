/*
 * Shows a fixed, unpaged list of comments of type ShopServiceDetailNewModel.commentlist, taken
 * from the fragment arguments. The "msg" entry holds the serialized list, and BaseActivity.TAG
 * holds an int that is passed to CommentNewAdapter. initView has to run before doBusiness, because
 * doBusiness refills the list backing the adapter and then notifies it.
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

public class AllCommentNewFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private CommentNewAdapter mAdapter;
    private List<ShopServiceDetailNewModel.commentlist> mList = new ArrayList<>();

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
        mAdapter = new CommentNewAdapter(R.layout.item_comment, mList,context,getArguments().getInt(BaseActivity.TAG));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (getArguments() != null) {
            // Clearing first keeps a repeated call from duplicating rows. The cast assumes "msg"
            // was stored as a list of ShopServiceDetailNewModel.commentlist.
            mList.clear();
            mList.addAll((List<ShopServiceDetailNewModel.commentlist>)
                    getArguments().getSerializable("msg"));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
