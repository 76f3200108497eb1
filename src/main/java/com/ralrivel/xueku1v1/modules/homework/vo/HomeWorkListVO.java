/*
 * Wraps one page of homework items; the getter returns the field as held, with no copy or default.
 */
package com.ralrivel.xueku1v1.modules.homework.vo;

import com.ralrivel.xueku1v1.modules.homework.entity.HomeWorkItemEntity;

import java.util.List;

/**
 * homeWork 返回：一页作业
 */
public class HomeWorkListVO {
    private List<HomeWorkItemEntity> homeWorkList;

    public List<HomeWorkItemEntity> getHomeWorkList() {
        return homeWorkList;
    }
}
