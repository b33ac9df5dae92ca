package unnamed;

import com.teldatro.number.rtoinformation.model.Vehicle;

import java.util.List;

/**
 * The saved vehicles: insert replaces a row with the same regNo.
 */
public interface VehicleDao {
    void insert(Vehicle vehicle);

    void delete(Vehicle vehicle);

    List<Vehicle> getAllVehicles();
}
