/*
 * HTTP verbs HttpUtil sends; toString gives the plain constant name.
 */
package com.ralrivel.xueku1v1.http;

import androidx.annotation.NonNull;

public enum Method {
    GET,
    POST;

    @NonNull
    @Override
    public String toString() {
        return this.name();
    }
}
