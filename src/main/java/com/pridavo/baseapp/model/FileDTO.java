/*
 * Describes one file for download: the address it is fetched from, its names on the server and on
 * the device, the local folder, and a download state. The state field is meant to hold UnDownload
 * (1), Downloading (2) or FinishDownload (3). Nothing here enforces that, and a new object starts
 * at 0, which matches none of them.
 */
package com.pridavo.baseapp.model;

/**
 * 文件实体类(用于下载)
 *
 */
public class FileDTO {

    /**
     * String constants meant to be shared as keys; no field in this class stores them.
     */
    public static final String FILE_TYPE = "FileDTOFileType";
    public static final String FILE_TYPE_BANNER = "FileDTOFileTypeBanner";

    public static final int UnDownload = 1;
    public static final int Downloading = 2;
    public static final int FinishDownload = 3;

    private int downState;//UnDownload:未下载;Downloading:下载中;FinishDownload:下载完成

    private String fileDownUrl;//文件下载地址
    private String fileNameInServer;//保存在服务器中的名字
    private String fileNameInClient;//保存在本地的名字
    private String fileSavePath;//本地保存目录

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    public String getFileDownUrl() {
        return fileDownUrl;
    }

    public void setFileDownUrl(String fileDownUrl) {
        this.fileDownUrl = fileDownUrl;
    }

    public String getFileNameInServer() {
        return fileNameInServer;
    }

    public void setFileNameInServer(String fileNameInServer) {
        this.fileNameInServer = fileNameInServer;
    }

    public String getFileNameInClient() {
        return fileNameInClient;
    }

    public void setFileNameInClient(String fileNameInClient) {
        this.fileNameInClient = fileNameInClient;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }
}
