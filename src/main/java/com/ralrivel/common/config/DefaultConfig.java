/*
 * The Config built for ConfigEnum.DEFAULT, returning a fixed base URL that ends with a slash.
 */
package com.ralrivel.common.config;

/**
 * 默认配置
 * */
public class DefaultConfig extends Config {
    @Override
    public String getBaseUrl() {
        return "http://172.16.6.108:85/";
    }
}
