/*
 * Gson parses a JSON string into total and a list of MaintenanceGroup rows, and the getters and
 * setters read or replace those fields.
 */
package com.beldera.lift.manager.result;

import com.google.gson.Gson;
import com.beldera.lift.bean.user.MaintenanceGroup;

import java.util.List;

public class MaintenanceGroupResult {

    public int total;
    public List<MaintenanceGroup> rows;

    /**
     * Each call makes a new Gson instance, and malformed JSON raises JsonSyntaxException.
     */
    public static MaintenanceGroupResult objectFromData(String str) {

        return new Gson().fromJson(str, MaintenanceGroupResult.class);
    }

    public List<MaintenanceGroup> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<MaintenanceGroup> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
