/*
 * Declares one request whose parameter and result are both NodeButtonModel, with the result passed
 * to the view through onNodeButtonListDone.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.NodeButtonModel;

public interface NodeButtonListContract {
    interface View extends BaseContract.View<Presenter> {
        void onNodeButtonListDone(NodeButtonModel nodeButtonListList);

    }

    interface Presenter extends BaseContract.Presenter {
        void getNodeButtonListList(NodeButtonModel params);
    }
}
