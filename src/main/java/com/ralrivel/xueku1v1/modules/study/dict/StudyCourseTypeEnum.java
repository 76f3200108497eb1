package com.ralrivel.xueku1v1.modules.study.dict;

/**
 * 课程类型（课表 schedules_type）
 */
public enum StudyCourseTypeEnum {
    FORMAL("1", "正式课"),
    TRIAL("2", "试听课");

    private final String value;
    private final String label;

    StudyCourseTypeEnum(String value, String label) {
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
     * 未知类型返回 null
     */
    public static StudyCourseTypeEnum parse(String value) {
        for (StudyCourseTypeEnum type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
