package com.ralrivel.xueku1v1.modules.study.entity;

/**
 * 状态筛选项，与科目筛选项相同
 */
public class StudyStatusEntity extends StudySpecialtyEntity {
}
