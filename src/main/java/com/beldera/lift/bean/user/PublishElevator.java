/*
 * Serializable link record pairing one publishNameId with one elevatorMessageId under its own
 * publishElevatorId; each instance holds exactly one pair, so a list of elevators needs one
 * instance per elevator.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class PublishElevator implements Serializable {
    public Long publishElevatorId;//信息发布电梯关联id

    public Long publishNameId;//信息发布id

    /**
     * Same Long type as the entries of PublishName.elevatorMessageIds.
     */
    public Long elevatorMessageId;//电梯信息id

    public Long getElevatorMessageId() {
        return elevatorMessageId;
    }

    public void setElevatorMessageId(Long elevatorMessageId) {
        this.elevatorMessageId = elevatorMessageId;
    }

    public Long getPublishElevatorId() {
        return publishElevatorId;
    }

    public void setPublishElevatorId(Long publishElevatorId) {
        this.publishElevatorId = publishElevatorId;
    }

    public Long getPublishNameId() {
        return publishNameId;
    }

    public void setPublishNameId(Long publishNameId) {
        this.publishNameId = publishNameId;
    }
}
