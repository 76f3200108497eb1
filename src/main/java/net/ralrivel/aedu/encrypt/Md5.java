/*
 * Computes MD5 digests as lowercase hexadecimal strings, either from the UTF-8 bytes of a string
 * or from a file's full contents read through a digest stream.
 */
package net.ralrivel.aedu.encrypt;

import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

/**
 * MD5加密类
 */
public class Md5 {

    /**
     * 字符串加密
     *
     * @param str 要加密的字符串
     * @return 小写十六进制MD5摘要，出错时为空串
     */
    public static String encode(String str) {
        MessageDigest md5 = null;
        String result = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes("utf-8"));
            byte[] digest = md5.digest();

            StringBuffer hex = new StringBuffer();

            // Each byte is masked with 0xFF to give 0–255, and values below 16 get a leading zero
            // so every byte gives two characters and the result is always 32 characters; for
            // example byte 0x0A becomes "a" and is padded to "0a".
            for (int n = 0; n < digest.length; n++) {
                if (Integer.toHexString(digest[n] & 0xFF).length() == 1) {
                    hex.append("0");
                    hex.append(Integer.toHexString(digest[n] & 0xFF));
                } else {
                    hex.append(Integer.toHexString(digest[n] & 0xFF));
                }
            }

            result = hex.toString();
        } catch (Exception e) {
            // Any failure, including a null input, gives an empty string here, while the file
            // variant returns null instead.
            result = "";
        }
        return result;
    }

    /**
     * 对文件全文生成MD5摘要
     *
     * @param file 要加密的文件
     * @return MD5摘要码
     */
    public static String encode(File file) {
        MessageDigest messagedigest = null;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
            FileInputStream fis = new FileInputStream(file);
            try (DigestInputStream dis = new DigestInputStream(fis, messagedigest)) {
                byte[] buffer = new byte[1024];
                while (dis.read(buffer) > 0) ;
                byte[] digest = dis.getMessageDigest().digest();
                StringBuilder builder = new StringBuilder(2 * digest.length);
                for (byte aDigest : digest) {
                    int b = aDigest & 0xFF;
                    if (b < 0x10) builder.append('0');
                    builder.append(Integer.toHexString(b));
                }

                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
