/*
 * Groups three parallel triples of id, key and code, one triple each named multifunction,
 * collector and ard. The triples have the same shape and are independent: nothing here fills a key
 * or code from an id, and any member may stay null. ElevatorObject carries one instance as its
 * equipmentKey field.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * 设备key，对应设备表。
 */

public class EquipmentKey implements Serializable {

    /**
     * These ids are Long, while EquipmentId holds ids of the same names as String, so converting
     * between the two classes is left to callers.
     */
    public Long multifunctionId;

    public String multifunctionKey;

    /**
     * The code fields share names with fields in ElevatorMessage and ExcelEquipment, but values
     * are not copied between them here.
     */
    public String multifunctionCode;

    public Long collectorId;

    public String collectorKey;

    public String collectorCode;

    public Long ardId;

    public String ardKey;

    public String ardCode;

    public String getArdCode() {
        return ardCode;
    }

    public Long getArdId() {
        return ardId;
    }

    public String getArdKey() {
        return ardKey;
    }

    public String getCollectorCode() {
        return collectorCode;
    }

    public Long getCollectorId() {
        return collectorId;
    }

    public String getCollectorKey() {
        return collectorKey;
    }

    public String getMultifunctionCode() {
        return multifunctionCode;
    }

    public Long getMultifunctionId() {
        return multifunctionId;
    }

    public String getMultifunctionKey() {
        return multifunctionKey;
    }

    public void setArdCode(String ardCode) {
        this.ardCode = ardCode;
    }

    public void setArdId(Long ardId) {
        this.ardId = ardId;
    }

    public void setArdKey(String ardKey) {
        this.ardKey = ardKey;
    }

    public void setCollectorCode(String collectorCode) {
        this.collectorCode = collectorCode;
    }

    public void setCollectorId(Long collectorId) {
        this.collectorId = collectorId;
    }

    public void setCollectorKey(String collectorKey) {
        this.collectorKey = collectorKey;
    }

    public void setMultifunctionCode(String multifunctionCode) {
        this.multifunctionCode = multifunctionCode;
    }

    public void setMultifunctionId(Long multifunctionId) {
        this.multifunctionId = multifunctionId;
    }

    public void setMultifunctionKey(String multifunctionKey) {
        this.multifunctionKey = multifunctionKey;
    }
}
