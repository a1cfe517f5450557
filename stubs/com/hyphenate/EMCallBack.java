package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK (not served; the chat service is not rebuilt): told
 * how a sign-in or sign-out went.
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
