/*
 * Parses a JSON string with Gson into a count and a list of MultifunctionCall rows, which the
 * accessors then read or replace.
 */
package com.beldera.lift.manager.result;

import com.google.gson.Gson;
import com.beldera.lift.bean.user.MultifunctionCall;

import java.util.List;

public class CallResult {

    public int total;
    public List<MultifunctionCall> rows;

    /**
     * Keys absent from the JSON leave total at 0 and rows null.
     */
    public static CallResult objectFromData(String str) {

        return new Gson().fromJson(str, CallResult.class);
    }

    public List<MultifunctionCall> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<MultifunctionCall> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
