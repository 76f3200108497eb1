package com.ralrivel.xueku1v1.modules.study.entity;

/**
 * 筛选弹窗中的一项：名称与是否选中
 */
public class StudySpecialtyEntity {
    private String specialtyName;
    private boolean select;

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
