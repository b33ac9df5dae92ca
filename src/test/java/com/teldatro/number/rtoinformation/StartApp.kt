/*
 * Runs as a JUnit test so that Robolectric supplies Android, but it prints screens instead of
 * asserting. It reuses the shared helpers: search types each number, and idleUntil waits for the
 * first outcome. rows and clickInRow read and act on the lists. History is opened in the same
 * application after the searches, so it shows what those searches saved.
 */
package com.teldatro.number.rtoinformation

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.teldatro.number.rtoinformation.ui.activity.HistoryActivity
import com.teldatro.number.rtoinformation.ui.activity.HomeActivity
import com.teldatro.number.rtoinformation.ui.activity.VehicleDetailsActivity
import lookups.LookupServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.nio.file.Paths

/**
 * The app's start (not part of the tests): Android's part only. Starts the lookups' replacement
 * server, then HomeActivity as the launcher would, and prints the home screen. With
 * -Dnumber=A,B it searches each number in turn and prints the screen that opened, the message
 * shown, or the search field's error; with -Dhistory it then opens History and prints it, and
 * -Ddelete=REGNO deletes that row.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // Started before the activity so that every search goes to this server.
        val server = LookupServer(Paths.get("stubs/vehicles.tsv"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // A condition that is already true runs the looper once, letting work posted during setup
        // finish before printing.
        idleUntil { true }
        val menu = home.findViewById<NavigationView>(R.id.nav_view).menu
        val field = home.findViewById<EditText>(R.id.reg_no_input_view)
        println("== ${home.title}")
        println("[${field.hint}] [${home.findViewById<Button>(R.id.search_btn).text}] [${home.findViewById<Button>(R.id.reset_btn).text}]")
        println("Drawer: " + (0 until menu.size()).joinToString(", ") { menu.getItem(it).title })
        // Splits on commas and drops blanks, so -Dnumber=A,,B searches A and then B, and a missing
        // property searches nothing.
        for (number in System.getProperty("number", "").split(",").filter { it.isNotBlank() }) {
            search(home, number)
            println("\n== Search $number")
            var opened: Intent? = null
            // Stops at whichever comes first: an opened screen, a dialog or a field error. After
            // 15 seconds with none of these, it gives up.
            idleUntil { opened = shadowOf(home).nextStartedActivity; opened != null || ShadowAlertDialog.getLatestAlertDialog() != null || field.error != null }
            val intent = opened
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            // Neither a screen nor a dialog, so the outcome is the field error, or null if the
            // wait timed out.
            if (intent == null && dialog == null) {
                println("Field error: ${field.error}")
                // Cleared so the next number's wait does not end at once on this stale error.
                field.error = null
            } else if (intent == null) {
                println("Message: " + shadowOf(dialog).message)
                // Reset for the same reason, since getLatestAlertDialog would otherwise keep
                // returning this dialog.
                ShadowAlertDialog.reset()
            } else {
                // Robolectric records started activities without launching them, so the details
                // screen is built from the captured intent.
                val details = Robolectric.buildActivity(VehicleDetailsActivity::class.java, intent).setup().get()
                idleUntil { true }
                println("== ${details.title}")
                rows(details.findViewById(R.id.details_recycler_view)).forEach { println(it) }
            }
        }
        if (System.getProperty("history") != null) {
            val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
            val list = history.findViewById<RecyclerView>(R.id.history_recyclerview)
            // Waits for the rows to load; with an empty history this takes the full timeout.
            idleUntil { list.adapter!!.itemCount > 0 }
            println("\n== ${history.title}")
            rows(list).forEach { println(it) }
            val delete = System.getProperty("delete")
            if (delete != null) {
                // Matches the registration number exactly, including case.
                val position = history.vehicles.indexOfFirst { it.regNo == delete }
                val count = list.adapter!!.itemCount
                clickInRow(list, position, R.id.delete_searched_vehicle)
                // Waits until the row count drops, showing the delete has reached the list.
                idleUntil { list.adapter!!.itemCount < count }
                println("\n== ${history.title}, after deleting $delete")
                rows(list).forEach { println(it) }
            }
        }
        server.stop()
    }
}
