/*
 * Lets the user type a search term or pick a hot keyword, then opens the goods or shop result
 * screen. The "tag" extra sets the mode for the life of the screen. The mode picks the input hint,
 * which hot keywords are kept from the presenter's response, and which result activity the search
 * button launches. initView starts the hot-list request, and the presenter answers through
 * onGetSearchHotListDone or showError. The filtered keywords fill a four-column grid, and tapping
 * one copies it into the input.
 */
package com.obrato.laoqiaotou.activitynew;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.GetSearchHotListAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.mvp.contract.SearchContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsListModel;
import com.obrato.laoqiaotou.mvp.model.GetSearchHotListModel;
import com.obrato.laoqiaotou.mvp.model.GetShopListModel;
import com.obrato.laoqiaotou.mvp.presenter.SearchPresenter;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.View, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.titleview_iv_left_back)
    ImageView mIvBack;
    @BindView(R.id.fsg_et_search_goods)
    EditText mEtSearchGoods;
    @BindView(R.id.fshp_tv_ss)
    TextView mTvSs;
    @BindView(R.id.fshp_flowlayout_lsjl)
    RecyclerView mRecyclerViewLs;
    @BindView(R.id.fshp_flowlayout_rmss)
    RecyclerView mRecyclerViewRm;


    /**
     * Filtered hot keywords shared with mAdapterOne; it is cleared and refilled in place, so the
     * adapter keeps showing the same list instance.
     */
    private List<GetSearchHotListModel> mList = new ArrayList<>();
    private GetSearchHotListAdapter mAdapterOne;
    /**
     * One Bundle is reused for every search launch; each tap on search overwrites its "msg" entry
     * with the current input.
     */
    private Bundle bundle = null;
    private SearchContract.Presenter mPresenter = null;
    /**
     * Stays 0 when the intent has no extras, and in that case the search button launches nothing.
     */
    private int searchType;

    @Override
    public int bindLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(View parentView) {
        // The presenter is created here; setPresenter can replace it later.
        mPresenter = new SearchPresenter(this);
        bundle = new Bundle();
        mIvBack.setOnClickListener(this);
        mTvSs.setOnClickListener(this);
        if (getIntent().getExtras() != null) {
            // 1 selects goods mode and 2 selects shop mode; any other value leaves the layout's
            // default hint.
            searchType = getIntent().getExtras().getInt("tag");
            if (searchType == 1) {
                mEtSearchGoods.setHint("请输入您的搜索的商品");
            } else if (searchType == 2) {
                mEtSearchGoods.setHint("请输入您的搜索的店铺");
            }
        }
        // Hot keywords are laid out four per row.
        FullyGridLayoutManager managerOne = new FullyGridLayoutManager(this, 4);
        managerOne.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerViewRm.setLayoutManager(managerOne);
        mAdapterOne = new GetSearchHotListAdapter(R.layout.item_getsearch_hot_list, mList, this);
        mRecyclerViewRm.setAdapter(mAdapterOne);
        mAdapterOne.setOnItemChildClickListener(this);
        // The progress indicator is dismissed by whichever of onGetSearchHotListDone or showError
        // the presenter calls.
        mProgress.showWithStatus(getResources().getString(R.string.loading));
        mPresenter.getSearchHotList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.titleview_iv_left_back:
                finish();
                break;
            case R.id.fshp_tv_ss:
                // The text is trimmed, so "  tea " is passed as "tea"; an empty input is still
                // sent.
                bundle.putString("msg", mEtSearchGoods.getText().toString().trim());
                if (searchType == 1) {
                    IntentUtils.gotoActivity(this, SearchGoodsActivity.class, bundle);
                } else if (searchType == 2) {
                    IntentUtils.gotoActivity(this, SearchShopActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void showError(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
        mProgress.dismiss();
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetSearchHotListDone(PageListModel<List<GetSearchHotListModel>> listPageListModel) {
        AppUtils.dismissSvProgressHud(mProgress);
        // A null or empty response only hides the progress indicator and keeps the keywords
        // already shown.
        if (listPageListModel != null && listPageListModel.getList().size() > 0) {
            mList.clear();
            for (GetSearchHotListModel list : listPageListModel.getList()) {

                // Hot types 1 and 4 belong to goods mode and types 2 and 3 to shop mode; for
                // example, a type-4 entry is dropped in shop mode. In mode 0 nothing is kept.
                if (searchType == 1 && (list.getSearch_hot_type() == 1 || list.getSearch_hot_type() == 4)) {
                    mList.add(list);
                } else if (searchType == 2 && (list.getSearch_hot_type() == 2 || list.getSearch_hot_type() == 3)) {
                    mList.add(list);
                }
            }
            mAdapterOne.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetGoodsListDone(PageListModel<List<GetGoodsListModel.list>> pageListModel) {

    }

    @Override
    public void onGetShopListDone(PageListModel<List<GetShopListModel.list>> pageListModel) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only fills the input; the user still has to tap search. position indexes mList, the same
        // list the adapter displays.
        mEtSearchGoods.setText(mList.get(position).getSearch_hot_title());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard as the screen is destroyed.
        AppUtils.closeKeyboardWithoudView(this);
    }
}
