/*
 * Backs a community feed: a paged list by region_id and cotype_id, paged service comments by ss_id
 * and is_pic, and the banner list, each with its own callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.CommunityBannerlist;
import com.obrato.laoqiaotou.mvp.model.CommunityListModel;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.ServiceCommentDetailModel;

public interface CommunityListContract {

    interface Presenter extends BasePresenter {
        void doCommunityList(String region_id, String cotype_id, int page);

        void doServiceCommentDetail(String ss_id, String is_pic, int page);

        /**
         * The banner request takes ExchangeRuleParams, the same type that ExchangeRuleContract
         * takes.
         */
        void doCommunityBannerlist(ExchangeRuleParams params);//轮播图
    }

    interface View extends BaseView<Presenter> {
        void onCommunityListSuccess(CommunityListModel model);//社区列表--回调

        void onServiceCommentDetailSuccess(ServiceCommentDetailModel model);//评论详情--回调

        void onCommunityBannerlist(CommunityBannerlist model);//轮播图
    }
}
