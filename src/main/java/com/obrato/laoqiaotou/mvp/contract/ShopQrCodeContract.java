/*
 * Declares one request, getShopskewm, that takes ShopskewmParams, and a view callback that
 * receives its ShopskewmMdoel result.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.ShopskewmMdoel;
import com.obrato.laoqiaotou.mvp.model.ShopskewmParams;

public interface ShopQrCodeContract {

    interface Presenter extends BaseContract.Presenter{

        void getShopskewm(ShopskewmParams params);

    }

    interface View extends BaseContract.View<Presenter> {

        void onShopskewmDone(ShopskewmMdoel model);
    }


}
