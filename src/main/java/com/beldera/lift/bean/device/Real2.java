/*
 * Holds one Object field and two String fields, each with a getter and setter.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Real2 implements Serializable {

    public Object d;
    public String i;
    public String N;

    public Object getD() {
        return d;
    }

    public String getI() {
        return i;
    }

    public String getN() {
        return N;
    }

    public void setD(Object d) {
        this.d = d;
    }

    public void setI(String i) {
        this.i = i;
    }

    /**
     * Assigns N without "this." because the parameter n differs in case from the field.
     */
    public void setN(String n) {
        N = n;
    }
}
