/*
 * Runs the vehicle search end to end against a LookupServer on loopback that answers the app's
 * three lookups from stubs/vehicles.tsv. Each test types a number into a fresh HomeActivity and
 * uses idleUntil to wait for the details screen, an alert message or a field error. Successful
 * searches are checked twice: once through the Vehicle handed to VehicleDetailsActivity, and once
 * through the row Room saved, which is read off the main thread with offMain. The server's request
 * counter shows whether validation or the connectivity check stopped a search before any request
 * went out.
 */
package com.teldatro.number.rtoinformation

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.teldatro.number.rtoinformation.database.VehicleDatabase
import com.teldatro.number.rtoinformation.model.Vehicle
import com.teldatro.number.rtoinformation.ui.activity.HomeActivity
import com.teldatro.number.rtoinformation.ui.activity.VehicleDetailsActivity
import io.reactivex.plugins.RxJavaPlugins
import lookups.LookupServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var server: LookupServer
    private lateinit var controller: ActivityController<HomeActivity>
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        // Clearing the singleton makes getInstance build a database for this test's application
        // instead of reusing the previous test's.
        VehicleDatabase.instance = null
        // The constructor points the app's lookup URLs at this server, so it is created before the
        // activity that searches.
        server = LookupServer(Paths.get("stubs/vehicles.tsv"))
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home = controller.get()
    }

    @After
    fun tearDown() = server.stop()

    /** Searches the number and returns the vehicle the details screen was opened with. */
    private fun found(number: String): Vehicle {
        search(home, number)
        var opened: Intent? = null
        // Lookups answer on other threads, so this polls the looper. nextStartedActivity is
        // consumed when read, which is why the first non-null intent is kept in opened.
        assertTrue(idleUntil { opened = shadowOf(home).nextStartedActivity; opened != null })
        assertEquals(VehicleDetailsActivity::class.java.name, opened!!.component!!.className)
        return opened!!.getParcelableExtra("vehicle")!!
    }

    /**
     * Polls because the save may land after the details screen opens. It expects exactly one
     * stored row, matched by number and owner.
     */
    private fun assertSaved(vehicle: Vehicle) = assertTrue(idleUntil {
        offMain { VehicleDatabase.getInstance(home).vehicleDao.allVehicles }.map { it.regNo to it.ownerName } ==
                listOf(vehicle.regNo to vehicle.ownerName)
    })

    /**
     * Null when no dialog has been shown yet.
     */
    private fun message(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    @Test
    fun firstLookupFindsAndSaves() {
        val vehicle = found("MH12AB1234")
        assertEquals(listOf("101", "RAVI KUMAR", "HONDA CITY", "PUNE", "11-Mar-2027"),
                listOf(vehicle.id, vehicle.ownerName, vehicle.maker, vehicle.rto, vehicle.insUpto))
        assertSaved(vehicle)
    }

    @Test
    fun rcLookupFindsASingleDigitDistrictZeroPadded() {
        // The typed number has a one-digit district, but the saved number is MH01CD5678, so the
        // district is padded to two digits.
        val vehicle = found("MH1CD5678")
        assertEquals(listOf("MH01CD5678", "SUNIL PATIL", "BAJAJ PULSAR", "MUMBAI CENTRAL", "20-Jan-2019", "NA"),
                listOf(vehicle.regNo, vehicle.ownerName, vehicle.maker, vehicle.rto, vehicle.registrationDate, vehicle.insUpto))
        assertSaved(vehicle)
    }

    @Test
    fun lastLookupFindsWhatTheOthersDoNot() {
        // The data file lists this number only under the last lookup, so the first two lookups
        // must fall through to it.
        val vehicle = found("DL8CAF9012")
        assertEquals(listOf("DL8CAF9012", "PRIYA SINGH", "HYUNDAI I20", "DELHI WEST", "29-Sep-2026"),
                listOf(vehicle.regNo, vehicle.ownerName, vehicle.maker, vehicle.rto, vehicle.insUpto))
        assertSaved(vehicle)
    }

    @Test
    fun unknownNumberShowsTheStatusMessage() {
        search(home, "UP32XY0001")
        assertTrue(idleUntil { message() != null })
        assertEquals("No record found for UP32XY0001", message())
        // Each of the three lookups misses, and the last one answers with status false and a
        // statusMsg, which becomes the dialog's text.
        assertEquals(3, server.requests)
        assertEquals(View.GONE, home.findViewById<View>(R.id.progressbar).visibility)
    }

    @Test
    fun leavingDuringALookupDropsItsAnswer() {
        val errors = mutableListOf<Throwable>()
        // Collects errors Rx cannot deliver, such as an answer arriving after its subscriber was
        // disposed.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            search(home, "UP32XY0001")
            controller.pause().stop().destroy()
            // The condition is never true, so this simply runs the looper for a second, giving a
            // late answer time to arrive.
            idleUntil(1000) { false }
        } finally {
            // Reset in finally so the handler does not leak into other tests.
            RxJavaPlugins.reset()
        }
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun malformedNumberIsRefusedWithoutARequest() {
        // The hyphen makes the number fail the format check.
        search(home, "MH12-AB")
        assertEquals("Please enter correct vehicle number", home.findViewById<EditText>(R.id.reg_no_input_view).error)
        idleUntil(500) { false }
        assertEquals(0, server.requests)
        assertNull(message())
    }

    @Test
    fun noNetworkShowsTheDialog() {
        val connectivity = home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the app treats the device as offline before sending any lookup.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        search(home, "MH12AB1234")
        assertEquals("Please check your network connection", message())
        assertEquals(0, server.requests)
    }

    @Test
    fun resetClearsTheField() {
        val field = home.findViewById<EditText>(R.id.reg_no_input_view)
        field.setText("MH12AB1234")
        home.findViewById<Button>(R.id.reset_btn).performClick()
        assertEquals("", field.text.toString())
    }
}
