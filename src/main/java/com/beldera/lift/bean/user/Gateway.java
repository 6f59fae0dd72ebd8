/*
 * Carries one gateway's id, code, password, key, Byte type and status, remark and text timestamps,
 * plus its attached ElevatorMessage list, in public fields only.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;
import java.util.List;

public class Gateway implements Serializable {
    public Long gatewayId;
    public String gatewayCode;
    public String gatewayPassword;
    public String gatewayKey;
    public Byte gatewayType;
    public Byte gatewayStatus;
    public String geatewayRemark;
    public String updateTime;
    public String createTime;
    public List<ElevatorMessage> elevatorMessages;
}
