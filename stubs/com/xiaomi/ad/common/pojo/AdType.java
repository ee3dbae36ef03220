/*
 * Stand-in for the MiMo ad SDK's ad types. Unity sends the ordinal, so the order matters.
 */
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_SPLASH,
    AD_BANNER,
    AD_INTERSTITIAL,
    AD_REWARD_VIDEO
}
