/*
 * Gson parses a JSON string into total and a list of User rows, and the accessors read or replace
 * those public fields.
 */
package com.beldera.lift.manager.result;

import com.google.gson.Gson;
import com.beldera.lift.bean.user.User;

import java.util.List;

public class UserResult {

    public int total;
    public List<User> rows;

    /**
     * Absent keys leave rows null and total at 0.
     */
    public static UserResult objectFromData(String str) {

        return new Gson().fromJson(str, UserResult.class);
    }

    public List<User> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<User> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
