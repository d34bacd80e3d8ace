package com.student.safeDesktop.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Issue 13: the school fence's point-in-polygon rule. */
@RunWith(RobolectricTestRunner.class)
public class PointDTest {

    private final List<PointD> square = Arrays.asList(new PointD(0, 0), new PointD(10, 0), new PointD(10, 10), new PointD(0, 10));

    @Test
    public void insideOutsideAndOnAnEdge() {
        for (boolean nonZero : new boolean[]{false, true}) {
            assertTrue(PointD.IsWithin(new PointD(5, 5), square, nonZero));
            assertFalse(PointD.IsWithin(new PointD(15, 5), square, nonZero));
            assertFalse(PointD.IsWithin(new PointD(5, -1), square, nonZero));
            // An edge belongs to one side only: the left and lower edges are in, the right and upper out,
            // so a point on the border of two fences side by side is in exactly one of them.
            assertTrue(PointD.IsWithin(new PointD(0, 5), square, nonZero));
            assertTrue(PointD.IsWithin(new PointD(5, 0), square, nonZero));
            assertFalse(PointD.IsWithin(new PointD(10, 5), square, nonZero));
            assertFalse(PointD.IsWithin(new PointD(5, 10), square, nonZero));
        }
        // Fewer than three points fence nothing in.
        assertFalse(PointD.IsWithin(new PointD(5, 0), square.subList(0, 2), false));
    }

    @Test
    public void travelsInAParcel() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("pt", new PointD(108.3, 22.8));
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(PointD.class.getClassLoader());
        PointD pt = read.getParcelable("pt");
        assertEquals(108.3, pt.x, 0);
        assertEquals(22.8, pt.y, 0);
        parcel.recycle();
    }
}
