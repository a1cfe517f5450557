/*
 * Shows a searchable, sortable, paged list of shops. Every request is built in initData from the
 * current sort_type, keyword goods_name and page, plus a fixed page size of 10 and the location
 * held in BaseApplication, and is handed to the presenter. The presenter answers through
 * onShopZoneListDone, which replaces the list on page 1 and appends on later pages, or through
 * showError. Changing the sort, searching and pulling to refresh all reset page to 1 before
 * requesting. Load-more raises page by one only while the last response says it is not the last
 * page, and a failed load-more lowers it again.
 */
package com.obrato.laoqiaotou.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.obrato.laoqiaotou.adapter.SearchShopZoneAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.SearchShopZoneContract;
import com.obrato.laoqiaotou.mvp.model.ShopZoneModel;
import com.obrato.laoqiaotou.mvp.model.ShopZoneModelParams;
import com.obrato.laoqiaotou.mvp.presenter.SearchShopZoneListPresenter;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;

public class SearchShopZoneActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, SearchShopZoneContract.View{
    @BindView(R.id.titleview_iv_left_back)
    ImageView mIvBack;

    @BindView(R.id.tv_zh)
    TextView mTvZh;

    @BindView(R.id.tv_num)
    TextView mTvNum;

    @BindView(R.id.tv_hp)
    TextView mTvHp;

    @BindView(R.id.tv_price)
    TextView mTvPrice;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.fshp_tv_ss)
    TextView mTvSs;

    @BindView(R.id.fsg_et_search_goods)
    EditText mEtSearchGoods;

    private SearchShopZoneAdapter mAdapter;

    /**
     * Backing list shared with mAdapter. It is only ever changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<ShopZoneModel.shoplist> mList = new ArrayList<>();

    /**
     * Last response received. It is null until the first one arrives, and until then load-more
     * requests do nothing.
     */
    private ShopZoneModel model;

    private GridLayoutManager manager;

    private int page = 1;

    private int gt_id ;

    private int sort_type = 1;//1==综合，2==销量，3==好评，4/5==价格

    private String goods_name = "";

    /**
     * Chooses the next price sort: false makes the next price tap use sort 4 and true makes it use
     * sort 5. Each price tap flips it.
     */
    private boolean flagPrice = false;

    private boolean flagChange = false;

    private SearchShopZoneContract.Presenter mPresenter = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_search_shop_zone;
    }

    @Override
    public void initView(View parentView) {

        // The presenter has to exist before initData runs at the end of this method.
        mPresenter = new SearchShopZoneListPresenter(this);

        mAdapter = new SearchShopZoneAdapter(SearchShopZoneActivity.this, R.layout.item_shop_zone, mList);

        mRefreshLayout.setOnRefreshListener(this);

        // A grid with one column, so shops are laid out one per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(SearchShopZoneActivity.this, 1));

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);

        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mIvBack.setOnClickListener(this);

        mTvZh.setOnClickListener(this);

        mTvNum.setOnClickListener(this);

        mTvHp.setOnClickListener(this);

        mTvPrice.setOnClickListener(this);

        mTvSs.setOnClickListener(this);

        // A keyword passed under "msg" is both searched and shown in the box. Without extras
        // goods_name stays empty and the first request is sent with empty keywords.
        if(getIntent().getExtras() != null){
            goods_name = getIntent().getExtras().getString("msg");
            mEtSearchGoods.setText(goods_name);
        }

        initData();
    }

    private void initData(){

        ShopZoneModelParams params = new ShopZoneModelParams();

        params.setSort_type(sort_type);

        params.setKeywords(goods_name);

        params.setPage(page);

        params.setPage_size(10);

        // parseInt needs the ad code as a decimal integer string.
        params.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));

        params.setLatitude(BaseApplication.getLatitude());

        params.setLongitude(BaseApplication.getLongitude());

        mPresenter.getShopZoneList(params);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.titleview_iv_left_back:
                finish();
                break;
            case R.id.tv_zh:
                // Each sort tab sets sort_type first, because setTextDrawable reloads page 1 using
                // it.
                sort_type = 1;

                setTextDrawable(R.color.color_ff6839,R.color.color_808080,R.color.color_808080,R.color.color_808080,R.mipmap.ic_home_pxc);

                break;
            case R.id.tv_num:

                sort_type = 2;

                setTextDrawable(R.color.color_808080,R.color.color_ff6839,R.color.color_808080,R.color.color_808080,R.mipmap.ic_home_pxc);

                break;
            case R.id.tv_hp:

                sort_type = 3;

                setTextDrawable(R.color.color_808080,R.color.color_808080,R.color.color_ff6839,R.color.color_808080,R.mipmap.ic_home_pxc);

                break;
            case R.id.tv_price:

                // Price alternates: the first tap sorts with 4 and the pxb icon, the next with 5
                // and pxa, then 4 again. Other tabs leave flagPrice as it is, so coming back to
                // price continues the alternation.
                if(flagPrice){
                    sort_type = 5;
                    setTextDrawable(R.color.color_808080,R.color.color_808080,R.color.color_808080,R.color.color_ff6839,R.mipmap.ic_home_pxa);
                    flagPrice = false;
                } else {
                    sort_type = 4;
                    flagPrice = true;
                    setTextDrawable(R.color.color_808080,R.color.color_808080,R.color.color_808080,R.color.color_ff6839,R.mipmap.ic_home_pxb);
                }
                break;

            case R.id.fshp_tv_ss:
                // Blank search text only shows a toast and sends nothing. Otherwise the new
                // keyword is searched from page 1, and the current sort is kept.
                if(TextUtils.isEmpty(mEtSearchGoods.getText().toString())){
                    toastUtils.show("请输入搜索内容", Toast.LENGTH_SHORT);
                    return;
                }
                goods_name = mEtSearchGoods.getText().toString();
                page = 1;
                initData();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is off for the 1.5 second wait so it cannot change page while a refresh is
        // pending. It is turned back on once the page 1 request has been sent.
        mAdapter.setEnableLoadMore(false);

        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                page = 1;

                initData();

                // The spinner stops as soon as the request is sent, not when its response comes
                // back.
                mRefreshLayout.setRefreshing(false);

                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);

    }

    @Override
    public void onLoadMoreRequested() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {

                // With no response yet nothing happens. Otherwise the next page is requested, for
                // example page 2 after page 1, or the footer is ended on the last page; the call
                // with true also hides it.
                if(model != null){
                    if(!model.isIs_last()){
                        page ++;
                        initData();
                    } else {
                        mAdapter.loadMoreEnd();

                        mAdapter.loadMoreEnd(true);
                    }
                }
            }
        },100);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The shop id goes under "msg" and the fixed string "1" under "data". position indexes
        // mList directly.
        bundle.putString("msg",mList.get(position).getS_id());
        bundle.putString("data","1");
        IntentUtils.gotoActivity(SearchShopZoneActivity.this,ShopDetailNewActivity.class,bundle);
    }

    /**
     * Colors the four tabs in parameter order, puts the pxhd icon on the price tab only, and
     * reloads from page 1.
     */
    private void setTextDrawable(int color_zh, int color_num, int color_hp, int color_price, int pxhd){
        page = 1;

        Drawable drawable = ContextCompat.getDrawable(this,pxhd);

        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // natural size first.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());

        mTvPrice.setCompoundDrawables(null,null,drawable,null);

        mTvZh.setTextColor(ContextCompat.getColor(this,color_zh));

        mTvNum.setTextColor(ContextCompat.getColor(this,color_num));

        mTvHp.setTextColor(ContextCompat.getColor(this,color_hp));

        mTvPrice.setTextColor(ContextCompat.getColor(this,color_price));

        initData();
    }

    @Override
    public void showError(String str) {
        toastUtils.show(str, Toast.LENGTH_SHORT);

        mProgress.dismiss();

        // Only a failed load-more (page above 1) is undone. If page 3 fails, page drops back to 2,
        // so the next load-more asks for 3 again. A failed page 1 keeps page at 1.
        if(page > 1){
            page --;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(SearchShopZoneContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onShopZoneListDone(ShopZoneModel model) {
        // Kept for the last-page check in onLoadMoreRequested.
        this.model = model;

        mAdapter.loadMoreComplete();

        // Page 1 replaces the list and later pages append: a page 2 of 10 shops after a page 1 of
        // 10 gives 20 rows.
        if(page == 1){
            mList.clear();
        }

        mList.addAll(model.getShoplist());

        mAdapter.notifyDataSetChanged();
    }
}
