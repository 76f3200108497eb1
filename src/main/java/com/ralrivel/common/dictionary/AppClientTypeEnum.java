/*
 * Dictionary of client types. value is the integer code that parse accepts, label holds a separate
 * string code ("4" for teacher, "5" for student), and name holds display text.
 */
package com.ralrivel.common.dictionary;

import java.util.Arrays;
import java.util.List;

/**
 * 描述:客户端类型
 * */
public enum AppClientTypeEnum implements IDictionary {
    Teacher(1, "4", "教师端"),
    Student(2, "5", "学生端");

    private int value;
    private String label;
    private String name;

    AppClientTypeEnum(int value, String label, String name) {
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
     * 根据取值获得AppClientTypeEnum
     * @return AppClientTypeEnum
     */
    public static AppClientTypeEnum parse(int value) {
        AppClientTypeEnum result = null;
        // Only codes 1 and 2 match. parse(4) returns null even though "4" is Teacher's label, so
        // the int code and the label must not be mixed.
        switch (value) {
            case 1:
                result = AppClientTypeEnum.Teacher;
                break;
            case 2:
                result = AppClientTypeEnum.Student;
                break;
        }
        return result;
    }

    public static List<AppClientTypeEnum> getEnumValues() {
        // A fixed-size list, so add or remove throws.
        return Arrays.asList(AppClientTypeEnum.values());
    }
}
