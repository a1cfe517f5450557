package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner 2.0.x (not served): makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
