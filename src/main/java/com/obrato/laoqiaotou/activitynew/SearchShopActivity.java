/*
 * Shows a paged, sortable list of shops in a grid that switches between two items per row and one
 * item per row. Every fetch goes through initData, which builds the request from the shared fields
 * page, sort_type and shop_name and passes it to the presenter. The result comes back through
 * onGetShopListDone, which replaces the list on page 1 and appends to it otherwise. Search, the
 * two sort labels, pull-to-refresh and load-more each change those fields first and then call
 * initData. showError moves page back when a later page fails.
 */
package com.obrato.laoqiaotou.activitynew;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.SearchShopAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.SearchContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsListModel;
import com.obrato.laoqiaotou.mvp.model.GetSearchHotListModel;
import com.obrato.laoqiaotou.mvp.model.GetShopListModel;
import com.obrato.laoqiaotou.mvp.params.GoodsListParams;
import com.obrato.laoqiaotou.mvp.presenter.SearchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺搜索页面
 */
public class SearchShopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, SearchContract.View {

    @BindView(R.id.titleview_iv_left_back)
    ImageView mIvBack;             //返回按钮
    @BindView(R.id.fsg_et_search_goods)
    EditText mEtSearchGoods;      //搜索框
    @BindView(R.id.fshp_tv_ss)
    TextView mTvSs;               //搜索按钮
    @BindView(R.id.fsg_tv_xl)
    TextView mTvXl;               //销量按钮
    @BindView(R.id.fsg_tv_hp)
    TextView mTvHp;               //好评按钮
    @BindView(R.id.fssg_iv_change_listtype)
    ImageView mIvChangeList;       //切换view类型按钮
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private SearchShopAdapter mAdapter;
    /**
     * Holds every loaded shop for the adapter; it is changed in place and the adapter is then
     * notified so the screen follows.
     */
    private ArrayList<GetShopListModel.list> mList = new ArrayList<>();
    /**
     * Page requested most recently, starting at 1: search, sort and refresh reset it to 1,
     * load-more raises it and showError lowers it again after a failed later page.
     */
    private int page = 1;
    /**
     * Stored on the adapter through setSpanSize and on each item through setItemType to mark the
     * two-per-row layout; the next constant marks the one-per-row layout.
     */
    public static final int RECYCLER_VIEW_ITEM_DOUBLE = 4;//多布局------>两列
    public static final int RECYCLER_VIEW_ITEM_SINGLE = 3;//多布局------>单列
    private GridLayoutManager manager;
    private int sort_type = 2;//2:销量，3:好评
    private String shop_name = "";//搜索关键字
    /**
     * True while one item per row is chosen; onGetShopListDone tags new items from it, and
     * setItemType3 clears it.
     */
    private boolean flagChange = false;//切换列表的标志
    private int os_id;
    private SearchContract.Presenter mPresenter = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_shop;
    }

    @Override
    public void initView(View parentView) {

        mPresenter = new SearchPresenter(this);
        mAdapter = new SearchShopAdapter(this, mList);
        // The grid has two spans; changeRecycleViewList and setItemType3 later swap the span
        // lookup to put one or two items in each row.
        manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // With 2 spans and a span size of 1, items sit two to a row.
                return 1;
            }
        });
        mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_DOUBLE);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        mIvChangeList.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_home_plb));
        mIvChangeList.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mTvSs.setOnClickListener(this);
        mTvXl.setOnClickListener(this);
        mTvHp.setOnClickListener(this);

        // An optional "msg" extra fills in the keyword, so the first request already searches for
        // it; without the extra, shop_name stays empty.
        if (getIntent().getExtras() != null) {
            shop_name = getIntent().getExtras().getString("msg");
            mEtSearchGoods.setText(shop_name);
        }

        initData();

    }

    /**
     * Requests one page of 10 shops for the current page, sort_type and shop_name; results arrive
     * later through onGetShopListDone or showError, so callers must set those fields before
     * calling.
     */
    private void initData() {
        GoodsListParams params = new GoodsListParams();
        params.setSort_type(sort_type);
        params.setOs_name(shop_name);
        params.setPage(page);
        params.setPage_size(10);
        params.setOs_id(os_id);
        params.setRegion_id(BaseApplication.getAdCode());
        mPresenter.getShopList(params);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.titleview_iv_left_back://退出
                finish();
                break;
            case R.id.fshp_tv_ss://搜索
                // An empty keyword is rejected before any state changes, so the current list and
                // page stay as they are.
                if (TextUtils.isEmpty(mEtSearchGoods.getText().toString())) {
                    toastUtils.show("请输入搜索内容", Toast.LENGTH_SHORT);
                    return;
                }
                shop_name = mEtSearchGoods.getText().toString();
                // Going back to page 1 makes onGetShopListDone clear the old results instead of
                // appending to them.
                page = 1;
                //搜索接口
                initData();
                break;
            case R.id.fsg_tv_xl://销量
                // A sort change forces two items per row; sort_type is set before setTextDrawable
                // because that method sends the request.
                setItemType3();
                sort_type = 2;
                setTextDrawable(R.color.color_ff6839, R.color.color_808080);
                break;
            case R.id.fsg_tv_hp://好评
                setItemType3();
                sort_type = 3;
                setTextDrawable(R.color.color_808080, R.color.color_ff6839);
                break;
            case R.id.fssg_iv_change_listtype://切换列表显示个数
                // Flips flagChange and stores the matching layout on the adapter first, because
                // changeRecycleViewList reads that value to choose the span lookup.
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh() {
        //下拉刷新时，取消正在执行的上拉事件
        mAdapter.setEnableLoadMore(false);
        // After 1.5 s the list starts again at page 1; the spinner stops and load-more is turned
        // back on as soon as the request is sent, not when it returns.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                //网络请求
                initData();
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);
    }

    /**
     * Last page received; load-more reads is_last from it, and until the first page arrives it is
     * null, so load-more requests do nothing.
     */
    private PageListModel<List<GetShopListModel.list>> model;

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //数据够了就提示没有更多数据
                if (model != null) {
                    // More pages remain, so the next page is requested; if that request fails,
                    // showError moves page back.
                    if (!model.is_last()) {
                        // loadMoreComplete runs when the requested page arrives.
                        page++;
                        //网络请求
                        initData();
                    } else {
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(true);
                    }
                }
            }
        }, 100);
    }

    /**
     * 切换列表和视图的展示
     */
    private void changeRecycleViewList() {

        if (mAdapter != null) {
            // Example: after the toggle stores SINGLE, the items are tagged SINGLE, the lookup
            // returns 2 so each item fills both spans, and the adapter's span size is then set to
            // DOUBLE; the next toggle stores DOUBLE and runs the other branch.
            int spanSize = mAdapter.getSpanSize();
            setItemType2(mList);
            if (spanSize == RECYCLER_VIEW_ITEM_SINGLE) {
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        return 2;
                    }
                });
                mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_DOUBLE);
            } else if (spanSize == RECYCLER_VIEW_ITEM_DOUBLE) {
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        return 1;
                    }
                });
                mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_SINGLE);
            }

            // Rebinds every item so the new item types and span sizes take effect.
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }

    }

    /**
     * 设置view的类型
     */
    private void setItemType2(List<GetShopListModel.list> list) {
        // Tags every loaded item from the adapter's current span size, so it has to run before
        // changeRecycleViewList changes that value.
        for (GetShopListModel.list goodsModel : list) {
            if (mAdapter.getSpanSize() == RECYCLER_VIEW_ITEM_SINGLE) {
                goodsModel.setItemType(RECYCLER_VIEW_ITEM_SINGLE);
            } else {
                goodsModel.setItemType(RECYCLER_VIEW_ITEM_DOUBLE);
            }
        }
    }

    /**
     * 切换筛选之后的情况重置
     */
    private void setItemType3() {
        mIvChangeList.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_home_plb));
        flagChange = false;
        mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_DOUBLE);
        // The span size was just set to DOUBLE, so only the two-per-row lookup is applied here;
        // the items are retagged when the page-1 reply to the following sort request rebuilds the
        // list.
        int spanSize = mAdapter.getSpanSize();
        if (spanSize == RECYCLER_VIEW_ITEM_SINGLE) {
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return 2;
                }
            });
        } else if (spanSize == RECYCLER_VIEW_ITEM_DOUBLE) {
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    return 1;
                }
            });
        }
    }

    /**
     * 设置筛选按钮颜色
     */
    private void setTextDrawable(int color_ff6839, int color_808080) {
        // Starts again at page 1 and sends a request, so a sort change replaces the list; the
        // first color goes to the sales label and the second to the good-review label.
        page = 1;
        mTvXl.setTextColor(ContextCompat.getColor(this, color_ff6839));
        mTvHp.setTextColor(ContextCompat.getColor(this, color_808080));
        initData();
    }

    @Override
    public void showError(String msg) {
        // Only a failed later page is undone: page goes back so that the next load-more asks for
        // the same page again, while a failed first page leaves the list and page unchanged.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onGetGoodsListDone(PageListModel<List<GetGoodsListModel.list>> pageListModel) {

    }

    @Override
    public void onGetSearchHotListDone(PageListModel<List<GetSearchHotListModel>> listPageListModel) {

    }

    @Override
    public void onGetShopListDone(PageListModel<List<GetShopListModel.list>> pageListModel) {
        model = pageListModel;
        mAdapter.loadMoreComplete();
        // A page-1 reply, from search, sort or refresh, replaces the list; any later page is
        // appended.
        if (page == 1) {
            mList.clear();
        }
        for (GetShopListModel.list item : model.getList()) {
            // New items get the layout that is currently shown, taken from flagChange.
            item.setItemType(flagChange ? RECYCLER_VIEW_ITEM_SINGLE : RECYCLER_VIEW_ITEM_DOUBLE);
        }
        mList.addAll(model.getList());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The presenter is created in initView, so this argument is not stored.
     */
    @Override
    public void setPresenter(SearchContract.Presenter presenter) {

    }
}
