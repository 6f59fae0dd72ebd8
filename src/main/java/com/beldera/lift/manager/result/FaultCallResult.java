/*
 * Parses JSON with Gson into total and a list of FaultCall rows; the getter returns the same list
 * object, so changes to it show in this result.
 */
package com.beldera.lift.manager.result;

import com.google.gson.Gson;
import com.beldera.lift.bean.device.FaultCall;

import java.util.List;

public class FaultCallResult {

    public int total;
    public List<FaultCall> rows;

    public static FaultCallResult objectFromData(String str) {

        return new Gson().fromJson(str, FaultCallResult.class);
    }

    public List<FaultCall> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<FaultCall> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
