/*
 * Groups compile-time constants into nested interfaces: string keys naming configuration entries,
 * fallback-style default values, a purchase catalogue, and per-vendor account and ad-slot
 * parameters. Fields declared in an interface are implicitly public static final, so each one is
 * read as a class-level constant without creating an instance.
 */
package com.dalnezo.base.conf;

public final class Constants {

    /**
     * Each value is a lookup key for a configuration entry, not the entry itself; several keys
     * share a constant name with DefaultConfigValue, such as SERVER_URL or SPLASH_AD_TIME.
     */
    public interface ConfigureKey {
        String APP_TITLE = "app_title"; // 应用名称
        String APP_DESC = "app_desc"; // 应用描述
        String SERVER_URL = "server_url"; // 服务器请求地址
        String MEDIA_ID = "vivo_media_id"; // Vivo 媒体id
        String APP_ID = "vivo_app_id"; // Vivo 应用appId
        String BANNER_POSITION_ID = "bposition"; // 横幅广告位id
        String BANNER_AD_TIME = "banner_ad_time"; // 横幅广告轮播时间
        String SPLASH_POSITION_ID = "sposition"; // 开屏广告位id
        /**
         * Unlike BANNER_POSITION_ID, this key and VIDEO_POSITION_ID are described as holding a set
         * of ids, and DefaultConfigValue gives two numbered entries for each.
         */
        String INTERSTITIAL_POSITION_ID = "ipositions"; // 插屏广告位id集合
        String VIDEO_POSITION_ID = "vpositions"; // 视频广告位id集合
        String NATIVE_POSITION_ID = "native_position_id"; // 原生模板广告
        String IS_SHOW_AD = "is_show_ad"; // 是否显示Vivo广告
        String SPLASH_ORIENTATION = "splash_orientation"; // 开屏广告方向
        String SPLASH_AD_TIME = "splash_ad_time"; // 开屏广告时长

    }

    public interface DefaultConfigValue {
        /**
         * No unit is noted for SPLASH_AD_TIME or BANNER_AD_TIME, unlike BANNER_CAROUSEL_TIME,
         * which is marked as milliseconds.
         */
        int SPLASH_AD_TIME = 3;
        int BANNER_AD_TIME = 15;
        /**
         * 30 * 1000 = 30000 ms, that is 30 seconds.
         */
        int BANNER_CAROUSEL_TIME = 30 * 1000; // 单位：毫秒
        /**
         * This banner size (266 x 67) is separate from AdsParam's 450 x 50, so changing one leaves
         * the other unchanged.
         */
        int BANNER_WIDTH = 266;
        int BANNER_HEIGHT = 67;
        String MEDIA_ID = "";
        String APK_CHANNEL = "";
        String SERVER_URL = "";
        String APP_DESC = "";
        String APP_TITLE = "";
        String NATIVE_POSITION_ID = "";
        String SPLASH_POSITION_ID = "";
        String BANNER_POSITION_ID = "";
        String VIDEO_POSITION_ID_1 = "";
        String VIDEO_POSITION_ID_2 = "";
        String INTERSTITIAL_POSITION_ID_1 = "";
        String INTERSTITIAL_POSITION_ID_2 = "";
    }

    public interface PayConfigValue {
        String CP_ID = "";
        String APP_ID = "";
        String APP_KEY = "";
        /**
         * GOODS_INFO and GOODS_PRICE are parallel arrays, so both must keep the same length (6)
         * and order; for example, index 2 pairs "top up 1000 diamonds" with price 10. The array
         * references are final, but their elements can still be reassigned.
         */
        String[] GOODS_INFO = {"充值100钻石", "充值500钻石", "充值1000钻石", "充值3000钻石", "充值5000钻石", "充值10000钻石"};
        int[] GOODS_PRICE = {1, 5, 10, 30, 50, 100};
    }

    public interface HuaweiUnionParam {
        String APP_ID = "";
        String CP_ID = "";
        String GAME_PUBLIC_KEY = "";
        String GAME_PRIVATE_KEY = "";
    }

    public interface OppoUnionParam {
        String APP_ID = "";
        String APP_KEY = "";
        String APP_SECRET = "";
    }

    public interface MiUnionParam {
        String APP_ID = "YOUR_MI_APP_ID";
        String APP_KEY = "YOUR_MI_APP_KEY";
    }

    public interface MiAdsParam {
        String SPLASH_POS_ID = "YOUR_MI_SPLASH_POS_ID";
        String BANNER_POS_ID = "YOUR_MI_BANNER_POS_ID";
        String INTERSTITIAL_POS_ID = "YOUR_MI_INTERSTITIAL_POS_ID";
        String REWARD_VIDEO_POS_ID = "YOUR_MI_REWARD_VIDEO_POS_ID";
    }

    public interface AdsParam {
        String APK_CHANNEL = "cq";
        String SPLASH_POS_ID = "";
        String BANNER_POS_ID = "";
        String INTERSTITIAL_1 = "";
        String INTERSTITIAL_2 = "";
        String INTERSTITIAL_3 = "";
        String MEDIA_ID = "";
        String REWARD_VIDEO_1 = "";
        String REWARD_VIDEO_3 = "";
        String FULLSCREEN_VIDEO_2 = "";
        String FULLSCREEN_VIDEO_4 = "";
        /**
         * Same 30000 ms value as DefaultConfigValue.BANNER_CAROUSEL_TIME, but declared separately.
         */
        int BANNER_CAROUSEL_TIME = 30 * 1000; // 单位：毫秒
        int BANNER_WIDTH = 450;
        int BANNER_HEIGHT = 50;
    }

}
