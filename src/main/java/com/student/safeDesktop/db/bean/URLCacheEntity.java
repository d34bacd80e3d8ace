package com.student.safeDesktop.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/** A looked-up address: isBlack "0" marks it blocked; updateTime is in epoch seconds. */
@Entity
public class URLCacheEntity {

    @Id(autoincrement = true)
    private Long id;
    private long mIp;
    private String domain;
    private String isBlack;
    private long updateTime;

    @Generated
    public URLCacheEntity(Long id, long mIp, String domain, String isBlack, long updateTime) {
        this.id = id;
        this.mIp = mIp;
        this.domain = domain;
        this.isBlack = isBlack;
        this.updateTime = updateTime;
    }

    @Generated
    public URLCacheEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getMIp() {
        return this.mIp;
    }

    public void setMIp(long mIp) {
        this.mIp = mIp;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIsBlack() {
        return this.isBlack;
    }

    public void setIsBlack(String isBlack) {
        this.isBlack = isBlack;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
