/*
 * Forwards every LoggingInterceptor message to LogUtils.e, always tagged with the literal string
 * "tag".
 */
package com.obrato.laoqiaotou.mvp.factory.support;

import com.obrato.laoqiaotou.utils.LogUtils;

public class Logger implements LoggingInterceptor.Logger {


    @Override
    public void log(String message) {
        LogUtils.e("tag", message);
    }


}
