package com.ralrivel.xueku1v1.modules.study.vo;

import com.ralrivel.xueku1v1.modules.study.entity.StudyCourseEntity;

import java.util.List;

/**
 * index（近期课与全部课）与 getAllCourse（全部课一页）返回
 */
public class StudyListVO {
    private List<StudyCourseEntity> recentCourse;
    private AllCourse allCourse;

    public List<StudyCourseEntity> getRecentCourse() {
        return recentCourse;
    }

    public AllCourse getAllCourse() {
        return allCourse;
    }

    /**
     * 全部课：筛选项与一页课程
     */
    public static class AllCourse {
        private List<String> specialty;
        private List<String> status;
        private List<StudyCourseEntity> courseList;

        public List<String> getSpecialty() {
            return specialty;
        }

        public List<String> getStatus() {
            return status;
        }

        public List<StudyCourseEntity> getCourseList() {
            return courseList;
        }
    }
}
