/*
 * Carries one homework image URL, readable only through its getter.
 */
package com.ralrivel.xueku1v1.modules.homework.entity;

/**
 * 作业图片：题目、提交或批改
 */
public class HomeWorkDetailsEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
