/*
 * Holds three lists of homework entities in one details reply: the student's homework, the
 * submitted answers and the teacher's correction. Each entity carries at least an image url.
 */
package com.ralrivel.xueku1v1.modules.homework.vo;

import com.ralrivel.xueku1v1.modules.homework.entity.HomeWorkDetailsEntity;

import java.util.List;

public class HomeWorkDetailsVO {

    /**
     * Any of these lists may be null. HomeWorkSubmitActivity checks for null before it hands a
     * list to an adapter.
     */
    private List<HomeWorkDetailsEntity> studentHomeWork;

    private List<HomeWorkDetailsEntity> homeworkSubmit;

    private List<HomeWorkDetailsEntity> teacherCorrect;

    public List<HomeWorkDetailsEntity> getStudentHomeWork() {
        return studentHomeWork;
    }

    public void setStudentHomeWork(List<HomeWorkDetailsEntity> studentHomeWork) {
        this.studentHomeWork = studentHomeWork;
    }

    public List<HomeWorkDetailsEntity> getHomeworkSubmit() {
        return homeworkSubmit;
    }

    public void setHomeworkSubmit(List<HomeWorkDetailsEntity> homeworkSubmit) {
        this.homeworkSubmit = homeworkSubmit;
    }

    public List<HomeWorkDetailsEntity> getTeacherCorrect() {
        return teacherCorrect;
    }

    public void setTeacherCorrect(List<HomeWorkDetailsEntity> teacherCorrect) {
        this.teacherCorrect = teacherCorrect;
    }
}
