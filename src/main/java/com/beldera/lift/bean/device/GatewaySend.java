/*
 * Describes a send window for an elevator and its management company, with start and end held as
 * Integers, plus lists of elevator and use-company ids; it also inherits the members of PageRows.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.util.List;

public class GatewaySend extends PageRows implements Serializable {

    public Long gatewaySendId;
    public Long elevatorMessageId;
    public Long manageCompanyId;
    /**
     * 发送开始时间
     */
    public Integer sendStartTime;
    /**
     * 发送结束时间
     */
    public Integer sendEndTime;

    public ElevatorMessage elevatorMessage;

    public List<Long> elevatorMessageIds;

    public List<Long> useCompanyIds;
}
