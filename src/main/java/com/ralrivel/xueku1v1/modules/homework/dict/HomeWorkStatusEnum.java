/*
 * Maps homework status codes, which arrive as strings, to three states, each with a display label.
 */
package com.ralrivel.xueku1v1.modules.homework.dict;

/**
 * 作业状态：待完成 / 提交记录 / 批改记录
 */
public enum HomeWorkStatusEnum {
    New("1", "待完成"),
    Submit("2", "提交记录"),
    Correct("3", "批改记录");

    private final String value;
    private final String label;

    HomeWorkStatusEnum(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Scans all states and compares codes exactly, so null, unknown or padded input such as "1 "
     * returns null, and callers must handle that.
     */
    public static HomeWorkStatusEnum parse(String value) {
        for (HomeWorkStatusEnum status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }
}
