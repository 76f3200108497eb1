/*
 * Record of one uploaded file, holding its id, URL and name, each read-only through a getter.
 */
package com.ralrivel.xueku1v1.modules.homework.vo;

/**
 * 上传文件返回的文件记录，提交作业时原样放入 attachments
 */
public class UploadFileVO {
    private String fileId;
    private String url;
    private String fileName;

    public String getFileId() {
        return fileId;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
