/*
 * Exercises the static DAO helpers against the app's real database under Robolectric. Each test
 * inserts rows, reads them back through the query helpers and clears its table at the end. The
 * tests pin down the rules callers rely on. Time segments include their start and exclude their
 * end. Refetch depends on a type's last end time and its row count. Usable-app codes match by
 * containment, and the last code is remembered. URL rows are flagged through either of two keys.
 * Message queries exclude both bounds. The push cache and the accessibility plan replace their
 * rows rather than appending.
 */
package com.student.safeDesktop.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.student.safeDesktop.bean.resp.AccessibilityServicePlanResp;
import com.student.safeDesktop.db.bean.ASPRActivityDataEntity;
import com.student.safeDesktop.db.bean.ASPRPkgDataEntity;
import com.student.safeDesktop.db.bean.MessageEntity;
import com.student.safeDesktop.db.bean.PushMessageCahelEntity;
import com.student.safeDesktop.db.bean.SilentInstallationEntity;
import com.student.safeDesktop.db.bean.TimePocilyEntity;
import com.student.safeDesktop.db.bean.URLCacheEntity;
import com.student.safeDesktop.db.bean.UseAppEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The DAO helpers on the app's own database (opened by BaseApplicationLike.onCreate). */
@RunWith(RobolectricTestRunner.class)
public class DaoCstTest {

    private static TimePocilyEntity time(String type, String code, long start, long end) {
        // A null id lets the database assign one; every row shares the 1L and the trailing
        // strings, so only type, code, start and end vary.
        return new TimePocilyEntity(null, 1L, type, code, start, end, "1", "0");
    }

    @Test
    public void timePolicySegmentsAndRefetchRule() {
        // Two adjacent In segments, 1000 to 2000 and 2000 to 3000, plus one Out segment, 1500 to
        // 2500, that overlaps them.
        TimePocilyEntityDaoCst.insertEntity(Arrays.asList(time("In", "A", 1000, 2000),
                time("In", "B", 2000, 3000), time("Out", "C", 1500, 2500)));
        // Start is inclusive and end exclusive: 1999 still falls in A, 2000 already in B, and 3000
        // in neither.
        assertEquals("A", TimePocilyEntityDaoCst.queryEntity("In", 1000).getPocilyCode());
        assertEquals("A", TimePocilyEntityDaoCst.queryEntity("In", 1999).getPocilyCode());
        assertEquals("B", TimePocilyEntityDaoCst.queryEntity("In", 2000).getPocilyCode());
        assertNull(TimePocilyEntityDaoCst.queryEntity("In", 3000));
        // Each type is queried on its own, so 1499 is before C even though In rows cover that
        // time.
        assertNull(TimePocilyEntityDaoCst.queryEntity("Out", 1499));
        assertEquals("C", TimePocilyEntityDaoCst.queryEntity("Out", 2000).getPocilyCode());

        // The last "In" row ends at 3000: refetch once now is five days (or less) before that.
        long fiveDays = 3600 * 24 * 5;
        // At 3000 - 432000 the last end is exactly five days away, which counts; one second
        // earlier does not.
        assertTrue(TimePocilyEntityDaoCst.isRegetTimeData("In", 3000 - fiveDays));
        assertFalse(TimePocilyEntityDaoCst.isRegetTimeData("In", 3000 - fiveDays - 1));
        // A type with no stored rows needs a refetch even at time 0.
        assertTrue(TimePocilyEntityDaoCst.isRegetTimeData("School", 0));

        // Removes rows ending at or before 2000, which is only A; B and C remain, and In at 1500
        // now finds nothing.
        TimePocilyEntityDaoCst.deleteTimeEntity(2000);
        assertEquals(2, TimePocilyEntityDaoCst.queryAllEntity().size());
        assertNull(TimePocilyEntityDaoCst.queryEntity("In", 1500));

        // More than ten rows of a type: no refetch however soon they end.
        List<TimePocilyEntity> many = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Ten one-second segments starting at 4000; together with B, the In type now has
            // eleven rows.
            many.add(time("In", "M" + i, 4000 + i, 4001 + i));
        }
        TimePocilyEntityDaoCst.insertEntity(many);
        // 4000 is within five days of every end, yet the row count alone rules out a refetch.
        assertFalse(TimePocilyEntityDaoCst.isRegetTimeData("In", 4000));

        TimePocilyEntityDaoCst.deleteTimeEntityAll();
        assertTrue(TimePocilyEntityDaoCst.queryAllEntity().isEmpty());
    }

    @Test
    public void usableAppsMatchPolicyCodesByLikeAndRememberTheLastCode() {
        // In these rows true matches the first code list and false the second; the empty field and
        // 1L are the same for all three.
        UseAppEntityDaoCst.insertEntity(Arrays.asList(
                new UseAppEntity(null, "p.one", "1001,1003", "1002", "", 1L),
                new UseAppEntity(null, "p.two", "1003", "1004", "", 1L),
                new UseAppEntity(null, "p.three", "1001", "1003", "", 1L)));
        // Matching is by containment, so 1003 is found inside the list 1001,1003.
        assertEquals(Arrays.asList("p.one", "p.two"), UseAppEntityDaoCst.getUseAppNow(true, "1003"));
        assertEquals(Arrays.asList("p.three"), UseAppEntityDaoCst.getUseAppNow(false, "1003"));
        // None of the second lists, 1002, 1004 and 1003, contains 1001.
        assertTrue(UseAppEntityDaoCst.getUseAppNow(false, "1001").isEmpty());

        // The first call with 1003 returns every package and the repeat returns none, so the call
        // records 1003 as the last code.
        assertEquals(Arrays.asList("p.one", "p.two", "p.three"), UseAppEntityDaoCst.getLastUseApp("1003"));
        assertTrue(UseAppEntityDaoCst.getLastUseApp("1003").isEmpty());

        // After a getUseAppNow call for 1001, updateLastPocily makes 1001 the remembered code,
        // leaving getLastUseApp nothing to return for it.
        UseAppEntityDaoCst.getUseAppNow(true, "1001");
        UseAppEntityDaoCst.updateLastPocily();
        assertTrue(UseAppEntityDaoCst.getLastUseApp("1001").isEmpty());

        UseAppEntityDaoCst.deleteUseAppEntityAll();
        assertTrue(UseAppEntityDaoCst.getAllUseApp().isEmpty());
    }

    @Test
    public void urlCacheBlacklistsByIpOrDomainAndDropsOldRows() {
        // Row times are in seconds, as is the 31-day offset below.
        long now = System.currentTimeMillis() / 1000;
        URLCacheEntity a = new URLCacheEntity(null, 167772161L, "a.example", "1", now);
        URLCacheEntityDaoCst.insertOrUpdate(a);
        URLCacheEntityDaoCst.insertOrUpdate(new URLCacheEntity(null, 167772162L, "b.example", "1", now));
        // Dated 31 days back, old enough for deleteOutdateData to remove it while the two current
        // rows stay.
        URLCacheEntityDaoCst.insertOrUpdate(new URLCacheEntity(null, 167772163L, "old.example", "1",
                now - 3600 * 24 * 31));
        assertFalse(URLCacheEntityDaoCst.isBlackIp(167772161L, "a.example"));

        // Updating by domain flags b.example and leaves a.example unflagged.
        URLCacheEntityDaoCst.updateBlackStatus(0, "b.example", "1");
        assertTrue(URLCacheEntityDaoCst.isBlackIp(167772162L, "b.example"));
        assertFalse(URLCacheEntityDaoCst.isBlackIp(167772161L, "a.example"));
        // The domain matches no row here, so a.example is reached through the number given as text
        // in the third argument.
        URLCacheEntityDaoCst.updateBlackStatus(0, "none.example", "167772161");
        assertTrue(URLCacheEntityDaoCst.isBlackIp(167772161L, "a.example"));

        // A stored row written again replaces itself rather than adding a row.
        a.setIsBlack("1");
        URLCacheEntityDaoCst.insertOrUpdate(a);
        assertEquals(3, URLCacheEntityDaoCst.queryURLList().size());

        URLCacheEntityDaoCst.deleteOutdateData();
        assertEquals(2, URLCacheEntityDaoCst.queryURLList().size());
        // Deleting by the stored entity leaves b.example as the only row.
        URLCacheEntityDaoCst.deleteURLCache(a);
        assertEquals("b.example", URLCacheEntityDaoCst.queryURLList().get(0).getDomain());
        URLCacheEntityDaoCst.deleteAll();
        assertTrue(URLCacheEntityDaoCst.queryURLList().isEmpty());
    }

    @Test
    public void messagesBetweenTimesExcludeTheBounds() {
        // With no messages stored the result is 0, not null, since the cast would otherwise fail
        // on unboxing.
        assertEquals(0L, (long) MessageEntityDaoCst.getCreateTime());
        for (long t : new long[]{20, 10, 30}) {
            MessageEntity m = new MessageEntity();
            m.setCreatDateTime(t);
            m.setTitle("t" + t);
            MessageEntityDaoCst.insertlEntity(m);
        }
        assertEquals(30L, (long) MessageEntityDaoCst.getCreateTime());
        // Both bounds are exclusive: between 10 and 30 only 20 qualifies, and from 0 to 30 only 10
        // and 20.
        List<MessageEntity> between = MessageEntityDaoCst.queryEntity(10L, 30L);
        assertEquals(1, between.size());
        assertEquals("t20", between.get(0).getTitle());
        assertEquals(2, MessageEntityDaoCst.queryEntity(0L, 30L).size());
        MessageEntityDaoCst.deleteAllEntity();
        assertEquals(0L, (long) MessageEntityDaoCst.getCreateTime());
    }

    @Test
    public void pushMessageCacheKeepsOneRowPerStoredEntity() {
        PushMessageCahelEntityDaoCst.insertOrReplace(new PushMessageCahelEntity(null, "Lock", "{\"a\":1}"));
        PushMessageCahelEntityDaoCst.insertOrReplace(new PushMessageCahelEntity(null, "Ring", "{\"b\":2}"));
        PushMessageCahelEntity lock = PushMessageCahelEntityDaoCst.queryEntity("Lock");
        assertEquals("{\"a\":1}", lock.getMessage());
        assertNull(PushMessageCahelEntityDaoCst.queryEntity("Other"));

        lock.setMessage("{\"a\":3}");
        // Writing back the fetched entity updates its row in place and leaves Ring untouched.
        PushMessageCahelEntityDaoCst.insertOrReplace(lock);
        assertEquals("{\"a\":3}", PushMessageCahelEntityDaoCst.queryEntity("Lock").getMessage());
        assertEquals("{\"b\":2}", PushMessageCahelEntityDaoCst.queryEntity("Ring").getMessage());

        PushMessageCahelEntityDaoCst.deleteAllEntity();
        assertNull(PushMessageCahelEntityDaoCst.queryEntity("Ring"));
    }

    @Test
    public void silentInstallationsAreNullWhenNoneStored() {
        // An empty table gives null rather than an empty list, so callers must check for null.
        assertNull(SilentInstallationEntityDaoCst.queryAllEntity());
        SilentInstallationEntityDaoCst.insertEntity(Arrays.asList(
                new SilentInstallationEntity(null, "One", "p.one", "http://x.example/1.apk"),
                new SilentInstallationEntity(null, "Two", "p.two", "http://x.example/2.apk")));
        List<SilentInstallationEntity> all = SilentInstallationEntityDaoCst.queryAllEntity();
        assertEquals(2, all.size());
        assertEquals("p.two", all.get(1).getPkgName());
        // Rows come back in the order of their generated ids.
        assertTrue(all.get(0).getId() < all.get(1).getId());
        SilentInstallationEntityDaoCst.deleteTimeEntityAll();
        assertNull(SilentInstallationEntityDaoCst.queryAllEntity());
    }

    /**
     * Builds one plan step; the button name is fixed because no assertion reads it.
     */
    private static AccessibilityServicePlanResp.PgkDataBeanBean step(String pkg, String type, String activity) {
        AccessibilityServicePlanResp.PgkDataBeanBean b = new AccessibilityServicePlanResp.PgkDataBeanBean();
        b.setPkgNamme(pkg);
        b.setType(type);
        b.setMactivity(activity);
        b.setButtonName("OK");
        return b;
    }

    @Test
    public void accessibilityPlanReplacesBothTables() {
        // Three steps over two packages: one package row per package and one activity row per
        // step.
        ASPRDataDaoCst.insertEntity(Arrays.asList(step("p.one", "activityJump", "p.one.A"),
                step("p.one", "back", "p.one.B"), step("p.two", "back", "p.two.A")));
        Map<String, ASPRPkgDataEntity> pkgs = ASPRDataDaoCst.queryPgkEntity();
        assertEquals(2, pkgs.size());
        // The package row for p.one keeps activityJump, its first step's type, not back.
        assertEquals("activityJump", pkgs.get("p.one").getType());
        Map<String, ASPRActivityDataEntity> acts = ASPRDataDaoCst.queryAvtivityEntity();
        // Activity rows are keyed by activity name, so all three survive.
        assertEquals(3, acts.size());
        assertEquals("back", acts.get("p.one.B").getType());
        assertEquals("p.two", acts.get("p.two.A").getPkgName());

        // A second insert clears both tables before writing, leaving only p.three.
        ASPRDataDaoCst.insertEntity(Arrays.asList(step("p.three", "back", "p.three.A")));
        assertEquals(1, ASPRDataDaoCst.queryPgkEntity().size());
        assertEquals(1, ASPRDataDaoCst.queryAvtivityEntity().size());
        ASPRDataDaoCst.dateleAllEntity();
        assertTrue(ASPRDataDaoCst.queryPgkEntity().isEmpty());
        assertTrue(ASPRDataDaoCst.queryAvtivityEntity().isEmpty());
    }
}
