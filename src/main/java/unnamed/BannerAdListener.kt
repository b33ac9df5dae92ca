/*
 * Logs when a banner ad loads and logs the error code when it fails to load. Opening, closing and
 * clicks are ignored.
 */
package unnamed

import android.util.Log
import unnamed.AdListener

class BannerAdListener : AdListener() {
override fun onAdLoaded() {
   Log.e("eee", "google banner ad loaded")
}


override fun onAdOpened() {

}

override fun onAdClosed() {

}

//        error while loading ad
override fun onAdFailedToLoad(i: Int) {
    Log.e("eee","eee " + i)
}




override fun onAdClicked() {

}
}
