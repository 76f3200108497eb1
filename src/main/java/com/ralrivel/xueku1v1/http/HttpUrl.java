/*
 * Builds request addresses immutably: each add method copies the current address, appends path
 * segments or query pairs, and returns a new instance with the same label. The constructor is
 * package-private, so instances start inside this package and are extended per request, with
 * toString giving the final text.
 */
package com.ralrivel.xueku1v1.http;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Title: HttpUrl
 * 网络请求地址封装对象(自定义的一个类)
 */
public final class HttpUrl {

    /**
     * Label copied unchanged into every derived instance.
     */
    private final String name;
    private final String api;

    HttpUrl(String api, String name) {
        this.api = api;
        this.name = name;
    }

    /**
     * 添加url的路径
     * A/B
     * @param paths 拼接的路径名称
     */
    public HttpUrl addPaths(String... paths) {
        String url = this.api;
        String path = null;
        // An existing query is set aside and re-added after the new segments, so "getUser?x=1"
        // with "a b" becomes "getUser/a%20b?x=1".
        if (url.contains("?")) {
            String[] splits = url.split("\\?");
            url = splits[0];
            path = splits[1];
        }
        StringBuilder builder = new StringBuilder(url);
        // URLEncoder also encodes "/" as "%2F", so each argument stays a single segment.
        for (String s : paths) {
            // A null segment turns into an empty one, which still adds a slash.
            if (s == null) {
                s = "";
            }
            try {
                // A path reads "+" literally, so a space goes as "%20".
                builder.append("/").append(URLEncoder.encode(s, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if(path != null){
            builder.append("?").append(path);
        }
        return new HttpUrl(builder.toString(), name);
    }

    /**
     * 添加参数
     * A=B
     *  @param key 添加的key
     * @param value key的值
     */
    public HttpUrl addQuery(String key, String value) {
        String url = api;
        // An empty or null key leaves the address unchanged, yet a new instance is still returned.
        if (!TextUtils.isEmpty(key)) {
            try {
                if(value == null){
                    value = "";
                }
                // The value is encoded but the key is not; "login" with ("a","x y") gives
                // "login?a=x+y", and a second call joins with "&".
                if(api.contains("?")){
                    url = api + "&" + key + "=" + URLEncoder.encode(value, "UTF-8");
                }else{
                    url = api + "?" + key + "=" + URLEncoder.encode(value, "UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return new HttpUrl(url, name);
    }

    /**
     * 将Map中的参数拼接到url上
     */
    public HttpUrl addQueries(Map<String, String> maps) {
        // Null returns this very instance rather than a copy.
        if (null == maps) {
            return this;
        }
        StringBuilder builder = new StringBuilder(api);
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                try {
                    String value;
                    if (entry.getValue() != null) {
                        value = entry.getValue();
                    }else{
                        value = "";
                    }
                    // Checking the growing builder gives the first pair "?" and later ones "&":
                    // "index" with p=1 then s=2 becomes "index?p=1&s=2", in the map's iteration
                    // order.
                    if(builder.toString().contains("?")){
                        builder.append("&").append(entry.getKey()).append("=").append(URLEncoder.encode(value, "UTF-8"));
                    }else {
                        builder.append("?").append(entry.getKey()).append("=").append(URLEncoder.encode(value, "UTF-8"));
                    }

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return new HttpUrl(builder.toString(), name);
    }

    @Override
    public String toString() {
        return api;
    }
}
