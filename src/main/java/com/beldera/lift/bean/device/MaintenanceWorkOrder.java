/*
 * Describes one maintenance work order: its id, the contract id it belongs to, a one-byte
 * maintenance type, and the maintenance time kept as a string, all exposed through getters and
 * setters.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class MaintenanceWorkOrder implements Serializable {

    public Long maintenanceContractId;
    /**
     * Kept as text, so no date parsing or format check happens here, and whatever string the
     * caller sets is returned as is.
     */
    public String maintenanceTime;
    public Byte maintenanceType;
    public Long maintenanceWorkOrderId;

    public Long getMaintenanceContractId() {
        return maintenanceContractId;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public Byte getMaintenanceType() {
        return maintenanceType;
    }

    public Long getMaintenanceWorkOrderId() {
        return maintenanceWorkOrderId;
    }

    public void setMaintenanceContractId(Long maintenanceContractId) {
        this.maintenanceContractId = maintenanceContractId;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public void setMaintenanceType(Byte maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public void setMaintenanceWorkOrderId(Long maintenanceWorkOrderId) {
        this.maintenanceWorkOrderId = maintenanceWorkOrderId;
    }
}
