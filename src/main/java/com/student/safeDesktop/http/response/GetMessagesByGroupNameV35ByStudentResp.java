/*
 * Paged response listing message entries: total, page index and page size as ints, then a list of
 * entries in dataresult. Each entry combines identifiers, text, a direction, coordinates, an area
 * value, a photo string and a creation time. Unlike GetMessageByGroupNameResp, no field here
 * carries @SerializedName, so keys follow the field names under the configured naming policy.
 */
package com.student.safeDesktop.http.response;

import java.util.List;

public class GetMessagesByGroupNameV35ByStudentResp extends Response {

    /**
     * Primitive counters default to 0 when absent, so a total of 0 cannot be told apart from a
     * missing total.
     */
    private int total;
    private int pageindex;
    private int pagesize;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public List<DataBean> getDataresult() {
        return dataresult;
    }

    public void setDataresult(List<DataBean> dataresult) {
        this.dataresult = dataresult;
    }

    /**
     * Null until set. getDataresult returns this list itself, not a copy.
     */
    private List<DataBean> dataresult;

    public static class DataBean {

        /**
         * Direction is kept as text and is not interpreted here.
         */
        private String Direction;
        private String Type;
        private String Id;
        private String Title;
        /**
         * Id and MesssageId are separate strings, and nothing here ties one to the other.
         */
        private String MesssageId;
        private String ReadIng;
        private String Mtype;
        private String Describe;
        private String TimeStr;
        /**
         * Lng and Lat are strings, so any numeric use requires parsing and a check for null or
         * malformed text.
         */
        private String Lng;
        private String Lat;
        private String AreaRail;
        /**
         * CreatDateTime is a boxed Long and may be null. Unboxing it to long without a check
         * throws NullPointerException.
         */
        private Long CreatDateTime;
        private String Photo;

        public String getDirection() {
            return Direction;
        }

        public void setDirection(String Direction) {
            this.Direction = Direction;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getMesssageId() {
            return MesssageId;
        }

        public void setMesssageId(String MesssageId) {
            this.MesssageId = MesssageId;
        }

        public String getReadIng() {
            return ReadIng;
        }

        public void setReadIng(String ReadIng) {
            this.ReadIng = ReadIng;
        }

        public String getMtype() {
            return Mtype;
        }

        public void setMtype(String Mtype) {
            this.Mtype = Mtype;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public String getTimeStr() {
            return TimeStr;
        }

        public void setTimeStr(String TimeStr) {
            this.TimeStr = TimeStr;
        }

        public String getLng() {
            return Lng;
        }

        public void setLng(String Lng) {
            this.Lng = Lng;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public String getAreaRail() {
            return AreaRail;
        }

        public void setAreaRail(String AreaRail) {
            this.AreaRail = AreaRail;
        }

        public Long getCreatDateTime() {
            return CreatDateTime;
        }

        public void setCreatDateTime(Long CreatDateTime) {
            this.CreatDateTime = CreatDateTime;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String Photo) {
            this.Photo = Photo;
        }
    }
}
