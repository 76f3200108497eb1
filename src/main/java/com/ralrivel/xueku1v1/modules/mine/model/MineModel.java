package com.ralrivel.xueku1v1.modules.mine.model;

/**
 * 我的Model层
 */
public class MineModel implements IMineModel {
}
