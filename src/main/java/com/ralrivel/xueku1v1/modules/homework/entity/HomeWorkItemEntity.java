/*
 * Holds one homework entry as Gson reads it from JSON. Each field is filled from the snake_case
 * key in its @SerializedName, not from the Java field name, so a field can be renamed without
 * touching parsing, but changing an annotation string stops that key from being read. All values,
 * the two times included, stay as raw strings with no parsing or checks, and a key missing from
 * the JSON leaves its field null.
 */
package com.ralrivel.xueku1v1.modules.homework.entity;

import com.google.gson.annotations.SerializedName;

public class HomeWorkItemEntity {
    @SerializedName("subplan_name")
    private String subplanName;// 子计划名称
    @SerializedName("subplan_id")
    private String subplanId;// 子计划id
    @SerializedName("specialty_name")
    private String specialtyName;// 专业名称
    /**
     * Publish and end times are kept as the server's text, so nothing here orders or compares
     * them.
     */
    @SerializedName("homework_pub_time")
    private String homeworkPubTime;// 作业发布时间
    @SerializedName("homework_end_time")
    private String homeworkEndTime;// 作业截至时间

    public String getSubplanName() {
        return subplanName;
    }

    public void setSubplanName(String subplanName) {
        this.subplanName = subplanName;
    }

    public String getSubplanId() {
        return subplanId;
    }

    public void setSubplanId(String subplanId) {
        this.subplanId = subplanId;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getHomeworkPubTime() {
        return homeworkPubTime;
    }

    public void setHomeworkPubTime(String homeworkPubTime) {
        this.homeworkPubTime = homeworkPubTime;
    }

    public String getHomeworkEndTime() {
        return homeworkEndTime;
    }

    public void setHomeworkEndTime(String homeworkEndTime) {
        this.homeworkEndTime = homeworkEndTime;
    }
}
