/*
 * Serializable province record; each getter and setter only reads or writes its public field, with
 * no checks or conversion.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class Provinces implements Serializable {

    /**
     * A numeric Integer kept apart from the String provinceid, so the two can hold unrelated
     * values.
     */
    public Integer id;
    public String province;//省份
    public String provinceid;//省份id

    /**
     * Boxed Long, so it stays null until set.
     */
    public Long result;//结果

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public Long getResult() {
        return result;
    }

    public void setResult(Long result) {
        this.result = result;
    }
}
