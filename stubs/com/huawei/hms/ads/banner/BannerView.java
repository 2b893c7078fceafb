// Stand-in for the Huawei ad service's banner: a loaded banner shows one solid placeholder of its size.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    private static final String TAG = "BannerView";

    private BannerAdSize size = BannerAdSize.BANNER_SIZE_320_50;
    private AdListener adListener = new AdListener();

    public BannerView(Context context) {
        super(context);
    }

    /**
     * setBannerRefresh and setAdId only log here, while the real banner requests ads under that id
     * and refreshes them on that interval.
     */
    public void setBannerRefresh(long seconds) {
        Log.i(TAG, "setBannerRefresh " + seconds);
    }

    public void setAdId(String adId) {
        Log.i(TAG, "setAdId " + adId);
    }

    public void setBannerAdSize(BannerAdSize size) {
        this.size = size;
        Log.i(TAG, "setBannerAdSize " + size);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        Log.i(TAG, "loadAd");
        new Handler(Looper.getMainLooper()).post(() -> {
            int errorCode = AdParam.loadErrorCode;
            if (errorCode != 0) {
                adListener.onAdFailed(errorCode);
                return;
            }
            View placeholder = new View(getContext());
            placeholder.setBackgroundColor(0xFFFFC107);
            addView(placeholder, new LayoutParams(dp(size.getWidth()), dp(size.getHeight())));
            adListener.onAdLoaded();
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy");
        removeAllViews();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
