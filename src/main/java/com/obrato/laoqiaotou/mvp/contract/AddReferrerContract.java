/*
 * Pairs referrer-shop requests with their callbacks: loading the referrer data with no arguments,
 * removing an entry by tj_id, choosing a shop by shop_id, and looking up a shop by s_id and
 * mobile.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.AddReferrerModel;
import com.obrato.laoqiaotou.mvp.model.GetshopModel;

public interface AddReferrerContract {

    interface Presenter extends BasePresenter {
        void doAddReferrer();//添加推荐商家

        void doDelReferrerAct(String tj_id);//删除推荐商家

        void doAddReferrerAct(String shop_id);//选择推荐商家

        void doGetshop(String s_id, String mobile);//获取商家
    }

    interface View extends BaseView<Presenter> {
        void onAddReferrerSuccess(AddReferrerModel model);//添加推荐商家 回调

        /**
         * The delete and select callbacks carry no data.
         */
        void onDelReferrerActSuccess();//删除推荐商家 回调

        void onAddReferrerActSuccess();//选择推荐商家 回调

        void onGetshopSuccess(GetshopModel model);//获取商家 回调
    }
}
