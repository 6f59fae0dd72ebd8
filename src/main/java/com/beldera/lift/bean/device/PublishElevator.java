/*
 * Links a publish name id to an elevator id under its own row id, with a getter and setter for
 * each of the three Long fields.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class PublishElevator implements Serializable {
    public Long elevatorMessageId;
    public Long publishElevatorId;
    /**
     * A boxed Long, so an unlinked record can hold null here rather than 0.
     */
    public Long publishNameId;

    public Long getElevatorMessageId() {
        return elevatorMessageId;
    }

    public Long getPublishElevatorId() {
        return publishElevatorId;
    }

    public Long getPublishNameId() {
        return publishNameId;
    }

    public void setElevatorMessageId(Long elevatorMessageId) {
        this.elevatorMessageId = elevatorMessageId;
    }

    public void setPublishElevatorId(Long publishElevatorId) {
        this.publishElevatorId = publishElevatorId;
    }

    public void setPublishNameId(Long publishNameId) {
        this.publishNameId = publishNameId;
    }
}
