// Stand-in for the Huawei ad service: a loaded native ad with placeholder content.
package com.huawei.hms.ads.nativead;

import android.util.Log;

public class NativeAd {
    private static final String TAG = "NativeAd";

    /** Settings: the content of the ads loaded next; null leaves that part out. */
    public static String placeholderTitle = "Placeholder ad";
    public static String placeholderSource = "Stand-in ad service";
    public static String placeholderCallToAction = "Open";

    private final String title = placeholderTitle;
    private final String adSource = placeholderSource;
    private final String callToAction = placeholderCallToAction;
    private final MediaContent mediaContent = new MediaContent(0xFF2E7D32);
    private DislikeAdListener dislikeAdListener;

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public String getTitle() {
        return title;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getDescription() {
        return title == null ? null : "About " + title;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** This ad has no video, so it has no video operator. */
    public Object getVideoOperator() {
        return null;
    }

    public void setDislikeAdListener(DislikeAdListener dislikeAdListener) {
        this.dislikeAdListener = dislikeAdListener;
    }

    /** A person's "not interested" choice on the ad. */
    public void dislike() {
        Log.i(TAG, "dislike");
        if (dislikeAdListener != null) {
            dislikeAdListener.onAdDisliked();
        }
    }

    public void destroy() {
        Log.i(TAG, "destroy " + title);
    }
}
