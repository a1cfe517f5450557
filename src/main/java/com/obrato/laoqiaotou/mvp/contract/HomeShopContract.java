/*
 * Declares the shop home screen calls: shop details, a page of DcjOrderModel data for an ss_id, a
 * string URL from doGetshopewm, and doShoporderCj on an so_id, each with its own success callback.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.DcjOrderModel;
import com.obrato.laoqiaotou.mvp.model.ShopDetailModel;

public interface HomeShopContract {
    interface View extends BaseView<Presenter>{
        void onHomeSuccess(ShopDetailModel model);
        void onDcjOrderSuccess(DcjOrderModel model);
        void onGetshopewmSuccess(String url);
        void onShoporderCjSuccess();
    }
    interface Presenter extends BasePresenter{
        void doHome();
        void doDcjorder(String ss_id,int page);
        void doGetshopewm();
        void doShoporderCj(String so_id);
    }
}
