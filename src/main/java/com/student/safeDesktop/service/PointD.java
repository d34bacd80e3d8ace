/*
 * A parcelable 2D point with double coordinates. It offers a point-in-polygon test under either
 * the even-odd rule or the non-zero winding rule.
 */
package com.student.safeDesktop.service;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.student.safeDesktop.utils.LogUtils;

import java.util.List;

public class PointD implements Parcelable{
    public double x;
    public double y;

    /**
     * Reads x and then y, the same order writeToParcel writes them in.
     */
    protected PointD(Parcel in) {
        x = in.readDouble();
        y = in.readDouble();
    }

    public PointD() {
    }

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    private static final String TAG = "PointD";

    /**
     * The int coordinates of an android.graphics.Point are widened to double.
     */
    public PointD(Point point) {
        this.x = point.x;
        this.y = point.y;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(x);
        dest.writeDouble(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PointD> CREATOR = new Creator<PointD>() {
        @Override
        public PointD createFromParcel(Parcel source) {
            return new PointD(source);
        }

        @Override
        public PointD[] newArray(int size) {
            return new PointD[size];
        }
    };

    /**
     * @return 一个点是否在一个多边形里边
     */
    public static boolean IsWithin(PointD pt, List<PointD> polygon,
                                   boolean nonZeroMode) {

        Gson gson = new Gson();
        LogUtils.e(TAG, "pt:" + gson.toJson(pt) + "\n" +
                "polygon:" + gson.toJson(polygon) + "\n" +
                "noneZeroMode:" + nonZeroMode);
        if (polygon == null) {
            return false;
        }
        // Fewer than three vertices form no area, so the result is false.
        int cnt = polygon.size();
        if (cnt < 3) {
            return false;
        }
        boolean result = false;
        int windingNumber = 0;
        // j trails i and starts at the last vertex, so the closing edge from the last vertex to
        // the first is tested too.
        int j = cnt - 1;
        for (int i = 0; i < cnt; i++) {
            PointD ip = polygon.get(i);
            PointD jp = polygon.get(j);
            // The edge must straddle the horizontal line through pt. This also skips horizontal
            // edges, so the division below never divides by zero.
            if (ip.y > pt.y != jp.y > pt.y) {

                // Computes the x where the edge meets that line and counts a crossing when pt lies
                // to its left. Example: for the square (0,0),(2,0),(2,2),(0,2) and pt (1,1), only
                // edge (2,0)-(2,2) counts (1 < 2). That gives result true and windingNumber 1.
                if (pt.x < (jp.x - ip.x) * (pt.y - ip.y) / (jp.y - ip.y)
                        + ip.x) {
                    result = !result;
                    if (ip.y > jp.y) {
                        windingNumber++;
                    } else {
                        windingNumber--;
                    }
                }
            }
            j = i;
        }
        LogUtils.e(TAG, "pt:" + (nonZeroMode ? windingNumber != 0 : result));
        // nonZeroMode chooses the winding rule. Otherwise an odd number of crossings means the
        // point is inside.
        return nonZeroMode ? windingNumber != 0 : result;
    }

}
