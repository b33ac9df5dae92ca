package unnamed

import android.content.Context

object AdEligibilityChecker {
    /**
     * Ads come over the network, so they load only while there is a connection.
     */
    fun isEligible(context: Context?): Boolean = NetworkChecker.isNetworkAvailable(context)
}
