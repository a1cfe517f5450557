/*
 * Runs background work on one process-wide pool of five threads, created once when the class
 * loads. runOnAsync only queues a task and returns.
 */
package com.obrato.laoqiaotou.mvp.factory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 项目中的数据处理工具类   用来处理需要调度的工作，线程池
 */

public class FactoryUtils {
    private static final String TAG = FactoryUtils.class.getSimpleName();

    //持有一个内部实例
    private static final FactoryUtils instance = new FactoryUtils();

    //线程池
    private final Executor executor;


    private FactoryUtils() {
        //初始化一个线程固定的线程池
        executor = Executors.newFixedThreadPool(5);
    }


    /**
     * 框架中的异步调度方法
     *
     * @param runnable 任务
     */
    public static void runOnAsync(Runnable runnable) {
        // Tasks beyond five wait in the pool's unbounded queue. A task's exception is never
        // reported back to the caller.
        instance.executor.execute(runnable);
    }

}
