/*
 * Shows goods types in a left list and the selected type's getChild_1 entries in a
 * ClassifyRightFragment on the right. initView sets up the list and creates the presenter. It
 * reads the starting index from the intent into the static mPosition, and it requests the type
 * list only when BaseApplication.getAdCode() is non-empty. The presenter answers through
 * onGetGoodsTypeListDone, which refills mList and shows the fragment for mPosition, or through
 * showError. A tap on a type stores its index in mPosition, redraws the list and swaps the
 * right-hand fragment.
 */
package com.obrato.laoqiaotou.activitynew;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.GetGoodsTypeListContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsTypeListModel;
import com.obrato.laoqiaotou.mvp.model.HomeShopModel;
import com.obrato.laoqiaotou.mvp.params.ActivityListParams;
import com.obrato.laoqiaotou.mvp.presenter.GetGoodsTypeListPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, GetGoodsTypeListContract.View {

    @BindView(R.id.titleview)
    TitleView mTitleView;
    @BindView(R.id.fs_recyclerview)
    RecyclerView mLeftRecyclerView;

    private ShopTypeLeftAdapter mAdapter;
    /**
     * Filled in place by onGetGoodsTypeListDone after the adapter is built, so the adapter is only
     * notified and never replaced.
     */
    private List<GetGoodsTypeListModel> mList = new ArrayList<>();
    private ClassifyRightFragment mClassifyFragment;
    private GetGoodsTypeListContract.Presenter mPresenter = null;
    /**
     * Static, so the selected index outlives this instance and is seen by any later one; it may be
     * out of range until onGetGoodsTypeListDone resets it.
     */
    public static int mPosition = 0;

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_type;
    }

    @Override
    public void initView(View parentView) {
        mTitleView.setTitle(R.string.spfl);
        ViewGroup.LayoutParams mLP = mLeftRecyclerView.getLayoutParams();
        // The list width comes from AppUtils.returnWidth with 240 and is written into the existing
        // layout params.
        int width = AppUtils.returnWidth(240, this);
        mLP.width = width;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLeftRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ShopTypeLeftAdapter(R.layout.item_shop_type_left, mList, this);
        mLeftRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mPresenter = new GetGoodsTypeListPresenter(this);
        // The launching intent must carry extras; Bundle.getInt returns 0 when the "data" key is
        // missing, so the first type is then selected.
        mPosition = getIntent().getExtras().getInt("data");
        if (!TextUtils.isEmpty(BaseApplication.getAdCode())) {
            ActivityListParams mParams = new ActivityListParams();
            // The ad code must parse as an int or parseInt throws; with no ad code no request is
            // made and the screen stays empty.
            mParams.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
            mPresenter.getGoodsTypeList(mParams);
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mPosition = position;
        mAdapter.notifyDataSetChanged();
        // A type without children leaves the previous right-hand fragment showing.
        if (mList.get(position).getChild_1().size() > 0) {
            mClassifyFragment = ClassifyRightFragment.newInstance(mList.get(position).getChild_1()); //右侧内容
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.replace(R.id.fs_framelayout, mClassifyFragment);
            // commitAllowingStateLoss lets the swap run even after the activity state was saved,
            // at the risk of it not being restored.
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showError(String errormsg) {
        toastUtils.show(errormsg, Toast.LENGTH_SHORT);
        AppUtils.dismissSvProgressHud(mProgress);
    }

    @Override
    public void setPresenter(GetGoodsTypeListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetGoodsTypeListDone(PageListModel<List<GetGoodsTypeListModel>> listPageListModel) {
        mList.clear();
        // The list is cleared first, so each response replaces the previous types rather than
        // appending to them.
        mList.addAll(listPageListModel.getList());
        mAdapter.notifyDataSetChanged();
        // The children checked are those of the type the fragment is built from (mPosition, or the
        // first type when mPosition is out of range).
        if (mList.size() > 0 && mList.get(mList.size() <= mPosition ? 0 : mPosition).getChild_1().size() > 0) {
            // Example: with 3 types and mPosition 5, the check above used index 0, and here
            // mPosition becomes 0 so it matches the fragment shown.
            if (mList.size() <= mPosition) {
                mPosition = 0;
            }
            mClassifyFragment = ClassifyRightFragment.newInstance(mList.get(mPosition).getChild_1()); //右侧内容
            FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
            mFragmentTransaction.replace(R.id.fs_framelayout, mClassifyFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onGetHomeDone(HomeShopModel homeShopModel) {

    }
}
