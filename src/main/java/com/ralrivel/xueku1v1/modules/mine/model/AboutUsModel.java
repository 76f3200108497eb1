package com.ralrivel.xueku1v1.modules.mine.model;

/**
 * 关于我们Model层
 */
public class AboutUsModel implements IAboutUsModel {
}
