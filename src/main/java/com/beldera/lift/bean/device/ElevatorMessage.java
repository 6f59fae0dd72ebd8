/*
 * Holds one elevator's record as a flat set of public fields, each also reachable through a plain
 * getter and setter, so code can read or write either way with the same effect. It combines the
 * elevator's own columns, the ids and names of related companies and its group, lists of ids used
 * as query filters, text copies of some values for spreadsheet output, and nested objects for
 * related records. Extending PageRows lets one instance carry whatever that class declares
 * alongside these fields. No method here checks, converts or copies anything, so keeping related
 * fields consistent is up to the caller.
 */
package com.beldera.lift.bean.device;

import com.beldera.lift.bean.user.UseCompany;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a boxed type, so an unset value is null rather than zero, and unboxing a null
 * Byte or Long into a primitive throws NullPointerException.
 */
public class ElevatorMessage extends PageRows implements Serializable {

    /**
     * Equipment refers back to a record of this kind through a field of the same name and type.
     */
    public Long elevatorMessageId;

    /**
     * This id and the name below are separate from the nested maintenanceCompany object; setting
     * one never updates the others, so a caller filling more than one must keep them matching.
     */
    public Long maintenanceCompanyId;

    public String maintenanceCompanyName;

    /**
     * The group id is stored apart from groupName and the nested maintenanceGroup, and none of the
     * three is derived from another here.
     */
    public Long maintenanceGroupId;

    public String groupName;

    /**
     * Same pattern as the maintenance company: the id, the name and the nested makeCompany are
     * each set on their own.
     */
    public Long makeCompanyId;

    public String makeCompanyName;

    /**
     * ElevatorParts and EquipmentOldStatistics each hold an elevatorNumber field marked as the
     * link to an elevator, so this text is the value those records are matched on.
     */
    public String elevatorNumber;

    /**
     * The setter stores the caller's list itself and the getter hands that same list back, so
     * adding to or clearing it from outside changes this object; null and an empty list are both
     * kept as given.
     */
    public List<Long> useCompanyIds;     // 多使用单位Id查询

    /**
     * A Byte holds -128 to 127; the setter accepts any of those, including codes outside the
     * listed ones, and also null.
     */
    public Byte elevatorStatus;    // 电梯使用状况；1：在用，2：停用，3：封存。

    public Byte useCompanyType;  // 使用单位类型；1：居民小区；2：企事业；3：政府机构；99：其他。

    /**
     * Nothing here enforces the rule in the note: this can be set or left null whatever
     * useCompanyType holds.
     */
    public String propertyCompany;    // 使用单位类型为小区时，填此物业管理公司选项。

    /**
     * Follows the same ownership rule as useCompanyIds: no copy is made on set or get, so the
     * caller's list is shared.
     */
    public List<Long> elevatorMessageIds;  // id集合

    /**
     * As a Byte this floor value fits -128 to 127; the String field below is separate and is not
     * refreshed when this one changes.
     */
    public Byte lowestFloor;  // 最低层站

    public String lowestFloorExcel;  // 使用Excel生成最低层Excel格式

    /**
     * Text counterpart of elevatorLayer, stored on its own; setting elevatorLayer leaves it
     * untouched.
     */
    public String elevatorLayerExcel;  // 使用Excel生成

    /**
     * Text counterpart of elevatorType; setting elevatorType does not fill it, so spreadsheet
     * output shows whatever was last put here.
     */
    public String elevatorTypeExcel;  // 使用Excel 生成

    /**
     * The contract id is separate from the nested maintenanceContract object; both are set
     * independently.
     */
    public Long maintenanceContractId;

    public String repairPhone; // 急修反馈电话。

    public String remouldUnit;  // 改造单位。

    /**
     * Timestamps are kept as text with no parsing here, so their format is whatever the source put
     * in.
     */
    public String createTime;

    public String updateTime;

    public String equipmentAddress;

    public String elevatorPermitNumber;

    /**
     * A Byte code with no meaning defined in this class; its text form for spreadsheets lives in
     * elevatorTypeExcel.
     */
    public Byte elevatorType;

    /**
     * The government id and name form another pair that is set independently, with nothing tying
     * one to the other.
     */
    public Long governmentId;

    public String governmentName;

    public Long counts;

    /**
     * Both gateway fields are plain strings, while ElevatorObject holds a Gateway object; neither
     * is filled from the other.
     */
    public String gatewayCode;

    public String gateway;

    /**
     * Coordinates are kept as one string and are never split or parsed here.
     */
    public String coordinates;

    /**
     * multifunctionCode, collectorCode and ardCode share names and the String type with fields in
     * EquipmentKey and ExcelEquipment, but nothing here copies values between those classes.
     */
    public String multifunctionCode;

    public String collectorCode;

    public String collectorUse;

    public String ardCode;

    public String mountedPlaces;    // 安装位置。

    public String contractNumber;  // 控制柜编号。

    public String remark;

    /**
     * A Byte caps this value at 127; a larger layer count cannot be held in this field.
     */
    public Byte elevatorLayer;

    /**
     * Kept as text like the timestamps, so no date check or conversion happens on set.
     */
    public String firstTestDate;

    /**
     * Any Byte value or null is accepted; no set of valid codes is checked here.
     */
    public Byte elevatorFaultStatus;

    public String userEquipmentNumber;

    public String unitsInstalled;

    public String usePermit;

    public String testReport;

    public String elevatorImg;

    /**
     * Held as text, so any unit or number format the caller writes is kept as it is, and
     * arithmetic needs parsing first.
     */
    public String ratedSpeed;

    /**
     * Nested objects start null and are filled only through their setters or by direct assignment,
     * so a reader must check for null before reaching into them.
     */
    public MaintenanceContract maintenanceContract;

    public MaintenanceGroup maintenanceGroup;

    /**
     * makeCompany and maintenanceCompany reuse the UseCompany type, so which role an instance
     * plays is known only from the field that holds it.
     */
    public UseCompany useCompany;

    public UseCompany makeCompany;

    public UseCompany maintenanceCompany;

    /**
     * ElevatorObject also holds objects of this type and of the next two as attribute,
     * attributeTwo and elevatorLast; the two places are not linked, so an ElevatorObject can hold
     * one set while its elevatorMessage holds another.
     */
    public ElevatorAttribute elevatorAttribute;  // 参数信息

    public ElevatorAttributeTwo elevatorAttributeTwo;

    public ElevatorLast elevatorLast;

    /**
     * Each getter returns the field itself, the same object or list reference, not a copy.
     */
    public String getArdCode() {
        return ardCode;
    }

    public String getCollectorCode() {
        return collectorCode;
    }

    public String getCollectorUse() {
        return collectorUse;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getCoordinates() {
        return coordinates;
    }

    public Long getCounts() {
        return counts;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ElevatorAttribute getElevatorAttribute() {
        return elevatorAttribute;
    }

    public ElevatorAttributeTwo getElevatorAttributeTwo() {
        return elevatorAttributeTwo;
    }

    public Byte getElevatorFaultStatus() {
        return elevatorFaultStatus;
    }

    public String getElevatorImg() {
        return elevatorImg;
    }

    public ElevatorLast getElevatorLast() {
        return elevatorLast;
    }

    public Byte getElevatorLayer() {
        return elevatorLayer;
    }

    public String getElevatorLayerExcel() {
        return elevatorLayerExcel;
    }

    public Long getElevatorMessageId() {
        return elevatorMessageId;
    }

    /**
     * Returns the live list, so iterating it while another holder changes it can throw
     * ConcurrentModificationException.
     */
    public List<Long> getElevatorMessageIds() {
        return elevatorMessageIds;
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

    public String getElevatorTypeExcel() {
        return elevatorTypeExcel;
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

    public String getGatewayCode() {
        return gatewayCode;
    }

    public Long getGovernmentId() {
        return governmentId;
    }

    public String getGovernmentName() {
        return governmentName;
    }

    public String getGroupName() {
        return groupName;
    }

    public Byte getLowestFloor() {
        return lowestFloor;
    }

    public String getLowestFloorExcel() {
        return lowestFloorExcel;
    }

    public UseCompany getMaintenanceCompany() {
        return maintenanceCompany;
    }

    public Long getMaintenanceCompanyId() {
        return maintenanceCompanyId;
    }

    public String getMaintenanceCompanyName() {
        return maintenanceCompanyName;
    }

    public MaintenanceContract getMaintenanceContract() {
        return maintenanceContract;
    }

    public Long getMaintenanceContractId() {
        return maintenanceContractId;
    }

    public MaintenanceGroup getMaintenanceGroup() {
        return maintenanceGroup;
    }

    public Long getMaintenanceGroupId() {
        return maintenanceGroupId;
    }

    public UseCompany getMakeCompany() {
        return makeCompany;
    }

    public Long getMakeCompanyId() {
        return makeCompanyId;
    }

    public String getMakeCompanyName() {
        return makeCompanyName;
    }

    public String getMountedPlaces() {
        return mountedPlaces;
    }

    public String getMultifunctionCode() {
        return multifunctionCode;
    }

    public String getPropertyCompany() {
        return propertyCompany;
    }

    public String getRatedSpeed() {
        return ratedSpeed;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemouldUnit() {
        return remouldUnit;
    }

    public String getRepairPhone() {
        return repairPhone;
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

    public UseCompany getUseCompany() {
        return useCompany;
    }

    public List<Long> getUseCompanyIds() {
        return useCompanyIds;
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

    /**
     * Each setter assigns without checks or copies; passing null clears the field.
     */
    public void setArdCode(String ardCode) {
        this.ardCode = ardCode;
    }

    public void setCollectorCode(String collectorCode) {
        this.collectorCode = collectorCode;
    }

    public void setCollectorUse(String collectorUse) {
        this.collectorUse = collectorUse;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;
    }

    public void setCounts(Long counts) {
        this.counts = counts;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setElevatorAttribute(ElevatorAttribute elevatorAttribute) {
        this.elevatorAttribute = elevatorAttribute;
    }

    public void setElevatorAttributeTwo(ElevatorAttributeTwo elevatorAttributeTwo) {
        this.elevatorAttributeTwo = elevatorAttributeTwo;
    }

    public void setElevatorFaultStatus(Byte elevatorFaultStatus) {
        this.elevatorFaultStatus = elevatorFaultStatus;
    }

    public void setElevatorImg(String elevatorImg) {
        this.elevatorImg = elevatorImg;
    }

    public void setElevatorLast(ElevatorLast elevatorLast) {
        this.elevatorLast = elevatorLast;
    }

    public void setElevatorLayer(Byte elevatorLayer) {
        this.elevatorLayer = elevatorLayer;
    }

    public void setElevatorLayerExcel(String elevatorLayerExcel) {
        this.elevatorLayerExcel = elevatorLayerExcel;
    }

    public void setElevatorMessageId(Long elevatorMessageId) {
        this.elevatorMessageId = elevatorMessageId;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setElevatorMessageIds(List<Long> elevatorMessageIds) {
        this.elevatorMessageIds = elevatorMessageIds;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public void setElevatorPermitNumber(String elevatorPermitNumber) {
        this.elevatorPermitNumber = elevatorPermitNumber;
    }

    public void setElevatorStatus(Byte elevatorStatus) {
        this.elevatorStatus = elevatorStatus;
    }

    public void setElevatorType(Byte elevatorType) {
        this.elevatorType = elevatorType;
    }

    public void setElevatorTypeExcel(String elevatorTypeExcel) {
        this.elevatorTypeExcel = elevatorTypeExcel;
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

    public void setGatewayCode(String gatewayCode) {
        this.gatewayCode = gatewayCode;
    }

    public void setGovernmentId(Long governmentId) {
        this.governmentId = governmentId;
    }

    public void setGovernmentName(String governmentName) {
        this.governmentName = governmentName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLowestFloor(Byte lowestFloor) {
        this.lowestFloor = lowestFloor;
    }

    public void setLowestFloorExcel(String lowestFloorExcel) {
        this.lowestFloorExcel = lowestFloorExcel;
    }

    public void setMaintenanceCompany(UseCompany maintenanceCompany) {
        this.maintenanceCompany = maintenanceCompany;
    }

    public void setMaintenanceCompanyId(Long maintenanceCompanyId) {
        this.maintenanceCompanyId = maintenanceCompanyId;
    }

    public void setMaintenanceCompanyName(String maintenanceCompanyName) {
        this.maintenanceCompanyName = maintenanceCompanyName;
    }

    public void setMaintenanceContract(MaintenanceContract maintenanceContract) {
        this.maintenanceContract = maintenanceContract;
    }

    public void setMaintenanceContractId(Long maintenanceContractId) {
        this.maintenanceContractId = maintenanceContractId;
    }

    public void setMaintenanceGroup(MaintenanceGroup maintenanceGroup) {
        this.maintenanceGroup = maintenanceGroup;
    }

    public void setMaintenanceGroupId(Long maintenanceGroupId) {
        this.maintenanceGroupId = maintenanceGroupId;
    }

    public void setMakeCompany(UseCompany makeCompany) {
        this.makeCompany = makeCompany;
    }

    public void setMakeCompanyId(Long makeCompanyId) {
        this.makeCompanyId = makeCompanyId;
    }

    public void setMakeCompanyName(String makeCompanyName) {
        this.makeCompanyName = makeCompanyName;
    }

    public void setMountedPlaces(String mountedPlaces) {
        this.mountedPlaces = mountedPlaces;
    }

    public void setMultifunctionCode(String multifunctionCode) {
        this.multifunctionCode = multifunctionCode;
    }

    public void setPropertyCompany(String propertyCompany) {
        this.propertyCompany = propertyCompany;
    }

    public void setRatedSpeed(String ratedSpeed) {
        this.ratedSpeed = ratedSpeed;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemouldUnit(String remouldUnit) {
        this.remouldUnit = remouldUnit;
    }

    public void setRepairPhone(String repairPhone) {
        this.repairPhone = repairPhone;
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

    public void setUseCompany(UseCompany useCompany) {
        this.useCompany = useCompany;
    }

    /**
     * Keeps the caller's list reference as well; a null argument leaves the filter unset.
     */
    public void setUseCompanyIds(List<Long> useCompanyIds) {
        this.useCompanyIds = useCompanyIds;
    }

    public void setUseCompanyType(Byte useCompanyType) {
        this.useCompanyType = useCompanyType;
    }

    public void setUsePermit(String usePermit) {
        this.usePermit = usePermit;
    }

    /**
     * The last setter, like every other, is a bare assignment; userEquipmentNumber and
     * elevatorNumber are separate fields and neither is set from the other.
     */
    public void setUserEquipmentNumber(String userEquipmentNumber) {
        this.userEquipmentNumber = userEquipmentNumber;
    }


}
