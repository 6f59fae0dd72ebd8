/*
 * Describes one maintenance rule for a company: the elevator type it covers, the maintenance type,
 * a name, the requirement text and a description. Getters and setters pass values straight
 * through.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class MaintenanceRule implements Serializable {

    /**
     * Ids here are Integer, not Long as in the other beans, so the largest id this holds is
     * 2147483647.
     */
    public Integer maintenanceRuleId;

    public Integer companyId;
    /**
     * 电梯类型
     */
    public Integer elevatorType;
    /**
     * 保养类型
     */
    public Byte maintenanceType;

    /**
     * Name text, separate from the requirement and description strings.
     */
    public String maintenanceName;
    /**
     * 保养要求
     */
    public String maintenanceRequire;
    /**
     * 备注介绍
     */
    public String description;

    public Integer getCompanyId() {
        return companyId;
    }

    public String getDescription() {
        return description;
    }

    /**
     * elevatorType is an Integer while maintenanceType is a Byte, so type codes above 127 fit only
     * the former.
     */
    public Integer getElevatorType() {
        return elevatorType;
    }

    public String getMaintenanceName() {
        return maintenanceName;
    }

    public String getMaintenanceRequire() {
        return maintenanceRequire;
    }

    public Integer getMaintenanceRuleId() {
        return maintenanceRuleId;
    }

    public Byte getMaintenanceType() {
        return maintenanceType;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setElevatorType(Integer elevatorType) {
        this.elevatorType = elevatorType;
    }

    public void setMaintenanceName(String maintenanceName) {
        this.maintenanceName = maintenanceName;
    }

    public void setMaintenanceRequire(String maintenanceRequire) {
        this.maintenanceRequire = maintenanceRequire;
    }

    public void setMaintenanceRuleId(Integer maintenanceRuleId) {
        this.maintenanceRuleId = maintenanceRuleId;
    }

    public void setMaintenanceType(Byte maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

}
