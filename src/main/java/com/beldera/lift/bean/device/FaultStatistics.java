/*
 * Keeps per-elevator fault counts, manual-fault counts and the emergency phone number, with
 * creation and update times; the counts are Strings, so adding to them needs parsing first.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class FaultStatistics implements Serializable {

    public Long faultStatisticsId;
    /**
     * 电梯编号
     */
    public String elevatorNumber;
    /**
     * 人为故障
     */
    public String faultManNumber;
    /**
     * 故障次数
     */
    public String faultNumber;
    /**
     * 紧急电话
     */
    public String exigencyPhoneNumebr;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 更新时间
     */
    public String updateTime;

}
