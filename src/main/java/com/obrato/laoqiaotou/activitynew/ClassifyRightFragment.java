/*
 * Displays the child goods categories passed in at creation as a vertical list, and opens a goods
 * search for whichever one is tapped. newInstance stores the list in the fragment arguments under
 * "msg". initView builds the RecyclerView and an adapter that is bound to the same mList instance.
 * doBusiness then copies the arguments into mList and refreshes the adapter. Because doBusiness
 * calls mAdapter, it relies on initView having run first.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.model.GetGoodsTypeListModel;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassifyRightFragment extends BaseFragment {
    RecyclerView mRecyclerView;
    private ShopTypeRightAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned.
     */
    private List<GetGoodsTypeListModel.child_1> mList = new ArrayList<>();

    public static ClassifyRightFragment newInstance(List<GetGoodsTypeListModel.child_1> beanList) {

        ClassifyRightFragment classifyRightFragment = new ClassifyRightFragment();
        Bundle bundle = new Bundle();
        // The cast requires the caller's list to be Serializable. An ArrayList satisfies this.
        bundle.putSerializable("msg", (Serializable) beanList);
        classifyRightFragment.setArguments(bundle);
        return classifyRightFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.item_recyclerview;
    }

    @Override
    public void initView(View parentView) {
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ShopTypeRightAdapter(R.layout.item_shoptype_right, mList, context);
        mRecyclerView.setAdapter(mAdapter);
        // Child-click positions index into mList, which mirrors the adapter's data. The tapped
        // item's gt_id is passed as "data" to SearchGoodsActivity.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("data", mList.get(position).getGt_id());
                IntentUtils.gotoActivity(getActivity(), SearchGoodsActivity.class, bundle);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<GetGoodsTypeListModel.child_1> child_1s = (List<GetGoodsTypeListModel.child_1>) bundle.getSerializable("msg");
            // Clearing before adding means that running this again replaces the categories rather
            // than duplicating them.
            mList.clear();
            mList.addAll(child_1s);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
