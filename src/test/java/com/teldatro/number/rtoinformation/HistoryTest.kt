/*
 * Exercises saved vehicles end to end under Robolectric. It checks the DAO's replace-by-regNo
 * insert, its round trip of every column and its delete, then the history screen listing,
 * reopening and deleting rows. The database singleton is cleared before each test, so getInstance
 * builds a new one.
 */
package com.teldatro.number.rtoinformation

import androidx.recyclerview.widget.RecyclerView
import com.teldatro.number.rtoinformation.database.VehicleDatabase
import com.teldatro.number.rtoinformation.model.Vehicle
import com.teldatro.number.rtoinformation.ui.activity.HistoryActivity
import com.teldatro.number.rtoinformation.ui.activity.VehicleDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    /**
     * A getter rather than a stored value, so each use reaches the current singleton, including
     * the one rebuilt after setUp clears it.
     */
    private val dao get() = VehicleDatabase.getInstance(RuntimeEnvironment.getApplication()).vehicleDao

    private fun vehicle(regNo: String, owner: String) =
            Vehicle(regNo, "7", owner, "HONDA CITY", "PETROL", "PUNE", "ENG1", "CHS1", "12-Mar-2015", "MOTOR CAR", "NA")

    private fun Vehicle.columns() = listOf(regNo, id, ownerName, maker, fuelType, rto, engineNo, chassisNo,
            registrationDate, vehicleClass, insUpto)

    @Before
    fun setUp() {
        VehicleDatabase.instance = null
    }

    @Test
    fun daoKeepsOneRowPerRegNoReadsEveryColumnAndDeletesOne() {
        // Shares the first vehicle's regNo but differs in every other column, so the read-back
        // shows the replace overwrote all of them.
        val newer = Vehicle("MH12AB1234", "2", "B", "C", "D", "E", "F", "G", "H", "I", "J")
        offMain {
            dao.insert(vehicle("MH12AB1234", "RAVI KUMAR"))
            dao.insert(vehicle("KA03MN4321", "ANITA RAO"))
            dao.insert(newer)
        }
        val saved = offMain { dao.allVehicles }
        // Sorted because the SELECT has no ORDER BY.
        assertEquals(listOf("KA03MN4321", "MH12AB1234"), saved.map { it.regNo }.sorted())
        assertEquals(newer.columns(), saved.first { it.regNo == "MH12AB1234" }.columns())
        offMain { dao.delete(newer) }
        // delete matches on regNo alone, so passing newer removes the row with that number.
        assertEquals(listOf("KA03MN4321"), offMain { dao.allVehicles }.map { it.regNo })
    }

    @Test
    fun historyListsReopensAndDeletesSavedVehicles() {
        offMain {
            dao.insert(vehicle("MH12AB1234", "RAVI KUMAR"))
            dao.insert(vehicle("KA03MN4321", "ANITA RAO"))
        }
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.history_recyclerview)
        // Waits until the adapter reports both saved rows before reading them.
        assertTrue(idleUntil { list.adapter!!.itemCount == 2 })
        assertEquals(listOf("MH12AB1234 | RAVI KUMAR | Delete", "KA03MN4321 | ANITA RAO | Delete"), rows(list))

        // Tapping the second row should open the details screen with that row's vehicle as the
        // vehicle extra.
        clickInRow(list, 1, R.id.history_vehicle_view)
        val opened = shadowOf(history).nextStartedActivity
        assertEquals(VehicleDetailsActivity::class.java.name, opened.component!!.className)
        assertEquals("ANITA RAO", opened.getParcelableExtra<Vehicle>("vehicle")!!.ownerName)

        // Deleting the first row should remove it from the list and from the table.
        clickInRow(list, 0, R.id.delete_searched_vehicle)
        assertTrue(idleUntil { list.adapter!!.itemCount == 1 })
        assertEquals(listOf("KA03MN4321 | ANITA RAO | Delete"), rows(list))
        assertEquals(listOf("KA03MN4321"), offMain { dao.allVehicles }.map { it.regNo })

        // The up button finishes the screen.
        shadowOf(history).clickMenuItem(android.R.id.home)
        assertTrue(history.isFinishing)
    }
}
