/*
 * Serializable holder of the strings area, areaid and cityid plus an Integer id and a Long result,
 * each with a plain getter and setter.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class Areas implements Serializable {
    public String area;
    public String areaid;
    public String cityid;
    public Integer id;
    /**
     * Boxed, so null when unset; compare two Long values with equals, because == compares
     * references beyond the cached range of -128 to 127.
     */
    public Long result;

    public String getArea() {
        return area;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getCityid() {
        return cityid;
    }

    public Integer getId() {
        return id;
    }

    public Long getResult() {
        return result;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setResult(Long result) {
        this.result = result;
    }
}
