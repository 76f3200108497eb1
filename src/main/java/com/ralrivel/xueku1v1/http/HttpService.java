/*
 * Retrofit interface whose every method takes the full address through @Url and returns a call for
 * a form post, a plain get, a streamed download or a multipart upload; headers and fields arrive
 * as maps.
 */
package com.ralrivel.xueku1v1.http;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Title: HttpService
 * 网络请求服务
 */
public interface HttpService {

    /**
     * Each header map entry becomes one request header and each field map entry one form field,
     * url-encoded into the body.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @HeaderMap Map<String, String> headerMap, @FieldMap Map<String, String> paramsMap);

    /**
     * Sends only the given headers; any parameters must already be in the URL.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @GET
    Call<String> get(@Url String url, @HeaderMap Map<String, String> headerMap);

    /**
     * 下载文件
     * @param fileUrl 文件下载地址
     * @return
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 上传文件（图片）
     */
    @Multipart
    @POST
    Call<String> uploadFile(@Url String url, @PartMap Map<String, String> paramsMap, @Part List<MultipartBody.Part> files);
}
