/*
 * Bundles one ElevatorAttribute and one ElevatorAttributeTwo so both attribute sets travel
 * together. Either may be null, and nothing checks that their elevatorNumber values match.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class ElevatorAttributeAndTwo implements Serializable {

    public ElevatorAttribute elevatorAttribute;
    public ElevatorAttributeTwo elevatorAttributeTwo;

    public ElevatorAttribute getElevatorAttribute() {
        return elevatorAttribute;
    }

    public void setElevatorAttribute(ElevatorAttribute elevatorAttribute) {
        this.elevatorAttribute = elevatorAttribute;
    }

    public ElevatorAttributeTwo getElevatorAttributeTwo() {
        return elevatorAttributeTwo;
    }

    public void setElevatorAttributeTwo(ElevatorAttributeTwo elevatorAttributeTwo) {
        this.elevatorAttributeTwo = elevatorAttributeTwo;
    }
}
