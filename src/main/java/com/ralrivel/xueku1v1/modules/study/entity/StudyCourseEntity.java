/*
 * Holds one course record as Gson reads it from JSON, with getters and setters and no logic of its
 * own. Most fields map from snake_case keys through SerializedName. courseState and status carry
 * no annotation, so they bind to keys spelled like the field unless the Gson instance sets a
 * naming policy.
 */
package com.ralrivel.xueku1v1.modules.study.entity;

import com.google.gson.annotations.SerializedName;

public class StudyCourseEntity {
    /**
     * The only primitive field, so a missing or null JSON value leaves it at 0.
     */
    private int courseState;
    @SerializedName("teacher_image")
    private String teacherImage;
    @SerializedName("teacher_name")
    private String teacherName;
    @SerializedName("subplan_name")
    private String subplanName;
    @SerializedName("subplan_id")
    private String subplanId;
    /**
     * Start and end times stay raw strings; nothing here parses or checks their format.
     */
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    /**
     * No annotation, so it reads the JSON key named status.
     */
    private String status;
    @SerializedName("specialty_name")
    private String specialtyName;
    @SerializedName("class_type_name")
    private String classTypeName;
    /**
     * Kept as a String, so a JSON number is stored as its text and readers must parse it
     * themselves.
     */
    @SerializedName("handout_count")
    private String handoutCount;
    @SerializedName("schedules_type")
    private String schedulesType;


    public int getCourseState() {
        return courseState;
    }

    public void setCourseState(int courseState) {
        this.courseState = courseState;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public String getHandoutCount() {
        return handoutCount;
    }

    public void setHandoutCount(String handoutCount) {
        this.handoutCount = handoutCount;
    }

    public String getSchedulesType() {
        return schedulesType;
    }

    public void setSchedulesType(String schedulesType) {
        this.schedulesType = schedulesType;
    }
}
