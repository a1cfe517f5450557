/*
 * Logs OkHttp traffic through a caller-supplied Logger, at a level that setLevel can change while
 * requests are running.
 */
package com.obrato.laoqiaotou.mvp.factory.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络日志: 按 Level 把请求和返回交给 Logger
 */
public class LoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * Starts at NONE, so nothing is logged until setLevel is called; volatile lets a change made
     * on another thread reach the next request.
     */
    private volatile Level level = Level.NONE;

    public LoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is written into a separate buffer so its text can be logged before the
            // request goes out.
            request.body().writeTo(buffer);
            logger.log(buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        logger.log("<-- " + response.code() + " " + request.url());
        if (level == Level.BODY) {
            // peekBody copies the body up to Long.MAX_VALUE bytes and leaves the returned
            // response's body unread for the caller.
            logger.log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
