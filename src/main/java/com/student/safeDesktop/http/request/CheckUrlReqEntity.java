/*
 * Wraps one URL string, set in the constructor and emitted by toJson under the lowercase key url.
 */
package com.student.safeDesktop.http.request;

public class CheckUrlReqEntity extends BaseReqEntity{
    /**
     * url	String	URL	Y
     */
    private String url;

    public CheckUrlReqEntity(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url){
        this.url = url;
    }
}
