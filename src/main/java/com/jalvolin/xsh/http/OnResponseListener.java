package com.jalvolin.xsh.http;

/**
 * 监听请求是否成功的回调
 */
public interface OnResponseListener<T> {

    /**
     * Single callback, called with the typed response value.
     */
    void onSuccess(T response);

}
