/*
 * Holds one snapshot of elevator status readings as a plain serializable bean. Every reading is a
 * public field with a matching getter and setter, and no method converts, validates or links
 * values, so whatever a caller stores is returned unchanged. All readings except
 * multifunctionStatus are kept as Strings, so any numeric or on/off meaning has to be parsed by
 * the code that reads them. No serialVersionUID is declared, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field therefore stops older serialized instances
 * from being read back.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class Data implements Serializable {

    /**
     * Every field starts as null and stays null until set, and the getters add no defaults. The
     * fields are public, so code can change them without going through the setters.
     */
    public String direction;
    public String floor;
    public String hallDoor;
    public String liftCar;
    public String carDoor;
    public String up;
    public String down;
    public String stop;
    public String standby;
    public String overhaul;
    public String overload;
    public String safeguard;
    public String fireOnOff;
    public String jerkOnOff;
    public String alarmCall;
    public String power;
    public String pathLoop;
    public String roomLoop;
    public String baseStation;
    /**
     * roomT, roomRH, collectorTemp and gatewayTemp are Strings like the flags above, so comparing
     * or averaging them needs explicit parsing and a plan for null or non-numeric text.
     */
    public String roomT;
    public String roomRH;
    public String collectorTemp;
    public String gatewayTemp;
    public String upOnOff;
    public String downOnOff;
    public String upFlatBed;
    public String downFlatBed;
    /**
     * This is the only field whose name starts with a capital letter. Under JavaBeans naming, the
     * getter and setter below still expose a property called lockSignal, so field-based and
     * property-based access see different names.
     */
    public String LockSignal;
    /**
     * Under JavaBeans naming, a property whose first two letters are capitals keeps its case. So
     * getARDStatus and getUPSPower expose properties named ARDStatus and UPSPower, matching these
     * fields.
     */
    public String ARDStatus;
    public String driversignal;
    public String UPSPower;
    /**
     * This is the only non-String reading. As an Integer it can be null, so unboxing it to int
     * without a check throws NullPointerException.
     */
    public Integer multifunctionStatus;

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getHallDoor() {
        return hallDoor;
    }

    public void setHallDoor(String hallDoor) {
        this.hallDoor = hallDoor;
    }

    public String getLiftCar() {
        return liftCar;
    }

    public void setLiftCar(String liftCar) {
        this.liftCar = liftCar;
    }

    public String getCarDoor() {
        return carDoor;
    }

    public void setCarDoor(String carDoor) {
        this.carDoor = carDoor;
    }

    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public String getDown() {
        return down;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getStandby() {
        return standby;
    }

    public void setStandby(String standby) {
        this.standby = standby;
    }

    public String getOverhaul() {
        return overhaul;
    }

    public void setOverhaul(String overhaul) {
        this.overhaul = overhaul;
    }

    public String getOverload() {
        return overload;
    }

    public void setOverload(String overload) {
        this.overload = overload;
    }

    public String getSafeguard() {
        return safeguard;
    }

    public void setSafeguard(String safeguard) {
        this.safeguard = safeguard;
    }

    public String getFireOnOff() {
        return fireOnOff;
    }

    public void setFireOnOff(String fireOnOff) {
        this.fireOnOff = fireOnOff;
    }

    public String getJerkOnOff() {
        return jerkOnOff;
    }

    public void setJerkOnOff(String jerkOnOff) {
        this.jerkOnOff = jerkOnOff;
    }

    public String getAlarmCall() {
        return alarmCall;
    }

    public void setAlarmCall(String alarmCall) {
        this.alarmCall = alarmCall;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPathLoop() {
        return pathLoop;
    }

    public void setPathLoop(String pathLoop) {
        this.pathLoop = pathLoop;
    }

    public String getRoomLoop() {
        return roomLoop;
    }

    public void setRoomLoop(String roomLoop) {
        this.roomLoop = roomLoop;
    }

    public String getBaseStation() {
        return baseStation;
    }

    public void setBaseStation(String baseStation) {
        this.baseStation = baseStation;
    }

    public String getRoomT() {
        return roomT;
    }

    public void setRoomT(String roomT) {
        this.roomT = roomT;
    }

    public String getRoomRH() {
        return roomRH;
    }

    public void setRoomRH(String roomRH) {
        this.roomRH = roomRH;
    }

    public String getCollectorTemp() {
        return collectorTemp;
    }

    public void setCollectorTemp(String collectorTemp) {
        this.collectorTemp = collectorTemp;
    }

    public String getGatewayTemp() {
        return gatewayTemp;
    }

    public void setGatewayTemp(String gatewayTemp) {
        this.gatewayTemp = gatewayTemp;
    }

    public String getUpOnOff() {
        return upOnOff;
    }

    public void setUpOnOff(String upOnOff) {
        this.upOnOff = upOnOff;
    }

    public String getDownOnOff() {
        return downOnOff;
    }

    public void setDownOnOff(String downOnOff) {
        this.downOnOff = downOnOff;
    }

    public String getUpFlatBed() {
        return upFlatBed;
    }

    public void setUpFlatBed(String upFlatBed) {
        this.upFlatBed = upFlatBed;
    }

    public String getDownFlatBed() {
        return downFlatBed;
    }

    public void setDownFlatBed(String downFlatBed) {
        this.downFlatBed = downFlatBed;
    }

    public String getLockSignal() {
        return LockSignal;
    }

    /**
     * The setter assigns without this because the parameter lockSignal differs from the field
     * LockSignal in case, so the two names do not shadow each other.
     */
    public void setLockSignal(String lockSignal) {
        LockSignal = lockSignal;
    }

    public String getARDStatus() {
        return ARDStatus;
    }

    public void setARDStatus(String ARDStatus) {
        this.ARDStatus = ARDStatus;
    }

    public String getDriversignal() {
        return driversignal;
    }

    public void setDriversignal(String driversignal) {
        this.driversignal = driversignal;
    }

    public String getUPSPower() {
        return UPSPower;
    }

    public void setUPSPower(String UPSPower) {
        this.UPSPower = UPSPower;
    }

    /**
     * The boxed value is returned as stored. Compare two instances with equals, since == on
     * Integer compares identity outside the small cached range.
     */
    public Integer getMultifunctionStatus() {
        return multifunctionStatus;
    }

    public void setMultifunctionStatus(Integer multifunctionStatus) {
        this.multifunctionStatus = multifunctionStatus;
    }
}
