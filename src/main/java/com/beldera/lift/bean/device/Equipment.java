/*
 * Describes one piece of equipment by its own id, code, type, model, status and remarks, tied to
 * an elevator both by elevatorMessageId and by a nested ElevatorMessage, and to a user by userId.
 * Fields are public and every getter and setter passes values straight through, so the id and the
 * nested object can disagree unless the caller sets both.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class Equipment implements Serializable {

    public Long equipmentId;

    public String elevatorKey;

    /**
     * Setting this object does not set elevatorMessageId, nor does setting the id fill this
     * object.
     */
    public ElevatorMessage elevatorMessage;

    public Long elevatorMessageId;  // 关联电梯基本表。

    public Long userId;

    public String equipmentCode;

    /**
     * equipmentType is free text, while equipmentModel and equipmentStatus are Byte codes from
     * -128 to 127 with no meaning fixed here.
     */
    public String equipmentType;

    public Byte equipmentModel;

    public Byte equipmentStatus;

    public String equipmentRemark;

    /**
     * Both timestamps are stored as text and are not parsed or checked.
     */
    public String createTime;

    public String updateTime;

    /**
     * The accessors are named getUpdate_remark and setUpdate_remark, so tools that read bean
     * properties from accessor names see update_remark with the underscore; renaming the field or
     * methods changes that property name.
     */
    public String update_remark;

    public String getCreateTime() {
        return createTime;
    }

    public String getElevatorKey() {
        return elevatorKey;
    }

    public ElevatorMessage getElevatorMessage() {
        return elevatorMessage;
    }

    public Long getElevatorMessageId() {
        return elevatorMessageId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public Long getEquipmentId() {
        return equipmentId;
    }

    public Byte getEquipmentModel() {
        return equipmentModel;
    }

    public String getEquipmentRemark() {
        return equipmentRemark;
    }

    public Byte getEquipmentStatus() {
        return equipmentStatus;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdate_remark() {
        return update_remark;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setElevatorKey(String elevatorKey) {
        this.elevatorKey = elevatorKey;
    }

    public void setElevatorMessage(ElevatorMessage elevatorMessage) {
        this.elevatorMessage = elevatorMessage;
    }

    public void setElevatorMessageId(Long elevatorMessageId) {
        this.elevatorMessageId = elevatorMessageId;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setEquipmentId(Long equipmentId) {
        this.equipmentId = equipmentId;
    }

    public void setEquipmentModel(Byte equipmentModel) {
        this.equipmentModel = equipmentModel;
    }

    public void setEquipmentRemark(String equipmentRemark) {
        this.equipmentRemark = equipmentRemark;
    }

    public void setEquipmentStatus(Byte equipmentStatus) {
        this.equipmentStatus = equipmentStatus;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdate_remark(String update_remark) {
        this.update_remark = update_remark;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
