/*
 * Shows paged goods search results in a grid that switches between one and two items per row, with
 * sort, refresh and load-more controls. Every request goes through initData. It builds
 * GoodsListParams from the input text, sort_type, page and the category id gt_id, then hands them
 * to the presenter. Results come back through onGetGoodsListDone or showError. page is the shared
 * cursor: search, sorting and pull-to-refresh reset it to 1 so the next response replaces mList,
 * while load-more raises it so the response is appended. The first request runs only when the
 * launching intent has extras, with "msg" as the search text and "data" as the category id.
 */
package com.obrato.laoqiaotou.activitynew;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.SearchGoodsOneAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.SearchContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsListModel;
import com.obrato.laoqiaotou.mvp.model.GetSearchHotListModel;
import com.obrato.laoqiaotou.mvp.model.GetShopListModel;
import com.obrato.laoqiaotou.mvp.params.GoodsListParams;
import com.obrato.laoqiaotou.mvp.presenter.SearchPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, SearchContract.View {
    @BindView(R.id.titleview_iv_left_back)
    ImageView mIvBack;
    @BindView(R.id.fsg_et_search_goods)
    EditText mEtSearchGoods;
    @BindView(R.id.fshp_tv_ss)
    TextView mTvSs;
    @BindView(R.id.fsg_tv_xl)
    TextView mTvXl;
    @BindView(R.id.fsg_tv_jg)
    TextView mTvJg;
    @BindView(R.id.fsg_tv_hp)
    TextView mTvHp;
    @BindView(R.id.fssg_iv_change_listtype)
    ImageView mIvChangeList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Backing list for mAdapter; onGetGoodsListDone fills it and onItemClick indexes it.
     */
    private ArrayList<GetGoodsListModel.list> mList = new ArrayList<>();
    private SearchGoodsOneAdapter mAdapter;
    /**
     * The 1-based page of the next request; showError lowers it again when a later page fails.
     */
    private int page = 1;
    /**
     * Sort code sent to the server: 2 from the xl tab (the default), 3 and 4 in turn from the jg
     * tab, and 5 from the hp tab.
     */
    private int sort_type = 2;
    private String goods_name = "";
    /**
     * The last response received; load-more reads its is_last flag and does nothing while this is
     * null.
     */
    private PageListModel<List<GetGoodsListModel.list>> model;
    /**
     * Chooses the price order on the next jg tap: false sends 3, true sends 4.
     */
    private boolean flagPrice = false;
    /**
     * True while the toggle shows the pla icon, meaning single-column mode was requested.
     */
    private boolean flagChange = false;
    private GridLayoutManager manager;
    private SearchContract.Presenter mPresenter = null;

    //recycler view item type
    public static final int RECYCLER_VIEW_ITEM_SINGLE = 3;
    /**
     * These values serve both as the adapter's span size and as each item's item type.
     */
    public static final int RECYCLER_VIEW_ITEM_DOUBLE = 4;
    //分类ID
    private int gt_id;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_goods;
    }

    @Override
    public void initView(View parentView) {
        mPresenter = new SearchPresenter(this);
        mAdapter = new SearchGoodsOneAdapter(R.layout.item_search_goods_list, this, mList);
        // The grid has 2 spans. A lookup returning 2 gives one item per row, and returning 1 gives
        // two per row. It starts at two per row, the mode of span size 4 and the plb icon.
        manager = new GridLayoutManager(this, 2);
        //初始化设置一排多少个
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_DOUBLE);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mIvChangeList.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_home_plb));
        mIvChangeList.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvXl.setOnClickListener(this);
        mTvJg.setOnClickListener(this);
        mTvHp.setOnClickListener(this);
        mTvSs.setOnClickListener(this);
        if (getIntent().getExtras() != null) {
            // getString can return null here; TextUtils.isEmpty treats null as empty, so the input
            // stays blank.
            goods_name = getIntent().getExtras().getString("msg");
            if (!TextUtils.isEmpty(goods_name)) {
                mEtSearchGoods.setText(goods_name);
            }
            gt_id = getIntent().getExtras().getInt("data");
            if(gt_id!=0){
                mEtSearchGoods.setHint("该分类商品");
            }
            // Without extras, no request is made until the user searches, sorts or refreshes.
            initData();
        }
        mEtSearchGoods.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps goods_name in step with the input, although initData reads the input again
                // before every request.
                goods_name = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        // The input is read when the request is sent, so each request uses the text currently
        // shown.
        goods_name = mEtSearchGoods.getText().toString();
        GoodsListParams params = new GoodsListParams();
        params.setSort_type(sort_type);
        // An empty name is left unset, so the request is not narrowed by name.
        if (!TextUtils.isEmpty(goods_name)) {
            params.setGoods_name(goods_name);
        }
        params.setPage(page);
        // Each page holds ten items.
        params.setPage_size(10);
        params.setGt_id(gt_id);
        params.setRegion_id(BaseApplication.getAdCode());
        mPresenter.getGoodsList(params);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.titleview_iv_left_back:
                finish();
                break;
            case R.id.fshp_tv_ss:
                goods_name = mEtSearchGoods.getText().toString();
                // A new search starts again at page 1 so its results replace the old list.
                page = 1;
                initData();
                break;
            case R.id.fsg_tv_xl:
                // Each sort tab forces the two-per-row layout before requesting; setTextDrawable
                // then resets page and sends the request.
                setItemType3();
                sort_type = 2;
                setTextDrawable(R.color.color_ff6839, R.color.color_808080, R.color.color_808080, R.mipmap.ic_home_pxc);
                break;
            case R.id.fsg_tv_jg:
                setItemType3();
                // Taps alternate 3, 4, 3 and so on: the first tap (flagPrice false) sends 3 with
                // the pxb icon, and the next sends 4 with the pxa icon.
                if (flagPrice) {
                    sort_type = 4;
                    setTextDrawable(R.color.color_808080, R.color.color_ff6839, R.color.color_808080, R.mipmap.ic_home_pxa);
                    flagPrice = false;
                } else {
                    sort_type = 3;
                    flagPrice = true;
                    setTextDrawable(R.color.color_808080, R.color.color_ff6839, R.color.color_808080, R.mipmap.ic_home_pxb);
                }
                break;
            case R.id.fsg_tv_hp:
                setItemType3();
                sort_type = 5;
                setTextDrawable(R.color.color_808080, R.color.color_808080, R.color.color_ff6839, R.mipmap.ic_home_pxc);
                break;
            case R.id.fssg_iv_change_listtype:
                // Flips the requested mode and the icon, then changeRecycleViewList applies the
                // change to the items and the grid lookup; no request is sent.
                if (flagChange) {
                    flagChange = false;
                    mIvChangeList.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_home_plb));
                    mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_DOUBLE);
                } else {
                    flagChange = true;
                    mIvChangeList.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_home_pla));
                    mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_SINGLE);
                }
                changeRecycleViewList();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is paused so it cannot fire while the refresh is pending.
        mAdapter.setEnableLoadMore(false);
        // After 1.5 s page 1 is requested and the spinner stops straight away. The data arrives
        // later through onGetGoodsListDone, which clears the list because page is 1.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyDataSetChanged();
            }
        }, 1500);
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs 100 ms later. If model is null (no response yet), the request is ignored. If the
        // last response was the final page, the footer shows the end. Otherwise page goes up by
        // one, for example from 2 to 3, and that page is requested and appended.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (model != null) {
                    if (!model.is_last()) {
                        page = page + 1;
                        initData();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }
        }, 100);
    }

    private void changeRecycleViewList() {
        if (mAdapter != null) {
            // Read before retyping, so the items and the lookup both follow the span size the
            // toggle just set on the adapter.
            int spanSize = mAdapter.getSpanSize();
            //col类型发生变化时，重新设置item的type
            setItemType2(mList);
            if (spanSize == RECYCLER_VIEW_ITEM_SINGLE) {
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 2;
                    }
                });
                mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_DOUBLE);
            } else if (spanSize == RECYCLER_VIEW_ITEM_DOUBLE) {
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 1;
                    }
                });
                mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_SINGLE);
            }
            //会调用bindviewholder
            mAdapter.notifyItemRangeChanged(1, mAdapter.getItemCount());
        }
    }


    /**
     * Gives every loaded item the same item type, SINGLE or DOUBLE, taken from the adapter's span
     * size at the time of the call.
     */
    private void setItemType2(List<GetGoodsListModel.list> list) {
        for (GetGoodsListModel.list goodsModel : list) {
            if (mAdapter.getSpanSize() == RECYCLER_VIEW_ITEM_SINGLE) {
                goodsModel.setItemType(RECYCLER_VIEW_ITEM_SINGLE);
            } else {
                goodsModel.setItemType(RECYCLER_VIEW_ITEM_DOUBLE);
            }
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The detail screen gets the goods id under "msg"; "data" is added only for a non-zero
        // favourable id, so its absence means there is none.
        bundle.putInt("msg", mList.get(position).getG_id());
        if(mList.get(position).getFavourable_id()!=0){
            bundle.putInt("data",mList.get(position).getFavourable_id());
        }
        IntentUtils.gotoActivity(this, GoodsDetailActivity.class, bundle);
    }

    /**
     * 点击排序跳转时判断item形式为双排还是单排。 當點擊分類時，將item的類型變為雙排
     */
    private void setItemType3() {
        // Sorting resets the toggle icon, flag and adapter span size to two per row, and the
        // lookup is chosen from that span size. The item types do not change here.
        mIvChangeList.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_home_plb));
        flagChange = false;
        mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_DOUBLE);
        int spanSize = mAdapter.getSpanSize();
        if (spanSize == RECYCLER_VIEW_ITEM_SINGLE) {
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 2;
                }
            });
        } else if (spanSize == RECYCLER_VIEW_ITEM_DOUBLE) {
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }
    }

    /**
     * The highlighted tab gets color_ff6839 and the other two get color_808080, and the icon goes
     * on the right of the price tab only. page is reset to 1 and a request is sent, so every sort
     * change reloads from the first page.
     */
    private void setTextDrawable(int colorXl, int colorJg, int colorHp, int id) {
        page = 1;
        Drawable drawable = ContextCompat.getDrawable(this, id);
        // A drawable passed to setCompoundDrawables needs bounds; here they are set to its own
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvJg.setCompoundDrawables(null, null, drawable, null);
        mTvXl.setTextColor(ContextCompat.getColor(this, colorXl));
        mTvJg.setTextColor(ContextCompat.getColor(this, colorJg));
        mTvHp.setTextColor(ContextCompat.getColor(this, colorHp));
        initData();
    }


    @Override
    public void showError(String message) {
        toastUtils.show(message, Toast.LENGTH_SHORT);
        mProgress.dismiss();
        // A failed later page restores the previous page number, so the next load-more asks for
        // the same page again, and the footer shows the failure. A first-page failure leaves the
        // list unchanged.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetSearchHotListDone(PageListModel<List<GetSearchHotListModel>> listPageListModel) {

    }

    @Override
    public void onGetGoodsListDone(PageListModel<List<GetGoodsListModel.list>> pageListModel) {
        model = pageListModel;
        // Ends the load-more footer's loading state before the list changes.
        mAdapter.loadMoreComplete();
        // Page 1 replaces the list and later pages append to it; for example, page 3 adds its ten
        // items after the twenty already shown.
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(model.getList());
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onGetShopListDone(PageListModel<List<GetShopListModel.list>> pageListModel) {

    }
}
