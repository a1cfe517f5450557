/*
 * Builds one shared Retrofit client over OkHttp, hands out DianComApiService proxies, and turns a
 * response code into a failure callback. The instance, client and Retrofit are each created on
 * first use and then reused.
 */
package com.obrato.laoqiaotou.mvp.factory;

import com.obrato.laoqiaotou.mvp.factory.support.HeaderInterceptor;
import com.obrato.laoqiaotou.mvp.factory.support.Logger;
import com.obrato.laoqiaotou.mvp.factory.support.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DianComApi {

    public static DianComApi instance;
    private Retrofit retrofit;
    private OkHttpClient client;

    public static DianComApi getInstance() {
        // Locking on the class keeps two threads from each creating an instance.
        synchronized (DianComApi.class) {
            if (instance == null) {
                instance = new DianComApi();
            }
            return instance;
        }
    }

    //提供OkHttpClient
    private static OkHttpClient getClient() {
        // Reads the instance field directly, so getInstance must have run first, or this throws
        // NullPointerException.
        if (instance.client != null) {
            return instance.client;
        }

        LoggingInterceptor logging = new LoggingInterceptor(new Logger());
        logging.setLevel(LoggingInterceptor.Level.BODY);


        instance.client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(20000, TimeUnit.MILLISECONDS)  // 设置连接超时时间
                .readTimeout(20000, TimeUnit.MILLISECONDS)    // 设置读取数据超时时间
                .retryOnConnectionFailure(true)   //出现异常进行重联

                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(logging)
                .build();

        return  instance.client;
    }

    //提供远程接口服务
    private static Retrofit getRetrofit() {
        if (instance.retrofit != null) {
            return instance.retrofit;
        }

        OkHttpClient client = getClient();
        //构建一个Retrofit
        instance.retrofit = new Retrofit.Builder()
                .baseUrl("http://www.shopapi.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return instance.retrofit;
    }

    public static DianComApiService remoteApiService() {
        getInstance(); // 保证实例被实例化
        // Retrofit makes a new proxy on each call, but every proxy shares the one cached client.
        return getRetrofit().create(DianComApiService.class);
    }

    public static void decodeRspCode(RspModel rspModel, DataSource.FailedCallback failedCallback) {

        if (rspModel != null) {
            // Code 101 and a null response both end without calling the failure callback, while
            // any other code passes its message on.
            if (rspModel.getCode() == 101) {
                // 101 不回调失败
            } else {
                failedCallback.onDataResponseFailed(rspModel.getMsg());
            }
        }
    }

}
