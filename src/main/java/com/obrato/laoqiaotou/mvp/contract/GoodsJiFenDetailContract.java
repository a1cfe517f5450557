/*
 * Declares fetching a points goods detail and exchanging goods, both with GoodsJifenDetailParams;
 * the detail comes back as a model, the exchange result as a plain string.
 */
package com.obrato.laoqiaotou.mvp.contract;

import com.obrato.laoqiaotou.base.BaseContract;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenDetail;
import com.obrato.laoqiaotou.mvp.model.GoodsJifenDetailParams;

public interface GoodsJiFenDetailContract {
    interface View extends BaseContract.View<Presenter> {
        void onGoodsJiFenDetailDone(GoodsJifenDetail goodsJifenDetailListModel);

        void onExchangeGoodsDone(String str);
    }

    interface Presenter extends BaseContract.Presenter {
        void getGoodsJiFenDetailList(GoodsJifenDetailParams params);

        void exchangeGoods(GoodsJifenDetailParams params);
    }
}
