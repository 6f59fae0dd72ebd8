/*
 * Extends BaseHttpResult with a single data payload; its overrides simply defer to the parent, and
 * it lacks the rel flag of ObjectResult.
 */
package com.beldera.lift.manager.result.base;

import com.google.gson.Gson;

public class TableResult<T> extends BaseHttpResult {

    public T data;

    /**
     * Because only the raw class reaches Gson, data holds generic JSON values such as maps or
     * lists, not T.
     */
    public static TableResult objectFromData(String str) {

        return new Gson().fromJson(str, TableResult.class);
    }

    public T getData() {
        return data;
    }

    @Override
    public String getEssage() {
        return super.getEssage();
    }

    @Override
    public int getStatus() {
        return super.getStatus();
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess();
    }

    public void setData(T reportList) {
        this.data = reportList;
    }

    @Override
    public void setEssage(String message) {
        super.setEssage(message);
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
    }
}
