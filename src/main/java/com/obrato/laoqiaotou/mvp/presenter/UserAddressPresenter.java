/*
 * Presenter for a user's address list and its add, set-default and delete actions. Each action is
 * handed to AccountHelper, which returns a retrofit Call that is kept in a field for that kind of
 * request. Before a new request of the same kind starts, the previous Call is cancelled unless it
 * already was. List results come back through this presenter's own DataSource.Callback methods.
 * The other three actions use inline callbacks that pass the server's response string to the view.
 * All failures go to showError.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.UserAddressContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.factory.PageListModel;
import com.obrato.laoqiaotou.mvp.model.GetUserAddressListModel;
import com.obrato.laoqiaotou.mvp.params.MoneyDetaiParams;
import com.obrato.laoqiaotou.mvp.params.UserAddressParams;

import java.util.List;

import retrofit2.Call;

public class UserAddressPresenter
        extends BasePresenter<UserAddressContract.View>
        implements UserAddressContract.Presenter,
        DataSource.Callback<PageListModel<List<GetUserAddressListModel>>>
{
    /**
     * Each field holds the latest request of one kind, so the next call of that method can cancel
     * it. The fields are separate, so a delete does not cancel a pending add.
     */
    private Call searchCall;
    private Call addCall;
    private Call defaultCall;
    private Call deleteCall;
    /**
     * Java runs field initializers after super(view) returns, so this caches whatever getView()
     * yields once BasePresenter is built.
     */
    private UserAddressContract.View mUserAddressContractView=getView();

    public UserAddressPresenter(UserAddressContract.View view) {
        super(view);
    }


    /**
     * Receives failures of getUserAddressList only, since only that method passes this presenter
     * as its callback.
     */
    @Override
    public void onDataResponseFailed(String strRes) {
        mUserAddressContractView.showError(strRes);
    }

    @Override
    public void onDataResponseSucceed(PageListModel<List<GetUserAddressListModel>> listPageListModel) {
        mUserAddressContractView.onGetUserAddressListDone(listPageListModel);
    }

    /**
     * Cancels any pending list request, then starts a new one with this presenter as callback. The
     * params type is MoneyDetaiParams, as declared by the contract.
     */
    @Override
    public void getUserAddressList(MoneyDetaiParams params) {
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
        }
        searchCall =AccountHelper.getUserAddressList(params,this);

    }

    @Override
    public void addUserAddress(UserAddressParams params) {
        if (addCall != null && !addCall.isCanceled()) {
            addCall.cancel();
        }
        // The inline callback passes the raw response string to onAddUserAddressDone; it does no
        // parsing here.
        addCall =AccountHelper.addUserAddress(params,new DataSource.Callback<String>(){


            @Override
            public void onDataResponseFailed(String strRes) {
                mUserAddressContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String response) {
                mUserAddressContractView.onAddUserAddressDone(response);
            }

        });
    }

    @Override
    public void setUserDefaultAddress(UserAddressParams params) {
        if (defaultCall != null && !defaultCall.isCanceled()) {
            defaultCall.cancel();
        }
        // Same cancel-then-start pattern as addUserAddress; success goes to
        // onSetUserDefaultAddressDone.
        defaultCall =AccountHelper.setUserDefaultAddress(params,new DataSource.Callback<String>(){


            @Override
            public void onDataResponseFailed(String strRes) {
                mUserAddressContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String response) {
                mUserAddressContractView.onSetUserDefaultAddressDone(response);
            }

        });

    }

    @Override
    public void deleteUserAddress(UserAddressParams params) {
        if (deleteCall != null && !deleteCall.isCanceled()) {
            deleteCall.cancel();
        }
        // Same cancel-then-start pattern; success goes to onDeleteUserAddressDone with the raw
        // response string.
        deleteCall =AccountHelper.deleteUserAddress(params,new DataSource.Callback<String>(){


            @Override
            public void onDataResponseFailed(String strRes) {
                mUserAddressContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(String response) {
                mUserAddressContractView.onDeleteUserAddressDone(response);
            }

        });

    }
}
