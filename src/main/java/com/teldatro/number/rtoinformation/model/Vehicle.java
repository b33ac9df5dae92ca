/*
 * Holds one vehicle's eleven registration fields as immutable strings and passes them between
 * screens as a Parcelable. Gson fills the fields from JSON, using the SerializedName keys where
 * present and the field's own name for regNo, id, maker, rto and insUpto. The DAO binds and reads
 * the same fields in this column order. The parcel stores bare strings with no keys, so
 * writeToParcel and CREATOR must keep the constructor's order.
 */
package com.teldatro.number.rtoinformation.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the Vehicle table, in its column order. The first lookup's JSON names the fields by
 * their columns; the details screen gets it as the "vehicle" extra.
 */
public class Vehicle implements Parcelable {

    /**
     * The key the DAO matches on: insert replaces and delete removes by this value.
     */
    private final String regNo;
    private final String id;
    @SerializedName("owner_name")
    private final String ownerName;
    private final String maker;
    @SerializedName("fuel_type")
    private final String fuelType;
    private final String rto;
    @SerializedName("engine_no")
    private final String engineNo;
    @SerializedName("chasi_no")
    private final String chassisNo;
    @SerializedName("regn_dt")
    private final String registrationDate;
    @SerializedName("vh_class")
    private final String vehicleClass;
    private final String insUpto;

    /**
     * Argument order is the column order that CREATOR, the DAO's bind and its cursor mapping all
     * rely on.
     */
    public Vehicle(String regNo, String id, String ownerName, String maker, String fuelType, String rto, String engineNo, String chassisNo, String registrationDate, String vehicleClass, String insUpto) {
        this.regNo = regNo;
        this.id = id;
        this.ownerName = ownerName;
        this.maker = maker;
        this.fuelType = fuelType;
        this.rto = rto;
        this.engineNo = engineNo;
        this.chassisNo = chassisNo;
        this.registrationDate = registrationDate;
        this.vehicleClass = vehicleClass;
        this.insUpto = insUpto;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getId() {
        return id;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getMaker() {
        return maker;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getRTO() {
        return rto;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getInsUpto() {
        return insUpto;
    }

    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the n-th readString feeds the n-th
            // parameter, in the same order writeToParcel wrote them.
            return new Vehicle(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Vehicle[] newArray(int size) {
            // Entries start out null.
            return new Vehicle[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null, so a missing value
        // survives the round trip; reordering these writes would shift every value into the wrong
        // field.
        dest.writeString(regNo);
        dest.writeString(id);
        dest.writeString(ownerName);
        dest.writeString(maker);
        dest.writeString(fuelType);
        dest.writeString(rto);
        dest.writeString(engineNo);
        dest.writeString(chassisNo);
        dest.writeString(registrationDate);
        dest.writeString(vehicleClass);
        dest.writeString(insUpto);
    }
}
