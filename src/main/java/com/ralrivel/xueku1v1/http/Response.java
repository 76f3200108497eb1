/*
 * Generic holder for one API reply: a numeric status, error text and a payload of type T, each
 * behind a plain getter and setter. SplashPresenter reads getData in its success callbacks.
 */
package com.ralrivel.xueku1v1.http;

/**
 * 接口返回：{"status":200,"error":"…","data":{…}}
 */
public class Response<T> {
    private int status;
    private String error;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
