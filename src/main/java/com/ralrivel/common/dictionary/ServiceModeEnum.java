/*
 * Service mode dictionary with codes 0, 1 and 2. parse never returns null, and toString gives the
 * GsonUtil JSON form of the constant.
 */
package com.ralrivel.common.dictionary;

import androidx.annotation.NonNull;

import net.ralrivel.aedu.gson.GsonUtil;

/**
 * 描述:ServiceMode
 */
public enum ServiceModeEnum implements IDictionary {
    /**
     * 无服务
     */
    NONE(0, "无服务"),
    /**
     * 精灵版
     */
    SPRITE(1, "精灵版"),
    /**
     * 云端版
     */
    CLOUD(2, "云端版");

    private final int value;
    private final String label;

    ServiceModeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public static ServiceModeEnum parse(int value) {
        if (1 == value) {
            return SPRITE;
        } else if (2 == value) {
            return CLOUD;
        } else {
            // Any code other than 1 or 2, including 0, negatives and unknown values, maps to NONE.
            return NONE;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // When the constant is logged or concatenated, the text is this JSON form rather than the
        // constant name.
        return GsonUtil.toJson(this);
    }
}
