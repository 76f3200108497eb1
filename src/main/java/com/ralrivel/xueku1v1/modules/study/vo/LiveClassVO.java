package com.ralrivel.xueku1v1.modules.study.vo;

/**
 * goPlay（直播间参数）与 playBack（回放地址）返回
 */
public class LiveClassVO {
    private String domain;
    private String roomNumber;
    private String nickName;
    private String watchPassword;
    private String customUserID;
    private String serviceType;
    private String subplanName;
    private String url;

    public String getDomain() {
        return domain;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWatchPassword() {
        return watchPassword;
    }

    public String getCustomUserID() {
        return customUserID;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSubplanName() {
        return subplanName;
    }

    public String getUrl() {
        return url;
    }
}
