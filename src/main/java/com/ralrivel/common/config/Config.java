/*
 * Global configuration lookup. Each ConfigEnum names a Config class, and get builds it
 * reflectively on first request and caches it in a static map. getDefault is the shortcut for
 * DEFAULT, which yields DefaultConfig.
 */
package com.ralrivel.common.config;

import java.util.WeakHashMap;

/**
 * 软件的全局配置
 * 任何基础代码中的配置项
 */
public abstract class Config {
    private static final WeakHashMap<ConfigEnum, Config> configs = new WeakHashMap<>();

    public static Config getDefault() {
        return get(ConfigEnum.DEFAULT);
    }

    public static Config get(ConfigEnum configEnum) {
        Config config = configs.get(configEnum);
        if (config == null) {
            try {
                // Needs a public no-argument constructor. On failure the stack trace is printed
                // and null is returned, and nothing is cached, so the next call tries again.
                config = configEnum.configClass.newInstance();
                configs.put(configEnum, config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    public enum ConfigEnum {
        DEFAULT(DefaultConfig.class);
        private final Class<DefaultConfig> configClass;

        ConfigEnum(Class<DefaultConfig> configClass) {
            this.configClass = configClass;
        }
    }

    /**
     * 获取BaseUrl
     */
    public abstract String getBaseUrl();
}
