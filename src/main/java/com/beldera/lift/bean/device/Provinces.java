/*
 * Holds a province entry with a numeric id, a separate string provinceid, the province name, and a
 * Long result, all read and written through getters and setters.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Provinces implements Serializable {
    /**
     * The Integer id and the String provinceid are separate fields, so setting one does not change
     * the other.
     */
    public Integer id;
    public String province;
    public String provinceid;
    public Long result;

    public Integer getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public Long getResult() {
        return result;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public void setResult(Long result) {
        this.result = result;
    }
}
