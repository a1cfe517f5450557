/*
 * Row model for a sectioned list built on SectionEntity from the BaseRecyclerViewAdapterHelper
 * library: one constructor wraps a shop_servicelist item as a content row, and the other makes a
 * header row that also carries a FirstTypeServiceModel list.
 */
package com.obrato.laoqiaotou.mvp.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

public class FirstTypeServiceSectionModel extends SectionEntity<FirstTypeServiceModel.shop_servicelist> {
    private boolean isMore;
    private List<FirstTypeServiceModel> modelList = new ArrayList<>();


    public FirstTypeServiceSectionModel(FirstTypeServiceModel.shop_servicelist shop_servicelist) {
        super(shop_servicelist);
    }

    public FirstTypeServiceSectionModel(boolean isHeader, String header, List<FirstTypeServiceModel> modelList) {
        super(isHeader, header);
        // isMore copies isHeader, so a header row built with true reports isMore true until
        // setMore changes it; rows from the item constructor keep false and an empty modelList.
        this.isMore = isHeader;
        this.modelList = modelList;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public List<FirstTypeServiceModel> getModelList() {
        return modelList;
    }

    public void setModelList(List<FirstTypeServiceModel> modelList) {
        this.modelList = modelList;
    }
}
