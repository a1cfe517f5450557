/*
 * Pairs two shop-application calls with their results: ApplyShopModel is the request for both
 * calls and also the data returned by the shop-base call, while the apply call answers with a
 * message string.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.ApplyShopModel;

public interface ApplyShopContract {
    interface Presenter extends BaseContract.Presenter{
        //获取申请店铺
        void getApplyShop(ApplyShopModel params);
        //获取店铺基础信息
        void getShopBase(ApplyShopModel params);
    }

    interface View extends BaseContract.View<Presenter> {
        //获取申请店铺通过
        void onApplyShopDone(String msg);
        //获取店铺基础信息
        void onShopBaseDone(ApplyShopModel data);
    }
}
