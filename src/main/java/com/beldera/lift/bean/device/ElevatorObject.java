/*
 * Bundles one elevator's record with its device keys, gateway, attribute sets, last-state object
 * and statistics, plus a user id and three counters or flags, so they travel as one value. Every
 * part is a public field with a plain getter and setter, nothing is derived or checked, and any
 * part may be null until it is set.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class ElevatorObject implements Serializable {

    public EquipmentKey equipmentKey;

    /**
     * Here the gateway is a Gateway object, while ElevatorMessage keeps gateway and gatewayCode as
     * strings; neither is filled from the other.
     */
    public Gateway gateway;

    public ElevatorAttribute attribute;

    public ElevatorAttributeTwo attributeTwo;

    /**
     * The nested elevatorMessage can carry its own attribute, attribute-two and last-state
     * objects, which are separate from the fields of those types in this class.
     */
    public ElevatorMessage elevatorMessage;

    public ElevatorLast elevatorLast;

    public StatisticsEquipment statisticsEquipment;

    public EquipmentOldStatistics equipmentOldStatistics;

    public Long userId;

    /**
     * tiring and fault are boxed Longs, so unboxing an unset one throws NullPointerException.
     */
    public Long tiring;   // 疲劳运行

    public Long fault;     // 故障电梯

    /**
     * The setter accepts any Integer, not only the two codes listed, and also null.
     */
    public Integer status;  // 门状态；0：未关门，1：关门。

    public ElevatorAttribute getAttribute() {
        return attribute;
    }

    public ElevatorAttributeTwo getAttributeTwo() {
        return attributeTwo;
    }

    public ElevatorLast getElevatorLast() {
        return elevatorLast;
    }

    public ElevatorMessage getElevatorMessage() {
        return elevatorMessage;
    }

    public EquipmentKey getEquipmentKey() {
        return equipmentKey;
    }

    public EquipmentOldStatistics getEquipmentOldStatistics() {
        return equipmentOldStatistics;
    }

    public Long getFault() {
        return fault;
    }

    public Gateway getGateway() {
        return gateway;
    }

    public StatisticsEquipment getStatisticsEquipment() {
        return statisticsEquipment;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getTiring() {
        return tiring;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAttribute(ElevatorAttribute attribute) {
        this.attribute = attribute;
    }

    public void setAttributeTwo(ElevatorAttributeTwo attributeTwo) {
        this.attributeTwo = attributeTwo;
    }

    public void setElevatorLast(ElevatorLast elevatorLast) {
        this.elevatorLast = elevatorLast;
    }

    public void setElevatorMessage(ElevatorMessage elevatorMessage) {
        this.elevatorMessage = elevatorMessage;
    }

    public void setEquipmentKey(EquipmentKey equipmentKey) {
        this.equipmentKey = equipmentKey;
    }

    public void setEquipmentOldStatistics(EquipmentOldStatistics equipmentOldStatistics) {
        this.equipmentOldStatistics = equipmentOldStatistics;
    }

    public void setFault(Long fault) {
        this.fault = fault;
    }

    public void setGateway(Gateway gateway) {
        this.gateway = gateway;
    }

    public void setStatisticsEquipment(StatisticsEquipment statisticsEquipment) {
        this.statisticsEquipment = statisticsEquipment;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTiring(Long tiring) {
        this.tiring = tiring;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
