package com.obrato.laoqiaotou.mvp.contract;

import android.widget.EditText;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.ShopDongtaiDetailModel;
import com.obrato.laoqiaotou.widget.FlowLayout;

/**
 * 【描述】：商圈动态详情
 */
public interface ShopDynamicDetailContract {

    interface Presenter extends BasePresenter{
        void doShopDongtaiDetail(String sd_id, int page);//商圈动态详情
        void doTuiguangsd(String id);//推广动态:id是详情id

        /**
         * Receives the FlowLayout and the image array, so the presenter lays out the header
         * itself.
         */
        void doInitHeaderImage(FlowLayout fyBanner, String[] banner);

        /**
         * The EditText itself is passed; the presenter reads the comment text from it.
         */
        void doPubCommunity(String sd_id, String re_id, EditText etPub);//发布评论
    }

    interface View extends BaseView<ShopDynamicDetailContract.Presenter>{

        void onTuiguangsd(String str);//推广动态:id是详情id

        void onShopDongtaiDetailSuccess(ShopDongtaiDetailModel jsonDataModel);//商圈动态详情

        void onPubCommunity();//发布评论
    }

}
