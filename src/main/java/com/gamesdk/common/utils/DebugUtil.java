/*
 * Logs error messages only while IS_DEBUG is true. IS_DEBUG is public and not final, so other code
 * can switch it at run time.
 */
package com.gamesdk.common.utils;

import android.util.Log;

import com.valnoto.hcrcj3d.BuildConfig;

public class DebugUtil {
    /**
     * Debug output follows the build type.
     */
    public static boolean IS_DEBUG = BuildConfig.DEBUG;

    public static void e(String tag, String msg) {
        if (IS_DEBUG) {
            Log.e(tag, msg);
        }
    }
}
