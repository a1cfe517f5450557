/*
 * Declares a presenter contract whose single method, start(), takes no arguments.
 */
package com.obrato.laoqiaotou.base;

public interface BasePresenter {
    void start();
}
