/*
 * Carries a street address, longitude, latitude and a time, all Strings set through setters.
 */
package com.student.safeDesktop.http.request;

public class SaveSosRecordInfoReqEntity extends BaseReqEntity {
    /**
     * StreetAddress      string                  详细地址
     * Lng                string                  经度
     * Lat                string                  纬度
     * time               string                  时间
     */
    private String StreetAddress;
    /**
     * Lng and Lat are text, so the caller formats the coordinates, and they are sent with whatever
     * precision the string carries.
     */
    private String Lng;
    private String Lat;
    /**
     * Unlike the capitalised fields, time is lowercase, so toJson sends it under the key time.
     */
    private String time;

    public String getStreetAddress() {
        return StreetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        StreetAddress = streetAddress;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
