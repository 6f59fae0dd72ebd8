/*
 * Serializable data holder with public fields and matching getters and setters, carrying ids, a
 * status, times kept as strings, a remark and a nested ElevatorMessage. Every field is a boxed
 * value or a reference, so any of them can be null when not set.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization uses one computed from the class
 * structure, and adding or removing members makes earlier serialized forms fail to load.
 */
public class ARDStar implements Serializable {
    public String ardRemark;
    public Long ardStarId;
    public String ardStarTime;
    /**
     * ardStarTime and ardStarTimeNum are set separately; nothing here keeps them in step.
     */
    public Long ardStarTimeNum;
    public String ardEndTime;
    /**
     * Boxed Byte: unboxing a null status to byte throws NullPointerException.
     */
    public Byte ardStatus;
    public String createTime;
    public String equipmentNumber;
    /**
     * Serializing this object also writes the referenced ElevatorMessage, so that object must be
     * serializable unless the field is null.
     */
    public ElevatorMessage elevatorMessage;
    public String updateTime;
    public Long userId;

    public String getArdEndTime() {
        return ardEndTime;
    }

    public String getArdRemark() {
        return ardRemark;
    }

    public Long getArdStarId() {
        return ardStarId;
    }

    public String getArdStarTime() {
        return ardStarTime;
    }

    public Long getArdStarTimeNum() {
        return ardStarTimeNum;
    }

    public Byte getArdStatus() {
        return ardStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public ElevatorMessage getElevatorMessage() {
        return elevatorMessage;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setArdEndTime(String ardEndTime) {
        this.ardEndTime = ardEndTime;
    }

    public void setArdRemark(String ardRemark) {
        this.ardRemark = ardRemark;
    }

    public void setArdStarId(Long ardStarId) {
        this.ardStarId = ardStarId;
    }

    public void setArdStarTime(String ardStarTime) {
        this.ardStarTime = ardStarTime;
    }

    public void setArdStarTimeNum(Long ardStarTimeNum) {
        this.ardStarTimeNum = ardStarTimeNum;
    }

    public void setArdStatus(Byte ardStatus) {
        this.ardStatus = ardStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setElevatorMessage(ElevatorMessage elevatorMessage) {
        this.elevatorMessage = elevatorMessage;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
