/*
 * Contract for dictionary enums: an integer code plus a string label.
 */
package com.ralrivel.common.dictionary;

/**
 * 描述:数据字典的接口
 * */
public interface IDictionary {
    int getValue();

    String getLabel();
}
