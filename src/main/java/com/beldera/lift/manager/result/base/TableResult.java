/*
 * Parses a JSON response with Gson into a wrapper whose data field holds a value of a caller-given
 * type, next to the status, message and success values kept by BaseHttpResult, to which the
 * overrides just delegate.
 */
package com.beldera.lift.manager.result.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TableResult<T> extends BaseHttpResult {

    public T data;

    public static <T> TableResult<T> objectFromData(String str, Type dataType) {

        // dataType fixes T at run time, for example a list type.
        return new Gson().fromJson(str, TypeToken.getParameterized(TableResult.class, dataType).getType());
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
