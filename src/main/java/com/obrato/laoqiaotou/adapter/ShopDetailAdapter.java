/*
 * Binds each service category on a provider's detail page to a row that holds a nested
 * RecyclerView, with a header showing the category path built from the first, second and third
 * names. With style 0 the nested list is a vertical ShopDetailInnerAdapter. Any other style gives
 * a two-column ShopDetailInnerGridAdapter. When that grid's entry count is odd, the last entry is
 * taken out and drawn as a full-width footer with its own auth strip. Entry taps in either nested
 * adapter are forwarded through onRecyclreViewChildItemInterface, and taps on the footer's auth
 * strip come back to this adapter's onItemClick.
 */
package com.obrato.laoqiaotou.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseActivity;
import com.obrato.laoqiaotou.chatui.db.DemoDBManager;
import com.obrato.laoqiaotou.mvp.factory.FactoryUtils;
import com.obrato.laoqiaotou.mvp.model.FootprintModel;
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;
import com.obrato.laoqiaotou.mvp.model.ShoplistModel;
import com.obrato.laoqiaotou.ui.AuthDetailActivity;
import com.obrato.laoqiaotou.ui.ServiceDetailsNewActivity;
import com.obrato.laoqiaotou.utils.AppUtils;
import com.obrato.laoqiaotou.utils.GlideUtils;
import com.obrato.laoqiaotou.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示所有服务商分类
 */

public class ShopDetailAdapter extends BaseQuickAdapter<ShopDetailModel.servicelist, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    private List<ShoplistModel.shoplist.authlist> mAuthList;
    private int type;//判断是来自服务商列表还是需求大厅
    private ShopDetailModel model;//服务商详情

    private ShopDetailModel.servicelist servicelist;//子分类

    /**
     * Handles taps in the footer's auth strip. That strip is built on mAuthList, so position
     * indexes mAuthList directly. The entry's remark goes under BaseActivity.TAG and its pic1
     * array under "msg" before AuthDetailActivity opens.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString(BaseActivity.TAG, mAuthList.get(position).getRemark());
        bundle.putStringArray("msg", mAuthList.get(position).getPic1());
        IntentUtils.gotoActivity(context, AuthDetailActivity.class, bundle);
    }

    /**
     * 0 selects the vertical list, and every other value selects the two-column grid.
     */
    private int style;//服务商详情显示类型

    public void setmChildClickInterface(onRecyclreViewChildItemInterface mChildClickInterface) {
        this.mChildClickInterface = mChildClickInterface;
    }

    /**
     * Null until setmChildClickInterface is called; the null checks in convert drop child taps
     * that arrive before then.
     */
    private onRecyclreViewChildItemInterface mChildClickInterface;

    /**
     * Receives the tapped shop_servicelist entry and its index in the category's full entry list.
     */
    public interface onRecyclreViewChildItemInterface {
        void onChildItemClick(ShopDetailModel.servicelist.shop_servicelist servicelist, int poistion);
    }

    /**
     * mAuthList feeds the linear and grid inner adapters and the footer strip, type is passed to
     * the inner adapters unchanged, and model is only stored.
     */
    public ShopDetailAdapter(@LayoutRes int layoutResId, @Nullable List<ShopDetailModel.servicelist> data, Context context, List<ShoplistModel.shoplist.authlist> mAuthList, int type, int style, ShopDetailModel model) {
        super(layoutResId, data);
        this.context = context;
        this.mAuthList = mAuthList;
        this.type = type;
        this.style = style;
        this.model = model;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopDetailModel.servicelist item) {
        // Overwritten on every bind, so it holds the category bound most recently, not the one
        // belonging to any particular row.
        this.servicelist = item;
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The header is inflated against the row's parent only to get layout params, and is not
        // attached (attachToRoot false). Each bind makes a new header, and the nested adapter
        // attaches it.
        View inflate = LayoutInflater.from(context).inflate(R.layout.header_textview_shopdetail, (ViewGroup) recyclerView.getParent(), false);
        TextView mTvTitleTwo = inflate.findViewById(R.id.hts_textview);
        // The three checks pick the header text. With first "A", second "B" and an empty third it
        // gives "A>B". A non-empty third "C" gives "A>B>C". An empty second and third give "A". An
        // empty second with a non-empty third takes the middle branch and gives "A>>C".
        if (TextUtils.isEmpty(item.getThirdname()) && !TextUtils.isEmpty(item.getSecondname())) {
            mTvTitleTwo.setText(TextUtils.concat(item.getFirstname(), ">", item.getSecondname()));
        }
        if (!TextUtils.isEmpty(item.getThirdname())) {
            mTvTitleTwo.setText(TextUtils.concat(item.getFirstname(), ">", item.getSecondname(), ">", item.getThirdname()));
        }
        if (TextUtils.isEmpty(item.getThirdname()) && TextUtils.isEmpty(item.getSecondname())) {
            mTvTitleTwo.setText(item.getFirstname());
        }
        if (style == 0) {//线性布局
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // A new inner adapter is made on every bind, so nothing carries over when the row is
            // recycled for another category.
            ShopDetailInnerAdapter adapter = new ShopDetailInnerAdapter(R.layout.item_servicelist, item.getShop_servicelist(), context, mAuthList, type);
            recyclerView.setAdapter(adapter);
            adapter.addHeaderView(inflate);
            adapter.notifyDataSetChanged();
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Here position maps straight into getShop_servicelist() because the linear
                    // list shows every entry.
                    if (mChildClickInterface != null) {
                        mChildClickInterface.onChildItemClick(item.getShop_servicelist().get(position), position);
                    }
                }
            });
        } else {//grid布局类型
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // With an odd count, entries 0 to n-2 fill the grid and entry n-1 becomes the footer,
            // so every grid row has two cells. For example, 5 entries put 4 in the grid and make
            // the fifth the footer. With 1 entry the grid is empty and only the footer shows. The
            // list must be non-null.
            if (item.getShop_servicelist().size() % 2 == 1) {
                List<ShopDetailModel.servicelist.shop_servicelist> shop_servicelist = new ArrayList<>();
                for (int i = 0; i < item.getShop_servicelist().size(); i++) {
                    if (i != item.getShop_servicelist().size() - 1) {
                        shop_servicelist.add(item.getShop_servicelist().get(i));
                    }
                }
                ShopDetailInnerGridAdapter adapter = new ShopDetailInnerGridAdapter(R.layout.item_shop_detail_grid, shop_servicelist, context, mAuthList, type);
                recyclerView.setAdapter(adapter);
                // Clearing first leaves exactly one header on the grid.
                adapter.removeAllHeaderView();
                adapter.addHeaderView(inflate);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mChildClickInterface != null) {
                            // The grid holds a copy without the last entry, but its indices 0 to
                            // n-2 equal those of the full list, so this lookup returns the tapped
                            // entry.
                            mChildClickInterface.onChildItemClick(item.getShop_servicelist().get(position), position);
                        }
                    }
                });
                View footView = LayoutInflater.from(context).inflate(R.layout.item_shop_detail_list, (ViewGroup) recyclerView.getParent(), false);
                ImageView footImage = footView.findViewById(R.id.isdl_iv_image);
                ViewGroup.LayoutParams layoutParams = footImage.getLayoutParams();
                // The footer image is as tall as the screen is wide, twice the image height of a
                // grid cell. For example, 1080 px gives 1080 against 540.
                layoutParams.height = AppUtils.getScreenWidth(context);
                TextView footTitle = footView.findViewById(R.id.isdl_tv_title);
                TextView footPrice = footView.findViewById(R.id.isdl_tv_price);
                TextView reservation = footView.findViewById(R.id.isdl_tv_reservation);
                // The footer's reservation view is hidden, so the click listener set on it below
                // only fires if it is shown again.
                reservation.setVisibility(View.GONE);
                // This is the entry left out of the grid. It is final so that both click listeners
                // can capture it.
                final ShopDetailModel.servicelist.shop_servicelist modelFoot = item.getShop_servicelist().get(item.getShop_servicelist().size() - 1);
                footImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The footprint save under "service" is handed to FactoryUtils.runOnAsync,
                        // and then ServiceDetailsNewActivity opens with the entry's ss_id under
                        // "msg".
                        FactoryUtils.runOnAsync(new Runnable() {
                            @Override
                            public void run() {
                                DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(modelFoot.getSs_id(), modelFoot.getLogo(), modelFoot.getTitle()), "service");
                            }
                        });
                        bundle.putString("msg", modelFoot.getSs_id());
                        IntentUtils.gotoActivity(context, ServiceDetailsNewActivity.class, bundle);
                    }
                });
                RecyclerView footRecyclerView = footView.findViewById(R.id.isdl_horizontal_recyclerView);
                GlideUtils.loadViewHolder(context, modelFoot.getLogo(), footImage);
                footTitle.setText(modelFoot.getTitle());
                footPrice.setText(modelFoot.getPrice_detail());
                //底部认证模块授权加载
                ViewGroup.LayoutParams layoutParams1 = footRecyclerView.getLayoutParams();
                layoutParams1.height = AppUtils.returnHeight(55, context);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                footRecyclerView.setLayoutManager(linearLayoutManager);
                // The footer strip is backed by the shared mAuthList, which is the list this
                // adapter's onItemClick indexes.
                AuthHorizontalAdapter horAdapter = new AuthHorizontalAdapter(R.layout.widget_imageview, mAuthList, context);
                footRecyclerView.setAdapter(horAdapter);
                // Clearing first leaves exactly one footer.
                adapter.removeAllFooterView();
                adapter.addFooterView(footView);
                horAdapter.setOnItemClickListener(this);
                reservation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", modelFoot.getSs_id());
                        FactoryUtils.runOnAsync(new Runnable() {
                            @Override
                            public void run() {
                                DemoDBManager.getInstance().saveServiceProvider(new FootprintModel(modelFoot.getSs_id(), modelFoot.getLogo(), modelFoot.getTitle()), "service");
                            }
                        });
                        IntentUtils.gotoActivity(context, ServiceDetailsNewActivity.class, bundle);
                    }
                });
            } else {
                // An even count, including zero, puts every entry into the grid and adds no
                // footer.
                ShopDetailInnerGridAdapter adapter = new ShopDetailInnerGridAdapter(R.layout.item_shop_detail_grid, item.getShop_servicelist(), context, mAuthList, type);
                recyclerView.setAdapter(adapter);
                adapter.removeAllHeaderView();
                adapter.addHeaderView(inflate);
                adapter.notifyDataSetChanged();
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mChildClickInterface != null) {
                            mChildClickInterface.onChildItemClick(item.getShop_servicelist().get(position), position);
                        }
                    }
                });
            }

        }
    }
}
