/*
 * Pairs an elevatorMessageId with a gatewayId under its own gatewayElevatorId, one link per
 * instance; ElevatorMessage and Gateway carry id fields of the same names.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class GatewayElevator implements Serializable {
    public Long gatewayElevatorId;
    public Long elevatorMessageId;
    public Long gatewayId;

    /**
     * Nulls all three ids so the instance can be reused as a blank link; afterwards every getter
     * returns null until a setter runs.
     */
    public void Empty() {
        gatewayElevatorId = null;
        elevatorMessageId = null;
        gatewayId = null;
    }

    public Long getElevatorMessageId() {
        return elevatorMessageId;
    }

    public Long getGatewayElevatorId() {
        return gatewayElevatorId;
    }

    public Long getGatewayId() {
        return gatewayId;
    }

    public void setElevatorMessageId(Long elevatorMessageId) {
        this.elevatorMessageId = elevatorMessageId;
    }

    public void setGatewayElevatorId(Long gatewayElevatorId) {
        this.gatewayElevatorId = gatewayElevatorId;
    }

    public void setGatewayId(Long gatewayId) {
        this.gatewayId = gatewayId;
    }
}
