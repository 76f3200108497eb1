/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry here serves. Written from the
 * homework screen that calls it: the system image picker chooses the pictures, and the chosen
 * items come back as file paths, at most maxSelectable of them.
 */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP;

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }
}
