/*
 * Wraps a Java-WebSocket ServerHandshake so callbacks see the app's WebSocketServerHandshake type.
 * Each method returns the wrapped handshake's value directly, so callers read the same status,
 * header fields and content the library received.
 */
package net.ralrivel.aedu.network.socket;

import java.util.Iterator;

import org.java_websocket.handshake.ServerHandshake;

class WebSocketServerHandshakeIml implements WebSocketServerHandshake {
    /**
     * Held by reference, so getContent returns whatever array the library's handshake returns.
     */
    private final ServerHandshake mOrigin;

    WebSocketServerHandshakeIml(ServerHandshake origin) {
        mOrigin = origin;
    }

    @Override
    public short getHttpStatus() {
        return mOrigin.getHttpStatus();
    }

    @Override
    public String getHttpStatusMessage() {
        return mOrigin.getHttpStatusMessage();
    }

    @Override
    public Iterator<String> iterateHttpFields() {
        return mOrigin.iterateHttpFields();
    }

    @Override
    public String getFieldValue(String name) {
        return mOrigin.getFieldValue(name);
    }

    @Override
    public boolean hasFieldValue(String name) {
        return mOrigin.hasFieldValue(name);
    }

    @Override
    public byte[] getContent() {
        return mOrigin.getContent();
    }
}
