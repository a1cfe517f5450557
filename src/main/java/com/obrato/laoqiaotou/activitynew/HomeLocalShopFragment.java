/*
 * Shows a local-shop home page: a pull-to-refresh, two-column grid of recommended goods or
 * merchants under a header that holds an auto-turning banner, a five-column category grid and two
 * tabs that switch the recommendation type. Requests go through GetGoodsTypeListPresenter via
 * initData, which reads the shared page and recommentType fields. The presenter answers through
 * onGetHomeDone, which replaces or appends modelList, or through showError, which can step page
 * back. Refresh and tab selection reset page to 1 and load-more increments it before calling
 * initData. A popup menu toggles searchType, which the search button passes on.
 */
package com.obrato.laoqiaotou.activitynew;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.GoodsTypeListAdapter;
import com.obrato.laoqiaotou.adapter.RecommentAdapter;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.GetGoodsTypeListContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsTypeListModel;
import com.obrato.laoqiaotou.mvp.model.GetIndexRecommentListGoodsModel;
import com.obrato.laoqiaotou.mvp.model.HomeShopModel;
import com.obrato.laoqiaotou.mvp.params.HomeParams;
import com.obrato.laoqiaotou.mvp.presenter.GetGoodsTypeListPresenter;
import com.obrato.laoqiaotou.ui.SearchGroupActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.WidgetMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for refresh, load-more, item child clicks, presenter callbacks and the
 * two popup menu entries; the ids switched on in widgetClick are those of the views registered
 * with setOnClickListener(this).
 */
public class HomeLocalShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, GetGoodsTypeListContract.View, WidgetMenu.textviewOneInterface, WidgetMenu.textviewTwoInterface {
    private ConvenientBanner mLayBanner;
    private RecyclerView mHeaderRecyclerView;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    /**
     * 1-based page number sent with the next request; reset to 1 by refresh and tab changes,
     * advanced by load-more and stepped back by showError when a later page fails.
     */
    private int page = 1;
    /**
     * Recommendation type sent with each request and stamped onto every item built from the
     * response; follows the selected tab, position 0 giving 1 and position 1 giving 2.
     */
    private int recommentType = 1;
    public interface IndexListener {
        void onIndexListener(int type);
    }
    private IndexListener mListener;

    List<GetIndexRecommentListGoodsModel> modelList = new ArrayList<>();
    private RecommentAdapter mAdapter;
    private GoodsTypeListAdapter mHeaderAdapter;
    /**
     * Category entries shown in the header grid, rebuilt from the server type list plus one
     * trailing 'more' entry.
     */
    private List<HomeShopModel.typelist> mHeaderList = new ArrayList<>();
    private TabLayout mTabLayout;
    private Bundle bundle;
    private LinearLayout mLlTitle;
    /**
     * Latest response, kept so onLoadMoreRequested can check isIs_last; while it is null,
     * load-more does nothing.
     */
    private HomeShopModel homeShopModel;
    private ImageView mIvShopCar, mIvBack;
    private ImageView ivTg;
    //1是商品搜索2是店铺搜索，这里默认是商品搜索
    private int searchType = 1;
    private GetGoodsTypeListContract.Presenter mPresenter = null;
    private WidgetMenu popWindow = null;

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_local_shop;
    }

    @Override
    public void initView(View view) {
        // Shared bundle reused for search and category navigation, so a key put by one launch is
        // still present for the next.
        bundle = new Bundle();
        //注册Presenter并参与管理生命周期
        mPresenter = new GetGoodsTypeListPresenter(this);
        //EventBus
        EventBusUtils.registerEventBus(this);

        mRefreshLayout = view.findViewById(R.id.swipeLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.color_eeeeee));
        mTvSearch = view.findViewById(R.id.fh_tv_search);
        mTvSearch.setOnClickListener(this);
        mLlTitle = view.findViewById(R.id.iht_ll_parent);
        mTvChangeType = view.findViewById(R.id.iht_tv_change_search_type);
        mIvShopCar = view.findViewById(R.id.fh_iv_shop_car);
        mIvBack = view.findViewById(R.id.fh_iv_back);
        mIvBack.setOnClickListener(this);
        mIvShopCar.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        mRefreshLayout.setOnRefreshListener(this);
        //设置颜色查看顶部源码
        mRefreshLayout.setColorSchemeColors(Color.
                rgb(47, 223, 189));
        mAdapter = new RecommentAdapter(context, modelList);
        mRecyclerView.setAdapter(mAdapter);
        // getHeaderView also reassigns mLayBanner, mHeaderAdapter and mTabLayout, which
        // onGetHomeDone and the tab listener use later.
        View headerView = getHeaderView(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.addHeaderView(getHeaderView(1,getRemoveHeaderListener()), 0);
            }
        });
        mAdapter.addHeaderView(headerView);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setOnItemChildClickListener(this);

        // Three child fragments go into containers of this fragment's own layout, apart from the
        // RecyclerView header.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.lay_banner,
                        new GetIndexBannerListFragment())
                .add(R.id.lay_goods_type,
                        new GetIndexGoodsTypeListFragment())
                .add(R.id.lay_activities,
                        new GetIndexActivityListFragment())
                .commit();
        mAdapter.setOnItemChildClickListener(this);
        mTvChangeType.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        // Must come after the presenter and both adapters exist, since initData calls the
        // presenter and the response updates both adapters.
        initData();
    }

    @Override
    public void widgetClick(View v) {
        // Dispatches by id: search opens SearchActivity with the current searchType under "tag",
        // the group icon opens group search, back finishes the host activity, the type switch
        // opens the popup below the title bar, and the cart icon opens the cart.
        switch (v.getId()) {
            case R.id.fh_tv_search:
                bundle.putInt("tag", searchType);
                IntentUtils.gotoActivity(context, SearchActivity.class, bundle);
                break;
            case R.id.iv_tg:
                IntentUtils.gotoActivity(context, SearchGroupActivity.class);
                break;
            case R.id.fh_iv_back:
                ((Activity) context).finish();
                break;
            case R.id.iht_tv_change_search_type:
                // A new popup is built on each click; this fragment handles both entries, which
                // arrive in tvOneClickListener and tvTwoClickListener.
                popWindow = new WidgetMenu((Activity) context);
                popWindow.showAsDropDown(mLlTitle);
                popWindow.setmOneInterface(HomeLocalShopFragment.this);
                popWindow.setmTwoInterface(HomeLocalShopFragment.this);
                break;
            case R.id.fh_iv_shop_car:
                IntentUtils.gotoActivity(context, ShopCarActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化拿数据
     */
    private void initData() {
        // Without an area code no request is sent, so refresh and tab switches leave the list as
        // it is, and load-more also skips page++.
        if(!TextUtils.isEmpty(BaseApplication.getAdCode())) {
            HomeParams params = new HomeParams();
            params.setPage(page);
            //每页多少条数据
            params.setPage_size(10);
            //推荐类型：1是热品推荐，2是商家推荐
            params.setRecomment_type(recommentType);
            params.setRegion_id(BaseApplication.getAdCode());
            mPresenter.getHome(params);
        }
    }

    private TextView mTvChangeType, mTvSearch;

    private View getHeaderView(final int type, View.OnClickListener listener) {
        // The RecyclerView's parent is given only for layout params and the view is not attached,
        // since the adapter adds it as a header.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.header_home_fragment, (ViewGroup) mRecyclerView.getParent(), false);
        mLayBanner = view.findViewById(R.id.convenientbanner);
        //动态设置banner的高度
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayBanner.getLayoutParams();
        // Banner height comes from AppUtils.returnHeight(400, context) instead of a fixed layout
        // value.
        params.height = AppUtils.returnHeight(400, context);
        mLayBanner.setLayoutParams(params);
        ivTg = view.findViewById(R.id.iv_tg);
        ivTg.setOnClickListener(this);

        mHeaderRecyclerView = view.findViewById(R.id.header_recyclerview);
        // Five-column category grid backed by mHeaderList, which onGetHomeDone fills.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        manager.setOrientation(OrientationHelper.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        mHeaderRecyclerView.setLayoutManager(manager);
        mHeaderAdapter = new GoodsTypeListAdapter(R.layout.item_get_index_goods_type_list, mHeaderList, context);
        mHeaderRecyclerView.setAdapter(mHeaderAdapter);
        mHeaderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped grid position, not a category id, under "data"; the trailing
                // 'more' cell passes its position too.
                bundle.putInt("data", position);
                IntentUtils.gotoActivity(context, GoodsTypeActivity.class, bundle);
            }
        });
        mTabLayout = view.findViewById(R.id.tab_layout);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[0]));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles[1]));
        //设置Tab样式
        for (int i = 0; i < titles.length; i++) {
            final TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.home_item_tab_layout);
                TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                if (i == 0) {
                    textView.setSelected(true);
                    textView.setTextColor(getResources().getColor(R.color.color_ff6839));
                }
                textView.setText(titles[i]);
            }
        }
        // Selecting a tab restyles it, resets page to 1 and reloads with recommentType 1 for
        // position 0 or 2 otherwise; since page is 1, the response clears modelList.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                LinearLayout llParent = tab.getCustomView().findViewById(R.id.itl_ll_parent);
                textView.setSelected(true);

                llParent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_eeeeee));
                textView.setTextColor(getResources().getColor(R.color.color_ff6839));
                if (tab.getPosition() == 0) {
                    page = 1;
                    recommentType = 1;
                    initData();
                } else {
                    page = 1;
                    recommentType = 2;
                    initData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tab_text);
                textView.setSelected(false);
                textView.setTextColor(getResources().getColor(R.color.black));
                LinearLayout llParent = tab.getCustomView().findViewById(R.id.itl_ll_parent);
                llParent.setBackgroundColor(Color.TRANSPARENT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    @Override
    public void showError(String message) {
        // For a later page, page is stepped back so the next load-more asks for the same page
        // again: a failed page 3 leaves page at 2 and marks load-more failed. A failed page 1
        // changes no state.
        toastUtils.show(message, Toast.LENGTH_SHORT);
        AppUtils.dismissSvProgressHud(mProgress);
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void setPresenter(GetGoodsTypeListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onGetGoodsTypeListDone(PageListModel<List<GetGoodsTypeListModel>> listPageListModel) {

    }

    private String[] titles = new String[]{"热品推荐", "商家推荐"};
    private boolean isLoadFirst;
    @Override
    public void onGetHomeDone(HomeShopModel homeShopModel) {
        // Stores the response and ends the load-more spinner before any checks, so a null model
        // still stops the spinner.
        this.homeShopModel = homeShopModel;
        mAdapter.loadMoreComplete();

        if (null != homeShopModel) {

            // Header data is taken only from a page-1 response before any banner has been shown;
            // isLoadFirst turns true only when a non-empty banner list arrives, so until then each
            // page-1 load rebuilds the banner and category grid.
            if (page == 1 && !isLoadFirst) {
                ArrayList<HomeShopModel.bannerlist> bannerlist = (ArrayList<HomeShopModel.bannerlist>) homeShopModel.getBannerlist();
                if (null != bannerlist && bannerlist.size() > 0) {
                    isLoadFirst = true;
                    initBanner(mLayBanner, bannerlist);
                }
                List<HomeShopModel.typelist> typelist = homeShopModel.getTypelist();
                if (null != typelist && typelist.size() > 0) {
                    mHeaderList.clear();
                    mHeaderList.addAll(typelist);
                    // A synthetic entry with id -1 and the 'more' label follows the server
                    // categories, so 9 categories give 10 cells.
                    HomeShopModel.typelist more = new HomeShopModel.typelist();
                    more.setGt_name(context.getString(R.string.more_classify));
                    more.setGt_id(-1);
                    mHeaderList.add(more);
                    mHeaderAdapter.notifyDataSetChanged();
                }
            }
            // Page 1 replaces the list; later pages append to it.
            if (1 == page) {
                modelList.clear();
            }
            List<HomeShopModel.recommentlist> recommentlist = homeShopModel.getRecommentlist();

            for (HomeShopModel.recommentlist recommentModel : recommentlist) {
                // Each item is wrapped with recommentType as it is when the response arrives.
                GetIndexRecommentListGoodsModel goodsModel = new GetIndexRecommentListGoodsModel(recommentType, recommentModel);
                modelList.add(goodsModel);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化Banner
     */
    private void initBanner(ConvenientBanner mBanner, ArrayList<HomeShopModel.bannerlist> imageUrls) {
        // Pages are drawn by LocalImageHolderView, with two indicator images aligned right,
        // turning every 2000 ms and looping; item clicks do nothing.
        mBanner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imageUrls)
                .setPageIndicator(new int[]{R.mipmap.ic_home_banneb, R.mipmap.ic_home_bannea})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .startTurning(2000)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    }
                })
                .setCanLoop(true);
    }

    //Banner类
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<HomeShopModel.bannerlist> {
        /**
         * Holds the view made in createView so UpdateUI can fill it; each holder serves one banner
         * page.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeShopModel.bannerlist data) {
            // Loads this page's banner picture into the held ImageView through GlideUtils.
            GlideUtils.loadViewHolder(context, data.getIndex_banner_pic(), imageView);
        }
    }

    @Override
    public void doBusiness(final Context context) {

    }

    @Override
    public void tvOneClickListener(View view) {
        // Closes the popup if open, then selects goods search (1) and its label; the search button
        // reads searchType on its next click.
        if (popWindow != null && popWindow.isShowing())
            popWindow.dismiss();
        searchType = 1;
        mTvChangeType.setText(R.string.sp);
    }

    @Override
    public void tvTwoClickListener() {
        // Same as tvOneClickListener, but selects shop search (2) and its label.
        if (popWindow != null && popWindow.isShowing())
            popWindow.dismiss();
        searchType = 2;
        mTvChangeType.setText(R.string.dp);
    }

    /**
     * RecyclerView的下拉刷新
     */
    @Override
    public void onRefresh() {
        // Load-more stays off while the refresh is pending so it cannot change page in the
        // meantime.
        mAdapter.setEnableLoadMore(false);
        // After 1500 ms page resets to 1 and page 1 is requested; the spinner stops and load-more
        // is re-enabled right after the request is sent, not when data arrives.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                mRefreshLayout.setRefreshing(false);
                mAdapter.setEnableLoadMore(true);
            }
        }, 1500);

    }

    @Override
    public void onLoadMoreRequested() {
        // Runs 100 ms later and does nothing until a first response has set homeShopModel.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != homeShopModel) {
                    mRefreshLayout.setEnabled(true);
                    if (!homeShopModel.isIs_last()) {
                        // The page is advanced before the request, and loadMoreComplete is
                        // reported when the data arrives.
                        if (!TextUtils.isEmpty(BaseApplication.getAdCode())) {
                            page++;
                            initData();
                        }
                    } else {
                        // On the last page the adapter shows its end state; passing false keeps
                        // the end view visible rather than gone.
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    }
                }
            }
        }, 100);

    }

    /**
     * Returns a listener that removes the clicked view from the adapter's headers.
     */
    private View.OnClickListener getRemoveHeaderListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.removeHeaderView(v);

            }
        };
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A fresh bundle, so keys from the shared bundle field do not reach these launches.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.irg_ll_parent:
                // The item body opens goods detail with the goods id under "msg".
                bundle.putInt("msg", modelList.get(position).getRecommentlist().getG_id());
                IntentUtils.gotoActivity(context, GoodsDetailActivity.class, bundle);
                break;
            case R.id.igc_right_ll_parent:
                // The shop area opens the shop home page with a GetGoodsDetailModel built from the
                // item's shop id, getKefu value, name and logo, with the collected flag 0,
                // serialized under "msg".
                GetGoodsDetailModel model = new GetGoodsDetailModel();
                GetGoodsDetailModel.goodsarr goodsarr = new GetGoodsDetailModel.goodsarr();
                goodsarr.setOs_id(modelList.get(position).getRecommentlist().getOs_id());
                goodsarr.setGoods_is_collected(0);
                goodsarr.setOs_kefu(modelList.get(position).getRecommentlist().getKefu());
                goodsarr.setOs_name(modelList.get(position).getRecommentlist().getOs_name());
                goodsarr.setOs_logo(modelList.get(position).getRecommentlist().getOs_logo());
                model.setGoodsarr(goodsarr);
                bundle.putSerializable("msg", model);
                IntentUtils.gotoActivity(context, ShopHomePageActivity.class, bundle);
                break;
            default:
        }
    }
}
