/*
 * Holds a second set of elevator attributes, keyed by elevatorNumber like ElevatorAttribute. It
 * covers shaft and car dimensions, power, door and communication method, fire protection and
 * manufacturing standard. Each value is a String passed through plain getters and setters with no
 * validation. Numeric measures such as pit depth or lift height must be parsed, and their units
 * settled, by the code that uses them.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * 电梯属性2
 */
public class ElevatorAttributeTwo implements Serializable {


    /**
     * This is a boxed Long, null until assigned. It is separate from ElevatorAttribute's own id,
     * so the two records link only through elevatorNumber.
     */
    public Long elevatorAttributeTwoId;
    public String elevatorNumber;//电梯编号（设备编号）
    /**
     * Dimensions are text, so "1500" and "1500.0" are different strings. Equality checks on these
     * fields compare spelling, not quantity.
     */
    public String pitDepth;//基坑深度
    public String topHeight;//顶层高度
    public String counterweightRail;//对重导轨
    public String counterweightGauge;//对重轨距
    public String carPlatformDepth;//轿厢平台深度
    public String carPlatformGauge;//轿厢平台宽度
    public String liftHeight;//提升高度
    /**
     * Power is stored as text, and the code attaches no unit, so writer and reader have to agree
     * on one.
     */
    public String elevatorPower;//电梯功率
    public String doorWay;//开关门方式
    public String messageWay;//消息通讯方式
    public String fireProtection;//消防
    public String makeNorm;//制造标准
    /**
     * As in ElevatorAttribute, these timestamps are free text with no format set by the code.
     * Comparing them as strings orders correctly only if all writers use the same fixed-width
     * pattern.
     */
    public String createTime;//创建时间
    public String updateTime;//修改时间

    public Long getElevatorAttributeTwoId() {
        return elevatorAttributeTwoId;
    }

    public void setElevatorAttributeTwoId(Long elevatorAttributeTwoId) {
        this.elevatorAttributeTwoId = elevatorAttributeTwoId;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public String getPitDepth() {
        return pitDepth;
    }

    public void setPitDepth(String pitDepth) {
        this.pitDepth = pitDepth;
    }

    public String getTopHeight() {
        return topHeight;
    }

    public void setTopHeight(String topHeight) {
        this.topHeight = topHeight;
    }

    public String getCounterweightRail() {
        return counterweightRail;
    }

    public void setCounterweightRail(String counterweightRail) {
        this.counterweightRail = counterweightRail;
    }

    public String getCounterweightGauge() {
        return counterweightGauge;
    }

    public void setCounterweightGauge(String counterweightGauge) {
        this.counterweightGauge = counterweightGauge;
    }

    public String getCarPlatformDepth() {
        return carPlatformDepth;
    }

    public void setCarPlatformDepth(String carPlatformDepth) {
        this.carPlatformDepth = carPlatformDepth;
    }

    public String getCarPlatformGauge() {
        return carPlatformGauge;
    }

    public void setCarPlatformGauge(String carPlatformGauge) {
        this.carPlatformGauge = carPlatformGauge;
    }

    public String getLiftHeight() {
        return liftHeight;
    }

    public void setLiftHeight(String liftHeight) {
        this.liftHeight = liftHeight;
    }

    public String getElevatorPower() {
        return elevatorPower;
    }

    public void setElevatorPower(String elevatorPower) {
        this.elevatorPower = elevatorPower;
    }

    public String getDoorWay() {
        return doorWay;
    }

    public void setDoorWay(String doorWay) {
        this.doorWay = doorWay;
    }

    public String getMessageWay() {
        return messageWay;
    }

    public void setMessageWay(String messageWay) {
        this.messageWay = messageWay;
    }

    public String getFireProtection() {
        return fireProtection;
    }

    public void setFireProtection(String fireProtection) {
        this.fireProtection = fireProtection;
    }

    public String getMakeNorm() {
        return makeNorm;
    }

    public void setMakeNorm(String makeNorm) {
        this.makeNorm = makeNorm;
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
