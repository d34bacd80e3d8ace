/*
 * Image upload answer: a URL to display the image and a file name to pass on.
 */
package com.student.safeDesktop.bean.resp;

/**
 * Answer of /uploadImage: where the image can be loaded and the name to send on.
 */
public class UploadImageResp {

    private String url;
    /**
     * File name, separate from the URL; null until set.
     */
    private String fileName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
