package com.ralrivel.xueku1v1.modules.mine.model;

import net.ralrivel.aedu.mvp.IMvpModel;

/**
 * 外层Model接口
 */
public interface IAboutUsModel extends IMvpModel {
}
