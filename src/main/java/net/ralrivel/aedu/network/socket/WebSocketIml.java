/*
 * Implements WebSocket on top of a Java-WebSocket WebSocketClient. The outer class forwards
 * commands and state queries to one client, and the inner client subclass turns library events
 * into WebSocketCallback calls. connect and reconnect set isConnecting and fire onConnectStart,
 * and whichever of onOpen, onClose or onError arrives next clears the flag and fires onConnectEnd.
 * Each event is dispatched while holding the callback list's lock, and an exception from one
 * callback is logged or printed so the remaining callbacks still run.
 */
package net.ralrivel.aedu.network.socket;

import java.net.URI;
import java.util.Map;

import net.ralrivel.aedu.gson.GsonUtil;
import net.ralrivel.aedu.log.Logger;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ServerHandshake;

class WebSocketIml extends WebSocket {
    private final WebSocketClient mWebSocketClient;
    /**
     * Volatile because it is set on the caller's thread and cleared on the client's event thread.
     */
    private volatile boolean isConnecting = false;

    WebSocketIml(String sessionId, String baseUrl, Map<String, String> params, URI uri, Draft draft,
                        Map<String, String> headers, int connectTimeout) {
        super(sessionId, baseUrl, params);
        mWebSocketClient = new WebSocketClientIml(uri, draft, headers, connectTimeout);
    }

    @Override
    public void send(String text) {
        mWebSocketClient.send(text);
    }

    @Override
    public void connect() {
        // A call made while an attempt is pending returns without notifying anyone.
        if (isConnecting) {
            return;
        }
        synchronized (mCallbackList) {
            isConnecting = true;
            for (WebSocketCallback callback : mCallbackList) {
                callback.onConnectStart(this);
            }
        }
        // Outside the lock, because the client reports events on its own thread and those handlers
        // take the same lock. A client that has connected before refuses, and the flag is cleared
        // so reconnect still works.
        try {
            mWebSocketClient.connect();
        } catch (IllegalStateException e) {
            isConnecting = false;
            throw e;
        }
    }

    /**
     * 没有正在连接时，且现在处于关闭状态时，才会重连
     */
    @Override
    public void reconnect() {
        // Skips the call while an attempt is pending or the client is not in the closed state, so
        // no onConnectStart is fired in those cases.
        if (isConnecting || !mWebSocketClient.isClosed()) {
            return;
        }
        synchronized (mCallbackList) {
            isConnecting = true;
            for (WebSocketCallback callback : mCallbackList) {
                callback.onConnectStart(this);
            }
        }
        mWebSocketClient.reconnect();
    }

    @Override
    public void close() {
        mWebSocketClient.close();
    }

    @Override
    public void close(WebSocketCloseReason reason) {
        // Only the code and message reach the client; the reason's remote flag is not sent.
        mWebSocketClient.close(reason.getCode(), reason.getMsg());
    }

    @Override
    public boolean isConnecting() {
        return isConnecting;
    }

    @Override
    public boolean isClosing() {
        return mWebSocketClient.isClosing();
    }

    @Override
    public boolean isOpen() {
        return mWebSocketClient.isOpen();
    }

    @Override
    public boolean isClosed() {
        return mWebSocketClient.isClosed();
    }

    @Override
    public URI getURI() {
        return mWebSocketClient.getURI();
    }

    /**
     * The library calls these overrides on its own threads, so each one locks mCallbackList before
     * iterating.
     */
    private class WebSocketClientIml extends WebSocketClient {

        WebSocketClientIml(URI serverUri, Draft protocolDraft, Map<String, String> httpHeaders, int connectTimeout) {
            super(serverUri, protocolDraft, httpHeaders, connectTimeout);
        }

        @Override
        public void onOpen(ServerHandshake serverHandshake) {
            synchronized (mCallbackList) {
                // One wrapper is shared by all callbacks for this open event.
                WebSocketServerHandshakeIml wsServerHandshake = new WebSocketServerHandshakeIml(serverHandshake);
                for (WebSocketCallback callback : mCallbackList) {
                    try {
                        callback.onOpen(WebSocketIml.this, wsServerHandshake);
                    } catch (Exception e) {
                        Logger.get().reportError(e);
                    }
                }
            }
            // onConnectEnd follows onOpen only when an attempt started here is pending. The flag
            // is cleared before notifying, so a callback that calls connect can start a new
            // attempt.
            if (isConnecting) {
                isConnecting = false;
                synchronized (mCallbackList) {
                    for (WebSocketCallback callback : mCallbackList) {
                        try {
                            callback.onConnectEnd(WebSocketIml.this);
                        } catch (Exception e) {
                            Logger.get().reportError(e);
                        }
                    }
                }
            }
        }

        @Override
        public void onMessage(String message) {
            synchronized (mCallbackList) {
                for (WebSocketCallback callback : mCallbackList) {
                    try {
                        // The text is parsed separately for each callback inside its try. If
                        // parsing throws, the error is reported once per callback; with three
                        // callbacks and a malformed message, three errors are logged and no
                        // callback receives it.
                        callback.onMessage(WebSocketIml.this, GsonUtil.fromJson(message, WebSocketMessage.class));
                    } catch (Exception e) {
                        Logger.get().reportError(e);
                    }
                }
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            synchronized (mCallbackList) {
                for (WebSocketCallback callback : mCallbackList) {
                    try {
                        // A new WebSocketCloseReason is built for each callback, carrying whether
                        // the close came from the remote side.
                        callback.onClose(WebSocketIml.this, new WebSocketCloseReason(code, reason, remote));
                    } catch (Exception e) {
                        Logger.get().reportError(e);
                    }
                }
            }
            // A close that arrives while an attempt is pending, for example a refused handshake,
            // ends that attempt here.
            if (isConnecting) {
                isConnecting = false;
                synchronized (mCallbackList) {
                    for (WebSocketCallback callback : mCallbackList) {
                        try {
                            callback.onConnectEnd(WebSocketIml.this);
                        } catch (Exception e) {
                            Logger.get().reportError(e);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Exception e) {
            synchronized (mCallbackList) {
                for (WebSocketCallback callback : mCallbackList) {
                    try {
                        callback.onError(WebSocketIml.this, e);
                    } catch (Exception e1) {
                        // Exceptions thrown by onError callbacks are only printed, not passed to
                        // Logger as the other events do.
                        e1.printStackTrace();
                    }
                }
            }
            if (isConnecting) {
                isConnecting = false;
                synchronized (mCallbackList) {
                    for (WebSocketCallback callback : mCallbackList) {
                        try {
                            callback.onConnectEnd(WebSocketIml.this);
                        } catch (Exception e2) {
                            Logger.get().reportError(e2);
                        }
                    }
                }
            }
        }
    }
}
