/*
 * Uploads one file as a multipart request through a singleton Retrofit client, adding the
 * logged-in user's id as a form field. The raw string reply is turned into the caller's typed
 * response. getInstance builds the client once, and uploadFile enqueues the call and routes the
 * outcome to the callback. Both the success and failure paths then call onComplete. parseResponse
 * finds the callback's generic type argument by reflection and has Gson decode the body into it.
 */
package com.ralrivel.xueku1v1.http.upload;

import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.http.Callback;
import com.ralrivel.xueku1v1.http.HttpService;
import com.ralrivel.xueku1v1.http.HttpUrl;
import com.google.gson.internal.$Gson$Types;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.gson.GsonUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class UploadManager {

    private static UploadManager instance;

    private UploadManager() {
        build();
    }

    /**
     * 单例模式获取UploadManager实例
     */
    public static UploadManager getInstance() {
        // The first call creates the instance, and its constructor fills the shared static
        // retrofit field.
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * Static and set only by build(), so getInstance must have run before any upload uses it.
     */
    private static Retrofit retrofit;

    private void build() {
        OkHttpClient client = new OkHttpClient.Builder()
                .build();
        // The scalars converter lets the service return the reply as a plain String, which
        // parseResponse decodes afterwards.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("http://upload.example/o2ofile/uploadfile/")
                .addConverterFactory(ScalarsConverterFactory.create()) // 添加String类型
                .build();
    }

    public <T> void uploadFile(HttpUrl url, File file, final Callback<T> callback) {
        Map<String, String> map = new HashMap<>();
        // getLoginVo must return a logged-in user here, or reading the id fails before anything is
        // sent.
        map.put("userId", XuekuContext.getLoginVo().getUserId());
        List<MultipartBody.Part> parts = new ArrayList<MultipartBody.Part>();
        // The part is named "file" and keeps the file's own name, and the whole file is sent as
        // its body.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file
                .getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        parts.add(filePart);


        retrofit.create(HttpService.class)
                .uploadFile(url.toString(), map, parts)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
                        // A refusal is an HTTP error status with no file record in the body.
                        if (response.isSuccessful()) {
                            // Only successful statuses are parsed. Any other status becomes a
                            // fixed failure message, and the error body is never read.
                            callback.onSuccess(parseResponse(response, callback));
                        } else {
                            callback.onFailure(new Throwable("上传失败"));
                        }
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                        callback.onFailure(t);
                        callback.onComplete();
                    }
                });
    }

    //把response解析成对应泛型的数据模型
    private <T> com.ralrivel.xueku1v1.http.Response<T> parseResponse(Response<String> response, Callback<T> callback) {
        com.ralrivel.xueku1v1.http.Response<T> result = new com.ralrivel.xueku1v1.http.Response<>();
        //通过反射获取回调的泛型参数类型
        Type dataType = null;
        try {
            // Takes the first type argument of the callback class's direct generic superclass. If
            // that superclass is not parameterized, the cast throws, the exception is caught, and
            // dataType stays null.
            dataType = $Gson$Types.canonicalize(((ParameterizedType) callback.getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //无法获取泛型类型时，数据类型为Object
        if (dataType == null) {
            dataType = Object.class;
        }
        // The whole body is decoded as data, and no other field of the result is set here.
        T data = GsonUtil.fromJson(response.body(), dataType);
        result.setData(data);
        return result;
    }


}
