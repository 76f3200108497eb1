/*
 * Connection close reasons, each with an integer code and a descriptive label. Unlike the other
 * dictionaries, it does not implement IDictionary and has no parse method.
 */
package com.ralrivel.common.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 描述:关闭链接的类型
 */
public enum CloseCodeEnum {
    CloseOld(4001, "关闭旧Session"),
    KickOff(4002, "帐号踢掉");
    private final int value;
    private final String label;

    CloseCodeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public final int getValue() {
        return value;
    }

    public final String getLabel() {
        return label;
    }

    public static List<CloseCodeEnum> getEnumValues() {
        return Arrays.asList(CloseCodeEnum.values());
    }
}
