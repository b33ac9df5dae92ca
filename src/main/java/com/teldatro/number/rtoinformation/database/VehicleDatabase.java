/*
 * Declares the Room database that exposes a VehicleDao and keeps one lazily built, process-wide
 * instance stored in the file vehicleDatabase.db.
 */
package com.teldatro.number.rtoinformation.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import unnamed.VehicleDao;

public abstract class VehicleDatabase extends RoomDatabase {

    public static volatile VehicleDatabase instance;

    public abstract VehicleDao getVehicleDao();

    public static VehicleDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context,
                VehicleDatabase.class, "vehicleDatabase.db")
                .build();
    }



    /**
     * Synchronized so concurrent first calls build only one database; the context passed on any
     * later call is ignored.
     */
    public static synchronized VehicleDatabase getInstance(Context context) {
        if (instance == null) {
            instance = VehicleDatabase.buildDatabase(context);
        }
        return instance;
    }
}
