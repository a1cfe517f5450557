/*
 * Fetches the node button list through AccountHelper and gives the result or the error text to the
 * view. The view comes from BasePresenter and is cached when the presenter is built.
 * getNodeButtonListList sends the given NodeButtonModel as its request and receives a
 * NodeButtonModel back, which it passes to onNodeButtonListDone. A failure goes to showError.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.NodeButtonListContract;
import com.obrato.laoqiaotou.mvp.factory.AccountHelper;
import com.obrato.laoqiaotou.mvp.factory.DataSource;
import com.obrato.laoqiaotou.mvp.model.NodeButtonModel;

public class NodeButtonListPresenter extends BasePresenter<NodeButtonListContract.View> implements NodeButtonListContract.Presenter {

    private NodeButtonListContract.View mNodeButtonListContractView;

    public NodeButtonListPresenter(NodeButtonListContract.View view) {
        super(view);
        mNodeButtonListContractView = getView();
    }

    @Override
    public void getNodeButtonListList(NodeButtonModel model) {
        AccountHelper.getNodeButtonList(model, new DataSource.Callback<NodeButtonModel>() {
            @Override
            public void onDataResponseFailed(String strRes) {
                mNodeButtonListContractView.showError(strRes);
            }

            @Override
            public void onDataResponseSucceed(NodeButtonModel model) {
                mNodeButtonListContractView.onNodeButtonListDone(model);
            }
        });
    }
}
