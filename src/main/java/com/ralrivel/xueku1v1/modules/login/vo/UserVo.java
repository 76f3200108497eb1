/*
 * One type serves both replies, so an instance may carry only the profile fields or only status.
 * Because status is an int, an instance that never received it reads 0, the same as closed.
 */
package com.ralrivel.xueku1v1.modules.login.vo;

/**
 * 学生信息（getUser）与家长监控状态（findPatriarchStatus，status 0关闭 1开启）
 */
public class UserVo {
    private String name;
    private String phone;
    private String grade;
    private int status;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getGrade() {
        return grade;
    }

    public int getStatus() {
        return status;
    }
}
