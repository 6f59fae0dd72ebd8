/*
 * Records one repair visit for a fault: repairer, dispatcher and fault ids, the safety manager's
 * signature, how the repair was passed, and arrival and creation times, all as public fields with
 * no accessors.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class FaultOverhaul implements Serializable {

    public Long faultOverhaulId;
    /**
     * 检修人员id
     */
    public Long repairUserId;
    /**
     * 安管人员签字
     */
    public String securityUserSign;
    /**
     * 检修通过方式  现场已修  ，  坐梯试运行，未到场
     */
    public String repairPass;
    /**
     * 故障id
     */
    public Long faultId;
    /**
     * 调度人员id
     */
    public Long dispatchersUserId;
    /**
     * 检修人员到达时间
     */
    public String arrivalTime;
    /**
     * 创建时间
     */
    public String createTime;

}
