/*
 * Sends GET and POST requests through a Retrofit service as raw strings, attaches the current
 * token headers, and turns each reply into a typed Response handed to a caller Callback. Every
 * reply runs through handleResponse, which first stores any new tokens from the response headers,
 * then logs the exchange with token values masked, then either parses the JSON body or reacts to
 * an expired token. An expired AuthorizationToken sends the user back to login; an expired
 * ResourceToken triggers renewToken, which repeats the original request once renewal succeeds. The
 * two token fields and their copies in SharedPreference are state shared by all calls, and init
 * must run before any request.
 */
package com.ralrivel.xueku1v1.http;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.tornelor.aflogger.Logger;
import com.ralrivel.xueku1v1.XueKuApp;
import com.ralrivel.xueku1v1.common.XuekuContext;
import com.ralrivel.xueku1v1.modules.login.view.LoginActivity;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.aedu.content.SharedPreference;
import net.ralrivel.aedu.gson.GsonUtil;
import net.ralrivel.aedu.manager.ActivityManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HttpUtil {

    /**
     * Built in init and used by every request and by token renewal, so a request made before init
     * has no service to call.
     */
    private static HttpService httpService;

    /**
     * Tokens attached to every outgoing request; they are only ever set by updateToken, from
     * response headers or from the stored copies.
     */
    private static String sAuthorizationToken;
    private static String sResourceToken;

    /**
     * RetrofitFactory.init has to come before getService, and SharedPreference.init before
     * clearToken. Because clearToken wipes the stored tokens, each init starts with no token to
     * fall back on.
     */
    public static void init(Application application) {
        RetrofitFactory.init();
        httpService = RetrofitFactory.getService(HttpService.class);

        SharedPreference.init(application);
        clearToken();
    }

    public static <T> void get(HttpUrl url, Callback<T> callback) {
        get(url, null, null, callback);
    }

    public static <T> void get(HttpUrl url, Map<String, String> params, Callback<T> callback) {
        get(url, null, params, callback);
    }

    /**
     * The caller's maps are used as given and gain the token headers; a null map becomes a new
     * empty one, so callers may pass null for either.
     */
    public static <T> void get(HttpUrl url, Map<String, String> headers
            , Map<String, String> params, Callback<T> callback) {

        if (headers == null) {
            headers = new HashMap<>();
        }

        if (params == null) {
            params = new HashMap<>();
        }

        // 添加Token
        if (!TextUtils.isEmpty(sAuthorizationToken)) {
            headers.put("AuthorizationToken", sAuthorizationToken);
        }
        if (!TextUtils.isEmpty(sResourceToken)) {
            headers.put("ResourceToken", sResourceToken);
        }

        // headers and params are reassigned above, so final copies are needed for the anonymous
        // callback to capture them.
        final Map<String, String> localHeaders = headers;
        final Map<String, String> localParams = params;

        // For GET the params go into the query string of the URL, yet they are still passed on
        // separately so the log shows them.
        httpService.get(url.addQueries(params).toString(), headers).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(@NotNull Call<String> call, @NotNull retrofit2.Response<String> response) {
                handleResponse(Method.GET, url, localHeaders, localParams, call, response, callback, this);
            }

            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                handleFailure(Method.GET, url, localHeaders, localParams, call, t, callback, this);
            }
        });
    }

    public static <T> void post(HttpUrl url, Callback<T> callback) {
        post(url, null, null, callback);
    }

    public static <T> void post(HttpUrl url, Map<String, String> params, Callback<T> callback) {
        post(url, null, params, callback);
    }

    public static <T> void post(HttpUrl url, Map<String, String> headers
            , Map<String, String> params, Callback<T> callback) {

        if (headers == null) {
            headers = new HashMap<>();
        }

        if (params == null) {
            params = new HashMap<>();
        }

        // 添加Token
        if (!TextUtils.isEmpty(sAuthorizationToken)) {
            headers.put("AuthorizationToken", sAuthorizationToken);
        }
        if (!TextUtils.isEmpty(sResourceToken)) {
            headers.put("ResourceToken", sResourceToken);
        }

        final Map<String, String> localHeaders = headers;
        final Map<String, String> localParams = params;

        // For POST the URL is sent as is and the params go to the service as their own argument
        // instead of the query string.
        httpService.post(url.toString(), headers, params).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(@NotNull Call<String> call, @NotNull retrofit2.Response<String> response) {
                handleResponse(Method.POST, url, localHeaders, localParams, call, response, callback, this);
            }

            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                handleFailure(Method.POST, url, localHeaders, localParams, call, t, callback, this);
            }
        });
    }

    /**
     * putOpt leaves the key out when the value is null, and any error is only printed, so building
     * a log entry never stops the request handling.
     */
    private static void put(JSONObject jsonObject, String key, String value) {
        try {
            jsonObject.putOpt(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Token values are masked before headers are written to the log
    private static Map<String, Object> maskTokens(Map<String, ?> headers) {
        if (headers == null) {
            return null;
        }
        Map<String, Object> masked = new HashMap<>();
        for (Map.Entry<String, ?> entry : headers.entrySet()) {
            String key = entry.getKey();
            // Matched without case because response header names from toMultimap may come in lower
            // case; "authorizationtoken" still becomes "***".
            if ("AuthorizationToken".equalsIgnoreCase(key) || "ResourceToken".equalsIgnoreCase(key)) {
                masked.put(key, "***");
            } else {
                masked.put(key, entry.getValue());
            }
        }
        return masked;
    }

    /**
     * Runs for every HTTP reply, whatever its status code, and decides which Callback methods
     * fire; the Callback ends with onComplete except when renewToken takes over.
     */
    private static <T> void handleResponse(Method httpMethod
            , HttpUrl url
            , Map<String, String> requestHeaders
            , Map<String, String> requestParams
            , Call<String> call
            , retrofit2.Response<String> response
            , Callback<T> callback
            , retrofit2.Callback<String> retrofitCallback) {


        String authorizationToken = response.headers().get("AuthorizationToken");
        String resourceToken = response.headers().get("ResourceToken");

        // Tokens are stored before the expiry check; an "EXP" value is not stored, so the older
        // token stays in place.
        updateToken(authorizationToken, resourceToken);

        JSONObject jo = new JSONObject();
        put(jo, "method", httpMethod.toString());
        put(jo, "url", url.toString());
        put(jo, "requestHeaders", GsonUtil.toJson(maskTokens(requestHeaders)));
        put(jo, "requestParams", GsonUtil.toJson(requestParams));
        put(jo, "responseStatus", String.valueOf(response.code()));
        put(jo, "responseHeaders", GsonUtil.toJson(maskTokens(response.headers().toMultimap())));
        put(jo, "responseBody", response.body());
        try {
            // errorBody is only present on unsuccessful replies; when it is absent the exception
            // is swallowed and the field is left out of the log.
            put(jo, "responseErrorBody", GsonUtil.toJson(response.errorBody().string()));
        } catch (Exception e) {}
        Logger.getDefault().d("Request success：" + jo.toString());

        // The Callback gets its failure and completion before all activities close. NEW_TASK is
        // required because the login screen is started from the application context, not from an
        // activity.
        if (TOKEN_EXPIRED.equals(authorizationToken)) {
            Logger.getDefault().d("AuthorizationToken失效，重新登录");
            callback.onFailure(new Throwable("用户已失效，请重新登录"));
            callback.onComplete();
            ActivityManager.getInstance().finishAllActivity();
            Intent intent = new Intent(XueKuApp.getInstance(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            XueKuApp.getInstance().startActivity(intent);
        } else if (TOKEN_EXPIRED.equals(resourceToken)) {
            Logger.getDefault().d("ResourceToken失效，重新续期");
            // From here on renewToken owns the Callback, so this branch calls neither onFailure
            // nor onComplete.
            renewToken(httpMethod, url, requestHeaders, requestParams, call, response, callback);
        } else {
            if (response == null || TextUtils.isEmpty(response.body())) {
                Logger.getDefault().d("Empty response");
                callback.onFailure(new Throwable("Empty response"));
                callback.onComplete();
                return;
            }

            try {
                Logger.getDefault().d("origin response is：" + response.body());
                // A null result means the body was not JSON; status 200 gives onSuccess, any other
                // status gives onFailure with the server's error text, and parse exceptions also
                // end in onFailure. onComplete follows exactly once in each case.
                Response<T> retrofitResponse = parseResponse(response, callback);
                if (retrofitResponse == null) {
                    Logger.getDefault().d("response is null");
                    callback.onFailure(new Throwable("response is null"));
                } else if (200 == retrofitResponse.getStatus()) {
                    callback.onSuccess(retrofitResponse);
                } else {
                    callback.onFailure(new Throwable(retrofitResponse.getError()));
                }
            } catch (Exception e) {
                callback.onFailure(e);
            }
            callback.onComplete();
        }
    }

    /**
     * Runs when Retrofit produced no HTTP reply at all, and always ends with one onFailure and one
     * onComplete.
     */
    private static <T> void handleFailure(Method httpMethod
            , HttpUrl url
            , Map<String, String> requestHeaders
            , Map<String, String> requestParams
            , Call<String> call
            , Throwable t
            , Callback<T> callback
            , retrofit2.Callback<String> retrofitCallback) {

        Logger.getDefault().d("Request failure:" + t);
        t.printStackTrace();
        JSONObject jo = new JSONObject();
        put(jo, "method", httpMethod.toString());
        put(jo, "url", url.toString());
        put(jo, "requestHeaders", GsonUtil.toJson(maskTokens(requestHeaders)));
        put(jo, "requestParams", GsonUtil.toJson(requestParams));
        put(jo, "exception", t.getMessage() + "," + t);
        Logger.getDefault().d("Request failure：" + jo.toString());

        // A timeout is reported with a fixed message; every other throwable reaches the Callback
        // unchanged.
        if (t instanceof SocketTimeoutException) {
            callback.onFailure(new Throwable("连接超时"));
        } else {
            callback.onFailure(t);
        }
        callback.onComplete();

    }


    /**
     * Asks the TOKEN_EXCHANGE endpoint, with the user id as an added path, for new tokens using
     * the current ones, and on status 200 replays the original request with the same Callback.
     */
    private static <T> void renewToken(
            Method httpMethod
            , HttpUrl url
            , Map<String, String> requestHeaders
            , Map<String, String> requestParams
            , Call<String> call
            , retrofit2.Response<String> response
            , Callback<T> callback) {

        HttpUrl renewUrl = HttpUrls.TOKEN_EXCHANGE.addPaths(XuekuContext.getLoginVo().getUserId());

        Map<String, String> headers = new HashMap<>();
        headers.put("AuthorizationToken", sAuthorizationToken);
        headers.put("ResourceToken", sResourceToken);

        httpService.get(renewUrl.toString(), headers).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(@NotNull Call<String> call, @NotNull retrofit2.Response<String> response) {
                // The log entry pairs the original request's method, URL and parameters with the
                // renewal's reply.
                JSONObject jo = new JSONObject();
                put(jo, "method", httpMethod.toString());
                put(jo, "url", url.toString());
                put(jo, "requestHeaders", GsonUtil.toJson(maskTokens(requestHeaders)));
                put(jo, "requestParams", GsonUtil.toJson(requestParams));
                put(jo, "responseStatus", String.valueOf(response.code()));
                put(jo, "responseHeaders", GsonUtil.toJson(maskTokens(response.headers().toMultimap())));
                put(jo, "responseBody", response.body());
                try {
                    put(jo, "responseErrorBody", GsonUtil.toJson(response.errorBody().string()));
                } catch (Exception e) {}
                Logger.getDefault().d("Request renewToken success：" + jo.toString());

                String authorizationToken = response.headers().get("AuthorizationToken");
                String resourceToken = response.headers().get("ResourceToken");

                // Uses the same filter as handleResponse, so only real token values replace the
                // stored ones.
                updateToken(authorizationToken, resourceToken);

                if (TOKEN_EXPIRED.equals(authorizationToken)) {
                    callback.onFailure(new Throwable("用户已失效，请重新登录"));
                    callback.onComplete();
                    ActivityManager.getInstance().finishAllActivity();
                    Intent intent = new Intent(XueKuApp.getInstance(), LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    XueKuApp.getInstance().startActivity(intent);
                } else {

                    Response<T> retrofitResponse = null;

                    try {
                        // No Callback is passed, so only status and error are read and the data
                        // field is never parsed.
                        retrofitResponse = parseResponse(response, null);
                        if (retrofitResponse != null && 200 == retrofitResponse.getStatus()) {
                            Logger.getDefault().d("ResourceToken成功续期，再次执行当前请求");
                            if (Method.GET.equals(httpMethod)) {
                                // requestHeaders still hold the old tokens, but get and post put
                                // the current static tokens over them before sending.
                                HttpUtil.get(url, requestHeaders, requestParams, callback);
                            } else if (Method.POST.equals(httpMethod)) {
                                HttpUtil.post(url, requestHeaders, requestParams, callback);
                            }
                            // The repeated request completes the callback itself.
                            return;
                        } else {
                            callback.onFailure(new Throwable("ResourceToken续期失败"));
                        }
                    } catch (Exception e) {
                        callback.onFailure(e);
                    }

                    callback.onComplete();

                }
            }

            @Override
            public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                Logger.getDefault().d("Token续期失败：" + t.getMessage());
                callback.onFailure(t);
                callback.onComplete();
            }
        });
    }


    /**
     * Header values that report a token's state instead of carrying a token.
     */
    private static final String TOKEN_EXPIRED = "EXP";
    private static final String TOKEN_NOT_EXPIRED = "NOEXP";
    /**
     * Read as one string, "EXP|NOEXP", and checked with contains, which is a substring test:
     * "EXP", "NOEXP" and any other piece of that string are treated as states and never stored.
     */
    private static final String TOKEN_STATES = TOKEN_EXPIRED + "|" + TOKEN_NOT_EXPIRED;
    private static final String KEY_AUTHORIZATION_TOKEN = "KEY_AUTHORIZATION_TOKEN";
    private static final String KEY_RESOURCE_TOKEN = "KEY_RESOURCE_TOKEN";

    private static void clearToken() {
        SharedPreference.get().remove(KEY_AUTHORIZATION_TOKEN);
        SharedPreference.get().remove(KEY_RESOURCE_TOKEN);
    }

    /**
     * Example: a reply with no AuthorizationToken header falls back to the stored value, which is
     * then written back unchanged; a reply with "NOEXP" keeps the current token, since state
     * values are filtered out.
     */
    private static void updateToken(String authorizationToken, String resourceToken) {

        if (TextUtils.isEmpty(authorizationToken)) {
            authorizationToken = SharedPreference.get().getString(KEY_AUTHORIZATION_TOKEN, null);
        }
        if (authorizationToken != null && !TOKEN_STATES.contains(authorizationToken)) {
            sAuthorizationToken = authorizationToken;
            SharedPreference.get().putString(KEY_AUTHORIZATION_TOKEN, sAuthorizationToken);
        }


        if (TextUtils.isEmpty(resourceToken)) {
            resourceToken = SharedPreference.get().getString(KEY_RESOURCE_TOKEN, null);
        }
        if (resourceToken != null && !TOKEN_STATES.contains(resourceToken)) {
            sResourceToken = resourceToken;
            SharedPreference.get().putString(KEY_RESOURCE_TOKEN, sResourceToken);
        }
    }

    /**
     * Returns null when the body is not a JSON object; otherwise fills status and error, and fills
     * data only when a "data" object exists and a Callback was given.
     */
    private static <T> Response<T> parseResponse(retrofit2.Response<String> response, Callback<T> callback) {


        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response.body());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            return null;
        }

        // A missing or non-numeric status reads as -1000, so it can never pass the 200 check.
        int status = jsonObject.optInt("status", -1000);
        String error = jsonObject.optString("error");

        Response<T> retrofitResponse = new Response<>();
        retrofitResponse.setStatus(status);
        retrofitResponse.setError(error);

        JSONObject dataObj = null;
        try {
            dataObj = jsonObject.optJSONObject("data");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dataObj != null && callback != null) {

            Type t = null;
            try {
                // The data type is read from the Callback's generic superclass, so it is only
                // found when the Callback is an instance of a parameterized subclass such as an
                // anonymous new Callback<Foo>() {}; otherwise the cast or lookup throws and the
                // catch leaves t null.
                ParameterizedType pt = ((ParameterizedType) callback.getClass().getGenericSuperclass());
                t = $Gson$Types.canonicalize(pt.getActualTypeArguments()[0]);
            } catch (Exception e) {
                Logger.getDefault().e(e.getMessage());
                e.printStackTrace();
            }

            if (t == null) {
                // Falling back to Object still parses the data, but into a generic structure and
                // not the caller's type.
                t = Object.class;
            }

            T data = GsonUtil.fromJson(dataObj.toString(), t);
            retrofitResponse.setData(data);
        }
        return retrofitResponse;
    }
}
