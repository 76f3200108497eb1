package com.ralrivel.xueku1v1.modules.mine.model;

/**
 * 注销账号Model层
 */
public class AccountWrittenOffModel implements IAccountWrittenOffModel {
}
