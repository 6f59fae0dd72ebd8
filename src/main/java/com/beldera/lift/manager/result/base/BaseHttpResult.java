/*
 * Parses a status code and message from JSON with Gson, and judges a response successful by its
 * status alone.
 */
package com.beldera.lift.manager.result.base;

import com.google.gson.Gson;

public class BaseHttpResult {

    public String message;
    public int status;

    public static BaseHttpResult objectFromData(String str) {

        return new Gson().fromJson(str, BaseHttpResult.class);

    }

    public String getEssage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only status 200 counts, so 201 or 204 return false.
     */
    public boolean isSuccess() {
        return status == 200;
    }

    public void setEssage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
