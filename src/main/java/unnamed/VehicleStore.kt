/*
 * Abstracts a list of Vehicle objects that callers can add to and remove from.
 */
package unnamed

import com.teldatro.number.rtoinformation.model.Vehicle

interface VehicleStore {
    val vehicles: List<Vehicle>
    fun addVehicle(vehicle: Vehicle)
    fun removeVehicle(vehicle: Vehicle)

}
