/*
 * Runs the whole program once under Robolectric and prints what happens instead of asserting it.
 * First come Unity's calls on ADForUnity, backed by the MiMo and Unity stubs. Then come the game's
 * own uses of AdsUtil, UserCacheUtils and TaskRunner. Each step that posts to the main thread is
 * followed by idle(), so its effects are in place before they are printed.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braravo.mimosdk211forunity.ADForUnity;
import com.dalnezo.common.utils.AdsUtil;
import com.evdatia.entity.UserCacheInfo;
import com.evdatia.utility.TaskRunner;
import com.evdatia.utility.UserCacheUtils;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;

/**
 * The program's start, with the hosts' part played here: Robolectric starts MyApplication from
 * the manifest, this class acts as Unity and as the game. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws InterruptedException {
        // MyApplication was created from the manifest before this method runs.
        System.out.println("App started: " + MyApplication.getInstance().getPackageName()
                + ", Mi splash ended: " + MyApplication.miSplashEnd);

        // Unity's part.
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The bridge reaches the activity through this field, so it is set before the bridge is
        // made.
        UnityPlayer.currentActivity = activity;
        ADForUnity bridge = new ADForUnity();
        // A non-empty appId is all the MimoSdk stub needs to become ready.
        bridge.InitSDK("{\"appId\":\"YOUR_MI_APP_ID\",\"appKey\":\"fake_app_key\",\"appToken\":\"fake_app_token\"}");
        idle();
        System.out.println("CheckSDKStatus: " + bridge.CheckSDKStatus());
        // Type 2 is interstitial: load preloads and show presents.
        bridge.load(2, "YOUR_MI_INTERSTITIAL_POS_ID", "Interstitial", 0, 0);
        bridge.show(2, "YOUR_MI_INTERSTITIAL_POS_ID", "Interstitial", 0, 0);
        // Type 1 is banner. Its container becomes the last child of the content view, which the
        // lookup below relies on.
        bridge.loadAndShow(1, "YOUR_MI_BANNER_POS_ID", "Banner", 0, 0);
        idle();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The newest child of content is the banner container, and its first child is the
        // placeholder.
        ViewGroup bannerAd = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        // The tap sends click and then dismiss, with no reward because this is not a rewarded
        // video. The placeholder then removes itself.
        bannerAd.getChildAt(0).performClick();
        System.out.println("Unity received:");
        // Every message sent to Unity in this run, in the order it was sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  " + item.msg);
        }

        // The game's part.
        FrameLayout banner = AdsUtil.createBannerView(activity, 1);
        // Lets the posted attach run before the size is read.
        idle();
        System.out.println("Banner container: " + banner.getLayoutParams().width + " x " + banner.getLayoutParams().height);

        UserCacheUtils cache = UserCacheUtils.getInstance(activity);
        cache.collectInfo("1001", "alice", "r1", "Knight", "lv=3");
        // With false, a uid that is already cached keeps its stored fields.
        cache.saveInfo(false);
        // The save runs on TaskRunner's one thread: a task handed in after it runs once it is done.
        final CountDownLatch saved = new CountDownLatch(1);
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                saved.countDown();
            }
        });
        saved.await();
        System.out.println("Cached users:");
        for (UserCacheInfo user : cache.getCacheList()) {
            System.out.println("  " + user.getUid() + " " + user.getUserName() + " " + user.getGameRoleID() + " "
                    + user.getGameRoleName() + " " + user.getExtraParams());
        }
        // "0" until it is set.
        System.out.println("Switch flag: " + cache.getSwitchFlag());
        cache.setSwitchFlag("1");
        System.out.println("Switch flag after set: " + cache.getSwitchFlag());
    }

    private static void idle() {
        // Runs every task posted to the main looper so far, on this thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
