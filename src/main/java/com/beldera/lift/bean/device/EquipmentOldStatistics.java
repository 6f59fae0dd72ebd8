/*
 * Stores one elevator's counters, linked by elevatorNumber, as public fields without accessors, so
 * code reads and writes them directly.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * 旧统计设备。
 */

public class EquipmentOldStatistics implements Serializable {

    public Long oldStatisticsId;

    public String elevatorNumber; // 关联电梯

    public Long day;

    public Long distance;

    public Long elevatorRuntime;

    public Long outputNumber;

    public Long brakeNumber;

    public Long doorNumber;

    public Long powerNumber;

    public Long ardNumber;

    public String createTime;

    public String updateTime;
}
