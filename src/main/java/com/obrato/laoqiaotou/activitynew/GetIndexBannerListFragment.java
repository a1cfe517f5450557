/*
 * Requests the shop home data for the located region and, when it holds banners, shows them as an
 * auto-turning, looping carousel of images. initView creates the banner view and the presenter
 * that doBusiness and onGetHomeDone use, so it must run first. Other parts of the home data, and
 * the goods-type list callback, are ignored here.
 */
package com.obrato.laoqiaotou.activitynew;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.obrato.laoqiaotou.R;
import com.obrato.laoqiaotou.base.BaseApplication;
import com.obrato.laoqiaotou.base.BaseFragment;
import com.obrato.laoqiaotou.mvp.contract.GetGoodsTypeListContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetGoodsTypeListModel;
import com.obrato.laoqiaotou.mvp.model.HomeShopModel;
import com.obrato.laoqiaotou.mvp.params.HomeParams;
import com.obrato.laoqiaotou.mvp.presenter.GetGoodsTypeListPresenter;
import com.obrato.laoqiaotou.utils.GlideUtils;

import java.util.List;

/**
 * 本地商城首页的轮播图（商城首页数据里的 bannerlist）
 */
public class GetIndexBannerListFragment extends BaseFragment implements GetGoodsTypeListContract.View {

    /**
     * Each page is bound to one banner item, and the holder loads that item's picture address.
     */
    private ConvenientBanner<HomeShopModel.bannerlist> mBanner;
    private GetGoodsTypeListContract.Presenter mPresenter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_index_banner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView(View rootView) {
        mBanner = (ConvenientBanner<HomeShopModel.bannerlist>) rootView.findViewById(R.id.fib_convenientbanner);
        mPresenter = new GetGoodsTypeListPresenter(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // 没有定位地区时不请求
        if (!TextUtils.isEmpty(BaseApplication.getAdCode())) {
            HomeParams params = new HomeParams();
            params.setPage(1);
            params.setPage_size(10);
            params.setRecomment_type(1);
            // Unlike the activity list, the region id is passed as the raw ad code string.
            params.setRegion_id(BaseApplication.getAdCode());
            mPresenter.getHome(params);
        }
    }

    @Override
    public void onGetHomeDone(HomeShopModel homeShopModel) {
        // With no data or an empty banner list, the view is left untouched and keeps whatever
        // visibility the layout gives it.
        if (homeShopModel != null && homeShopModel.getBannerlist() != null && homeShopModel.getBannerlist().size() > 0) {
            mBanner.setVisibility(View.VISIBLE);
            // Each page gets a new BannerHolderView from this creator, and the banner list itself
            // is the page data. The two mipmaps are the indicator's two states, aligned to the
            // right, and pages turn every 2000 ms in a loop.
            mBanner.setPages(new CBViewHolderCreator<BannerHolderView>() {
                @Override
                public BannerHolderView createHolder() {
                    return new BannerHolderView();
                }
            }, homeShopModel.getBannerlist())
                    .setPageIndicator(new int[]{R.mipmap.ic_home_banneb, R.mipmap.ic_home_bannea})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .startTurning(2000)
                    .setCanLoop(true);
        }
    }

    @Override
    public void onGetGoodsTypeListDone(PageListModel<List<GetGoodsTypeListModel>> pageListListModel) {

    }

    @Override
    public void showError(String errorMessage) {
        toastUtils.show(errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void setPresenter(GetGoodsTypeListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Holds the one ImageView it creates; createView must run before UpdateUI, which loads into
     * that field.
     */
    static class BannerHolderView implements Holder<HomeShopModel.bannerlist> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // CENTER_CROP fills the page and trims whatever overflows, so banner pictures of other
            // aspect ratios leave no gaps.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeShopModel.bannerlist data) {
            GlideUtils.loadViewHolder(context, data.getIndex_banner_pic(), imageView);
        }
    }
}
