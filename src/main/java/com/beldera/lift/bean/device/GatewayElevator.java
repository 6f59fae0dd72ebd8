/*
 * Link row tying one gateway id to one elevator id, one row per pair.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class GatewayElevator implements Serializable {

    public Long gatewayElevatorId;
    /**
     * 网关id
     */
    public Long gatewayId;
    /**
     * 电梯id
     */
    public Long  elevatorMessageId;

}
