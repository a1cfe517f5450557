/*
 * Pairs one request for exchange records, built from ExchangeRecordsParams, with the callback that
 * receives the ExchangeRecords result.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.ExchangeRecords;
import com.obrato.laoqiaotou.mvp.model.ExchangeRecordsParams;

public interface ExchangeRecordsContract {
    interface Presenter extends BaseContract.Presenter{
        //兑换记录
        void getExchangeRecordsList(ExchangeRecordsParams params);
    }

    interface View extends BaseContract.View<Presenter> {
        //兑换记录通过
        void onExchangeRecordsDone(ExchangeRecords model);
    }
}
