/*
 * Gives onMessage, onConnectStart, onOpen, onError, onConnectEnd and onClose empty bodies, so a
 * subclass overrides only the events it cares about.
 */
package net.ralrivel.aedu.network.socket;

public abstract class WebSocketCallbackAdapter implements WebSocketCallback {

    @Override
    public void onMessage(WebSocket webSocket, WebSocketMessage message) {

    }

    @Override
    public void onConnectStart(WebSocket mWebSocket) {

    }

    @Override
    public void onOpen(WebSocket mWebSocket, WebSocketServerHandshake handshakedata) {

    }

    @Override
    public void onError(WebSocket mWebSocket, Throwable e) {

    }

    @Override
    public void onConnectEnd(WebSocket mWebSocket) {

    }

    @Override
    public void onClose(WebSocket mWebSocket, WebSocketCloseReason reason) {

    }
}
