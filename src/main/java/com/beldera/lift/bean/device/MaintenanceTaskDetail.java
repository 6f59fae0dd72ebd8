/*
 * Holds one checked item of a maintenance task: its name, its requirement text, a one-byte
 * conclusion, and the ids of the detail row and its parent task. Each field has a plain getter and
 * setter, and every field is public and boxed, so it can be null or be set directly without the
 * setters.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class MaintenanceTaskDetail implements Serializable {

    /**
     * Byte rather than byte, so an unset conclusion stays null instead of becoming 0.
     */
    public Byte conclusion;
    public String maintenanceName;
    public String maintenanceRequire;
    public Long maintenanceTaskDetailId;
    public Long maintenanceTaskId;

    public Byte getConclusion() {
        return conclusion;
    }

    public String getMaintenanceName() {
        return maintenanceName;
    }

    public String getMaintenanceRequire() {
        return maintenanceRequire;
    }

    public Long getMaintenanceTaskDetailId() {
        return maintenanceTaskDetailId;
    }

    public Long getMaintenanceTaskId() {
        return maintenanceTaskId;
    }

    public void setConclusion(Byte conclusion) {
        this.conclusion = conclusion;
    }

    public void setMaintenanceName(String maintenanceName) {
        this.maintenanceName = maintenanceName;
    }

    public void setMaintenanceRequire(String maintenanceRequire) {
        this.maintenanceRequire = maintenanceRequire;
    }

    public void setMaintenanceTaskDetailId(Long maintenanceTaskDetailId) {
        this.maintenanceTaskDetailId = maintenanceTaskDetailId;
    }

    public void setMaintenanceTaskId(Long maintenanceTaskId) {
        this.maintenanceTaskId = maintenanceTaskId;
    }
}
