package com.student.safeDesktop.scratchpm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmapScratchTest {
    @Test
    public void gps() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        final List<AMapLocation> got = new ArrayList<>();
        AMapLocationClient client = new AMapLocationClient(app);
        client.setLocationListener(l -> { got.add(l); System.out.println("GOT " + l.getErrorCode() + " " + l.getLatitude() + "," + l.getLongitude() + " " + l.getErrorInfo()); });
        AMapLocationClientOption o = new AMapLocationClientOption();
        o.setLocationMode(AMapLocationClientOption.AMapLocationMode.valueOf(System.getProperty("amode", "Device_Sensors")));
        o.setInterval(2000);
        client.setLocationOption(o);
        client.startLocation();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            if (i == 10) {
                Location loc = new Location(LocationManager.GPS_PROVIDER);
                loc.setLatitude(22.85); loc.setLongitude(108.35); loc.setAccuracy(5); loc.setTime(System.currentTimeMillis());
                loc.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
                shadowOf(lm).simulateLocation(loc);
                System.out.println("SIMULATED");
            }
        }
        System.out.println("got " + got.size());
    }
}
