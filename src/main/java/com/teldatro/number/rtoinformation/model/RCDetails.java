/*
 * Mutable holder for one vehicle registration record made of forty-two public fields, all String
 * except the boolean status. Every field also has a matching getter and setter, so values can be
 * read or written either directly or through those methods with the same effect. The class holds
 * no logic: no field is derived from another, nothing is validated or converted, and no method
 * touches more than one field. Any caller that fills or reads it is responsible for the meaning,
 * format and completeness of each value.
 */
package com.teldatro.number.rtoinformation.model;

/**
 * No constructor is declared, so the default one leaves every String null and status false until
 * something assigns them.
 */
public class RCDetails {

    /**
     * Any value is accepted here, including null or an empty string; nothing requires the
     * registration number to be set before other fields are.
     */
    public String regNo;
    public String ownerName ;
    public String  fatherName ;
    public String  presentAddr ;
    public String  permanentAddr ;
    public String  ownerSr ;
    public String  rtoCode ;
    public String  rtoName ;
    public String  vehicleClass ;
    public String  fuelType ;
    public String  makerModel ;
    /**
     * Capacities, counts and weights such as this one are kept as String, so no parsing or range
     * check happens here; callers must convert them and handle null or non-numeric text
     * themselves.
     */
    public String  cublicCap ;
    public String  makerDesc ;
    public String  vehicleClassDesc ;
    public String  seatingCap ;
    public String  noOfCylender ;
    public String  engineNo ;
    public String  chasisNo ;
    public String  manufecturingMonth ;
    /**
     * Dates in this class are plain Strings with no enforced format, so comparing two of them with
     * compareTo orders them by characters, not by calendar time.
     */
    public String  regDate ;
    public String  fitUpTo ;
    public String  registeredAt ;
    public String  insuranceUpto ;
    public String  insuranceCompany ;
    public String  insurancePolicyNo ;
    public String wheelbase;
    public String color;
    public String bodyTypeDesc;
    public String normsDesc;
    public String financer;
    /**
     * The only primitive field, so unlike the others it can never be null; a fresh object reports
     * false until setStatus(true) is called.
     */
    public boolean status;
    public String statusAsOn ;
    public String statusMsg;
    public String permitNo ;
    public String permitUpTo ;
    public String taxUpTo ;
    public String regUptoDate ;
    public String ladenWeight ;
    public String unladenWeight ;
    public String standingCap ;
    public String sleeperCap ;
    public String lastUpdated;

    /**
     * Getters return the stored reference unchanged, null included, with no defaulting, trimming
     * or copying.
     */
    public String getOwnerName() {
        return ownerName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getPresentAddr() {
        return presentAddr;
    }

    public String getPermanentAddr() {
        return permanentAddr;
    }

    public String getOwnerSr() {
        return ownerSr;
    }

    public String getRtoCode() {
        return rtoCode;
    }

    public String getRtoName() {
        return rtoName;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getMakerModel() {
        return makerModel;
    }

    public String getCublicCap() {
        return cublicCap;
    }

    public String getMakerDesc() {
        return makerDesc;
    }

    public String getVehicleClassDesc() {
        return vehicleClassDesc;
    }

    public String getSeatingCap() {
        return seatingCap;
    }

    public String getNoOfCylender() {
        return noOfCylender;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getChasisNo() {
        return chasisNo;
    }

    public String getManufecturingMonth() {
        return manufecturingMonth;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getFitUpTo() {
        return fitUpTo;
    }

    public String getRegisteredAt() {
        return registeredAt;
    }

    public String getInsuranceUpto() {
        return insuranceUpto;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public String getInsurancePolicyNo() {
        return insurancePolicyNo;
    }

    /**
     * Setters store the argument unchanged and validate nothing. Because the fields are public,
     * direct assignment has the same effect and bypasses these methods entirely.
     */
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public void setPresentAddr(String presentAddr) {
        this.presentAddr = presentAddr;
    }

    public void setPermanentAddr(String permanentAddr) {
        this.permanentAddr = permanentAddr;
    }

    public void setOwnerSr(String ownerSr) {
        this.ownerSr = ownerSr;
    }

    public void setRtoCode(String rtoCode) {
        this.rtoCode = rtoCode;
    }

    public void setRtoName(String rtoName) {
        this.rtoName = rtoName;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setMakerModel(String makerModel) {
        this.makerModel = makerModel;
    }

    public void setCublicCap(String cublicCap) {
        this.cublicCap = cublicCap;
    }

    public void setMakerDesc(String makerDesc) {
        this.makerDesc = makerDesc;
    }

    public void setVehicleClassDesc(String vehicleClassDesc) {
        this.vehicleClassDesc = vehicleClassDesc;
    }

    public void setSeatingCap(String seatingCap) {
        this.seatingCap = seatingCap;
    }

    public void setNoOfCylender(String noOfCylender) {
        this.noOfCylender = noOfCylender;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setChasisNo(String chasisNo) {
        this.chasisNo = chasisNo;
    }

    public void setManufecturingMonth(String manufecturingMonth) {
        this.manufecturingMonth = manufecturingMonth;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setFitUpTo(String fitUpTo) {
        this.fitUpTo = fitUpTo;
    }

    public void setRegisteredAt(String registeredAt) {
        this.registeredAt = registeredAt;
    }

    public void setInsuranceUpto(String insuranceUpto) {
        this.insuranceUpto = insuranceUpto;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setInsurancePolicyNo(String insurancePolicyNo) {
        this.insurancePolicyNo = insurancePolicyNo;
    }

    /**
     * Accessors from here on cover regNo and the fields declared after insurancePolicyNo, in an
     * order that differs from the declarations.
     */
    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getLadenWeight() {
        return ladenWeight;
    }

    public void setLadenWeight(String ladenWeight) {
        this.ladenWeight = ladenWeight;
    }

    public String getUnladenWeight() {
        return unladenWeight;
    }

    public void setUnladenWeight(String unladenWeight) {
        this.unladenWeight = unladenWeight;
    }

    public String getWheelbase() {
        return wheelbase;
    }

    public void setWheelbase(String wheelbase) {
        this.wheelbase = wheelbase;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBodyTypeDesc() {
        return bodyTypeDesc;
    }

    public void setBodyTypeDesc(String bodyTypeDesc) {
        this.bodyTypeDesc = bodyTypeDesc;
    }

    public String getNormsDesc() {
        return normsDesc;
    }

    public void setNormsDesc(String normsDesc) {
        this.normsDesc = normsDesc;
    }

    public String getFinancer() {
        return financer;
    }

    public void setFinancer(String financer) {
        this.financer = financer;
    }

    /**
     * Named with "is" rather than "get", following the bean convention for boolean properties.
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * Independent of statusMsg and statusAsOn: setting any one of the three never updates the
     * others, so keeping them consistent is the caller's job.
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getStatusAsOn() {
        return statusAsOn;
    }

    public void setStatusAsOn(String statusAsOn) {
        this.statusAsOn = statusAsOn;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public String getPermitNo() {
        return permitNo;
    }

    public void setPermitNo(String permitNo) {
        this.permitNo = permitNo;
    }

    public String getPermitUpTo() {
        return permitUpTo;
    }

    public void setPermitUpTo(String permitUpTo) {
        this.permitUpTo = permitUpTo;
    }

    public String getTaxUpTo() {
        return taxUpTo;
    }

    public void setTaxUpTo(String taxUpTo) {
        this.taxUpTo = taxUpTo;
    }

    public String getRegUptoDate() {
        return regUptoDate;
    }

    public void setRegUptoDate(String regUptoDate) {
        this.regUptoDate = regUptoDate;
    }

    public String getStandingCap() {
        return standingCap;
    }

    public void setStandingCap(String standingCap) {
        this.standingCap = standingCap;
    }

    public String getSleeperCap() {
        return sleeperCap;
    }

    public void setSleeperCap(String sleeperCap) {
        this.sleeperCap = sleeperCap;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Nothing in the class refreshes lastUpdated when other setters run; it changes only through
     * this setter or direct assignment.
     */
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
}
