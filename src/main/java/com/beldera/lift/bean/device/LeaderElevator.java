/*
 * Assigns a user, by id and name, to an elevator number as its person in charge, with a leader
 * type code.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class LeaderElevator implements Serializable {

    public Long leaderElevatorId;
    /**
     * 负责人电梯编号
     */
    public String elevatorNumber;
    /**
     * 用户编号
     */
    public Long userid;
    /**
     * 用户名称
     */
    public String userName;
    /**
     * 负责人类型
     */
    public Byte leaderType;

}
