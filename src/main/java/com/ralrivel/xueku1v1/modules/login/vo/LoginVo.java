/*
 * Mutable login record implementing JadeUser. Every accessor reads or writes its field directly,
 * with no validation, conversion or derived value, so whatever one caller sets is exactly what the
 * next reads.
 */
package com.ralrivel.xueku1v1.modules.login.vo;

import com.ralrivel.common.entity.JadeUser;

/**
 * 登录信息：login 接口返回，登录账号与密码由客户端补充后持久化
 */
public class LoginVo implements JadeUser {
    /**
     * All six fields are strings, including the id; nothing in this class parses or checks them.
     */
    private String userId;
    private String userName;
    private String realName;
    private String password;
    private String ticket;
    private String tenantCode;

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getRealName() {
        return realName;
    }

    @Override
    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getTicket() {
        return ticket;
    }

    @Override
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    @Override
    public String getTenantCode() {
        return tenantCode;
    }

    @Override
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }
}
