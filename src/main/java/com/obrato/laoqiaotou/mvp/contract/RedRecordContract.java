/*
 * Declares one request taking ExchangeRuleParams, the same params type as the other red contracts,
 * and passes a UserPlatformRedListModel to the view through onRedRecord.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.ExchangeRuleParams;
import com.obrato.laoqiaotou.mvp.model.UserPlatformRedListModel;

public interface RedRecordContract {
    interface View extends BaseContract.View<Presenter> {
        void onRedRecord(UserPlatformRedListModel userPlatformRedListModel);
    }

    interface Presenter extends BaseContract.Presenter {
        void getRedRecord(ExchangeRuleParams params);
    }
}
