/*
 * School fence answer: a list of longitude and latitude points.
 */
package com.student.safeDesktop.bean.resp;

import java.util.List;

/**
 * Answer of /area/getSchoolRail: the points of the school fence.
 */
public class SchoolRailRespNew {

    /**
     * Points are kept in the given order; the list is stored as passed.
     */
    private List<FenceBean> fence;

    public List<FenceBean> getFence() {
        return fence;
    }

    public void setFence(List<FenceBean> fence) {
        this.fence = fence;
    }

    /**
     * One point of the fence.
     */
    public static class FenceBean {

        /**
         * Primitive doubles, so an unset point reads 0.0, 0.0 and cannot be told from a real point
         * there.
         */
        private double longitude;
        private double latitude;

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }
    }
}
