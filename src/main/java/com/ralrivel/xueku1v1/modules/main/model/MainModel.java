/*
 * Main-screen model implementing IMainModel, with no members of its own.
 */
package com.ralrivel.xueku1v1.modules.main.model;

/**
 * 主界面Model实现
 *
 */
public class MainModel implements IMainModel {
    public MainModel() {
    }
}
