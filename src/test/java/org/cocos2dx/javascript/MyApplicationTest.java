/*
 * Checks that starting the app under Robolectric, which creates MyApplication from the manifest,
 * leaves the application as its own instance. It also checks the Mi app id and key in appInfo, the
 * splash marked as ended and the MiMo SDK ready.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.miui.zeus.mimo.sdk.MimoSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startInitialisesTheSdks() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertEquals("YOUR_MI_APP_ID", MyApplication.appInfo.getAppId());
        assertEquals("YOUR_MI_APP_KEY", MyApplication.appInfo.getAppKey());
        // The MiCommplatform stub ends the splash inside Init, so this already holds when start
        // returns.
        assertTrue(MyApplication.miSplashEnd);
        assertTrue(MimoSdk.isSdkReady());
    }
}
