/*
 * Pairs a wallet view and presenter: each of the four presenter requests takes a map of string
 * parameters, and each has a like-named success callback on the view that receives its model.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.CunponCountArrModel;
import com.obrato.laoqiaotou.mvp.model.UserCouponListModel;
import com.obrato.laoqiaotou.mvp.model.UserWalletModel;

import java.util.Map;

public interface UserWalletContract {
    /**
     * View
     */
    interface View extends BaseView<UserWalletContract.Presenter> {
        // 请求成功时调用
        void onUserWalletSuccess(UserWalletModel model);

        /**
         * Receives the shop wallet in the same UserWalletModel type as the user wallet.
         */
        void onShopWalletSuccess(UserWalletModel model);

        void onCunponCountArrSuccess(CunponCountArrModel model);

        void onUserCouponListSuccess(UserCouponListModel model);
    }

    /**
     * Presenter
     */
    interface Presenter extends BasePresenter {
        // 获取钱包
        void userWallet(Map<String, String> map);

        void shopWallet(Map<String, String> map);

        void cunponCountArr(Map<String, String> map);

        /**
         * Like the other requests, this sends its parameters as string key-value pairs.
         */
        void userCouponList(Map<String, String> map);
    }

}
