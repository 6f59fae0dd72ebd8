/*
 * Holds one alarm recording record for a fault: when the alarm began and ended, the folder and
 * size of its video, its status and type, and the fault it belongs to. Times are kept twice, as
 * date strings and as separate hour and minute integers, and the class keeps no link between the
 * two. Every field is public and also has a plain getter and setter, so both paths read and write
 * the same value with no checks.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class FaultCall implements Serializable {

    /**
     * Boxed Long, so an unsaved record can carry null here; unboxing a null into a long throws
     * NullPointerException.
     */
    public Long faultCallId;
    /**
     * 报警开始时间
     */
    public String callStarDate;
    /**
     * 报警结束时间
     */
    public String calEndDate;
    /**
     * 报警录像文件夹
     */
    public String faultDirName;
    /**
     * 录像文件大小(MB)
     */
    public Integer faultFileSize;
    /**
     * 报警录像状态
     */
    public Byte faultCallStatus;
    /**
     * 故障号码
     */
    public Long faultId;
    /**
     * 开始小时
     */
    public Integer startHour;
    /**
     * 结束小时
     */
    public Integer endHour;
    /**
     * 开始分钟
     */
    public Integer startMinute;
    /**
     * 结束分钟
     */
    public Integer endMinute;
    /**
     * No code here limits the type code; any byte from -128 to 127, or null, is accepted.
     */
    public Byte faultCallType;

    public String getCalEndDate() {
        return calEndDate;
    }

    public String getCallStarDate() {
        return callStarDate;
    }

    /**
     * Returns the boxed value as stored, so null comes back when no end hour was set.
     */
    public Integer getEndHour() {
        return endHour;
    }

    public Integer getEndMinute() {
        return endMinute;
    }

    public Long getFaultCallId() {
        return faultCallId;
    }

    public Byte getFaultCallStatus() {
        return faultCallStatus;
    }

    public Byte getFaultCallType() {
        return faultCallType;
    }

    public String getFaultDirName() {
        return faultDirName;
    }

    public Integer getFaultFileSize() {
        return faultFileSize;
    }

    public Long getFaultId() {
        return faultId;
    }

    public Integer getStartHour() {
        return startHour;
    }

    public Integer getStartMinute() {
        return startMinute;
    }

    public void setCalEndDate(String calEndDate) {
        this.calEndDate = calEndDate;
    }

    public void setCallStarDate(String callStarDate) {
        this.callStarDate = callStarDate;
    }

    public void setEndHour(Integer endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(Integer endMinute) {
        this.endMinute = endMinute;
    }

    public void setFaultCallId(Long faultCallId) {
        this.faultCallId = faultCallId;
    }

    public void setFaultCallStatus(Byte faultCallStatus) {
        this.faultCallStatus = faultCallStatus;
    }

    public void setFaultCallType(Byte faultCallType) {
        this.faultCallType = faultCallType;
    }

    public void setFaultDirName(String faultDirName) {
        this.faultDirName = faultDirName;
    }

    public void setFaultFileSize(Integer faultFileSize) {
        this.faultFileSize = faultFileSize;
    }

    public void setFaultId(Long faultId) {
        this.faultId = faultId;
    }

    public void setStartHour(Integer startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(Integer startMinute) {
        this.startMinute = startMinute;
    }
}
