/*
 * Groups an elevator's number, the ids of the devices and organisations linked to it, and an
 * embedded ElevatorCurrent record into one serializable bean. Values pass through the getters and
 * setters unchanged. Nothing here checks that elevatorCurrent carries the same elevatorNumber, so
 * whoever fills the object has to keep the two consistent.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * 电梯、设备和电梯电流
 */
public class ElevatorAndEquipmentAndElevatorCurrent implements Serializable {

    /**
     * All id fields are boxed Longs and start as null, so a missing link shows as null rather than
     * zero. Unboxing one without a check throws NullPointerException.
     */
    public Long multifunctionId;
    public String elevatorNumber;
    public Long collectorUse;//数据采集器状态
    public Long collectorId;
    public Long gatewayId;
    public Long ardId;
    /**
     * A Byte holds only -128 to 127, so any type code stored here must fit that range.
     */
    public Byte elevatorType;//电梯类型
    public String useCompany;
    public String coordinates; //坐标
    public Long manageCompanyId;//管理单位id
    public Long userCompanyId;//使用单位id
    public Long maintenanceGroupId;//维保部门id
    /**
     * firstTestDate is a Long rather than a date type. Nothing here converts it, so its unit and
     * starting point are set entirely by whoever fills it.
     */
    public Long firstTestDate;
    /**
     * The nested object is held by reference, so changes made through the object returned by
     * getElevatorCurrent show up in this bean too. Because ElevatorCurrent is Serializable,
     * serializing this bean also writes the nested record.
     */
    public ElevatorCurrent elevatorCurrent;

    public Long getMultifunctionId() {
        return multifunctionId;
    }

    public void setMultifunctionId(Long multifunctionId) {
        this.multifunctionId = multifunctionId;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public Long getCollectorUse() {
        return collectorUse;
    }

    public void setCollectorUse(Long collectorUse) {
        this.collectorUse = collectorUse;
    }

    public Long getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(Long collectorId) {
        this.collectorId = collectorId;
    }

    public Long getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(Long gatewayId) {
        this.gatewayId = gatewayId;
    }

    public Long getArdId() {
        return ardId;
    }

    public void setArdId(Long ardId) {
        this.ardId = ardId;
    }

    public Byte getElevatorType() {
        return elevatorType;
    }

    public void setElevatorType(Byte elevatorType) {
        this.elevatorType = elevatorType;
    }

    public String getUseCompany() {
        return useCompany;
    }

    public void setUseCompany(String useCompany) {
        this.useCompany = useCompany;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public Long getManageCompanyId() {
        return manageCompanyId;
    }

    public void setManageCompanyId(Long manageCompanyId) {
        this.manageCompanyId = manageCompanyId;
    }

    public Long getUserCompanyId() {
        return userCompanyId;
    }

    public void setUserCompanyId(Long userCompanyId) {
        this.userCompanyId = userCompanyId;
    }

    public Long getMaintenanceGroupId() {
        return maintenanceGroupId;
    }

    public void setMaintenanceGroupId(Long maintenanceGroupId) {
        this.maintenanceGroupId = maintenanceGroupId;
    }

    public Long getFirstTestDate() {
        return firstTestDate;
    }

    public void setFirstTestDate(Long firstTestDate) {
        this.firstTestDate = firstTestDate;
    }

    public ElevatorCurrent getElevatorCurrent() {
        return elevatorCurrent;
    }

    public void setElevatorCurrent(ElevatorCurrent elevatorCurrent) {
        this.elevatorCurrent = elevatorCurrent;
    }
}
