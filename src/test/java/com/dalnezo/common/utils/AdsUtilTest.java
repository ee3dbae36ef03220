/*
 * Checks that AdsUtil.createBannerView, called off the main thread, returns its container at once
 * but attaches it to the window's decor view only after the main looper runs. The container sits
 * at the bottom centre and is half the screen wide.
 */
package com.dalnezo.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsUtilTest {

    @Test
    public void bannerContainerIsAddedAtTheBottomOnTheUiThread() throws Exception {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        final FrameLayout[] banner = new FrameLayout[1];
        // A plain thread stands in for the game thread, so the attach has to be posted to the UI
        // thread rather than done inline.
        Thread game = new Thread(new Runnable() {
            @Override
            public void run() {
                banner[0] = AdsUtil.createBannerView(activity, 1);
            }
        });
        game.start();
        game.join();
        // Not attached yet, because the attach was only posted.
        assertNull(banner[0].getParent());

        // Runs the posted attach.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        assertSame(decor, banner[0].getParent());

        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner[0].getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(size.x / 2, params.width);
        // The height is the width divided by 6.4, rounded. A 480-pixel screen gives a width of 240
        // and a height of 38 (240 / 6.4 = 37.5, rounded up).
        assertEquals(Math.round(size.x / 2 / 6.4f), params.height);
    }
}
