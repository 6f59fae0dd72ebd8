/*
 * Describes one call: the caller as multifunctionUserId plus a nested User, the elevator as
 * elevatorNumber plus a nested ElevatorMessage, the use and manage company ids, Byte call and
 * fault codes, text start and end times, a talkTime count and a picture reference. Plain getters
 * and setters mirror every public field, and toString renders all fields as one line of text.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class MultifunctionCall implements Serializable {
    public Long multifunctionCallId;
    public Long multifunctionUserId;
    /**
     * callType and faultWork are boxed Byte codes whose values are not interpreted here; a null
     * one prints as null in toString.
     */
    public Byte callType;
    public Byte faultWork;
    public Long useCompanyId;
    public String elevatorNumber;
    public Long manageCompanyId;
    public String multifunctionCallPicture;
    /**
     * starTime and endTime are Strings and talkTime is a separate Long; nothing here derives
     * talkTime from the two times, so nothing keeps them consistent.
     */
    public String starTime;
    public String endTime;
    public Long talkTime;
    /**
     * Free-text type, separate from the Byte callType and from the String callbackType below; the
     * class never checks one against another.
     */
    public String type;
    /**
     * The nested ElevatorMessage and the flat elevatorNumber, useCompanyId and manageCompanyId
     * fields are set independently and can disagree, although ElevatorMessage has its own fields
     * of those names.
     */
    public ElevatorMessage elevatorMessage;
    public User multifunctionUser;
    public String callbackType;

    public Byte getCallType() {
        return callType;
    }

    public String getCallbackType() {
        return callbackType;
    }

    public ElevatorMessage getElevatorMessage() {
        return elevatorMessage;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public Byte getFaultWork() {
        return faultWork;
    }

    public Long getManageCompanyId() {
        return manageCompanyId;
    }

    public Long getMultifunctionCallId() {
        return multifunctionCallId;
    }

    public String getMultifunctionCallPicture() {
        return multifunctionCallPicture;
    }

    public User getMultifunctionUser() {
        return multifunctionUser;
    }

    public Long getMultifunctionUserId() {
        return multifunctionUserId;
    }

    public String getStarTime() {
        return starTime;
    }

    public Long getTalkTime() {
        return talkTime;
    }

    public String getType() {
        return type;
    }

    public Long getUseCompanyId() {
        return useCompanyId;
    }

    public void setCallType(Byte callType) {
        this.callType = callType;
    }

    public void setCallbackType(String callbackType) {
        this.callbackType = callbackType;
    }

    public void setElevatorMessage(ElevatorMessage elevatorMessage) {
        this.elevatorMessage = elevatorMessage;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFaultWork(Byte faultWork) {
        this.faultWork = faultWork;
    }

    public void setManageCompanyId(Long manageCompanyId) {
        this.manageCompanyId = manageCompanyId;
    }

    public void setMultifunctionCallId(Long multifunctionCallId) {
        this.multifunctionCallId = multifunctionCallId;
    }

    public void setMultifunctionCallPicture(String multifunctionCallPicture) {
        this.multifunctionCallPicture = multifunctionCallPicture;
    }

    public void setMultifunctionUser(User multifunctionUser) {
        this.multifunctionUser = multifunctionUser;
    }

    public void setMultifunctionUserId(Long multifunctionUserId) {
        this.multifunctionUserId = multifunctionUserId;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public void setTalkTime(Long talkTime) {
        this.talkTime = talkTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseCompanyId(Long useCompanyId) {
        this.useCompanyId = useCompanyId;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation in field order: String fields are wrapped in single
        // quotes and the others are not, and nulls print as null, so callType 1 and type null give
        // callType=1 and type='null'. ElevatorMessage has no toString override, so it prints as
        // its class name and hash code, and multifunctionUser prints whatever its own toString
        // returns.
        return "MultifunctionCall{" +
                "multifunctionCallId=" + multifunctionCallId +
                ", multifunctionUserId=" + multifunctionUserId +
                ", callType=" + callType +
                ", faultWork=" + faultWork +
                ", useCompanyId=" + useCompanyId +
                ", elevatorNumber='" + elevatorNumber + '\'' +
                ", manageCompanyId=" + manageCompanyId +
                ", multifunctionCallPicture='" + multifunctionCallPicture + '\'' +
                ", starTime='" + starTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", talkTime=" + talkTime +
                ", type='" + type + '\'' +
                ", elevatorMessage=" + elevatorMessage +
                ", multifunctionUser=" + multifunctionUser +
                ", callbackType='" + callbackType + '\'' +
                '}';
    }
}
