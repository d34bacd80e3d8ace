/*
 * Paged response listing message entries: a total, the page index and the page size, then the
 * entries in dataresult. Gson's @SerializedName annotations fix the JSON key of each annotated
 * field, so renaming a Java field does not change what is read or written.
 */
package com.student.safeDesktop.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMessageByGroupNameResp extends Response {

    /**
     * The three counters are primitive ints, so a key missing from the data leaves them at 0
     * rather than null.
     */
    @SerializedName("total")
    private int total;
    @SerializedName("pageindex")
    private int pageindex;
    @SerializedName("pagesize")
    private int pagesize;

    @SerializedName("dataresult")
    private List<DataresultBean> dataresult;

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

    public List<DataresultBean> getDataresult() {
        return dataresult;
    }

    public void setDataresult(List<DataresultBean> dataresult) {
        this.dataresult = dataresult;
    }

    /**
     * One message entry. Time and TimeStr are separate strings, and neither is derived from the
     * other here.
     */
    public static class DataresultBean {
        @SerializedName("Id")
        private String Id;
        @SerializedName("Title")
        private String Title;
        @SerializedName("Content")
        private String Content;
        @SerializedName("Time")
        private String Time;
        @SerializedName("TimeStr")
        private String TimeStr;
        private String Type;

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

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        public String getTimeStr() {
            return TimeStr;
        }

        public void setTimeStr(String TimeStr) {
            this.TimeStr = TimeStr;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }
    }
}
