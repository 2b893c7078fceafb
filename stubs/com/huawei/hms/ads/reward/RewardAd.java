// Stand-in for the Huawei ad service: a reward ad that loads, is shown once, and grants its reward.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ads.AdParam;

public class RewardAd {
    private static final String TAG = "RewardAd";

    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        Log.i(TAG, "loadAd " + adId);
        new Handler(Looper.getMainLooper()).post(() -> {
            int errorCode = AdParam.loadErrorCode;
            loaded = errorCode == 0;
            if (loaded) {
                listener.onRewardedLoaded();
            } else {
                listener.onRewardAdFailedToLoad(errorCode);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Plays nothing here, posting opened, rewarded and closed at once; the real ad rewards only
     * after its video plays.
     */
    public void show(Activity activity, RewardAdStatusListener listener) {
        Log.i(TAG, "show " + adId);
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardAdOpened();
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }
}
