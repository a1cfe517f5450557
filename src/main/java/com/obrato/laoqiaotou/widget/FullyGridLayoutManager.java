package com.obrato.laoqiaotou.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在 ScrollView 中的网格用：RecyclerView 高度为 wrap_content 时量出全部条目。
 * The support library's auto-measure does the work: given an unbounded height it lays out every
 * row.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
