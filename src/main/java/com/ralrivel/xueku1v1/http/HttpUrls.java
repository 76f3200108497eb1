package com.ralrivel.xueku1v1.http;

/**
 * 网络接口地址类
 */
public final class HttpUrls {

    /*** ------------------------------------ 公共模块 主要用于基础对象 ------------------------------------ ***/
    /**
     * 获取版本更新
     * <p>
     * 参数：系统类型（ android '和':'ios）、版本（当前的版本号）、渠道（360默认等,指为’标识）、三个参数
     */
    public static final HttpUrl CHECK_APP_VERSION = new HttpUrl("getUpgrade", "获取版本更新");

    /**
     * 检测隐私权协议最新版本号
     */
    public static final HttpUrl CHECK_AGREEMENT_VERSION = new HttpUrl("getVersion", "获取隐私权版本");

    /*** ------------------------------------ 登陆模块 ************************************************************ ***/

    /**
     * 登陆
     * 参数：账号 密码
     */
    public static final HttpUrl LOGIN = new HttpUrl("login", "登录");

    /**
     * token交换
     */
    public static final HttpUrl TOKEN_EXCHANGE = new HttpUrl("tokenExchange", "资源令牌更换");

    /**
     * 获取学生信息
     */
    public static final HttpUrl GET_USER = new HttpUrl("getUser", "获取学生信息");


    /**
     * 获取验证码
     * 参数：手机号
     */
    public static final HttpUrl GET_CODE = new HttpUrl("getcode", "获取验证码");


    /**
     * 设置新密码
     * 参数：手机号 新密码 手机验证码
     */
    public static final HttpUrl SET_NEW_PASSWORD = new HttpUrl("setNewPass", "设置新密码");


    /*** ------------------------------------ 学习中心模块 ************************************************************ ***/


    /**
     * 获取近期直播列表数据
     * 参数：pageNum 页码  pageSize 每页条数
     */
    public static final HttpUrl GET_STUDY_LATELY_LIST_DATA = new HttpUrl("index", "获取近期直播");

    /**
     * 获取全部课程列表数据
     * 参数：pageNum 页码  pageSize 每页条数
     */
    public static final HttpUrl GET_STUDY_ALL_LIST_DATA = new HttpUrl("getAllCourse", "获取全部课程");


    /**
     * 获取直播信息
     * 参数：courseId 课程id studyModel学习模型
     */
    public static final HttpUrl GET_PLAY_LIVE_DATA = new HttpUrl("goPlay", "获取直播信息");

    /**
     * 获取回放信息
     * 参数：courseId 课程id studyModel学习模型
     */
    public static final HttpUrl GET_PLAY_BACK_DATA = new HttpUrl("playBack", "获取回放信息");

    /**
     * 获取课程讲义信息
     * 参数：pageNum 页码  pageSize 每页条数  type 具体看说明
     */
    public static final HttpUrl GET_HANDOUT_DATA = new HttpUrl("getHandout", "获取课程讲义信息");

    /*** ------------------------------------ 作业列表模块 ************************************************************ ***/


    /**
     * 获取作业列表数据
     * 参数：courseId 课程id外键   pageType 获取哪种作业（参照值）  pageSize 每页条数
     */
    public static final HttpUrl GET_HOME_WORK_LIST_DATA = new HttpUrl("homeWork", "获取作业列表");

    /**
     * 获取作业详情
     */
    public static final HttpUrl GET_HOME_WORK_DETAILS_DATA =new HttpUrl("getSubplanHomeworks", "获取作业详情数据");

    /**
     * 修改密码
     * 参数：密码
     */
    public static final HttpUrl MODIFY_PASS_WORD = new HttpUrl("updatePassword", "修改密码");

    /**
     * 修改手机号获取验证码
     * 参数：新手机号
     */
    public static final HttpUrl GET_CODE_MODIFY_PHONE = new HttpUrl("newMobileSms", "修改手机号获取验证码");


    /**
     * 修改手机号
     * 参数：手机号  短信验证码
     */
    public static final HttpUrl MODIFY_PHONE_NUMBER = new HttpUrl("updateNewMobile", "修改手机号");

    /**
     * 查询监控模式是否开启
     * 参数：手机号
     */
    public static final HttpUrl GET_PARENT_CONTROL_STATE = new HttpUrl("findPatriarchStatus", "查询监控模式是否开启");

    /**
     * 校验家长管控密码是否正确
     * 参数：手机号 监控密码
     */
    public static final HttpUrl CHECK_PARENT_CONTROL_PWD = new HttpUrl("findPass", "校验家长管控密码是否正确");

    /**
     * 更改家长管控状态
     * 参数：手机号 监控密码  监控状态
     */
    public static final HttpUrl CHANGE_PARENT_CONTROL_STATE = new HttpUrl("setPagePass", "更改家长管控状态");

    /**
     * 修改家长管控密码
     * 参数：手机号 原密码  新密码
     */
    public static final HttpUrl MODIFY_CONTROL_PASS_WORD = new HttpUrl("doRestPass", "修改家长管控密码");

    /**
     * 上传作业图片
     */
    public static final HttpUrl HOME_WORK_UPLOAD_FILE = new HttpUrl("submitFile.do", "作业图片上传");

    /**
     * 提交作业
     */
    public static final HttpUrl HOME_WORK_SUBMIT = new HttpUrl("addStudentHomework", "作业提交");
}
