/*
 * Abstract set of URL getters that an app subclasses to give the Jade modules their upload, base,
 * WebSocket, status, test, web view and office addresses.
 */
package com.ralrivel.common;

/**
 * <p><strong>{@linkplain JadeBaseHttpUrl} implements </strong>
 * 外部可以实现该类初始化 Jade基础模块用到的http url
 */

public abstract class JadeBaseHttpUrl {
    /*
    * 图片上传地址
    * */
    public abstract String getSpriteUploadUrl();

    public abstract String getCommonBaseUrl();

    public abstract String getSpriteBaseUrl();

    public abstract String getSpriteWebSocketBaseUrl();

    public abstract String getSpriteWebSocketUploadUrl();

    public abstract String getSpriteCheckStatusUrl();

    public abstract String getSpriteLocalTestUrl();

    public abstract String getWebViewBaseUrl();

    public abstract String getWebOfficeUrl();

    public abstract String getCommonUploadUrl();


}
