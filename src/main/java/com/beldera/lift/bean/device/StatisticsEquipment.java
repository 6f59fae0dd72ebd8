/*
 * Holds counters and totals for one elevator on a given date: Long counts, distance and runtime,
 * plus the date and creation time as strings. All of it is exposed only as public fields.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * 电梯统计信息
 */
@SuppressWarnings("ALL")
public class StatisticsEquipment implements Serializable {

    public Long ardNumber;
    public Long brakeNumber;
    public String createTime;
    public String date;
    public Long distance;

    public Long doorNumber;
    public String elevatorNumber;
    public Long elevatorRuntime;
    public Long outputNumber;

    public Long powerNumber;
    public Long statisticsId;

}
