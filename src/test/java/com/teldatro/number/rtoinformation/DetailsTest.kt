/*
 * Opens the details screen for a sample vehicle under Robolectric and checks what its list shows.
 * The screen should show the ten labelled detail rows, then one row per loaded native ad, or no ad
 * rows when loading fails. NativeAd.error makes the ads fail and is cleared after each test.
 */
package com.teldatro.number.rtoinformation

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.teldatro.number.rtoinformation.model.Vehicle
import com.teldatro.number.rtoinformation.ui.activity.VehicleDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    /**
     * The screen's order differs from the Vehicle constructor's order, and id never appears.
     */
    private val vehicleRows = listOf("Owner Name | RAVI KUMAR", "Maker Model | HONDA CITY",
            "Registration Date | 12-Mar-2015", "Fuel Type | PETROL", "Engine No | L15A1234567",
            "Chassis No | MAKGM123456", "Registration No | MH12AB1234", "RTO | PUNE", "Vehicle Class | MOTOR CAR",
            "Insurance Upto | 11-Mar-2027")

    private fun detailsList(): RecyclerView {
        val vehicle = Vehicle("MH12AB1234", "101", "RAVI KUMAR", "HONDA CITY", "PETROL", "PUNE", "L15A1234567",
                "MAKGM123456", "12-Mar-2015", "MOTOR CAR", "11-Mar-2027")
        val intent = Intent(RuntimeEnvironment.getApplication(), VehicleDetailsActivity::class.java).putExtra("vehicle", vehicle)
        val details = Robolectric.buildActivity(VehicleDetailsActivity::class.java, intent).setup().get()
        idleUntil { true }
        assertEquals("Vehicle Details", details.title)
        return details.findViewById(R.id.details_recycler_view)
    }

    @After
    fun tearDown() {
        // NativeAd.error is static, so clearing it keeps one test's failure from reaching the
        // next.
        NativeAd.error = null
    }

    @Test
    fun tenLabelledRowsThenTheLoadedNativeAds() {
        val list = detailsList()
        // Two ad rows follow the ten detail rows, each showing its Sponsored label.
        assertEquals(vehicleRows + listOf("Sponsored", "Sponsored"), rows(list))
        // An ad without a call to action keeps its button's room, hidden.
        val holder = list.adapter!!.createViewHolder(list, R.layout.native_ad)
        // Position 10 is the first one past the detail rows, so the adapter binds it as ad 0.
        list.adapter!!.bindViewHolder(holder, vehicleRows.size)
        assertEquals(View.INVISIBLE, holder.itemView.findViewById<View>(R.id.native_ad_call_to_action).visibility)
    }

    @Test
    fun noAdRowsWhenTheAdsFail() {
        // Set before the screen is built, so the ad load sees the error.
        NativeAd.error = AdError("No fill")
        assertEquals(vehicleRows, rows(detailsList()))
    }
}
