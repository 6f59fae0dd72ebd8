/*
 * Carries a maintenance task detail whose rule ids and conclusions are each stored as a single
 * string rather than a list, alongside the detail id and the parent task id. Getters and setters
 * pass values through unchanged, and toString prints all four fields for logging.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class MaintenanceTaskTextDetail implements Serializable {

    /**
     * 日常维保任务详情ID
     */
    public Long maintenanceTaskDetailId;
    /**
     * 日常维保任务ID
     */
    public Long maintenanceTaskId;
    /**
     * 日常维保规则ID 数组
     */
    public String maintenanceRuleIdArray;
    /**
     * 结论 数组
     */
    public String conclusionArray;

    public String getConclusionArray() {
        return conclusionArray;
    }

    public String getMaintenanceRuleIdArray() {
        return maintenanceRuleIdArray;
    }

    public Long getMaintenanceTaskDetailId() {
        return maintenanceTaskDetailId;
    }

    public Long getMaintenanceTaskId() {
        return maintenanceTaskId;
    }

    public void setConclusionArray(String conclusionArray) {
        this.conclusionArray = conclusionArray;
    }

    public void setMaintenanceRuleIdArray(String maintenanceRuleIdArray) {
        this.maintenanceRuleIdArray = maintenanceRuleIdArray;
    }

    public void setMaintenanceTaskDetailId(Long maintenanceTaskDetailId) {
        this.maintenanceTaskDetailId = maintenanceTaskDetailId;
    }

    public void setMaintenanceTaskId(Long maintenanceTaskId) {
        this.maintenanceTaskId = maintenanceTaskId;
    }

    /**
     * Builds the text by string concatenation, so a null Long prints as null and a null string
     * prints as 'null' inside quotes. For example, detail 5 in task 2 with rule text "a" and
     * conclusion text "b" gives MaintenanceTaskTextDetail{maintenanceTaskDetailId=5,
     * maintenanceTaskId=2, maintenanceRuleIdArray='a', conclusionArray='b'}.
     */
    @Override
    public String toString() {
        return "MaintenanceTaskTextDetail{" +
                "maintenanceTaskDetailId=" + maintenanceTaskDetailId +
                ", maintenanceTaskId=" + maintenanceTaskId +
                ", maintenanceRuleIdArray='" + maintenanceRuleIdArray + '\'' +
                ", conclusionArray='" + conclusionArray + '\'' +
                '}';
    }
}
