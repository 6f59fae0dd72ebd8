/*
 * Gson builds total plus a list of PublishName rows from a JSON string, and getRows hands back
 * that same list, not a copy.
 */
package com.beldera.lift.manager.result;

import com.google.gson.Gson;
import com.beldera.lift.bean.user.PublishName;

import java.util.List;

public class PublishResult {

    public int total;
    public List<PublishName> rows;

    /**
     * Malformed input makes Gson throw JsonSyntaxException.
     */
    public static PublishResult objectFromData(String str) {

        return new Gson().fromJson(str, PublishResult.class);
    }

    public List<PublishName> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<PublishName> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
