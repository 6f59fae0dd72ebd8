package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * Java serialization of a YearTest also writes elevatorMessage and maintenanceGroup, so those
 * types must be Serializable whenever they are non-null, or writeObject throws
 * NotSerializableException.
 */
public class YearTest implements Serializable {

    public Long yearTestId;
    /**
     * 电梯编号
     */
    public String elevatorNumber;

    public ElevatorMessage elevatorMessage;

    public MaintenanceGroup maintenanceGroup;
    /**
     * 计划年检日期
     */
    public String planYearTestDate;
    /**
     * 年检状态
     */
    public Byte yearStatus;
    /**
     * 年检完成日期
     */
    public String yearTestDate;
    /**
     * 年检图片
     */
    public String yearTestImg;

    public Long getYearTestId() {
        return yearTestId;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public ElevatorMessage getElevatorMessage() {
        return elevatorMessage;
    }

    public MaintenanceGroup getMaintenanceGroup() {
        return maintenanceGroup;
    }

    public String getPlanYearTestDate() {
        return planYearTestDate;
    }

    public Byte getYearStatus() {
        return yearStatus;
    }

    public String getYearTestImg() {
        return yearTestImg;
    }

    /**
     * Only the completion fields have setters, and yearTestDate has no getter, so it is read
     * through its public field.
     */
    public void setYearStatus(Byte yearStatus) {
        this.yearStatus = yearStatus;
    }

    public void setYearTestDate(String yearTestDate) {
        this.yearTestDate = yearTestDate;
    }

    public void setYearTestImg(String yearTestImg) {
        this.yearTestImg = yearTestImg;
    }
}
