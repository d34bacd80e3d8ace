/*
 * Checks small utilities on their own: MD5 hex output, the SHA-1 fingerprint of the app's signing
 * certificate, a named store for string lists, a shared countdown timer where starting a new one
 * cancels the old, and a click listener that ignores a quick second click.
 */
package com.student.safeDesktop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Issue 19: utilities no screen calls yet. */
@RunWith(RobolectricTestRunner.class)
public class SmallUtilsTest {

    /**
     * Robolectric's application, which gives the package manager and storage that the utilities
     * read and write.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void md5KeepsLeadingZeroOfEveryByte() {
        // d4 1d 8c d9 8f 00 b2 04 e9 80 09 98 ...: bytes below 0x10 still give two digits
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Utils.ToMD5Code(""));
    }

    @Test
    public void certificateFingerprintIsColonSeparatedUpperHex() throws Exception {
        // a self-signed certificate; its SHA-1 as `openssl x509 -fingerprint -sha1` prints it
        String der = "MIIBgzCCASmgAwIBAgIUCGkeC4jjsClRotEDh6KXgjhQXegwCgYIKoZIzj0EAwIwFjEUMBIGA1UEAwwLc2FmZURlc2t0b3AwIBcNMjYxMjE2MDIyMzExWhgPMjEyNjExMjIwMjIzMTFaMBYxFDASBgNVBAMMC3NhZmVEZXNrdG9wMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE4KN2w+lv+gdOxrz8dpcA+t68sYKiM30qNg81aufKTNCDf188iJ8iM6PIUqk7swESp/IZWLYSYi84IGA9JyHCc6NTMFEwHQYDVR0OBBYEFOXn8uoIV6d81OsSlUFW8lPKHfWvMB8GA1UdIwQYMBaAFOXn8uoIV6d81OsSlUFW8lPKHfWvMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwIDSAAwRQIgFTxgEKC95JFCc2ESkI+eQe1PZjR/ntx2dF3tkLPz2LgCIQDG1/xqvidS/mBQz91BAoCci9K3/9nsrkCPxafn7ls76A==";
        // The test puts the certificate into the package's mutable package info, so the utility
        // reads it through the normal signature lookup.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(Base64.decode(der, Base64.DEFAULT))};
        // The expected value is 20 bytes written as two upper-case hex digits each, joined by
        // colons.
        assertEquals("39:51:30:6B:D4:94:9F:C1:AC:07:96:1E:ED:AC:CC:1A:45:3B:14:74",
                getCertificateSHA1FingerprintUtil.getCertificateSHA1Fingerprint(app));
    }

    @Test
    public void listIsKeptUnderItsNameAndAnEmptyListChangesNothing() {
        ListDataSaveUtil save = new ListDataSaveUtil(app, "listData");
        // An unknown key gives an empty list, not null.
        assertTrue(save.getDataList("apps").isEmpty());
        save.setDataList("apps", Arrays.asList("com.a", "com.b"));
        // Saving an empty list leaves the stored list untouched, so the earlier two entries
        // remain.
        save.setDataList("apps", new ArrayList<String>());
        // A new instance with the same store name reads what the first one saved.
        List<String> got = new ListDataSaveUtil(app, "listData").getDataList("apps");
        assertEquals(Arrays.asList("com.a", "com.b"), got);
    }

    @Test
    public void countDownTicksAndFinishesAndANewOneCancelsTheOld() {
        final List<String> seen = new ArrayList<>();
        MyCountDownTimer.setCountDownTimer(10_000, listener("old", seen));
        // Starting the three-second timer cancels the ten-second one, so only the new one may
        // finish.
        MyCountDownTimer.setCountDownTimer(3_000, listener("new", seen));
        // 20 s is longer than both timers, so the old one would have finished too had it not been
        // cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(seen.toString(), seen.contains("new tick") && seen.contains("new finish"));
        assertEquals("new finish", seen.get(seen.size() - 1));
        assertTrue(seen.toString(), !seen.contains("old finish"));
    }

    /**
     * Records each callback as the timer name followed by "tick" or "finish", so the order of
     * events can be checked from one list.
     */
    private static MyCountDownTimer.MyCountDownTimerListener listener(final String name, final List<String> seen) {
        return new MyCountDownTimer.MyCountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                seen.add(name + " tick");
            }

            @Override
            public void onFinish() {
                seen.add(name + " finish");
            }
        };
    }

    @Test
    public void secondClickWithinIntervalIsIgnored() {
        final int[] clicks = {0};
        View view = new View(app);
        view.setOnClickListener(new NoDoubleClickListenerUtil() {
            @Override
            protected void onNoDoubleClick(View v) {
                clicks[0]++;
            }
        });
        view.performClick();
        // The second click comes straight after the first, inside the ignore interval, so
        // onNoDoubleClick runs once.
        view.performClick();
        assertEquals(1, clicks[0]);
    }
}
