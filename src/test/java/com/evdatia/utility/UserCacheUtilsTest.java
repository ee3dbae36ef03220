/*
 * Robolectric tests of UserCacheUtils, the singleton cache of users kept in one encrypted file per
 * app. collectInfo followed by saveInfo queues a save on TaskRunner, while saveCacheList2Internal
 * rewrites the list directly. The tests cover when a uid is appended and when it is overwritten,
 * that the file holds no plain text, and how the switch flag reads before and after a write.
 */
package com.evdatia.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evdatia.entity.UserCacheInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class UserCacheUtilsTest {
    private UserCacheUtils cache;

    @Before
    public void setUp() {
        // The same instance comes back in every test, along with whatever it cached before.
        cache = UserCacheUtils.getInstance(RuntimeEnvironment.getApplication());
        // Start every test from one known user: the singleton and its file stay between tests.
        cache.saveCacheList2Internal(Collections.singletonList(user("0", "seed", "r0", "Seed", "x0")));
    }

    private static UserCacheInfo user(String uid, String userName, String roleId, String roleName, String extra) {
        UserCacheInfo info = new UserCacheInfo();
        info.setUid(uid);
        info.setUserName(userName);
        info.setGameRoleID(roleId);
        info.setGameRoleName(roleName);
        info.setExtraParams(extra);
        return info;
    }

    /**
     * One uid|user|roleId|roleName|extra row per user in list order, joined by List.toString as
     * [a, b]. The assertions compare whole strings, so the order and every field count.
     */
    private static String describe(List<UserCacheInfo> users) {
        List<String> rows = new ArrayList<String>();
        for (UserCacheInfo u : users) {
            rows.add(u.getUid() + "|" + u.getUserName() + "|" + u.getGameRoleID() + "|" + u.getGameRoleName() + "|" + u.getExtraParams());
        }
        return rows.toString();
    }

    private void save(String uid, String userName, String roleId, String roleName, String extra, boolean isOverlap)
            throws InterruptedException {
        cache.collectInfo(uid, userName, roleId, roleName, extra);
        cache.saveInfo(isOverlap);
        // The latch task is queued on TaskRunner's one thread after the save, so it can run only
        // once the write has finished. When await returns, the file is written.
        final CountDownLatch done = new CountDownLatch(1);
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        done.await();
    }

    @Test
    public void newUsersAreAppendedEncryptedAndReadBack() throws Exception {
        // Two new uids are appended after the seed user, in save order.
        save("1001", "alice", "r1", "Knight", "lv=3", false);
        save("1002", "bob", "r2", "Mage", "lv=7", false);

        assertEquals("[0|seed|r0|Seed|x0, 1001|alice|r1|Knight|lv=3, 1002|bob|r2|Mage|lv=7]",
                describe(cache.getCacheList()));
        assertTrue(cache.hasUid("1002"));
        assertFalse(cache.hasUid("1003"));

        // The cache folder is a private static field, read by reflection to find the file named
        // after the package.
        Field dir = UserCacheUtils.class.getDeclaredField("cacheDir");
        dir.setAccessible(true);
        File file = new File((String) dir.get(null), RuntimeEnvironment.getApplication().getPackageName() + ".qkui.cq.txt");
        String onDisk = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // Neither a stored value nor the block marker appears in the file: it holds only cipher
        // text.
        assertFalse(onDisk.contains("alice"));
        assertFalse(onDisk.contains("QkBegin"));
    }

    @Test
    public void knownUidIsRewrittenOnlyWithOverlap() throws Exception {
        // Same uid with overlap false: the cached user stays as it was.
        save("0", "renamed", "r9", "Rogue", "changed", false);
        assertEquals("[0|seed|r0|Seed|x0]", describe(cache.getCacheList()));

        // Overlap true rewrites the known uid in place. The test expects extraParams to keep x0
        // rather than take "changed".
        save("0", "renamed", "r9", "Rogue", "changed", true);
        assertEquals("[0|renamed|r9|Rogue|x0]", describe(cache.getCacheList()));
    }

    @Test
    public void blankUidIsNeverStored() throws Exception {
        // A uid of spaces is not stored, even with overlap true.
        save("  ", "ghost", "r", "Ghost", "e", true);
        assertEquals("[0|seed|r0|Seed|x0]", describe(cache.getCacheList()));
        // hasUid still answers true for a single space.
        assertTrue(cache.hasUid(" "));
    }

    @Test
    public void listRewriteReplacesTheUsersAndAnEmptyListLeavesThem() {
        // A list rewrite replaces the seed user entirely.
        cache.saveCacheList2Internal(Arrays.asList(user("7", "a", "r1", "R", "e1"), user("8", "b", "r2", "S", "e2")));
        assertEquals("[7|a|r1|R|e1, 8|b|r2|S|e2]", describe(cache.getCacheList()));

        // An empty list leaves the stored users as they were.
        cache.saveCacheList2Internal(new ArrayList<UserCacheInfo>());
        assertEquals("[7|a|r1|R|e1, 8|b|r2|S|e2]", describe(cache.getCacheList()));
        // Block layout: a QkBegin line, one name:value line per field in a fixed order, then
        // QkEnd, each line ended by CRLF.
        assertEquals("QkBegin\r\nuid:7\r\nuserName:a\r\ngameRoleID:r1\r\ngameRoleName:R\r\nextraParams:e1\r\nQkEnd\r\n",
                UserCacheUtils.buildInfoBlock("7", "a", "r1", "R", "e1"));
    }

    @Test
    public void valuesHoldingQkAreReadBack() throws Exception {
        // The test expects values that contain Qk, and one that contains "=", to come back
        // unchanged.
        save("1003", "QkHero", "r3", "Qk", "Qk=1", false);
        assertEquals("[0|seed|r0|Seed|x0, 1003|QkHero|r3|Qk|Qk=1]", describe(cache.getCacheList()));
    }

    @Test
    public void switchFlagIsZeroUntilSet() {
        // The test expects "0" before it writes the flag.
        assertEquals("0", cache.getSwitchFlag());
        cache.setSwitchFlag("1");
        assertEquals("1", cache.getSwitchFlag());
    }
}
