package com.ralrivel.xueku1v1.modules.splash.vo;

/**
 * 版本信息：getUpgrade 返回应用版本，getVersion 返回隐私协议版本
 */
public class VersionVO {
    private int versionCode;
    private String versionName;
    private String updateDetails;
    private int compelUpdate;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateDetails() {
        return updateDetails;
    }

    /**
     * 1 强制更新
     */
    public int getCompelUpdate() {
        return compelUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
