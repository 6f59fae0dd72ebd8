/*
 * Holds one row of equipment codes keyed by elevator number, using String fields only, and can
 * print itself through toString.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class ExcelEquipment implements Serializable {
    /**
     * All five fields are text, so numeric-looking codes keep leading zeros and whatever format
     * they arrive in.
     */
    public String elevatorNumber;

    public String gatewayCode;

    public String collectorCode;

    public String multifunctionCode;

    public String ardCode;


    public String getArdCode() {
        return ardCode;
    }

    public String getCollectorCode() {
        return collectorCode;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public String getGatewayCode() {
        return gatewayCode;
    }

    public String getMultifunctionCode() {
        return multifunctionCode;
    }

    public void setArdCode(String ardCode) {
        this.ardCode = ardCode;
    }

    public void setCollectorCode(String collectorCode) {
        this.collectorCode = collectorCode;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public void setGatewayCode(String gatewayCode) {
        this.gatewayCode = gatewayCode;
    }

    public void setMultifunctionCode(String multifunctionCode) {
        this.multifunctionCode = multifunctionCode;
    }

    @Override
    public String toString() {
        // Concatenation prints each field in declaration order and writes an unset one as null:
        // with only elevatorNumber set to E1, the result is ExcelEquipment [elevatorNumber=E1,
        // gatewayCode=null, collectorCode=null, multifunctionCode=null, ardCode=null].
        return "ExcelEquipment [elevatorNumber=" + elevatorNumber + ", gatewayCode=" + gatewayCode + ", collectorCode="
                + collectorCode + ", multifunctionCode=" + multifunctionCode + ", ardCode=" + ardCode + "]";
    }
}
