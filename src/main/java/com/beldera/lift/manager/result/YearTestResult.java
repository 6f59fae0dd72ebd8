/*
 * Gson turns a JSON string into total and a list of YearTest rows, and the accessors read or
 * replace those public fields directly.
 */
package com.beldera.lift.manager.result;

import com.google.gson.Gson;
import com.beldera.lift.bean.device.YearTest;

import java.util.List;

public class YearTestResult {

    public int total;
    public List<YearTest> rows;

    /**
     * Absent keys leave total at 0 and rows null.
     */
    public static YearTestResult objectFromData(String str) {

        return new Gson().fromJson(str, YearTestResult.class);
    }

    public List<YearTest> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<YearTest> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
