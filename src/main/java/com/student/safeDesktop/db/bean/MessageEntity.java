package com.student.safeDesktop.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MessageEntity {

    @Id(autoincrement = true)
    private Long MId;
    private String Direction;
    private String Type;
    private String Id;
    private String Title;
    private String MesssageId;
    private String ReadIng;
    private String Mtype;
    private String Describe;
    private String TimeStr;
    private String Lng;
    private String Lat;
    private String AreaRail;
    private String Photo;
    private Long CreatDateTime;

    @Generated(hash = 452325060)
    public MessageEntity(Long MId, String Direction, String Type, String Id,
            String Title, String MesssageId, String ReadIng, String Mtype,
            String Describe, String TimeStr, String Lng, String Lat,
            String AreaRail, String Photo, Long CreatDateTime) {
        this.MId = MId;
        this.Direction = Direction;
        this.Type = Type;
        this.Id = Id;
        this.Title = Title;
        this.MesssageId = MesssageId;
        this.ReadIng = ReadIng;
        this.Mtype = Mtype;
        this.Describe = Describe;
        this.TimeStr = TimeStr;
        this.Lng = Lng;
        this.Lat = Lat;
        this.AreaRail = AreaRail;
        this.Photo = Photo;
        this.CreatDateTime = CreatDateTime;
    }

    @Generated(hash = 102080866)
    public MessageEntity() {
    }

    public Long getMId() {
        return MId;
    }

    public void setMId(Long MId) {
        this.MId = MId;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMesssageId() {
        return MesssageId;
    }

    public void setMesssageId(String messsageId) {
        MesssageId = messsageId;
    }

    public String getReadIng() {
        return ReadIng;
    }

    public void setReadIng(String readIng) {
        ReadIng = readIng;
    }

    public String getMtype() {
        return Mtype;
    }

    public void setMtype(String mtype) {
        Mtype = mtype;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getTimeStr() {
        return TimeStr;
    }

    public void setTimeStr(String timeStr) {
        TimeStr = timeStr;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getAreaRail() {
        return AreaRail;
    }

    public void setAreaRail(String areaRail) {
        AreaRail = areaRail;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public Long getCreatDateTime() {
        return CreatDateTime;
    }

    public void setCreatDateTime(Long creatDateTime) {
        CreatDateTime = creatDateTime;
    }

}
