package com.student.safeDesktop.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UrlBlackListBean {

    @Id(autoincrement = true)
    private Long id;
    private String url;

    @Generated
    public UrlBlackListBean(Long id, String url) {
        this.id = id;
        this.url = url;
    }

    @Generated
    public UrlBlackListBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
