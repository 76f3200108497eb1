/*
 * Dictionary of build types, each pairing an integer code with a short label and a display name.
 * parse maps a stored code back to its constant.
 */
package com.ralrivel.common.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 描述:构建方式
 */
public enum AppBuildTypeEnum implements IDictionary {
    Debug(1, "debug", "测试版本"),
    Release(2, "release", "发布版本");

    private int value;
    private String label;
    private String name;

    AppBuildTypeEnum(int value, String label, String name) {
        this.value = value;
        this.label = label;
        this.name = name;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    /**
     * 根据取值获得AppBuildTypeEnum
     * @return AppBuildTypeEnum
     */
    public static AppBuildTypeEnum parse(int value) {
        AppBuildTypeEnum result = null;
        // Only codes 1 and 2 match. Any other value, such as 0, falls through and returns null, so
        // callers must check the result.
        switch (value) {
            case 1:
                result = AppBuildTypeEnum.Debug;
                break;
            case 2:
                result = AppBuildTypeEnum.Release;
                break;
        }
        return result;
    }

    public static List<AppBuildTypeEnum> getEnumValues() {
        // A fixed-size list backed by the values array, so add or remove throws.
        return Arrays.asList(AppBuildTypeEnum.values());
    }
}
