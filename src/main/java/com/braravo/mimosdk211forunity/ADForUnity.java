/*
 * Bridges Unity calls to the Mimo ad SDK. Each public entry point posts its work to the main
 * looper, where CreateADWorker adds a new bottom-anchored FrameLayout to the activity and builds a
 * worker over it. Workers are stored by gameObjectName, so a later show() finds the worker made by
 * load() or loadAndShow(). SDK listener events go back to that same Unity object through
 * callUnity, with the event name as the method. The adType arguments are ordinals into
 * AdType.values(), and InitSDK has to have finished before workers can be created.
 */
package com.braravo.mimosdk211forunity;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ADForUnity extends UnityActivity {
    private String Tag = "Xiaomi";

    /**
     * Workers and their layouts are keyed by gameObjectName. Creating another worker for the same
     * name recycles the earlier one and removes its layout, and show() uses the one stored last.
     */
    Map<String, IAdWorker> adWorkers = new HashMap<>();
    Map<String, View> adLayouts = new HashMap<>();

    public void InitSDK(String appInfo)
    {
        try{
            // appInfo must be a JSON object with appId, appKey and appToken. optString gives an
            // empty string for a missing key, while malformed JSON is caught below and no init is
            // posted.
            JSONObject jsonObject = new JSONObject(appInfo);
            final String appid = jsonObject.optString("appId");
            final String appKey = jsonObject.optString("appKey");
            final String appToken = jsonObject.optString("appToken");
            Log.d("", "InitSDK: "+appInfo);
            // A main-looper Handler makes SDK init and all view work run on the UI thread,
            // whatever thread Unity calls from.
            Handler mHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    MimoSdk.init(getActivity(),appid,appKey,appToken);
                }
            };
            mHandler.post(runnable);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
    //获取SDK初始化状态-返回true代表初始化成功
    public boolean CheckSDKStatus() {
        // Reports readiness at the moment of the call. Because InitSDK only posts the init, this
        // can still be false right after InitSDK returns.
        boolean sdkStatus = MimoSdk.isSdkReady();
        Log.d(Tag, "CheckSDKStatus: "+sdkStatus);
        return sdkStatus;
    }



    //loadAndShow : 创建广告并调用 worker.loadAndShow(positionId);
    public void  loadAndShow(final int adType, final String positionId ,final String gameObjectName ,final int width,final int height)
    {
        Handler mHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // adType must be a valid AdType ordinal, and this lookup sits outside the try. If
                // CreateADWorker fails it returns null, and the null call below is then caught and
                // logged.
                IAdWorker worker = CreateADWorker(width,height,AdType.values()[adType],gameObjectName);
                try {
                    worker.loadAndShow(positionId);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mHandler.post(runnable);

    }
    //要游戏开发者自己控制加载和显示时机，就调用load接口，不希望游戏开发者自己管理，就调用loadAndShow接口，
    public void  load(final int adType, final String positionId ,final String gameObjectName ,final int width,final int height)
    {
        Handler mHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                IAdWorker worker = CreateADWorker(width,height,AdType.values()[adType],gameObjectName);
                // Only interstitials are fetched ahead of time. For other types, load() just
                // creates the worker and layout and reports onAdLoaded at once. The real request
                // happens when show() calls loadAndShow.
                if(AdType.values()[adType] == AdType.AD_INTERSTITIAL)
                {
                    try {
                        worker.load(positionId);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else
                {

                    callUnity(gameObjectName, "onAdLoaded", "");
                }

            }
        };
        mHandler.post(runnable);
    }

    //显示广告 : 插屏广告调用 show()，其他类型调用 loadAndShow(positionId);
    public void  show(final int adType, final String positionId ,final String gameObjectName ,final  int width,final int height)
    {
        Handler mHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the worker stored last for this object. If load() was never called for
                    // it, adWorker is null and the resulting exception is logged. positionId is
                    // used only on the non-interstitial branch.
                    IAdWorker adWorker = adWorkers.get(gameObjectName);
                    if(AdType.values()[adType] == AdType.AD_INTERSTITIAL)
                    {
                        adWorker.show();
                    }
                    else
                    {
                        adWorker.loadAndShow(positionId);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mHandler.post(runnable);
    }

    IAdWorker CreateADWorker(int width,int height,final AdType adType,final String gameObjectName) {
        // The layout is attached to the activity before the worker exists, so it is already in the
        // view tree when the worker is given it.
        FrameLayout layout = CreateLayout( width, height);
        IAdWorker iAdWorker = null;
        try {
            iAdWorker = AdWorkerFactory.getAdWorker(getActivity(), layout, new MimoAdListener() {
                @Override
                public void onAdPresent() {
                    callUnity(gameObjectName, "onAdPresent", "");
                    Log.d(Tag,"onAdPresent");
                }

                @Override
                public void onAdClick() {
                    callUnity(gameObjectName, "onAdClick", "");
                    Log.d(Tag,"onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    callUnity(gameObjectName, "onAdDismissed", "");
                    Log.d(Tag,"onAdDismissed");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e(Tag, "ad fail message : " + s);
                    callUnity(gameObjectName, "onAdFailed", s);
                }

                @Override
                public void onAdLoaded(int i) {
                    Log.d(Tag,"onAdLoaded");
                    // Only interstitials forward onAdLoaded, because load() already sent
                    // onAdLoaded for the other types. This keeps each type to a single onAdLoaded.
                    if(adType == AdType.AD_INTERSTITIAL)
                    {
                      callUnity(gameObjectName, "onAdLoaded", "");

                    }
                }

                @Override
                public void onStimulateSuccess() {
                    Log.d(Tag,"onStimulateSuccess");
                    callUnity(gameObjectName, "onStimulateSuccess", "");

                }


            },adType);
            // put returns the previous entry. The old layout is detached and the old worker
            // recycled only after the new pair is stored.
            IAdWorker oldWorker = adWorkers.put(gameObjectName,iAdWorker);
            View oldLayout = adLayouts.put(gameObjectName, layout);
            if (oldLayout != null) { ((ViewGroup) oldLayout.getParent()).removeView(oldLayout); }
            if (oldWorker != null) { oldWorker.recycle(); }

        } catch (Exception e) {
            e.printStackTrace();
            // On failure the maps keep the previous pair, this layout stays attached but hidden,
            // and null is returned.
            layout.setVisibility(View.GONE);
        }
        return iAdWorker;
    }
    FrameLayout CreateLayout(int width,int height)
    {
        FrameLayout layout = new FrameLayout(getActivity());
        // Full width and content height, pinned by BOTTOM gravity to the bottom of the activity's
        // content area.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        getActivity().addContentView(layout, layoutParams);
        return layout;
    }
}
