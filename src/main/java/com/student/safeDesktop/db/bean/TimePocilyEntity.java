package com.student.safeDesktop.db.bean;

import com.google.gson.Gson;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/** One time segment of a policy: type is "In" or "Out", startTime and endTime are epoch seconds. */
@Entity
public class TimePocilyEntity {

    @Id(autoincrement = true)
    private Long id;
    private long createTime;
    private String type;
    private String pocilyCode;
    private long startTime;
    private long endTime;
    private String useBottle;
    private String showType;

    @Generated
    public TimePocilyEntity(Long id, long createTime, String type, String pocilyCode, long startTime, long endTime, String useBottle, String showType) {
        this.id = id;
        this.createTime = createTime;
        this.type = type;
        this.pocilyCode = pocilyCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.useBottle = useBottle;
        this.showType = showType;
    }

    @Generated
    public TimePocilyEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPocilyCode() {
        return this.pocilyCode;
    }

    public void setPocilyCode(String pocilyCode) {
        this.pocilyCode = pocilyCode;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getUseBottle() {
        return this.useBottle;
    }

    public void setUseBottle(String useBottle) {
        this.useBottle = useBottle;
    }

    public String getShowType() {
        return this.showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

}
