/*
 * Pairs an equipment number and a type id string with a data payload typed as Object, each with a
 * getter and setter. Callers must check or cast the payload they read.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Real implements Serializable {

    public Object data;
    public String equipmentNumber;
    public String typeid;

    public Object getData() {
        return data;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }


}
