package com.obrato.laoqiaotou.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在 ScrollView 中的列表用：RecyclerView 高度为 wrap_content 时量出全部条目。
 * The support library's auto-measure does the work: given an unbounded height it lays out every
 * item.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
