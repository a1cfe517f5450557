/*
 * Loads the logged-in shop's service categories and shows them in a three-column grid. initView
 * sets up the title, grid and ShopClassifyPresenter. doBusiness asks for the types only when
 * BaseApplication has a logged-in shop, and onGetShopType replaces the grid's data with the
 * response. Tapping a cell stores the category name as a service-type prefix in BaseApplication,
 * then opens SecondaryShopClassifyActivity with the name and type id.
 */
package com.obrato.laoqiaotou.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.ClassifyFragmentAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.ShopClassifyContract;
import com.obrato.laoqiaotou.mvp.model.GetTypeModel;
import com.obrato.laoqiaotou.mvp.presenter.ShopClassifyPresenter;
import com.obrato.laoqiaotou.ui.SecondaryShopClassifyActivity;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：店铺分类
 */
public class ShopClassifyFragment extends BaseFragment implements ShopClassifyContract.View, BaseQuickAdapter.OnItemClickListener {

    private TitleView mTitleView;
    private RecyclerView mRecyclerView;
    /**
     * Backing list shared with mAdapter. It is refilled in place, so the adapter sees new data
     * after notifyDataSetChanged.
     */
    private List<GetTypeModel.list> mList = new ArrayList<>();
    private ShopClassifyContract.Presenter mPresenter;
    private final static String TASK_ID = "CLASSIFY_TASK_ID";
    private ClassifyFragmentAdapter mAdapter;
    /**
     * One Bundle reused for every click. Both keys are overwritten on each tap.
     */
    private Bundle bundle = null;


    @Override
    public int bindLayout() {
        return R.layout.fragment_classify;
    }

    @Override
    public void initView(View view) {
        bundle = new Bundle();
        mTitleView = (TitleView) view.findViewById(R.id.fc_titileview);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fc_recyclerview);
        mTitleView.setTitle(R.string.classify);
        mTitleView.setLeftIvInVisible();
        // Three spans in vertical orientation, so categories fill rows of three and the grid
        // scrolls down.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ClassifyFragmentAdapter(R.layout.widget_imageview, mList, context, 1);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new ShopClassifyPresenter(TASK_ID, this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        if (BaseApplication.getLoginShopModel() != null) {
            // Relies on the presenter that initView created. With no logged-in shop no request is
            // sent and the grid stays empty.
            mPresenter.doGetShopType(BaseApplication.getLoginShopModel().getS_id(), "");
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void setPresenter(ShopClassifyContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The category name goes under BaseActivity.TAG and its type id under "msg".
        bundle.putString(BaseActivity.TAG, mList.get(position).getName());
        bundle.putString("msg", mList.get(position).getType_id());
        // Stored with a trailing ">", so a category named "X" is kept as "X>".
        BaseApplication.setServiceType(mList.get(position).getName()+">");
        IntentUtils.gotoActivity(context, SecondaryShopClassifyActivity.class,bundle);
    }

    @Override
    public void onGetShopType(GetTypeModel model) {
        // Clearing first means each response fully replaces the grid, so a repeated call never
        // duplicates cells.
        mList.clear();
        mList.addAll(model.getList());
        mAdapter.notifyDataSetChanged();
    }
}
