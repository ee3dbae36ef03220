/*
 * Stand-in for the MiMo ad SDK's worker factory. No ad is fetched: a worker shows a placeholder,
 * one solid colour with the word "AD", in its container. A tap on it is a click that closes the
 * ad; a rewarded video grants its reward first.
 */
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType adType) {
        return new PlaceholderAdWorker(context, container, listener, adType);
    }

    private static class PlaceholderAdWorker implements IAdWorker {
        private final Context context;
        private final ViewGroup container;
        private final MimoAdListener listener;
        private final AdType adType;
        private boolean loaded;

        PlaceholderAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType adType) {
            this.context = context;
            this.container = container;
            this.listener = listener;
            this.adType = adType;
        }

        @Override
        public void load(String positionId) {
            if (!MimoSdk.isSdkReady()) {
                listener.onAdFailed("sdk not ready");
            } else if (TextUtils.isEmpty(positionId)) {
                listener.onAdFailed("position id is empty");
            } else {
                loaded = true;
                listener.onAdLoaded(1);
            }
        }

        @Override
        public void show() {
            if (!loaded) {
                listener.onAdFailed("no ad loaded");
                return;
            }
            loaded = false;
            final TextView placeholder = new TextView(context);
            placeholder.setText("AD");
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.rgb(21, 101, 192));
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setPadding(0, 24, 0, 24);
            placeholder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAdClick();
                    if (adType == AdType.AD_REWARD_VIDEO) {
                        listener.onStimulateSuccess();
                    }
                    listener.onAdDismissed();
                    container.removeView(placeholder);
                }
            });
            container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            listener.onAdPresent();
        }

        @Override
        public void loadAndShow(String positionId) {
            load(positionId);
            if (loaded) {
                show();
            }
        }

        @Override
        public void recycle() {
            loaded = false;
            container.removeAllViews();
        }
    }
}
