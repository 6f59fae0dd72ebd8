/*
 * Stores the stop-floor statistics of one elevator as a single String, with its record id and
 * creation time.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class FloorStatistics implements Serializable {

    public Long floorStatisticsId;
    /**
     * 电梯编号
     */
    public String elevatorNumber;
    /**
     * 停层楼层
     */
    public String floorStatistics;
    /**
     * 创建时间
     */
    public String createTime;

}
