/*
 * Carries one city record: an Integer id, the city name, text cityid and provinceid, and a Long
 * result; every field is public and also reachable through a plain getter and setter.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class Cities implements Serializable {
    /**
     * Boxed Long, so it stays null when unset; nothing in this class fills it from the other
     * fields.
     */
    public Long result;
    public Integer id;
    public String city;
    public String cityid;
    public String provinceid;

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    public Integer getId() {
        return id;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public Long getResult() {
        return result;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public void setResult(Long result) {
        this.result = result;
    }
}
