/*
 * Wraps one HomeShopModel.recommentlist as a row of a multi-type list. getItemType returns
 * recomment_type, so the recommendation type also serves as the row's item type. The constructor
 * does not set page or page_size, so both stay 0 until their setters run.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GetIndexRecommentListGoodsModel implements MultiItemEntity {

    /**
     * 0商品 1优惠 店铺 2 3
     */
    private int recomment_type;

    private HomeShopModel.recommentlist recommentlist;

    public HomeShopModel.recommentlist getRecommentlist() {
        return recommentlist;
    }

    public void setRecommentlist(HomeShopModel.recommentlist recommentlist) {
        this.recommentlist = recommentlist;
    }

    public int getRecomment_type() {
        return recomment_type;
    }

    public void setRecomment_type(int recomment_type) {
        this.recomment_type = recomment_type;
    }

    private int page;
    private int page_size;


    /**
     * Because this returns recomment_type, calling setRecomment_type also changes the item type
     * this row reports.
     */
    @Override
    public int getItemType() {
        return recomment_type;
    }

    public GetIndexRecommentListGoodsModel(int recomment_type,HomeShopModel.recommentlist recommentlist) {
        this.recomment_type = recomment_type;
        this.recommentlist=recommentlist;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

}
