package com.ralrivel.xueku1v1.modules.study.model;

/**
 * <p>
 * 项目名称： XueKu1v1
 * </p>
 * <p>
 * 类的描述：学习 Model层 业务逻辑实现 data层
 * </p>
 *
 */
public class StudyModel implements IStudyModel {
}
