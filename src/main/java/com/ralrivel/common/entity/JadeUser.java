/*
 * Contract for a user record, made of getter and setter pairs for user id, user name, real name,
 * password, ticket and tenant code.
 */
package com.ralrivel.common.entity;

public interface JadeUser {

    String getUserId();

    void setUserId(String userId);

    String getUserName();

    void setUserName(String userName);

    String getRealName();

    void setRealName(String realName);

    /**
     * 获取用户密码，不需要的时候为null
     */
    String getPassword();

    void setPassword(String password);

    String getTicket();

    void setTicket(String ticket);

    String getTenantCode();

    void setTenantCode(String tenantCode);

}
