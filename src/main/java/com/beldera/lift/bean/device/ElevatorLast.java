/*
 * Holds the upcoming maintenance and annual inspection dates for an elevator, together with an
 * elevatorMessageId, a maintenance group id and create and update times. All dates are plain
 * strings, so no format is enforced and nothing here compares them or computes one from another.
 * Every field is public and has a getter and setter that touch it directly.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class ElevatorLast implements Serializable {
    /**
     * 下次维保日期
     */
    public String nextMaintenanceTime;
    /**
     * 下次年检时间
     */
    public String nextYearTest;
    /**
     * 初次维保日
     */
    public String firstMaintenanceDate;

    public String getNextMaintenanceTime() {
        return nextMaintenanceTime;
    }

    public void setNextMaintenanceTime(String nextMaintenanceTime) {
        this.nextMaintenanceTime = nextMaintenanceTime;
    }

    /**
     * The inspection date is stored as given, with no check that it falls after
     * firstMaintenanceDate.
     */
    public String getNextYearTest() {
        return nextYearTest;
    }

    public void setNextYearTest(String nextYearTest) {
        this.nextYearTest = nextYearTest;
    }

    public String getFirstMaintenanceDate() {
        return firstMaintenanceDate;
    }

    public void setFirstMaintenanceDate(String firstMaintenanceDate) {
        this.firstMaintenanceDate = firstMaintenanceDate;
    }

    /**
     * The id and time fields are declared after the date accessors, and that declaration order has
     * no effect on behaviour.
     */
    public Long elevatorLastId;
    public Long elevatorMessageId;
    public String createTime;
    public String updateTime;

    /**
     * The group id is a bare Long, where null means no group has been set.
     */
    public Long maintenanceGroupId;
    public Long getMaintenanceGroupId() {
        return maintenanceGroupId;
    }
    public void setMaintenanceGroupId(Long maintenanceGroupId) {
        this.maintenanceGroupId = maintenanceGroupId;
    }
    public Long getElevatorLastId() {
        return elevatorLastId;
    }
    public void setElevatorLastId(Long elevatorLastId) {
        this.elevatorLastId = elevatorLastId;
    }
    public Long getElevatorMessageId() {
        return elevatorMessageId;
    }
    public void setElevatorMessageId(Long elevatorMessageId) {
        this.elevatorMessageId = elevatorMessageId;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    
}
