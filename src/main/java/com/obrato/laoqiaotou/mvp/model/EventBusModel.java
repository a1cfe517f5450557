package com.obrato.laoqiaotou.mvp.model;

/**
 * Event posted over EventBus: tag names the receiver, msg and data carry strings, object any model.
 */
public class EventBusModel {
    private String tag;
    private String msg;
    private String data;
    private Object object;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
