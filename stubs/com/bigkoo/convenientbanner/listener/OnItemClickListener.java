package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner 2.0.x (not served): told the data position of a tapped page.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
