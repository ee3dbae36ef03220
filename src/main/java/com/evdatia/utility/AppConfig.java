/*
 * An eagerly created singleton that hands out the build's channel constant.
 */
package com.evdatia.utility;

import com.dalnezo.base.conf.Constants;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    /**
     * The channel this build ships on; it names the cache and flag files.
     */
    public String getChannelType() {
        // Read from Constants on every call, so it always matches the build.
        return Constants.AdsParam.APK_CHANNEL;
    }
}
