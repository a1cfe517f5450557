/*
 * Declares two profile fetches, one for a user and one for a shop, each taking an id and a token.
 * Separate view callbacks return LoginModel and LoginShopModel.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BasePresenter;
import com.obrato.laoqiaotou.base.BaseView;
import com.obrato.laoqiaotou.mvp.model.LoginModel;
import com.obrato.laoqiaotou.mvp.model.LoginShopModel;

public interface UserBaseInfoContract {
    interface Presenter extends BasePresenter{
        void getUserBaseInfo(String userId,String token);//用户基本信息接口
        void getShopBaseInfo(String s_id,String token);//商家基本信息接口
    }
    interface View extends BaseView<UserBaseInfoContract.Presenter>{
        /**
         * The profile data reuses the login model types.
         */
        void onSuccess(LoginModel baseInfoModel);//用户基本信息接口
        void onShopSuccess(LoginShopModel loginShopModel);//商家基本信息接口
    }
}
