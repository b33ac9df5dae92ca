// Stand-in for the Facebook Audience Network SDK (not rebuilt): no network, an empty ad.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public interface Ad {
    /** Answers a load later on the main looper, as the real SDK does. */
    static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
