/*
 * Shows the stored vehicle history as a list and lets the user open or delete an entry. onCreate
 * attaches a RecyclerView adapter built over the `vehicles` list, then starts LoadHistoryTask,
 * which reads every vehicle from the database on a background thread and appends them in
 * onPostExecute. Row taps come back through onItemAction. A delete runs DeleteVehicleTask, which
 * removes the row, re-reads the table in the same background run and replaces the list contents
 * before redrawing.
 */
package com.teldatro.number.rtoinformation.ui.activity

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teldatro.number.rtoinformation.R
import com.teldatro.number.rtoinformation.database.VehicleDatabase
import com.teldatro.number.rtoinformation.model.Vehicle
import java.lang.ref.WeakReference
import androidx.appcompat.app.AppCompatActivity
import unnamed.VehicleHistoryAdapter

class HistoryActivity : AppCompatActivity(), VehicleHistoryAdapter.Listener {

    /**
     * The adapter is constructed with this list object, and both tasks change it in place
     * (clear/addAll) and then call notifyDataSetChanged rather than assigning a new list.
     */
    var vehicles: MutableList<Vehicle> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        title = "Recent History"
        setSupportActionBar(findViewById(R.id.histoty_toolbar))
        // The `!!` relies on the toolbar set as action bar on the line above; the up arrow enabled
        // here arrives as android.R.id.home in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The adapter must be attached before loading starts, because the task's onPostExecute
        // calls notifyDataSetChanged through `adapter!!`.
        setupRecyclerView()
        loadHistory()
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.details, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Up finishes this screen; any other item gets the default handling.
        return when (item!!.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    fun loadHistory() {
        LoadHistoryTask().execute()
    }
    fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.history_recyclerview).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.history_recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.history_recyclerview).adapter = VehicleHistoryAdapter(this, vehicles)
    }


    /**
     * Takes no input and returns all stored vehicles, computed off the main thread and delivered
     * to onPostExecute.
     */
    inner class LoadHistoryTask : AsyncTask<Void, Void, List<Vehicle>>() {

        /**
         * Used only to obtain the context passed to VehicleDatabase.getInstance.
         */
        var activityRef: WeakReference<HistoryActivity> = WeakReference(this@HistoryActivity)

        override fun doInBackground(vararg params: Void): List<Vehicle> {
            val activity = activityRef.get()
            val database = VehicleDatabase.getInstance(activity)
            return database.getVehicleDao().getAllVehicles()
        }

        override fun onPostExecute(vehicles: List<Vehicle>?) {
            super.onPostExecute(vehicles)
            // Appends without clearing, so the list fills from empty on the first load after
            // onCreate.
            getVehicles(this@HistoryActivity).addAll(vehicles!!)
            findViewById<RecyclerView>(R.id.history_recyclerview).adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * The clicked view's id picks the action: the row body opens details and the delete control
     * deletes that vehicle.
     */
    override fun onItemAction(view: View, position: Int) {

        when (view.id) {
            R.id.history_vehicle_view -> {

                // Positions past the end are ignored; for example, position 3 with three vehicles
                // does nothing.
                if (vehicles.size > position) {
                    val vehicle = vehicles[position]
                    val intent = Intent(this, VehicleDetailsActivity::class.java)
                    // VehicleDetailsActivity reads this extra back with getParcelable under the
                    // same "vehicle" key, so the two keys must stay equal.
                    intent.putExtra("vehicle", vehicle)
                    startActivity(intent)
                }
            }
            R.id.delete_searched_vehicle -> {
                if (vehicles.size > position) {
                    val vehicle = vehicles[position]
                    DeleteVehicleTask().execute(vehicle)
                }
            }
        }
    }

    /**
     * Deletes one vehicle and returns the remaining table from the same background run, so the
     * screen reflects the database after the delete.
     */
    inner class DeleteVehicleTask : AsyncTask<Vehicle, Void, List<Vehicle>>() {

        var activityRef: WeakReference<HistoryActivity> = WeakReference(this@HistoryActivity)

        override fun doInBackground(vararg vehicles: Vehicle?): List<Vehicle> {
            val activity = activityRef.get()
            val database = VehicleDatabase.getInstance(activity)
            val vehicleDao = database.getVehicleDao()
            // Only the first argument is used; onItemAction passes exactly one vehicle.
            val vehicle = vehicles[0]!!
            vehicleDao.delete(vehicle)
            return database.getVehicleDao().getAllVehicles()
        }

        override fun onPostExecute(vehicles: List<Vehicle>?) {
            super.onPostExecute(vehicles)
            // Clearing first replaces the contents instead of appending: with 5 rows, deleting one
            // leaves exactly the 4 returned rows.
            getVehicles(this@HistoryActivity).clear()
            getVehicles(this@HistoryActivity).addAll(vehicles!!)
            findViewById<RecyclerView>(R.id.history_recyclerview).adapter!!.notifyDataSetChanged()
        }
    }

    companion object {

        /**
         * Returns the activity's list object itself, which the inner tasks then modify.
         */
        fun getVehicles(activity: HistoryActivity): MutableList<Vehicle> {
            return activity.vehicles
        }
    }
}
