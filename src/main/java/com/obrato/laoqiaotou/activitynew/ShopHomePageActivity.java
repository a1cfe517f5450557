/*
 * Shows one shop's header above a paged, sortable and searchable grid of its goods, switchable
 * between one and two items per row. initView reads the goods-detail model passed as the msg
 * extra, fills the header with setView and requests the first page through initData;
 * onGetGoodsListDone then replaces or extends mList. page, sort_type and goods_name are shared
 * state that every request reads, so each click, refresh or load-more sets them before calling
 * initData. showError rolls page back when a later page fails. Taps on the logo and the collect
 * label open the shop detail screen or toggle the favourite state.
 */
package com.obrato.laoqiaotou.activitynew;

import android.graphics.Color;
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
import com.obrato.laoqiaotou.adapter.SearchGoodsAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.SearchContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsDetailModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsListModel;
import com.obrato.laoqiaotou.mvp.model.GetSearchHotListModel;
import com.obrato.laoqiaotou.mvp.model.GetShopListModel;
import com.obrato.laoqiaotou.mvp.params.FamousParams;
import com.obrato.laoqiaotou.mvp.params.GoodsListParams;
import com.obrato.laoqiaotou.mvp.presenter.SearchPresenter;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopHomePageActivity extends BaseActivity
  implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, SearchContract.View
{
  /**
   * These two values serve both as the item type set on each goods entry and as the adapter's span
   * size; the pairing with grid lookups is set in initView, setItemType3 and
   * changeRecycleViewList.
   */
  public static final int RECYCLER_VIEW_ITEM_DOUBLE = 4;
  public static final int RECYCLER_VIEW_ITEM_SINGLE = 3;
  private static final int COLLECT_TYPE = 4;
  /**
   * 1 after setView sees a collected flag of 0 and 2 otherwise; it is sent as the action in the
   * favourite request and flipped after each successful one.
   */
  private int action_type;
  private SearchGoodsAdapter mAdapter;
  private GetGoodsDetailModel mGetGoodsDetailModel;

  @BindView(R.id.fsg_et_search_goods)
  EditText mEtSearchGoods;

  @BindView(R.id.titleview_iv_left_back)
  ImageView mIvBack;

  @BindView(R.id.fssg_iv_change_listtype)
  ImageView mIvChangeList;

  @BindView(R.id.fsdr_civ_shop)
  ImageView mIvShopLogo;

  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout mRefreshLayout;

  @BindView(R.id.fsdr_tv_sc)
  TextView mTvCollect;

  @BindView(R.id.fsg_tv_hp)
  TextView mTvHp;

  @BindView(R.id.fsg_tv_jg)
  TextView mTvJg;

  @BindView(R.id.fsdr_tv_shop_name)
  TextView mTvShopName;

  @BindView(R.id.fsdr_tv_shop_phone)
  TextView mTvShopPhone;

  @BindView(R.id.fshp_tv_ss)
  TextView mTvSs;

  @BindView(R.id.fsg_tv_xl)
  TextView mTvXl;

  @BindView(R.id.fsg_tv_zh)
  TextView mTvZh;
  private GridLayoutManager manager;
  /**
   * Last page response; it stays null until the first one arrives, so load-more does nothing
   * before then.
   */
  private PageListModel<List<GetGoodsListModel.list>> model;
  private ArrayList<GetGoodsListModel.list> mList = new ArrayList<>();
  /**
   * 1-based page number of the next request; every search, sort or refresh resets it to 1.
   */
  private int page = 1;
  /**
   * Sort code sent with each request: 1 for mTvZh, 2 for mTvXl, 3 and 4 in turn for mTvJg, 5 for
   * mTvHp, all set in widgetClick.
   */
  private int sort_type = 1;
  private String goods_name = "";
  /**
   * Chooses the next price sort: false gives 3 and flips it to true, true gives 4 and flips it to
   * false.
   */
  private boolean flagPrice = false;
  /**
   * True while the ic_home_pla icon is shown; it decides the type given to newly loaded items.
   */
  private boolean flagChange = false;
  private SearchContract.Presenter mPresenter = null;

  private void changeRecycleViewList()
  {
    if (this.mAdapter != null)
    {
      // Reads the span size widgetClick has just set. With 3, every item gets type 3, the lookup
      // makes each item span both columns, and the adapter span size then becomes 4. With 4, items
      // get type 4, each spans one column, and the span size becomes 3.
      int spanSize = this.mAdapter.getSpanSize();
      setItemType2(this.mList);
      if (spanSize == RECYCLER_VIEW_ITEM_SINGLE)
      {
        this.manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
          @Override
          public int getSpanSize(int position)
          {
            return 2;
          }
        });
        this.mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_DOUBLE);
      }
      else if (spanSize == RECYCLER_VIEW_ITEM_DOUBLE)
      {
        this.manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
          @Override
          public int getSpanSize(int position)
          {
            return 1;
          }
        });
        this.mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_SINGLE);
      }
      // Rebinds the items from position 1 on so they pick up their new types and spans.
      this.mAdapter.notifyItemRangeChanged(1, this.mAdapter.getItemCount());
    }
  }

  private void initData()
  {
    // Without the extras bundle or the detail model there is no shop id to filter by, so no
    // request is sent.
    if ((getIntent().getExtras() == null) || (this.mGetGoodsDetailModel == null))
      return;
    GoodsListParams params = new GoodsListParams();
    params.setSort_type(this.sort_type);
    params.setGoods_name(this.goods_name);
    params.setPage(this.page);
    params.setRegion_id(BaseApplication.getAdCode());
    // Ten goods per page; the os_id from the detail model limits results to this shop, and the
    // region code comes from BaseApplication.
    params.setPage_size(10);
    params.setOs_id(this.mGetGoodsDetailModel.getGoodsarr().getOs_id());
    // The answer arrives through onGetGoodsListDone, or through showError on failure.
    this.mPresenter.getGoodsList(params);
  }

  private void setItemType2(List<GetGoodsListModel.list> list)
  {
    // Gives every item the type matching the adapter's current span size, 3 or otherwise 4.
    for (GetGoodsListModel.list goodsModel : list)
    {
      if (this.mAdapter.getSpanSize() == RECYCLER_VIEW_ITEM_SINGLE)
      {
        goodsModel.setItemType(RECYCLER_VIEW_ITEM_SINGLE);
        continue;
      }
      goodsModel.setItemType(RECYCLER_VIEW_ITEM_DOUBLE);
    }
  }

  /**
   * Resets the list-mode icon, flag and adapter span size to the two-column mode, then applies the
   * lookup that matches the span size. Span 3 gives each item both grid columns, and span 4 gives
   * it one column.
   */
  private void setItemType3()
  {
    this.mIvChangeList.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_home_plb));
    this.flagChange = false;
    this.mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_DOUBLE);
    // With the span size just set to 4, the else branch runs and each item spans one column.
    int spanSize = this.mAdapter.getSpanSize();
    if (spanSize == RECYCLER_VIEW_ITEM_SINGLE)
    {
      this.manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
      {
        @Override
        public int getSpanSize(int position)
        {
          return 2;
        }
      });
    }
    else if (spanSize == RECYCLER_VIEW_ITEM_DOUBLE)
    {
      this.manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
      {
        @Override
        public int getSpanSize(int position)
        {
          return 1;
        }
      });
    }
  }

  private void setTextDrawable(int colorZh, int colorXl, int colorJg, int colorHp, int drawableId)
  {
    // Every sort change starts again at page 1, so onGetGoodsListDone clears the list before
    // adding.
    this.page = 1;
    Drawable drawable = ContextCompat.getDrawable(this, drawableId);
    // setCompoundDrawables draws with the drawable's own bounds, so they are set first from its
    // minimum size. Only the price label shows this arrow.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    this.mTvJg.setCompoundDrawables(null, null, drawable, null);
    // Each label takes its own colour argument; widgetClick passes color_ff6839 for the chosen
    // sort and color_808080 for the others.
    this.mTvZh.setTextColor(ContextCompat.getColor(this, colorZh));
    this.mTvXl.setTextColor(ContextCompat.getColor(this, colorXl));
    this.mTvJg.setTextColor(ContextCompat.getColor(this, colorJg));
    this.mTvHp.setTextColor(ContextCompat.getColor(this, colorHp));
    initData();
  }

  private void setView()
  {
    // Needs mGetGoodsDetailModel set; initView calls this only after reading it from the extras.
    GetGoodsDetailModel.goodsarr goodsarr = this.mGetGoodsDetailModel.getGoodsarr();
    GlideUtils.loadViewHolder(this, goodsarr.getOs_logo(), this.mIvShopLogo);
    this.mTvShopName.setText(goodsarr.getOs_name());
    // When the shop has no service number, the phone label keeps its layout text.
    if (!TextUtils.isEmpty(goodsarr.getOs_kefu()))
      this.mTvShopPhone.setText(TextUtils.concat("客服电话： ", goodsarr.getOs_kefu()));
    // A flag of 0 sets action 1 and the label scgd; any other value sets action 2 and the label
    // ysc.
    if (goodsarr.getGoods_is_collected() == 0)
    {
      this.action_type = 1;
      this.mTvCollect.setText(getResources().getString(R.string.scgd));
      return;
    }
    this.action_type = 2;
    this.mTvCollect.setText(getResources().getString(R.string.ysc));
  }

  @Override
  public int bindLayout()
  {
    return R.layout.activity_shop_home_page;
  }

  @Override
  public void initView(View parentView)
  {
    // The presenter must exist before initData runs at the end of this method.
    this.mPresenter = new SearchPresenter(this);
    this.mAdapter = new SearchGoodsAdapter(this, this.mList);
    // Grid of two columns; the span size lookup decides whether an item takes one column or both.
    this.manager = new GridLayoutManager(this, 2);
    this.manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
    {
      @Override
      public int getSpanSize(int position)
      {
        return 1;
      }
    });
    // Starts with two items per row: lookup 1 paired with adapter span size 4, as setItemType3
    // and changeRecycleViewList pair them.
    this.mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_DOUBLE);
    this.manager.setOrientation(GridLayoutManager.VERTICAL);
    this.mRecyclerView.setLayoutManager(this.manager);
    this.mRefreshLayout.setOnRefreshListener(this);
    this.mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    this.mRecyclerView.setAdapter(this.mAdapter);
    // The adapter calls onLoadMoreRequested as the list nears its end.
    this.mAdapter.setOnLoadMoreListener(this, this.mRecyclerView);
    this.mAdapter.setOnItemClickListener(this);
    this.mIvChangeList.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_home_plb));
    // These views pass their clicks to this activity, and widgetClick switches on their ids.
    this.mIvChangeList.setOnClickListener(this);
    this.mIvBack.setOnClickListener(this);
    this.mTvZh.setOnClickListener(this);
    this.mTvXl.setOnClickListener(this);
    this.mTvJg.setOnClickListener(this);
    this.mTvHp.setOnClickListener(this);
    this.mTvSs.setOnClickListener(this);
    this.mIvShopLogo.setOnClickListener(this);
    this.mTvCollect.setOnClickListener(this);
    // Without extras the header stays empty and no goods are loaded.
    if (getIntent().getExtras() != null)
    {
      this.mGetGoodsDetailModel = ((GetGoodsDetailModel)getIntent().getExtras().getSerializable("msg"));
      setView();
      initData();
    }
  }

  @Override
  public void onGetGoodsListDone(PageListModel<List<GetGoodsListModel.list>> pageListModel)
  {
    this.model = pageListModel;
    // Ends the adapter's loading state whether this page came from load-more or from a new query.
    this.mAdapter.loadMoreComplete();
    // Page 1 replaces the list, as after a search, sort or refresh; later pages append.
    if (this.page == 1)
    {
      this.mList.clear();
    }
    // New items take the type of the mode the icon shows.
    for (GetGoodsListModel.list item : this.model.getList())
    {
      item.setItemType(this.flagChange ? RECYCLER_VIEW_ITEM_SINGLE : RECYCLER_VIEW_ITEM_DOUBLE);
    }
    this.mList.addAll(this.model.getList());
    this.mAdapter.notifyDataSetChanged();
  }

  @Override
  public void onGetSearchHotListDone(PageListModel<List<GetSearchHotListModel>> pageListModel)
  {
  }

  @Override
  public void onGetShopListDone(PageListModel<List<GetShopListModel.list>> pageListModel)
  {
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position)
  {
    Bundle bundle = new Bundle();
    // Position indexes mList, the list the adapter shows; the item's g_id goes to
    // GoodsDetailActivity under msg.
    bundle.putInt("msg", this.mList.get(position).getG_id());
    IntentUtils.gotoActivity(this, GoodsDetailActivity.class, bundle);
  }

  @Override
  public void onLoadMoreRequested()
  {
    // Waits 100 ms. It then advances only if the last response was not the last page; otherwise
    // loadMoreEnd stops further requests.
    this.mRecyclerView.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        if (ShopHomePageActivity.this.model != null)
        {
          if (!ShopHomePageActivity.this.model.is_last())
          {
            // The page is advanced before the request. loadMoreComplete runs when its response
            // arrives.
            ShopHomePageActivity.this.page = ShopHomePageActivity.this.page + 1;
            ShopHomePageActivity.this.initData();
            ShopHomePageActivity.this.mAdapter.notifyDataSetChanged();
          }
          else
          {
            ShopHomePageActivity.this.mAdapter.loadMoreEnd();
          }
        }
      }
    }
    , 100);
  }

  @Override
  public void onRefresh()
  {
    // Load-more stays off during the 1.5 s delay, so it cannot advance page while a refresh is
    // pending.
    this.mAdapter.setEnableLoadMore(false);
    this.mRecyclerView.postDelayed(new Runnable()
    {
      @Override
      public void run()
      {
        ShopHomePageActivity.this.page = 1;
        ShopHomePageActivity.this.initData();
        // The spinner stops as soon as the page-1 request is sent, not when its answer arrives.
        ShopHomePageActivity.this.mRefreshLayout.setRefreshing(false);
        ShopHomePageActivity.this.mAdapter.setEnableLoadMore(true);
      }
    }
    , 1500);
  }

  @Override
  public void showError(String str)
  {
    this.toastUtils.show(str, Toast.LENGTH_SHORT);
    this.mProgress.dismiss();
    // A failure on a later page undoes the advance made in onLoadMoreRequested, so the next
    // load-more asks for the same page again. A page-1 failure leaves page and the list as they
    // were.
    if (this.page > 1)
    {
      this.page = this.page - 1;
      this.mAdapter.loadMoreFail();
    }
  }

  @Override
  public void setPresenter(SearchContract.Presenter presenter)
  {
    // Replaces the presenter that initView created.
    this.mPresenter = presenter;
  }

  @Override
  public void widgetClick(View v)
  {
    switch (v.getId())
    {
    case R.id.titleview_iv_left_back:
      finish();
      break;
    case R.id.fshp_tv_ss:
      // Search keeps the current sort, takes the typed text as the name filter and starts again at
      // page 1.
      this.goods_name = this.mEtSearchGoods.getText().toString();
      this.page = 1;
      initData();
      break;
    case R.id.fsg_tv_xl:
      // Each sort first returns to two items per row with flagChange false, so the reloaded items
      // get type 4 to match the layout.
      setItemType3();
      this.sort_type = 2;
      setTextDrawable(R.color.color_808080, R.color.color_ff6839, R.color.color_808080, R.color.color_808080, R.mipmap.ic_home_pxc);
      break;
    case R.id.fsg_tv_jg:
      setItemType3();
      // Price alternates: the first tap sorts with 3 and arrow pxb, the next with 4 and arrow pxa.
      if (this.flagPrice)
      {
        this.sort_type = 4;
        setTextDrawable(R.color.color_808080, R.color.color_808080, R.color.color_ff6839, R.color.color_808080, R.mipmap.ic_home_pxa);
        this.flagPrice = false;
        break;
      }
      this.sort_type = 3;
      this.flagPrice = true;
      setTextDrawable(R.color.color_808080, R.color.color_808080, R.color.color_ff6839, R.color.color_808080, R.mipmap.ic_home_pxb);
      break;
    case R.id.fsg_tv_hp:
      setItemType3();
      this.sort_type = 5;
      setTextDrawable(R.color.color_808080, R.color.color_808080, R.color.color_808080, R.color.color_ff6839, R.mipmap.ic_home_pxc);
      break;
    case R.id.fssg_iv_change_listtype:
      // The new span size is set here, and changeRecycleViewList then re-types the items and
      // installs the lookup that matches it.
      if (this.flagChange)
      {
        this.flagChange = false;
        this.mIvChangeList.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_home_plb));
        this.mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_DOUBLE);
      }
      else
      {
        this.flagChange = true;
        this.mIvChangeList.setBackground(ContextCompat.getDrawable(this, R.mipmap.ic_home_pla));
        this.mAdapter.setSpanSize(RECYCLER_VIEW_ITEM_SINGLE);
      }
      changeRecycleViewList();
      break;
    case R.id.fsdr_civ_shop:
      // Nothing happens before the detail model is loaded; the shop's os_id goes to
      // ShopDetailActivity under msg.
      if (this.mGetGoodsDetailModel != null)
      {
        Bundle bundle = new Bundle();
        bundle.putInt("msg", this.mGetGoodsDetailModel.getGoodsarr().getOs_id());
        IntentUtils.gotoActivity(this, ShopDetailActivity.class, bundle);
      }
      break;
    case R.id.fsdr_tv_sc:
      if (this.mGetGoodsDetailModel != null)
      {
        FamousParams params = new FamousParams();
        // Sends the login model's user id and token, the shop's os_id, the current action_type and
        // style COLLECT_TYPE.
        params.setUser_id(BaseApplication.getLoginModel().getUser_id());
        params.setToken(BaseApplication.getLoginModel().getToken());
        params.setO_id(this.mGetGoodsDetailModel.getGoodsarr().getOs_id());
        params.setAction_type(this.action_type);
        params.setStyle(COLLECT_TYPE);
        AccountHelper.doFavorAct(params, new DataSource.Callback<String>()
        {
          @Override
          public void onDataResponseFailed(String strRes)
          {
            ShopHomePageActivity.this.toastUtils.show(strRes, Toast.LENGTH_SHORT);
          }

          @Override
          public void onDataResponseSucceed(String s)
          {
            ShopHomePageActivity.this.toastUtils.show(s, Toast.LENGTH_SHORT);
            // A successful action 1 sets the label to ysc and the next tap to action 2; a
            // successful action 2 reverses both.
            if (ShopHomePageActivity.this.action_type == 1)
            {
              ShopHomePageActivity.this.mTvCollect.setText(ShopHomePageActivity.this.getResources().getString(R.string.ysc));
              ShopHomePageActivity.this.action_type = 2;
              return;
            }
            ShopHomePageActivity.this.mTvCollect.setText(ShopHomePageActivity.this.getResources().getString(R.string.scgd));
            ShopHomePageActivity.this.action_type = 1;
          }
        });
      }
      break;
    case R.id.fsg_tv_zh:
      setItemType3();
      this.sort_type = 1;
      setTextDrawable(R.color.color_ff6839, R.color.color_808080, R.color.color_808080, R.color.color_808080, R.mipmap.ic_home_pxc);
      break;
    default:
      break;
    }
  }
}
