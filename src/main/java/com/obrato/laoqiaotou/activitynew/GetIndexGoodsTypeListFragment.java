/*
 * Requests the shop home data for the located region and shows its goods types in a five-column
 * grid, followed by a local more-classify cell. A tap opens the goods type screen with the tapped
 * position. initView must run before doBusiness, because it creates the presenter and the adapter
 * over mList that the result callback refreshes.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.GoodsTypeListAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.GetGoodsTypeListContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsTypeListModel;
import com.obrato.laoqiaotou.mvp.model.HomeShopModel;
import com.obrato.laoqiaotou.mvp.params.HomeParams;
import com.obrato.laoqiaotou.mvp.presenter.GetGoodsTypeListPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地商城首页的商品分类格子（商城首页数据里的 typelist，末尾加“更多分类”），点击进入商品分类页
 */
public class GetIndexGoodsTypeListFragment extends BaseFragment implements GetGoodsTypeListContract.View {

    /**
     * Shared with mAdapter; it holds the server types plus one trailing more entry.
     */
    private List<HomeShopModel.typelist> mList = new ArrayList<>();
    private GoodsTypeListAdapter mAdapter;
    private GetGoodsTypeListContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_index_goods_type;
    }

    @Override
    public void initView(View rootView) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.figt_recyclerview);
        // With nine types plus the more cell, the grid fills two rows of five.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        mAdapter = new GoodsTypeListAdapter(R.layout.item_get_index_goods_type_list, mList, context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Passes the grid position, not a type id; with nine server types, the more cell
                // is position 9.
                bundle.putInt("data", position);
                IntentUtils.gotoActivity(context, GoodsTypeActivity.class, bundle);
            }
        });
        mPresenter = new GetGoodsTypeListPresenter(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // 没有定位地区时不请求
        if (!TextUtils.isEmpty(BaseApplication.getAdCode())) {
            HomeParams params = new HomeParams();
            params.setPage(1);
            params.setPage_size(10);
            params.setRecomment_type(1);
            params.setRegion_id(BaseApplication.getAdCode());
            mPresenter.getHome(params);
        }
    }

    @Override
    public void onGetHomeDone(HomeShopModel homeShopModel) {
        // An empty or missing type list leaves the previous grid as it is, and the more cell is
        // not added.
        if (homeShopModel != null && homeShopModel.getTypelist() != null && homeShopModel.getTypelist().size() > 0) {
            mList.clear();
            mList.addAll(homeShopModel.getTypelist());
            // gt_id 为 -1 的“更多分类”用本地图标
            HomeShopModel.typelist more = new HomeShopModel.typelist();
            more.setGt_name(context.getString(R.string.more_classify));
            // -1 marks the added entry, which does not come from the server list.
            more.setGt_id(-1);
            mList.add(more);
            // Called once after the whole list is rebuilt, so the grid redraws all rows, including
            // the more cell.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the home data feeds this grid, so this list callback does nothing.
     */
    @Override
    public void onGetGoodsTypeListDone(PageListModel<List<GetGoodsTypeListModel>> pageListListModel) {

    }

    @Override
    public void showError(String errorMessage) {
        toastUtils.show(errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(GetGoodsTypeListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void widgetClick(View v) {

    }
}
