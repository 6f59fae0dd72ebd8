/*
 * Gson parses a JSON string into total and a list of ElevatorMessage rows, and the accessors read
 * or replace those public fields without copying.
 */
package com.beldera.lift.manager.result;

import com.google.gson.Gson;
import com.beldera.lift.bean.device.ElevatorMessage;

import java.util.List;

public class ElevatorResult {

    public int total;
    public List<ElevatorMessage> rows;

    /**
     * Absent keys keep total at 0 and rows null.
     */
    public static ElevatorResult objectFromData(String str) {

        return new Gson().fromJson(str, ElevatorResult.class);
    }

    public List<ElevatorMessage> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<ElevatorMessage> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
