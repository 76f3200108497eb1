package com.ralrivel.xueku1v1.http;

/**
 * Title: Callback
 * 网络请求响应回调
 */
public abstract class Callback<T> {

    /**
     * 请求成功响应
     * @param response
     */
    public abstract void onSuccess(Response<T> response);

    /**
     * 请求失败响应
     * @param t
     */
    public abstract void onFailure(Throwable t);

    /**
     * 请求完成
     */
    public abstract void onComplete();

}
