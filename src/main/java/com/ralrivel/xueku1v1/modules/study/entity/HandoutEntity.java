package com.ralrivel.xueku1v1.modules.study.entity;

/**
 * 学习资料（讲义）
 */
public class HandoutEntity {
    private String name;
    private String url;
    private String format;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 文件格式，如 pdf
     */
    public String getFormat() {
        return format;
    }
}
