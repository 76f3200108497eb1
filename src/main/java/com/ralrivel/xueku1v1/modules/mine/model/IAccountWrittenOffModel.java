package com.ralrivel.xueku1v1.modules.mine.model;

import net.ralrivel.aedu.mvp.IMvpModel;

/**
 * 账号注销Model层接口
 */
public interface IAccountWrittenOffModel extends IMvpModel {
}
