/*
 * Holds one elevator's record: its number, permit and equipment codes, links to the use,
 * maintenance, manage and government parties as Long ids or names, address and coordinates, text
 * dates, Byte status and type codes, and file references such as an image and a test report. Every
 * field is public and also has a getter and setter that read or write it directly with no check or
 * conversion, so both routes see the same value. Gateway, Page and MultifunctionCall hold
 * ElevatorMessage instances.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class ElevatorMessage implements Serializable {
    /**
     * Boxed Long, null until assigned; GatewayElevator carries a field of the same name and type.
     */
    public Long elevatorMessageId;
    /**
     * Held as text rather than a number, so leading zeros and letters are kept; LeaderElevator and
     * MultifunctionCall hold an elevatorNumber String too.
     */
    public String elevatorNumber;
    public String useCompany;
    /**
     * The use company appears three ways: the name above, this Long id and the Byte type code
     * below; nothing in the class keeps the three in step.
     */
    public Long useCompanyId;
    /**
     * Byte wrapper: holds -128 to 127 or null, with null distinct from 0; the meaning of each code
     * is not set here.
     */
    public Byte useCompanyType;
    public String elevatorPermitNumber;
    public String usePermit;
    public String collectorUse;
    public String propertyCompany;
    public String elevatorImg;
    public String unitsInstalled;
    public String equipmentAddress;
    public String maintenanceCompany;
    public Long maintenanceCompanyId;
    public Long maintenanceGroupId;
    /**
     * A single String; any pair of values inside it is neither split nor parsed here.
     */
    public String coordinates;
    /**
     * firstTestDate, createTime and updateTime are plain Strings with no enforced format, so
     * ordering them compares text, where "9" sorts after "10".
     */
    public String firstTestDate;
    public String remouldUnit;
    public String remark;
    public String gateway;
    public String userEquipmentNumber;
    public String testReport;
    public String createTime;
    public String updateTime;
    public String mountedPlaces;
    public Long governmentId;
    public Long manageCompanyId;
    /**
     * elevatorStatus and elevatorType follow the same boxed Byte code pattern as useCompanyType.
     */
    public Byte elevatorStatus;
    public Byte elevatorType;
    public Long maintenanceContractId;
    /**
     * Unlike the other company ids, this one is a String, so it is compared as text and cannot be
     * passed where a Long id is expected.
     */
    public String makeCompanyId;

    /**
     * Getters come first in alphabetical order, then the setters in the same order; none copies,
     * checks or converts.
     */
    public String getCollectorUse() {
        return collectorUse;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getElevatorImg() {
        return elevatorImg;
    }

    public Long getElevatorMessageId() {
        return elevatorMessageId;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public String getElevatorPermitNumber() {
        return elevatorPermitNumber;
    }

    public Byte getElevatorStatus() {
        return elevatorStatus;
    }

    public Byte getElevatorType() {
        return elevatorType;
    }

    public String getEquipmentAddress() {
        return equipmentAddress;
    }

    public String getFirstTestDate() {
        return firstTestDate;
    }

    public String getGateway() {
        return gateway;
    }

    public Long getGovernmentId() {
        return governmentId;
    }

    public String getMaintenanceCompany() {
        return maintenanceCompany;
    }

    public Long getMaintenanceCompanyId() {
        return maintenanceCompanyId;
    }

    public Long getMaintenanceContractId() {
        return maintenanceContractId;
    }

    public Long getMaintenanceGroupId() {
        return maintenanceGroupId;
    }

    public String getMakeCompanyId() {
        return makeCompanyId;
    }

    public Long getManageCompanyId() {
        return manageCompanyId;
    }

    public String getMountedPlaces() {
        return mountedPlaces;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemouldUnit() {
        return remouldUnit;
    }

    public String getTestReport() {
        return testReport;
    }

    public String getUnitsInstalled() {
        return unitsInstalled;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUseCompany() {
        return useCompany;
    }

    public Long getUseCompanyId() {
        return useCompanyId;
    }

    public Byte getUseCompanyType() {
        return useCompanyType;
    }

    public String getUsePermit() {
        return usePermit;
    }

    public String getUserEquipmentNumber() {
        return userEquipmentNumber;
    }

    public void setCollectorUse(String collectorUse) {
        this.collectorUse = collectorUse;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setElevatorImg(String elevatorImg) {
        this.elevatorImg = elevatorImg;
    }

    /**
     * Replaces the id with no uniqueness check, so two records can carry the same value.
     */
    public void setElevatorMessageId(Long elevatorMessageId) {
        this.elevatorMessageId = elevatorMessageId;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public void setElevatorPermitNumber(String elevatorPermitNumber) {
        this.elevatorPermitNumber = elevatorPermitNumber;
    }

    /**
     * Stores the Byte as given: null clears the code and no range or allowed-value check applies.
     */
    public void setElevatorStatus(Byte elevatorStatus) {
        this.elevatorStatus = elevatorStatus;
    }

    public void setElevatorType(Byte elevatorType) {
        this.elevatorType = elevatorType;
    }

    public void setEquipmentAddress(String equipmentAddress) {
        this.equipmentAddress = equipmentAddress;
    }

    public void setFirstTestDate(String firstTestDate) {
        this.firstTestDate = firstTestDate;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setGovernmentId(Long governmentId) {
        this.governmentId = governmentId;
    }

    public void setMaintenanceCompany(String maintenanceCompany) {
        this.maintenanceCompany = maintenanceCompany;
    }

    public void setMaintenanceCompanyId(Long maintenanceCompanyId) {
        this.maintenanceCompanyId = maintenanceCompanyId;
    }

    public void setMaintenanceContractId(Long maintenanceContractId) {
        this.maintenanceContractId = maintenanceContractId;
    }

    public void setMaintenanceGroupId(Long maintenanceGroupId) {
        this.maintenanceGroupId = maintenanceGroupId;
    }

    /**
     * Takes a String to match the field, so it is not interchangeable with setManageCompanyId,
     * which takes a Long.
     */
    public void setMakeCompanyId(String makeCompanyId) {
        this.makeCompanyId = makeCompanyId;
    }

    public void setManageCompanyId(Long manageCompanyId) {
        this.manageCompanyId = manageCompanyId;
    }

    public void setMountedPlaces(String mountedPlaces) {
        this.mountedPlaces = mountedPlaces;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemouldUnit(String remouldUnit) {
        this.remouldUnit = remouldUnit;
    }

    public void setTestReport(String testReport) {
        this.testReport = testReport;
    }

    public void setUnitsInstalled(String unitsInstalled) {
        this.unitsInstalled = unitsInstalled;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseCompany(String useCompany) {
        this.useCompany = useCompany;
    }

    public void setUseCompanyId(Long useCompanyId) {
        this.useCompanyId = useCompanyId;
    }

    public void setUseCompanyType(Byte useCompanyType) {
        this.useCompanyType = useCompanyType;
    }

    public void setUsePermit(String usePermit) {
        this.usePermit = usePermit;
    }

    public void setUserEquipmentNumber(String userEquipmentNumber) {
        this.userEquipmentNumber = userEquipmentNumber;
    }
}
