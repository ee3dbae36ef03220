/*
 * Stand-in for Umeng analytics' configuration. Nothing is reported: it keeps the settings.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static int deviceType;
    private static String pushSecret;
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    /**
     * Only stores the device type and push secret, while the real Umeng init also starts the SDK.
     */
    public static void init(Context context, int type, String secret) {
        deviceType = type;
        pushSecret = secret;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }
}
