/*
 * Holds a string and a list of nested TpBean records, each with an int, two longs and three
 * strings. All accessors only store and return fields, with no checks between the values.
 */
package com.student.safeDesktop.bean.resp;

import java.util.List;

public class UserPolicyResp {

    private String t;
    /**
     * Stored by reference and null until set; an empty list and null stay distinct.
     */
    private List<TpBean> tp;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public List<TpBean> getTp() {
        return tp;
    }

    public void setTp(List<TpBean> tp) {
        this.tp = tp;
    }

    /**
     * Static nested, so entries exist without an outer instance. Its numeric fields read 0 and its
     * strings null until set, so unset longs cannot be told apart from values set to 0.
     */
    public static class TpBean {

        private int t;
        private long s;
        private long e;
        private String s1;
        private String e1;
        private String p;
        private String ub;

        public int getT() {
            return t;
        }

        public void setT(int t) {
            this.t = t;
        }

        public long getS() {
            return s;
        }

        public void setS(long s) {
            this.s = s;
        }

        public long getE() {
            return e;
        }

        public void setE(long e) {
            this.e = e;
        }

        public String getS1() {
            return s1;
        }

        public void setS1(String s1) {
            this.s1 = s1;
        }

        public String getE1() {
            return e1;
        }

        public void setE1(String e1) {
            this.e1 = e1;
        }

        public String getP() {
            return p;
        }

        public void setP(String p) {
            this.p = p;
        }

        public String getUb() {
            return ub;
        }

        public void setUb(String ub) {
            this.ub = ub;
        }
    }
}
