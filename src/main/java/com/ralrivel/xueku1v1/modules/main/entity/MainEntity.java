/*
 * Empty type for main-screen data, with no fields or behavior.
 */
package com.ralrivel.xueku1v1.modules.main.entity;

/**
 * 主界面实体
 *
 */
public class MainEntity {
    public MainEntity() {
    }
}
