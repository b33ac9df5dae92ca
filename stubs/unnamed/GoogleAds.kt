// Stand-ins for Google Mobile Ads (not rebuilt): no network; a load answers later on the main
// looper as loaded, and show() uses the ad up and reports it opened, then closed.
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

class AdRequest {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(i: Int) {}
    open fun onAdClicked() {}
}

/** The interstitial. */
class AdHelper(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        adListener?.onAdOpened()
        adListener?.onAdClosed()
    }
}

object AdAppConfig {
    fun setApplicationId(context: Context, applicationId: String) {}
}

object AdLogger {
    @JvmStatic
    fun logError(message: String) {
        Log.e("Ads", message)
    }
}
