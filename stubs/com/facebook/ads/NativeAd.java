// Stand-in for the Facebook Audience Network SDK (not rebuilt): loadAd answers later on the main
// looper, as loaded with an empty ad, or with the error a test has set; after destroy() it answers
// no more.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    /** When a test sets it, every load answers with this error. */
    public static AdError error;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdError answer = error;
        Ad.answerLater(() -> {
            if (listener == null) return; // destroyed before the answer
            if (answer != null) listener.onError(this, answer);
            else listener.onAdLoaded(this);
        });
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public void destroy() {
        listener = null;
    }
}
