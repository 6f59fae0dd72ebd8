/*
 * Describes one elevator's fixed technical attributes, keyed by elevatorNumber, as a serializable
 * bean of public fields with plain getters and setters. Every attribute, including speed, ratio,
 * capacity and the timestamps, is stored as text. Any numeric comparison, unit handling or date
 * ordering therefore has to be done by the reader after parsing. Nothing here validates or
 * normalises values, and no serialVersionUID is declared, so changing the field list alters the
 * serialized form.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class ElevatorAttribute implements Serializable {

    /**
     * This is a boxed Long, so a record not yet given an id carries null here.
     */
    public Long elevatorAttributeId;
    /**
     * The same elevatorNumber key appears in ElevatorAttributeTwo and ElevatorCurrent.
     * ElevatorAttributeAndTwo pairs this class with ElevatorAttributeTwo, but nothing checks that
     * the two numbers agree.
     */
    public String elevatorNumber;//电梯编号（设备编号）
    public String elevatorName;//电梯名称
    public String controlCabinetPosition;//控制柜位置
    public String controlDevice;//控制器件
    public String controlWay;//控制方式
    public String kindDrive;//驱动种类
    public String dragType;//牵引方式
    /**
     * The speed is text, not a number, so string comparison orders values by character. For
     * example, "10" sorts before "9", so sorting or range checks must parse the value first.
     */
    public String ratedSpeed;//额定速度
    public String dragBand;//曳引钢丝绳带数
    public String dragWireRope;//曳引钢丝绳型号
    public String dragRatio;//曳引比
    public String elevatorStand;//厅站数
    public String tractionMachine;//曳引机
    public String elevatorModel;//型号
    public String factoryNumber;//出厂编号
    /**
     * capacity is a String like the other attributes, so a null or blank value is accepted and has
     * to be handled by any code that does arithmetic with it.
     */
    public String capacity;//载重量/额定载重量
    /**
     * createTime and updateTime are free text with no format enforced here. Ordering records by
     * them is reliable only if every writer uses one fixed-width format.
     */
    public String createTime;//创建时间
    public String updateTime;//更新时间

    public Long getElevatorAttributeId() {
        return elevatorAttributeId;
    }

    public void setElevatorAttributeId(Long elevatorAttributeId) {
        this.elevatorAttributeId = elevatorAttributeId;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public String getElevatorName() {
        return elevatorName;
    }

    public void setElevatorName(String elevatorName) {
        this.elevatorName = elevatorName;
    }

    public String getControlCabinetPosition() {
        return controlCabinetPosition;
    }

    public void setControlCabinetPosition(String controlCabinetPosition) {
        this.controlCabinetPosition = controlCabinetPosition;
    }

    public String getControlDevice() {
        return controlDevice;
    }

    public void setControlDevice(String controlDevice) {
        this.controlDevice = controlDevice;
    }

    public String getControlWay() {
        return controlWay;
    }

    public void setControlWay(String controlWay) {
        this.controlWay = controlWay;
    }

    public String getKindDrive() {
        return kindDrive;
    }

    public void setKindDrive(String kindDrive) {
        this.kindDrive = kindDrive;
    }

    public String getDragType() {
        return dragType;
    }

    public void setDragType(String dragType) {
        this.dragType = dragType;
    }

    public String getRatedSpeed() {
        return ratedSpeed;
    }

    public void setRatedSpeed(String ratedSpeed) {
        this.ratedSpeed = ratedSpeed;
    }

    public String getDragBand() {
        return dragBand;
    }

    public void setDragBand(String dragBand) {
        this.dragBand = dragBand;
    }

    public String getDragWireRope() {
        return dragWireRope;
    }

    public void setDragWireRope(String dragWireRope) {
        this.dragWireRope = dragWireRope;
    }

    public String getDragRatio() {
        return dragRatio;
    }

    public void setDragRatio(String dragRatio) {
        this.dragRatio = dragRatio;
    }

    public String getElevatorStand() {
        return elevatorStand;
    }

    public void setElevatorStand(String elevatorStand) {
        this.elevatorStand = elevatorStand;
    }

    public String getTractionMachine() {
        return tractionMachine;
    }

    public void setTractionMachine(String tractionMachine) {
        this.tractionMachine = tractionMachine;
    }

    public String getElevatorModel() {
        return elevatorModel;
    }

    public void setElevatorModel(String elevatorModel) {
        this.elevatorModel = elevatorModel;
    }

    public String getFactoryNumber() {
        return factoryNumber;
    }

    public void setFactoryNumber(String factoryNumber) {
        this.factoryNumber = factoryNumber;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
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
