/*
 * Shows the points mall as a two-column grid of redeemable goods under a header with the user's
 * avatar, name with region, points balance, and links to the points history and redemption
 * records. Goods load ten per page through the presenter, and each response updates both the
 * header and the grid. Pull-to-refresh resets page to 1 and scroll-to-load-more advances it. A
 * page 1 response replaces the goods, and later pages are appended. Tapping a good opens its
 * detail screen with its gj_id, and the title's right text opens the exchange rules.
 */
package com.obrato.laoqiaotou.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.adapter.PointsMallAdapter;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.mvp.contract.GoodsJiFenListContract;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenModel;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenParams;
import com.obrato.laoqiaotou.mvp.presenter.GoodsJiFenListPresenter;
import com.obrato.laoqiaotou.utils.EventBusUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;
import com.obrato.laoqiaotou.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PointsMallActivity extends BaseActivity implements GoodsJiFenListContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * The latest response. It feeds the header's user fields and the is_last flag that load-more
     * checks. It stays null until the first response arrives.
     */
    GoodsJifenModel goodsJifenModel;
    CircleImageView profileImage;
    /**
     * initView uses mRecyclerView and mRefreshLayout without looking them up, so they must be
     * bound before initView runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    TextView tvName;
    TextView tvJf;
    TextView tvJfmx;
    TextView tvDhjl;
    private PointsMallAdapter mAdapter;
    private GoodsJiFenListContract.Presenter mPresenter;
    /**
     * Goods shown in the grid. Responses clear or extend it, and item clicks index into it by
     * position.
     */
    private List<GoodsJifenModel.list> modelList = new ArrayList<>();

    private int page = 1;
    private TitleView tvTitle;
    private View mHeaderView;

    @Override
    public int bindLayout() {
        return R.layout.activity_points_mall;
    }

    @Override
    public void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setTitle(R.string.jfsc);
        tvTitle.setRightTextAndWhite(getString(R.string.dhgz), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.gotoActivity(PointsMallActivity.this, ExchangeRuleActivity.class);

            }
        });
        tvTitle.setRightTvVisible();
        EventBusUtils.registerEventBus(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mAdapter = new PointsMallAdapter(R.layout.item_integral, this, modelList);
        //设置RecyclerView适配器
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        //设置上拉加载
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);//设置动画
        // The header is inflated without a parent, so its views are found on mHeaderView rather
        // than on the activity.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_header_integral, null);
        profileImage = mHeaderView.findViewById(R.id.profile_image);
        tvName = mHeaderView.findViewById(R.id.tv_name);
        tvJf = mHeaderView.findViewById(R.id.tv_jf);
        tvJfmx = mHeaderView.findViewById(R.id.tv_jfmx);
        tvDhjl = mHeaderView.findViewById(R.id.tv_dhjl);
        mAdapter.setHeaderView(mHeaderView);
        // The presenter must exist before initData, which calls it straight away.
        mPresenter = new GoodsJiFenListPresenter(this);
        initData();

        mAdapter.setOnItemClickListener(this);
        // Header link clicks are handled in widgetClick, by view id.
        tvJfmx.setOnClickListener(this);
        tvDhjl.setOnClickListener(this);
    }

    private void initData() {
        // Without a logged-in user no request is sent. goodsJifenModel then stays null and
        // load-more never fires a request.
        if (null != BaseApplication.getLoginModel()) {
            GoodsJifenParams params = new GoodsJifenParams();
            // The user id and BaseApplication.getAdCode() must be numeric strings, because
            // Integer.parseInt throws on anything else, null included.
            params.setUser_id(Integer.parseInt(BaseApplication.getLoginModel().getUser_id()));
            params.setToken(BaseApplication.getLoginModel().getToken());
            params.setPage(page);
            // Each page holds ten goods, and page selects which block of ten the server returns.
            params.setPage_size(10);
            //region_id
            params.setRegion_id(Integer.parseInt(BaseApplication.getAdCode()));
            mPresenter.getGoodsJiFenListList(params);
        }
    }

    private void initViews() {
        // The header is filled only when the response has a userarr. Otherwise it keeps whatever
        // it showed before.
        if (null != goodsJifenModel && null != goodsJifenModel.getUserarr()) {
            GlideUtils.loadCustomerViewHolder(PointsMallActivity.this, goodsJifenModel.getUserarr().getPic(), profileImage);
            // Nickname and region are joined with two spaces, for example "nick  region".
            tvName.setText(goodsJifenModel.getUserarr().getNick() + "  " + goodsJifenModel.getUserarr().getRegion_desc());
            tvJf.setText(goodsJifenModel.getUserarr().getUser_integral());
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jfmx:
                IntentUtils.gotoActivity(this, IntegralRecordsActivity.class);
                break;
            case R.id.tv_dhjl:
                IntentUtils.gotoActivity(this, PointsMallRecordActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is off for the 1500 ms before the page 1 request, so a scroll cannot advance
        // page during that time.
        mAdapter.setEnableLoadMore(false);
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
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //已有数据时启用下拉刷新
                if (null != goodsJifenModel) {
                    mRefreshLayout.setEnabled(true);
                    // Once the last page has arrived, the load-more row shows its end state and no
                    // request is made.
                    if (goodsJifenModel.isIs_last()) {
                        mAdapter.loadMoreEnd();
                        mAdapter.loadMoreEnd(false);
                    } else {
                        // page is raised before initData, so the request asks for the next page.
                        // The load-more row is completed right after the request is sent, not when
                        // the response arrives.
                        page++;
                        initData();
                        mAdapter.loadMoreComplete();
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onGoodsJiFenListDone(GoodsJifenModel model) {
        // The model is stored even when null, and a null response makes later load-more calls do
        // nothing.
        this.goodsJifenModel = model;
        if (null != goodsJifenModel) {
            initViews();
            if (page == 1) {
                // With page at 1, after the first load or a refresh, the response replaces the
                // goods. Responses for pages 2, 3 and so on are appended.
                modelList.clear();
            }
            modelList.addAll(model.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String msg) {
        // Presenter errors are shown as a short toast.
        toastUtils.show(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(GoodsJiFenListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The tapped good's gj_id goes to PointsMallDetailActivity under the key "tag".
        bundle.putInt("tag", modelList.get(position).getGj_id());
        IntentUtils.gotoActivity(PointsMallActivity.this, PointsMallDetailActivity.class, bundle);
    }
}
