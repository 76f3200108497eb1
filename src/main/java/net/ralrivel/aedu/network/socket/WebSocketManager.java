/*
 * Holds one process-wide current WebSocket and relays its events to WebSocketManagerCallback
 * listeners. switchSocket moves mTransferCallback from the old socket to the new one, sending
 * onDetach for the old socket and onAttach for the new one if it is already open.
 * mTransferCallback forwards open, message and error events to mTransferManagerCallback, which
 * fans them out to the listeners. Messages and errors are dropped unless they come from the socket
 * that is current at that moment, matched by session id.
 */
package net.ralrivel.aedu.network.socket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.ralrivel.aedu.log.Logger;

public class WebSocketManager {
    /**
     * Volatile so that send and the socket event threads see a switch made on another thread.
     */
    private volatile WebSocket mCurrentSocket;
    private final List<WebSocketManagerCallback> mCallbackList
            = Collections.synchronizedList(new ArrayList<WebSocketManagerCallback>());

    /**
     * Connection start, end and close events are ignored. Only open, message and error events are
     * passed on.
     */
    private final WebSocketCallback mTransferCallback = new WebSocketCallback() {

        @Override
        public void onConnectStart(WebSocket webSocket1) {
        }

        @Override
        public void onOpen(WebSocket webSocket1, WebSocketServerHandshake serverHandshake) {
            // Fires on every open, including after a reconnect, so listeners may get onAttach more
            // than once for the same socket.
            mTransferManagerCallback.onAttach(webSocket1);
        }

        @Override
        public void onConnectEnd(WebSocket webSocket1) {
        }

        @Override
        public void onClose(WebSocket webSocket1, WebSocketCloseReason reason) {
        }

        @Override
        public void onMessage(WebSocket webSocket1, WebSocketMessage message) {

            mTransferManagerCallback.onMessage(webSocket1, message);
        }

        @Override
        public void onError(WebSocket webSocket1, Throwable e) {
            mTransferManagerCallback.onError(webSocket1, e);
        }
    };

    /**
     * An exception from a listener's onAttach, onMessage or onDetach is rerouted to onError. That
     * onError reaches listeners only if the socket is still current.
     */
    private final WebSocketManagerCallback mTransferManagerCallback = new WebSocketManagerCallback() {
        @Override
        public void onAttach(WebSocket webSocket) {
            synchronized (mCallbackList) {
                for (WebSocketManagerCallback callback : mCallbackList) {
                    try {
                        callback.onAttach(webSocket);
                    } catch (Exception e) {
                        onError(webSocket, e);
                    }
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, WebSocketMessage message) {
            // equals compares session ids, and a null current socket never matches, so nothing is
            // delivered until a socket is switched in.
            if (!webSocket.equals(mCurrentSocket)) {
                return;
            }
            synchronized (mCallbackList) {
                for (WebSocketManagerCallback callback : mCallbackList) {
                    try {
                        callback.onMessage(webSocket, message);
                    } catch (Exception e) {
                        onError(webSocket, e);
                    }
                }
            }
        }

        @Override
        public void onError(WebSocket webSocket, Throwable e) {
            if (!webSocket.equals(mCurrentSocket)) {
                return;
            }
            synchronized (mCallbackList) {
                for (WebSocketManagerCallback callback : mCallbackList) {
                    try {
                        callback.onError(webSocket, e);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onDetach(WebSocket webSocket) {
            synchronized (mCallbackList) {
                for (WebSocketManagerCallback callback : mCallbackList) {
                    try {
                        callback.onDetach(webSocket);
                    } catch (Exception e) {
                        onError(webSocket, e);
                    }
                }
            }
        }
    };

    public static WebSocketManager getInstance() {
        return Holder.sInstance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once.
     */
    private static class Holder {
        private static WebSocketManager sInstance = new WebSocketManager();
    }

    public void addCallback(@NonNull WebSocketManagerCallback callback) {
        mCallbackList.remove(callback);
        mCallbackList.add(callback);
    }

    public void removeCallback(@NonNull WebSocketManagerCallback callback) {
        mCallbackList.remove(callback);
    }

    /**
     * Holding the listener lock makes the detach and attach steps run as one unit relative to
     * other dispatches. Passing null only detaches. Passing the current socket again sends
     * onDetach and then onAttach if it is open.
     */
    public void switchSocket(@Nullable WebSocket socket) {
        synchronized (mCallbackList) {
            if (mCurrentSocket != null) {
                // 取消对原来的socket的回调监测
                mCurrentSocket.removeCallback(mTransferCallback);
                // 分发原来的webSocket被撤下的事件
                mTransferManagerCallback.onDetach(mCurrentSocket);
            }
            mCurrentSocket = socket;
            if (socket != null) {
                // 添加对新的socket的监测
                socket.addCallback(mTransferCallback);
                // A socket that is not open yet gets its onAttach later, through onOpen on
                // mTransferCallback.
                if (socket.isOpen()) {
                    // 分发新的webSocket连接成功的事件
                    mTransferManagerCallback.onAttach(socket);
                }
            }
        }
    }

    /**
     * 发送消息
     * @param message 消息内容
     */
    public void send(String message) {
        // The message is dropped with a debug log, not queued, when no socket is set or the socket
        // is not open.
        // Read once, so a switch on another thread cannot null it between the check and the send.
        WebSocket socket = mCurrentSocket;
        if (socket == null || !socket.isOpen()) {
            if (socket == null) {
                Logger.get().d("Not any socket is attached");
            } else {
                Logger.get().d("Socket is not open");
            }
            return;
        }
        socket.send(message);
    }

}
