/*
 * Creates an empty banner container and docks it at the bottom centre of an activity's window,
 * sized from the screen width. createBannerView returns the FrameLayout at once but attaches it on
 * the UI thread, so it may not be in the view tree yet when returned. Its layout params come from
 * getUnifiedBannerLayoutParams.
 */
package com.dalnezo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gamesdk.common.utils.DebugUtil;

public class AdsUtil {
    private static final String TAG = "AdsUtil";

    public static FrameLayout createBannerView(final Context context, final int bannerId) {
        final FrameLayout mExpressContainer = new FrameLayout(context);

        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        Activity activity = (Activity) context;
        final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootView.addView(mExpressContainer, getUnifiedBannerLayoutParams(context));
            }
        });
        return mExpressContainer;
    }

    /**
     * 计算合适的宽高，保证不拉伸
     *
     * @param context
     * @return FrameLayout.LayoutParams
     */
    public static FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Context context) {
        Point size = new Point();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // size.x/2 is integer division, so Math.round only widens the result; a 1080 px wide
        // screen gives 540.
        int adWidth = Math.round(size.x/2);
        // Keeps a 6.4:1 width-to-height ratio. For width 1080, 1080/2 = 540 and 540/6.4 = 84.375,
        // which rounds to 84.
        int adHeight = Math.round(size.x/2/6.4f);

        DebugUtil.e(TAG, "Banner width=" + adWidth + ", height=" + adHeight);
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, adHeight);
        adParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        return adParams;
    }
}
