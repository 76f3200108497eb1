package com.ralrivel.xueku1v1.modules.study.vo;

import com.ralrivel.xueku1v1.modules.study.entity.HandoutEntity;

import java.util.List;

/**
 * getHandout 返回
 */
public class HandoutVO {
    private List<HandoutEntity> handoutList;

    public List<HandoutEntity> getHandoutList() {
        return handoutList;
    }
}
