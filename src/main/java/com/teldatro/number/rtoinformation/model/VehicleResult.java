package com.teldatro.number.rtoinformation.model;

import java.util.List;

/**
 * The first lookup's answer: the vehicles found, the first of them with an empty id when none is.
 */
public class VehicleResult {
    public List<Vehicle> data;
}
