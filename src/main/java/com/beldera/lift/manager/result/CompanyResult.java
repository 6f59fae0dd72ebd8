/*
 * Gson turns a JSON string into total plus a list of UseCompany rows, and the getters and setters
 * work on those same public fields.
 */
package com.beldera.lift.manager.result;

import com.google.gson.Gson;
import com.beldera.lift.bean.user.UseCompany;

import java.util.List;

public class CompanyResult {

    public int total;
    public List<UseCompany> rows;

    /**
     * Malformed JSON makes Gson throw JsonSyntaxException instead of returning an object.
     */
    public static CompanyResult objectFromData(String str) {

        return new Gson().fromJson(str, CompanyResult.class);
    }

    public List<UseCompany> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<UseCompany> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
