// Stand-in for the Huawei ad service: loads a native ad and answers its listeners on the main thread.
package com.huawei.hms.ads.nativead;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;

public class NativeAdLoader {
    private static final String TAG = "NativeAdLoader";

    private final Builder builder;

    private NativeAdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdParam adParam) {
        Log.i(TAG, "loadAd " + builder.adId);
        new Handler(Looper.getMainLooper()).post(() -> {
            int errorCode = AdParam.loadErrorCode;
            if (errorCode != 0) {
                builder.adListener.onAdFailed(errorCode);
            } else {
                builder.loadedListener.onNativeAdLoaded(new NativeAd());
            }
        });
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(android.content.Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener loadedListener) {
            this.loadedListener = loadedListener;
            return this;
        }

        public Builder setAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /**
         * Ignores the configuration here, while the real builder applies these options to the ads
         * it loads.
         */
        public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
