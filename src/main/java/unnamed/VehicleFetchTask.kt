package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.AsyncTask
import com.google.gson.Gson
import com.teldatro.number.rtoinformation.database.VehicleDatabase
import com.teldatro.number.rtoinformation.model.RCDetails
import com.teldatro.number.rtoinformation.model.Vehicle
import com.teldatro.number.rtoinformation.ui.activity.VehicleDetailsActivity
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The last lookup: execute(url, number, refresh, token, authKey, timestamp) posts the number to
 * url and reads the answer as RCDetails. A record found is saved and opened in the details
 * screen; otherwise the answer's statusMsg is shown.
 */
class VehicleFetchTask(private val activity: Activity?) : AsyncTask<String, Void, RCDetails>() {
    private var vehicle: Vehicle? = null

    override fun doInBackground(vararg params: String): RCDetails {
        val form = listOf("reg_no", "refresh", "token", "auth_key", "timestamp").zip(params.drop(1))
                .joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
        val details = try {
            val connection = URL(params[0]).openConnection() as HttpURLConnection
            connection.doOutput = true
            connection.outputStream.use { it.write(form.toByteArray()) }
            connection.inputStream.reader().use { Gson().fromJson(it, RCDetails::class.java) }
        } catch (e: IOException) {
            RCDetails().apply { statusMsg = e.toString() }
        }
        if (details.status) {
            // Every column of the Vehicle table is NOT NULL, so a missing value is saved as "NA".
            fun na(value: String?) = value ?: "NA"
            val found = Vehicle(na(details.regNo), "", na(details.ownerName), na(details.makerModel),
                    na(details.fuelType), na(details.registeredAt), na(details.engineNo), na(details.chasisNo),
                    na(details.regDate), na(details.vehicleClass), na(details.insuranceUpto))
            VehicleDatabase.getInstance(activity).vehicleDao.insert(found)
            vehicle = found
        }
        return details
    }

    override fun onPostExecute(details: RCDetails) {
        // Nothing is shown once the user has left the screen; the vehicle is saved all the same.
        val activity = activity?.takeUnless { it.isFinishing } ?: return
        val found = vehicle
        if (found != null) {
            val intent = Intent(activity, VehicleDetailsActivity::class.java)
            intent.putExtra("vehicle", found)
            activity.startActivityForResult(intent, ApiConfig.REQUEST_CODE)
        } else {
            AlertDialog.Builder(activity).setMessage(details.statusMsg).setPositiveButton("Ok", DismissListener).show()
        }
    }
}
