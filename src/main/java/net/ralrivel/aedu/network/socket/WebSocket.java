/*
 * Defines the socket handle that callers build, connect and listen to, and a builder that
 * assembles its connection URL. The builder makes a session id, appends it and any params to the
 * query string, runs the URL interceptor on the plain URL to get the base URL, and creates a
 * WebSocketIml that is returned as this abstract type. Callbacks are kept in a synchronized list
 * that WebSocketIml locks while notifying, so add and remove calls wait for any dispatch in
 * progress.
 */
package net.ralrivel.aedu.network.socket;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_6455;

public abstract class WebSocket {
    /**
     * Package-private so WebSocketIml can lock on this list while iterating; callers change it
     * only through addCallback, removeCallback and clearCallbacks.
     */
    final List<WebSocketCallback> mCallbackList = Collections.synchronizedList(new ArrayList<WebSocketCallback>());
    private final String mSessionId;
    private final String mBaseUrl;
    private final Map<String, String> mParams;

    WebSocket(String sessionId, String baseUrl, Map<String, String> params) {
        mSessionId = sessionId;
        mBaseUrl = baseUrl;
        mParams = params;
    }

    public void addCallback(WebSocketCallback callback) {
        // Removing first keeps at most one entry per callback (by equals) and moves a re-added
        // callback to the end of the notification order.
        mCallbackList.remove(callback);
        mCallbackList.add(callback);
    }

    public void removeCallback(WebSocketCallback callback) {
        mCallbackList.remove(callback);
    }

    public void clearCallbacks() {
        mCallbackList.clear();
    }

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * 两个webSocket的sessionId相等，则这两个webSocket相等
     * @param o 任意对象
     */
    @Override
    public boolean equals(@Nullable Object o) {
        // Any subclass is accepted, and a null argument fails instanceof and returns false.
        if (!(o instanceof  WebSocket)) {
            return false;
        }
        // Only the session id is compared, which is how WebSocketManager tells whether an event's
        // socket is its current one.
        return mSessionId.equals(((WebSocket) o).mSessionId);
    }

    @Override
    @NonNull
    public String toString() {
        // getURI is the full connection URI with sessionId and params, not baseUrl.
        return "sessionId:" + mSessionId + ", url:" + getURI();
    }

    public String baseUrl() {
        return mBaseUrl;
    }

    public Map<String, String> params() {
        return mParams;
    }

    public static Builder builder(@NonNull String url) {
        return new Builder(url);
    }


    public abstract void send(String text);

    public abstract void connect();

    public abstract void reconnect();

    public abstract void close();

    public abstract void close(WebSocketCloseReason reason);

    public abstract boolean isConnecting();

    public abstract boolean isClosing();

    public abstract boolean isOpen();

    public abstract boolean isClosed();

    public abstract URI getURI();


    /**
     * Each build call creates a new socket with a new session id, so one builder can produce
     * several distinct sockets.
     */
    public static class Builder {
        private final String url;
        private Map<String, String> headers;
        /**
         * Stays 0 unless connectTimeout is called, and is passed unchanged to WebSocketClient.
         */
        private int connectTimeout = 0;
        private Draft draft;
        private Map<String, String> params;
        private WebSocketUrlIntercepter urlIntercepter;

        Builder(String url) {
            this.url = url;
            // The default interceptor returns the URL unchanged, so baseUrl equals the builder's
            // url.
            urlIntercepter = new WebSocketUrlIntercepter() {
                @Override
                public String intercept(String url, String sessionId) {
                    return url;
                }
            };
        }

        public Builder draft(Draft draft) {
            this.draft = draft;
            return this;
        }

        public Builder addHeader(String name, String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            // A later value for the same header name replaces the earlier one.
            headers.put(name, value);
            return this;
        }

        public Builder addHeaders(Map<String, String> headers) {
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            this.headers.putAll(headers);
            return this;
        }

        public Builder addParam(String name, String value) {
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(name, value);
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            if (this.params == null) {
                this.params = new HashMap<>();
            }
            this.params.putAll(params);
            return this;
        }

        public Builder connectTimeout(int timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public WebSocket build() {
            // A random UUID, a hyphen and the current time in milliseconds.
            String sessionId = UUID.randomUUID().toString() + "-" + System.currentTimeMillis();

            StringBuilder urlBuilder = new StringBuilder(url + (url.contains("?") ? "&" : "?")
                    + "sessionId=" + sessionId);
            if (params != null) {
                // Keys are appended as given and values URL-encoded, in HashMap order.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.append("&");
                    urlBuilder.append(entry.getKey());
                    urlBuilder.append("=");
                    urlBuilder.append(Uri.encode(entry.getValue()));
                }
            } else {
                // Ensures params() on the built socket returns an empty map rather than null.
                params = new HashMap<>();
            }
            // The interceptor sees the url without sessionId or params, and its result is only
            // stored as baseUrl. The connection still uses the URI built above.
            String baseUrl = urlIntercepter.intercept(url, sessionId);
            // URI.create throws IllegalArgumentException if the url or an unencoded key makes the
            // string invalid. A missing draft defaults to Draft_6455 and missing headers to an
            // empty map.
            return new WebSocketIml(sessionId, baseUrl, params, URI.create(urlBuilder.toString()),
                    draft == null ? new Draft_6455() : draft,
                    headers == null ? new HashMap<String, String>() : headers, connectTimeout);
        }

        /**
         * 自定义url拦截器，拦截结果作为webSocket的baseUrl
         * @param urlIntercepter url拦截器
         */
        public Builder urlIntercepter(WebSocketUrlIntercepter urlIntercepter) {
            this.urlIntercepter = urlIntercepter;
            return this;
        }
    }
}
