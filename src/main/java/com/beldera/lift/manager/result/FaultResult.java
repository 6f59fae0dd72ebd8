/*
 * Gson maps a JSON string to total and a list of ElevatorFault rows; Gson writes the fields
 * itself, so the JSON keys must match the names total and rows.
 */
package com.beldera.lift.manager.result;

import com.google.gson.Gson;
import com.beldera.lift.bean.device.ElevatorFault;

import java.util.List;

public class FaultResult {

    public int total;
    public List<ElevatorFault> rows;

    public static FaultResult objectFromData(String str) {

        return new Gson().fromJson(str, FaultResult.class);
    }

    public List<ElevatorFault> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<ElevatorFault> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
