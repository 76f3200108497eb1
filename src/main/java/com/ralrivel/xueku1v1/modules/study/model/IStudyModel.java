package com.ralrivel.xueku1v1.modules.study.model;

import net.ralrivel.aedu.mvp.IMvpModel;

/**
 * <p>
 * 项目名称： XueKu1v1
 * </p>
 *
 */
public interface IStudyModel extends IMvpModel {
}
