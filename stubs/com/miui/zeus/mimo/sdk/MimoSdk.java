/*
 * Stand-in for the MiMo ad SDK's entry point. No ad server is reached: the SDK is ready once the
 * last init was given a non-empty app id.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
    private static boolean sdkReady;
    private static boolean debug;

    public static void init(Context context, String appId, String appKey, String appToken) {
        sdkReady = !TextUtils.isEmpty(appId);
    }

    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        init(context, appId, appKey, appToken);
        if (sdkReady) {
            listener.onSdkInitSuccess();
        } else {
            listener.onSdkInitFailed();
        }
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
