/*
 * Links one user, by Long userid plus copies of name and phone, to one elevator given by its
 * elevatorNumber text, with a Byte leaderType code and its own leaderElevatorId; the accessors
 * read and write the public fields with no checks.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class LeaderElevator implements Serializable {
    public Long leaderElevatorId;
    public Long userid;
    /**
     * Boxed Byte, so null (unset) differs from 0; what each code means is decided outside this
     * class.
     */
    public Byte leaderType;
    public String elevatorNumber;
    public String userName;
    public String phone;

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    public Long getLeaderElevatorId() {
        return leaderElevatorId;
    }

    public Byte getLeaderType() {
        return leaderType;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public Long getUserid() {
        return userid;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    public void setLeaderElevatorId(Long leaderElevatorId) {
        this.leaderElevatorId = leaderElevatorId;
    }

    public void setLeaderType(Byte leaderType) {
        this.leaderType = leaderType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }
}
