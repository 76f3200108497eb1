/*
 * Splits a URL string into its scheme-plus-host prefix and its path, and returns null when the
 * string does not parse.
 */
package com.ralrivel.common.utils;

import java.net.URL;

public class UrlUtil {
    public static String parseHost(String url) {
        try {
            final URL urlEntity = new URL(url);
            // The port, path and query are left out.
            return urlEntity.getProtocol() + "://" + urlEntity.getHost();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String parsePath(String url) {
        try {
            final URL urlEntity = new URL(url);
            String path = urlEntity.getPath();
            // An empty path, as in a URL with a bare host, becomes "/".
            return path.startsWith("/") ? path : "/" + path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Prints both parts for a sample mixed-case URL.
     */
    public static void main(String... argv) {
        System.out.println(parseHost("HTTPS://WWW.baiDu.com/sdsad/AAA/asdfas.jpg"));
        System.out.println(parsePath("HTTPS://WWW.baiDu.com/sdsad/AAA/asdfas.jpg"));
    }
}
