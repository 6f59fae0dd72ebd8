/*
 * Holds total and a list of MaintenanceContract rows built by Gson from a JSON string, and the
 * accessors only read or swap the public fields.
 */
package com.beldera.lift.manager.result;

import com.google.gson.Gson;
import com.beldera.lift.bean.device.MaintenanceContract;

import java.util.List;

public class MaintenanceContractResult {

    public int total;
    public List<MaintenanceContract> rows;

    /**
     * A missing rows key leaves getRows returning null.
     */
    public static MaintenanceContractResult objectFromData(String str) {

        return new Gson().fromJson(str, MaintenanceContractResult.class);
    }

    public List<MaintenanceContract> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<MaintenanceContract> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
