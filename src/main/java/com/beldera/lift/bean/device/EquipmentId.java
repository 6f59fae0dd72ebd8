/*
 * Carries the three device ids as strings, unlike EquipmentKey, which holds ids of the same names
 * as Long; values are stored and returned unchanged through plain accessors.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * 多功能板，数据采集器和ARD 设备ID。
 */

public class EquipmentId implements Serializable {

    /**
     * Any string is accepted, including null; nothing checks its format.
     */
    public String multifunctionId;

    public String collectorId;

    public String ardId;

    public String getArdId() {
        return ardId;
    }

    public String getCollectorId() {
        return collectorId;
    }

    public String getMultifunctionId() {
        return multifunctionId;
    }

    public void setArdId(String ardId) {
        this.ardId = ardId;
    }

    public void setCollectorId(String collectorId) {
        this.collectorId = collectorId;
    }

    public void setMultifunctionId(String multifunctionId) {
        this.multifunctionId = multifunctionId;
    }
}
