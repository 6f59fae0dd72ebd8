/*
 * Wraps total and a list of MaintenanceTask rows, both filled by Gson from a JSON string and then
 * read or replaced through the accessors.
 */
package com.beldera.lift.manager.result;

import com.google.gson.Gson;
import com.beldera.lift.bean.device.MaintenanceTask;

import java.util.List;

public class MaintenanceTaskResult {

    public int total;
    public List<MaintenanceTask> rows;

    /**
     * Absent keys leave total at 0 and rows null.
     */
    public static MaintenanceTaskResult objectFromData(String str) {

        return new Gson().fromJson(str, MaintenanceTaskResult.class);
    }

    public List<MaintenanceTask> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<MaintenanceTask> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
