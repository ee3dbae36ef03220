/*
 * Stand-in for the Xiaomi game center SDK. No account server is reached and no splash is shown:
 * init finishes at once, with code 0 when the app id and key are set, and the splash ends.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

public class MiCommplatform {

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        boolean configured = !TextUtils.isEmpty(appInfo.getAppId()) && !TextUtils.isEmpty(appInfo.getAppKey());
        listener.finishInitProcess(new ArrayList<String>(), configured ? 0 : -1);
        listener.onMiSplashEnd();
    }
}
