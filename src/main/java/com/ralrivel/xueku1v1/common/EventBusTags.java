/*
 * Event bus tag strings; each value equals its constant name, so senders and subscribers match on
 * that text.
 */
package com.ralrivel.xueku1v1.common;

public class EventBusTags {

    /**
     * 刷新首页作业列表数据
     */
    public static final String REFRESH_HOME_WORK_LIST_DATA  = "REFRESH_HOME_WORK_LIST_DATA";

    /**
     * 护眼模式改变
     */
    public static final String ON_EYE_CARE_MODE_CHANGED  = "ON_EYE_CARE_MODE_CHANGED";
}
