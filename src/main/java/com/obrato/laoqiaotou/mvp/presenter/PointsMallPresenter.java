/*
 * Presenter for the points mall screen; it binds its view through BasePresenter and keeps that
 * view in a field taken at construction.
 */
package com.obrato.laoqiaotou.mvp.presenter;

import com.obrato.laoqiaotou.mvp.contract.PointsMallContract;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenParams;

/**
 * 积分商城
 */
public class PointsMallPresenter extends BasePresenter<PointsMallContract.View> implements PointsMallContract.Presenter {

    private PointsMallContract.View mPointsMallContractView;

    public PointsMallPresenter(PointsMallContract.View view) {
        super(view);
        mPointsMallContractView = getView();
    }

    @Override
    public void getGoodsJifenList(GoodsJifenParams model) {

    }
}
