/*
 * Robolectric tests of the ad bridge from Unity's side. Each test drives ADForUnity through its
 * public calls and checks the messages it sends back, which the UnityPlayer stub logs under the
 * tag "Unity" as object.method(arg). The ad SDK here is the placeholder stub: a load succeeds when
 * the SDK is ready and the position id is not empty, and a tap on the placeholder plays click,
 * then reward, then dismiss. Each test gets a fresh activity, set as UnityPlayer.currentActivity
 * before the bridge is made.
 */
package com.braravo.mimosdk211forunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ADForUnityTest {
    /**
     * The ad type numbers Unity passes. In the AdType stub's order they are banner, interstitial
     * and rewarded video; ordinal 0 is splash.
     */
    private static final int BANNER = 1;
    private static final int INTERSTITIAL = 2;
    private static final int REWARD_VIDEO = 3;

    private ViewGroup content;
    private ADForUnity bridge;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The bridge finds the activity through this static field, so it must be set before any
        // bridge call.
        UnityPlayer.currentActivity = activity;
        // The frame where the bridge adds its ad containers.
        content = (ViewGroup) activity.findViewById(android.R.id.content);
        bridge = new ADForUnity();
    }

    private List<String> unityReceived() {
        // Runs whatever was posted to the main thread, so its messages are in the log before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<String>();
        // Messages pile up until ShadowLog is cleared, so each returned list holds every message
        // of the test so far.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void initSdkSetsTheStatusAndIgnoresMalformedJson() {
        // A full config makes the SDK ready, because the MimoSdk stub needs only a non-empty
        // appId.
        bridge.InitSDK("{\"appId\":\"2882303761\",\"appKey\":\"key\",\"appToken\":\"token\"}");
        unityReceived();
        assertTrue(bridge.CheckSDKStatus());

        // No appId, so the stub marks the SDK not ready and the status turns false.
        bridge.InitSDK("{}");
        unityReceived();
        assertFalse(bridge.CheckSDKStatus());

        // Cut-off JSON: the test expects no exception and the status to stay false.
        bridge.InitSDK("{\"appId\":");
        unityReceived();
        assertFalse(bridge.CheckSDKStatus());
    }

    @Test
    public void loadAndShowPresentsABannerInABottomContainer() {
        int children = content.getChildCount();
        // Type 1 is banner. One container is added to content and the placeholder is shown inside
        // it.
        bridge.loadAndShow(BANNER, "banner-pos", "Banner", 0, 0);

        assertEquals(Arrays.asList("Banner.onAdPresent()"), unityReceived());
        assertEquals(children + 1, content.getChildCount());
        FrameLayout container = (FrameLayout) content.getChildAt(children);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // The container spans the full width and sits at the bottom of the content frame.
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(1, container.getChildCount());

        // A repeat call reuses the container and adds no new child to content.
        bridge.loadAndShow(BANNER, "banner-pos", "Banner", 0, 0);
        unityReceived();
        assertEquals(children + 1, content.getChildCount());
        // After the repeat call, the test expects the container to hold no view at all.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void loadPreloadsInterstitialsAndAnswersOtherTypesAtOnce() {
        // An interstitial load only preloads: Unity hears onAdLoaded, and nothing is shown until
        // show.
        bridge.load(INTERSTITIAL, "inter-pos", "Inter", 0, 0);
        assertEquals(Arrays.asList("Inter.onAdLoaded()"), unityReceived());
        // show presents the ad that load kept for this object, with no second load.
        bridge.show(INTERSTITIAL, "inter-pos", "Inter", 0, 0);
        assertEquals(Arrays.asList("Inter.onAdLoaded()", "Inter.onAdPresent()"), unityReceived());

        ShadowLog.clear();
        // For other types, load answers onAdLoaded straight away. The stub's own load would have
        // refused this empty position id, so it is never reached here.
        bridge.load(BANNER, "", "Banner", 0, 0);
        assertEquals(Arrays.asList("Banner.onAdLoaded()"), unityReceived());
    }

    @Test
    public void showWithoutAWorkerIsCaught() {
        // Nothing was loaded for "Nobody". The test expects show to send nothing and throw
        // nothing.
        bridge.show(INTERSTITIAL, "inter-pos", "Nobody", 0, 0);
        assertTrue(unityReceived().isEmpty());
    }

    @Test
    public void emptyPositionIdReachesUnityAsFailure() {
        // The stub's failure text reaches Unity unchanged as the onAdFailed argument.
        bridge.loadAndShow(BANNER, "", "Banner", 0, 0);
        assertEquals(Arrays.asList("Banner.onAdFailed(position id is empty)"), unityReceived());
    }

    @Test
    public void tapOnRewardVideoRewardsThenDismisses() {
        int children = content.getChildCount();
        bridge.loadAndShow(REWARD_VIDEO, "video-pos", "Video", 0, 0);
        unityReceived();
        ViewGroup container = (ViewGroup) content.getChildAt(children);

        // The tap sends click, then the reward because this is type 3, then dismiss. The
        // placeholder then removes itself from the container.
        container.getChildAt(0).performClick();
        assertEquals(Arrays.asList("Video.onAdPresent()", "Video.onAdClick()", "Video.onStimulateSuccess()",
                "Video.onAdDismissed()"), unityReceived());
        assertEquals(0, container.getChildCount());
    }
}
