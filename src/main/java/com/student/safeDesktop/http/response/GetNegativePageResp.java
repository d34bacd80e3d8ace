/*
 * Response whose payload is a list of sections, each with a Sort value, a Type and one nested data
 * object. The data object carries text, a read state, names, a photo string, time strings, help
 * text and an optional time-bonus block. The time-bonus block pairs a list of bonus types with a
 * list of bonus records. Callers walk getDataresult, then getData on each section, then
 * getTimeBonus for the two bonus lists, and each level may be null. Every field is bound to a
 * fixed JSON key through Gson's @SerializedName, so renaming a field leaves the wire format
 * unchanged.
 */
package com.student.safeDesktop.http.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNegativePageResp extends Response {

    /**
     * This is a list, not one object, and it is null when the key is absent.
     */
    @SerializedName("dataresult")
    private List<DataresultBean> dataresult;

    public List<DataresultBean> getDataresult() {
        return dataresult;
    }

    public void setDataresult(List<DataresultBean> dataresult) {
        this.dataresult = dataresult;
    }

    public static class DataresultBean {

        /**
         * Sort is a string, so ordering sections numerically needs parsing. Comparing the strings
         * directly would place "10" before "9".
         */
        @SerializedName("Sort")
        private String Sort;
        @SerializedName("Type")
        private String Type;

        public String getSort() {
            return Sort;
        }

        public void setSort(String Sort) {
            this.Sort = Sort;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        /**
         * Declared after the accessors above, but still bound to the key Data by its annotation.
         */
        @SerializedName("Data")
        private DataBean Data;

        public DataBean getData() {
            return Data;
        }

        public void setData(DataBean Data) {
            this.Data = Data;
        }

        /**
         * One section's content. Which fields are filled is not enforced here, so any of the
         * object fields may be null.
         */
        public static class DataBean {
            @SerializedName("Id")
            private String Id;
            /**
             * IsRead is the only primitive field in this class. A missing key leaves it at 0, the
             * same as an explicit 0.
             */
            @SerializedName("IsRead")
            private int IsRead;
            @SerializedName("Title")
            private String Title;
            @SerializedName("Content")
            private String Content;
            @SerializedName("Week")
            private String Week;
            @SerializedName("Time")
            private String Time;
            @SerializedName("Name")
            private String Name;
            @SerializedName("StudentName")
            private String StudentName;
            @SerializedName("StudentPhoto")
            private String StudentPhoto;
            @SerializedName("TimeStr")
            private String TimeStr;
            /**
             * TimeRemaining is text, not a number, so arithmetic on it needs parsing first.
             */
            @SerializedName("TimeRemaining")
            private String TimeRemaining;
            @SerializedName("HelpStr")
            private String HelpStr;
            /**
             * Nested bonus block. getTimeBonus returns null when the key is absent.
             */
            @SerializedName("TimeBonus")
            private  TimeBonusBean TimeBonus;

            public String getStudentName() {
                return StudentName;
            }

            public void setStudentName(String studentName) {
                StudentName = studentName;
            }

            public int getIsRead() {
                return IsRead;
            }

            public void setIsRead(int isRead) {
                IsRead = isRead;
            }

            public String getStudentPhoto() {
                return StudentPhoto;
            }

            public void setStudentPhoto(String studentPhoto) {
                StudentPhoto = studentPhoto;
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

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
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

            public String getTimeRemaining() {
                return TimeRemaining;
            }

            public void setTimeRemaining(String TimeRemaining) {
                this.TimeRemaining = TimeRemaining;
            }

            public String getHelpStr() {
                return HelpStr;
            }

            public void setHelpStr(String HelpStr) {
                this.HelpStr = HelpStr;
            }

            public String getWeek() {
                return Week;
            }

            public void setWeek(String Week) {
                this.Week = Week;
            }

            public TimeBonusBean getTimeBonus() {
                return TimeBonus;
            }

            public void setTimeBonus(TimeBonusBean timeBonus) {
                TimeBonus = timeBonus;
            }

            /**
             * Holds two lists: BonusType describes the kinds of bonus, and BonusData holds
             * individual records. Both element types carry a BonusType string, which is the only
             * field they have in common.
             */
            public static class TimeBonusBean {
                /**
                 * The list field BonusType is bound to the key BonusType. The element class uses
                 * the same key name for its string field, but the two sit at different nesting
                 * levels.
                 */
                @SerializedName("BonusType")
                private List<BonusTypeBean> BonusType;
                @SerializedName("BonusData")
                private List<BonusDataBean> BonusData;

                public List<BonusTypeBean> getBonusType() {
                    return BonusType;
                }

                public void setBonusType(List<BonusTypeBean> bonusType) {
                    BonusType = bonusType;
                }

                public List<BonusDataBean> getBonusData() {
                    return BonusData;
                }

                public void setBonusData(List<BonusDataBean> bonusData) {
                    BonusData = bonusData;
                }

                /**
                 * One kind of bonus: its type string, a name and an int count.
                 */
                public static class BonusTypeBean {

                    @SerializedName("BonusType")
                    private String BonusType;
                    @SerializedName("BonusName")
                    private String BonusName;
                    /**
                     * BunusNum is an int bound to the key BunusNum exactly as spelled. An absent
                     * key leaves it at 0.
                     */
                    @SerializedName("BunusNum")
                    private int BunusNum;

                    public String getBonusType() {
                        return BonusType;
                    }

                    public void setBonusType(String BonusType) {
                        this.BonusType = BonusType;
                    }

                    public String getBonusName() {
                        return BonusName;
                    }

                    public void setBonusName(String BonusName) {
                        this.BonusName = BonusName;
                    }

                    public int getBunusNum() {
                        return BunusNum;
                    }

                    public void setBunusNum(int BunusNum) {
                        this.BunusNum = BunusNum;
                    }
                }

                /**
                 * One bonus record: its type string, a time string and an Id.
                 */
                public static class BonusDataBean {

                    @SerializedName("BonusType")
                    private String BonusType;
                    /**
                     * BunusTime is kept as a string bound to the key BunusTime. Converting it to a
                     * duration is up to the caller.
                     */
                    @SerializedName("BunusTime")
                    private String BunusTime;
                    @SerializedName("Id")
                    private String Id;

                    public String getBonusType() {
                        return BonusType;
                    }

                    public void setBonusType(String BonusType) {
                        this.BonusType = BonusType;
                    }

                    public String getBunusTime() {
                        return BunusTime;
                    }

                    public void setBunusTime(String BunusTime) {
                        this.BunusTime = BunusTime;
                    }

                    public String getId() {
                        return Id;
                    }

                    public void setId(String Id) {
                        this.Id = Id;
                    }
                }
            }
        }
    }
}
