/*
 * Holds one parsed HTTP response: Gson fills this class from a JSON string, giving a typed data
 * field and a rel flag beside the status, message and success values of BaseHttpResult, to which
 * the overrides just delegate.
 */
package com.beldera.lift.manager.result.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ObjectResult<T> extends BaseHttpResult {

    public T data;
    public boolean rel;

    public static <T> ObjectResult<T> objectFromData(String str, Type dataType) {

        // getParameterized builds the full generic type, such as ObjectResult<User> for dataType
        // User, so Gson knows which type to build for data.
        return new Gson().fromJson(str, TypeToken.getParameterized(ObjectResult.class, dataType).getType());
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

    public boolean isRel() {
        return rel;
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess();
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void setEssage(String message) {
        super.setEssage(message);
    }

    public void setRel(boolean rel) {
        this.rel = rel;
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
    }
}
