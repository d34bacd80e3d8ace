package com.igexin.push.c;

import com.igexin.push.config.SDKUrlConfig;

/**
 * Process-wide singleton. It tracks the last network type so that f() can tell when the type
 * changes.
 */
public class i {

    private static final String TAG = "DT_" + i.class.getName();

    // network type seen at the last resolution
    private static h lastNetworkType;

    private static i instance;

    /**
     * Sets the static baseline that the first f() call compares against. a() makes sure this runs
     * only once.
     */
    private i() {
        lastNetworkType = com.igexin.push.util.a.c() ? h.WIFI : h.MOBILE;
    }

    public static synchronized i a() {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    public void b() {
        // With a single xfr entry there is nothing to detect, so only a log line is written.
        if (!SDKUrlConfig.hasMultipleXfr()) {
            com.igexin.b.a.c.b.a(TAG + "|xfr len = 1, detect = false");
            return;
        }

        com.igexin.b.a.b.c.b().a(k.c_(), false, true);
    }

    public void c() {
        if (!SDKUrlConfig.hasMultipleXfr()) {
            return;
        }

        try {
            f().d();
        } catch (Throwable e) {
            com.igexin.b.a.c.b.a(TAG + "|" + e.toString());
        }
    }

    public a d() {
        return f().d_4;
    }

    /**
     * A single xfr entry takes its own path and returns early. In both paths, errors are logged
     * and not rethrown.
     */
    public void e() {
        if (!SDKUrlConfig.hasMultipleXfr()) {
            q.e_();
            k.c_().d_();
            try {
                l.a().d_4.a(null);
                s.a().d_4.a(null);
                s.a().g();
                l.a().g();
                s.a().j();
            } catch (Throwable e) {
                com.igexin.b.a.c.b.a(TAG + "|" + e.toString());
            }

            return;
        }

        try {
            s.a().j();
            s.a().f();
            l.a().f();
            m detector = f();
            if (detector != null) {
                detector.h();
            }
        } catch (Throwable e) {
            com.igexin.b.a.c.b.a(TAG + "|" + e.toString());
        }
    }

    /*
     * picks the detector for the current network and resets the other one's
     * state when the network type has changed
     */
    public synchronized m f() {
        m detector;
        if (com.igexin.push.util.a.c()) {
            detector = s.a();
        } else {
            detector = l.a();
        }

        // The comparison uses the type reported by detector.b(), not the util check above, and that
        // reported type is what gets stored.
        h networkType = detector.b();
        // A change to WIFI calls e() on l.a(), and a change to MOBILE calls it on s.a(). Any other
        // value changes nothing but is still recorded.
        if (networkType != lastNetworkType) {
            if (networkType == h.WIFI) {
                l.a().e();
            } else if (networkType == h.MOBILE) {
                s.a().e();
            }
        }
        lastNetworkType = networkType;

        return detector;
    }
}
