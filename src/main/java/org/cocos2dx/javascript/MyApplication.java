/*
 * Sets up the app process. MultiDex is installed before onCreate runs. onCreate then stores the
 * singleton and starts three SDKs in order: Umeng analytics, the Xiaomi game centre SDK and the
 * MiMo ad SDK. Last, it uses reflection to mark the Android P hidden-API warning as already shown.
 * The Xiaomi app info and a splash-finished flag are kept in public static fields.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import com.gamesdk.common.utils.DebugUtil;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    public static MiAppInfo appInfo;
    public static boolean miSplashEnd;
    private static MyApplication mApp;

    public static MyApplication getInstance() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the SDKs start, so getInstance returns null only before onCreate has run.
        mApp = this;

        initUmengSDK();

        initMiSDK();

        initMiMoSDK();

        closeAndroidPDialog();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes from secondary dex files can load when
        // the SDKs are initialised.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private void initUmengSDK() {
        //友盟统计初始化
        UMConfigure.init(this, 1, null);
        // Turns off Umeng's log output and, on the next line, turns on encryption of the analytics
        // data it sends.
        UMConfigure.setLogEnabled(false);
        //加密
        UMConfigure.setEncryptEnabled(true);
    }

    private void initMiSDK() {
        appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");

        appInfo.setAppKey("YOUR_MI_APP_KEY");
        // The callbacks arrive asynchronously. finishInitProcess ignores userInfo and errcode and
        // logs completion even when errcode reports a failure.
        MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {

            @Override
            public void finishInitProcess(List<String> userInfo, int errcode) {
                DebugUtil.e(TAG, " init MiSDK completed.");
            }

            @Override
            public void onMiSplashEnd() {
                // Flips to true once when the Xiaomi splash ends; nothing in this class resets it.
                miSplashEnd = true;
            }
        });
    }

    private void initMiMoSDK() {
        // MiMo debug mode follows DebugUtil.IS_DEBUG.
        MimoSdk.setDebug(DebugUtil.IS_DEBUG);
        // Success or failure is only logged, and the app keeps running either way.
        MimoSdk.init(this, "YOUR_MI_APP_ID", "fake_app_key", "fake_app_token", new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                DebugUtil.e(TAG, "MiMo init success");
            }

            @Override
            public void onSdkInitFailed() {
                DebugUtil.e(TAG, "MiMo init failed");
            }
        });
    }

    /**
     * Reads a manifest meta-data value as a string. If type is "INT", Bundle.getInt returns 0 for
     * a missing key. Otherwise getString may return null. If the package lookup fails, the result
     * is "".
     */
    private String getApplicationMetaData(String type, String metaData) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String content = "";
        if (appInfo != null) {
            if (type.equals("INT")) {
                int intValue = appInfo.metaData.getInt(metaData);
                content = String.valueOf(intValue);
            } else {
                content = appInfo.metaData.getString(metaData);
            }
        }
        return content;
    }

    private void closeAndroidPDialog() {
        try {
            // Loads PackageParser$Package and makes its String constructor accessible. Any
            // exception is ignored, so this step has no effect where the class or constructor does
            // not exist.
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor localConstructor = clazz.getDeclaredConstructor(new Class[]{String.class});
            localConstructor.setAccessible(true);
        } catch (Exception e) {

        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread method. It
            // then sets mHiddenApiWarningShown to true so the system behaves as if the hidden-API
            // warning dialog has already been shown. Failures are ignored.
            Class cl = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = cl.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = cl.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {

        }
    }
}
