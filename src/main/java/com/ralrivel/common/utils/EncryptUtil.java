/*
 * Exposes MD5 hashing of a string by handing it straight to the library Md5 encoder.
 */
package com.ralrivel.common.utils;

import net.ralrivel.aedu.encrypt.Md5;

/**
 * 加密工具
 */
public class EncryptUtil {

    public static String md5(String text) {
        return Md5.encode(text);
    }
}
