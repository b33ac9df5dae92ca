/*
 * Shows the fields of one Vehicle as a list together with two Facebook native ads. onCreate reads
 * the Vehicle extra under the key "vehicle", copies ten of its fields into detailRows in a fixed
 * order, and setupDetailsList binds DetailsAdapter to those rows and starts both ad loads. A
 * listener shared in form by both ads passes the list of both ads to the adapter's items, but only
 * when the second ad loads. onDestroy releases both ads.
 */
package com.teldatro.number.rtoinformation.ui.activity

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.teldatro.number.rtoinformation.R
import com.teldatro.number.rtoinformation.model.Vehicle
import androidx.appcompat.app.AppCompatActivity
import unnamed.DetailsAdapter

class VehicleDetailsActivity : AppCompatActivity() {
    /**
     * Filled once in onCreate with ten entries, owner name first and insurance-up-to last, before
     * the adapter is built.
     */
    private var detailRows: MutableList<String> = mutableListOf()
    private val tag = VehicleDetailsActivity::class.java.simpleName
    /**
     * The listener compares each loaded ad against this one to decide whether to hand the ads to
     * the adapter.
     */
    lateinit var secondNativeAd: NativeAd

    /**
     * Holds both ads in creation order; it becomes the adapter's items and is what onDestroy
     * destroys.
     */
    private var nativeAds: MutableList<NativeAd> = mutableListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_details)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        title = "Vehicle Details"

        // Both the extras and the "vehicle" Parcelable are required; if either is absent, the `!!`
        // throws.
        val bundle = intent!!.extras
        val vehicle = bundle!!.getParcelable<Vehicle>("vehicle")!!
        detailRows.add(vehicle.ownerName)
        detailRows.add(vehicle.maker)
        detailRows.add(vehicle.registrationDate)
        detailRows.add(vehicle.fuelType)
        detailRows.add(vehicle.engineNo)
        detailRows.add(vehicle.chassisNo)
        detailRows.add(vehicle.regNo)
        detailRows.add(vehicle.rto)
        detailRows.add(vehicle.vehicleClass)
        detailRows.add(vehicle.insUpto)
        setupDetailsList()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Up behaves like the back button; the call still falls through to super for the return
        // value.
        if (item!!.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The native ads are destroyed before super.onDestroy so they are released with the activity.
     */
    override fun onDestroy() {
        nativeAds.forEach { it.destroy() }
        super.onDestroy()
    }

    private fun setupDetailsList() {
        findViewById<RecyclerView>(R.id.details_recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.details_recycler_view).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.details_recycler_view).adapter =
            DetailsAdapter(detailRows)
        // Each ad gets its own placement id from resources and starts loading immediately.
        val nativeAd1 = NativeAd(this, getString(R.string.detail_native_ad1))
        loadNativeAd(nativeAd1)
        secondNativeAd = NativeAd(this, getString(R.string.detail_native_ad2))
        loadNativeAd(secondNativeAd)

        // Both ads are in the list before any listener hands it to the adapter.
        nativeAds.add(nativeAd1)
        nativeAds.add(secondNativeAd)
    }

    private fun loadNativeAd(nativeAd: NativeAd) {
        // A new listener is created for each ad, but every listener has the same body; only
        // onAdLoaded changes the UI.
        var nativeAdListener: NativeAdListener = object : NativeAdListener {
            override fun onMediaDownloaded(ad: Ad) {
                // Native ad finished downloading all assets
                Log.e(tag, "Native ad finished downloading all assets.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Native ad failed to load
                Log.e(tag, "Native ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(tag, "Native ad is loaded and ready to be displayed!")

                // Only the second ad's load swaps the adapter's items. For example, ad 1 loading
                // changes nothing, while ad 2 loading gives the adapter [ad1, ad2], whatever state
                // ad 1 is in.
                if (secondNativeAd == ad)
                    (findViewById<RecyclerView>(R.id.details_recycler_view).adapter as DetailsAdapter).items =
                        nativeAds
            }

            override fun onAdClicked(ad: Ad) {
                // Native ad clicked
                Log.d(tag, "Native ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Native ad impression
                Log.d(tag, "Native ad impression logged!")
            }
        }

        nativeAd.setAdListener(nativeAdListener)
        nativeAd.loadAd()
    }

    companion object {

        /**
         * Accessors exposing private state. getSecondNativeAd throws if called before
         * setupDetailsList assigns the ad, and getNativeAds returns the live list typed as
         * read-only.
         */
        fun getTag(activity: VehicleDetailsActivity): String {
            return activity.tag
        }

        fun getSecondNativeAd(activity: VehicleDetailsActivity): NativeAd {
            return activity.secondNativeAd
        }

        fun getNativeAds(activity: VehicleDetailsActivity): List<NativeAd> {
            return activity.nativeAds
        }
    }
}
