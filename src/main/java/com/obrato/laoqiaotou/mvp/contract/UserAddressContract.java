/*
 * Declares address-book requests: a paged address list, plus adding, deleting and setting a
 * default address. The three edits share UserAddressParams and each reports back as a plain
 * string, while the list comes wrapped in PageListModel.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetUserAddressListModel;
import com.obrato.laoqiaotou.mvp.params.MoneyDetaiParams;
import com.obrato.laoqiaotou.mvp.params.UserAddressParams;

import java.util.List;

/**
 * 【描述】：地址
 */
public interface UserAddressContract {

    interface Presenter extends BaseContract.Presenter{
        /**
         * The list request takes MoneyDetaiParams rather than UserAddressParams.
         */
        void getUserAddressList(MoneyDetaiParams model);
        void addUserAddress(UserAddressParams model);
        void deleteUserAddress(UserAddressParams model);
        void setUserDefaultAddress(UserAddressParams model);
    }

    interface View extends BaseContract.View<Presenter> {
        void onGetUserAddressListDone(PageListModel<List<GetUserAddressListModel>> model);
        void onAddUserAddressDone(String str);
        void onDeleteUserAddressDone(String str);
        void onSetUserDefaultAddressDone(String str);
    }


}
