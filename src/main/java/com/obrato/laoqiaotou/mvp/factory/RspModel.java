/*
 * Wraps a Retrofit reply as code, message and typed data; success is decided by code alone.
 */
package com.obrato.laoqiaotou.mvp.factory;

/**
 * 接口统一返回模型 (Retrofit): {"code":1,"msg":"...","data":...}
 */
public class RspModel<T> {
    // 成功
    public static final int SUCCEED = 1;

    private int code;
    private String msg;
    private T data;

    /**
     * Any code other than 1 fails, including 0 when the reply has no code field.
     */
    public boolean success() {
        return code == SUCCEED;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
