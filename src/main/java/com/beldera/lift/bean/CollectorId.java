/*
 * Mutable holder of two int values, ID and Prot, each with a plain getter and setter; both start
 * at 0.
 */
package com.beldera.lift.bean;

/**
 * Collector类的id、接口
 */
public class CollectorId {

    public int ID;
    public int Prot;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getProt() {
        return Prot;
    }

    public void setProt(int Prot) {
        this.Prot = Prot;
    }
}
