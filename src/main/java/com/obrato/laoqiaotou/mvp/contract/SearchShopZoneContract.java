/*
 * Declares one shop-zone list request that takes ShopZoneModelParams, and a view callback that
 * receives the ShopZoneModel result.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.ShopZoneModel;
import com.obrato.laoqiaotou.mvp.model.ShopZoneModelParams;

public interface SearchShopZoneContract {
    interface Presenter extends BaseContract.Presenter{

        void getShopZoneList(ShopZoneModelParams params);

    }

    interface View extends BaseContract.View<Presenter> {

        void onShopZoneListDone(ShopZoneModel model);

    }


}
