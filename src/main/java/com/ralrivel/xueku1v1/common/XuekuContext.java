/*
 * Keeps the signed-in session in static fields: the login record is cached in memory and mirrored
 * as JSON in shared preferences, while the user record lives only in memory. The parent control
 * flag is read and written straight through preferences.
 */
package com.ralrivel.xueku1v1.common;

import com.ralrivel.xueku1v1.modules.login.vo.LoginVo;
import com.ralrivel.xueku1v1.modules.login.vo.UserVo;

import net.ralrivel.aedu.content.SharedPreference;
import net.ralrivel.aedu.gson.GsonUtil;

/**
 * @ Describe XuekuContext.class
 */
public class XuekuContext {

    private static final String KEY_LOGIN_VO = "KEY_LOGIN_VO";

    private static final String KEY_PARENT_CONTROL_STATE = "KEY_PARENT_CONTROL_STATE"; //家长管控状态 0关闭 1开启


    private static LoginVo loginVo;

    private static UserVo userVo;

    public static  boolean isLogin(){
        LoginVo loginVo = getLoginVo();
        // Logged in only when both name and password are non-null.
        return loginVo.getUserName() != null && loginVo.getPassword() != null;
    }

    public static LoginVo getLoginVo() {
        // Loaded from preferences on first use; missing stored data falls back to an empty JSON
        // object.
        if (loginVo == null) {
            // 从SharePreference恢复
            loginVo = GsonUtil.fromJson(SharedPreference.get().getString(KEY_LOGIN_VO, "{}"), LoginVo.class);
        }
        return loginVo;
    }

    public static void setLoginVo(LoginVo loginVo) {
        XuekuContext.loginVo = loginVo;
        // Null clears both the cache and the stored copy, so the next getLoginVo reloads from the
        // fallback.
        if (loginVo == null) {
            SharedPreference.get().remove(KEY_LOGIN_VO);
        } else {
            SharedPreference.get().putString(KEY_LOGIN_VO, GsonUtil.toJson(loginVo));
        }
    }

    public static void setUserVo(UserVo userVo) {
        XuekuContext.userVo = userVo;
    }

    public static UserVo getUserVo(){
        // Not persisted, so this is null after a restart until setUserVo is called again.
        return userVo;
    }


    /**
     * 存储 家长管控状态
     */
    public static void setParentControlState(int isOpen) {
        SharedPreference.get().putInt(KEY_PARENT_CONTROL_STATE, isOpen);
    }

    /**
     * 获取 家长管控状态
     */
    public static int getParentControlState() {
        return SharedPreference.get().getInt(KEY_PARENT_CONTROL_STATE, 0);
    }

    /**
     * 家长管控是否开启
     */
    public static boolean isParentControlOpen(){
        // Only exactly 1 means open; the default 0 and any other stored number mean closed.
        return 1 == getParentControlState();
    }
}
