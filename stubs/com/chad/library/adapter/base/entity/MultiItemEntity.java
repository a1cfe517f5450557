package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): an item that tells
 * BaseMultiItemQuickAdapter which layout it uses.
 */
public interface MultiItemEntity {
    int getItemType();
}
