/*
 * Logs an exception's full stack trace at error level under one fixed tag. The file helpers use it
 * to report failures they swallow.
 */
package com.evdatia.ex;

import android.util.Log;

public class ExUtils {
    private static final String logTag = "BaseLib Ex";

    public static void printThrowableInfo(Exception ex) {
        Log.e(logTag, Log.getStackTraceString(ex));
    }
}
