package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a list of SectionEntity items where
 * header items (isHeader) take the section head layout and are bound by convertHead, the others
 * take the item layout and are bound by convert.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    static final int SECTION_HEADER_VIEW = 0x444;
    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    int getDefItemViewType(int index) {
        return data.get(index).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    int layoutForType(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? sectionHeadResId : super.layoutForType(viewType);
    }

    @Override
    void convertRow(K holder, T item) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }
}
