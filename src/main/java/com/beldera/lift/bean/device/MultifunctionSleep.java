/*
 * Carries sleep settings for elevators, namely a start and end time with separate minute parts
 * plus light level and volume. It extends PageRows, so the same object also holds paging and
 * company filters. It can target one elevator through elevatorMessageId, or several at once
 * through elevatorMessageIds and useCompanyIds, while the inherited useCompanyId names a single
 * unit. The class only stores values, and nothing here checks that the times are in order or that
 * the single and list targets agree.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.util.List;

/**
 * 多功能电梯
 */

@SuppressWarnings("ALL")
public class MultifunctionSleep extends PageRows implements Serializable {

    /**
     * The full elevator record, kept beside elevatorMessageId; each has its own setter and is
     * updated on its own, so the two can disagree.
     */
    public ElevatorMessage elevatorMessage;
    /**
     * 电梯id
     */
    public Long elevatorMessageId;
    /**
     * 电梯id 一次设置多部电梯
     */
    public List<Long> elevatorMessageIds;
    /**
     * 结束小时，分
     */
    public Integer endMinute;
    /**
     * 电梯光照
     */
    public Integer luminance;
    /**
     * 多功能休眠id
     */
    public Long multifunctionSleepId;
    /**
     * 休眠结束时间
     */
    public Integer sleepEndTime;
    /**
     * 休眠开始时间
     */
    public Integer sleepStartTime;
    /**
     * 开始小时，分
     */
    public Integer startMinute;
    /**
     * 修改时间
     */
    public String updateTime;
    /**
     * 一次设置多个单位的电梯
     */
    public List<Long> useCompanyIds;
    /**
     * 用户id
     */
    public Long userId;
    /**
     * 电梯声量
     */
    public Integer volume;

    public ElevatorMessage getElevatorMessage() {
        return elevatorMessage;
    }

    public Long getElevatorMessageId() {
        return elevatorMessageId;
    }

    public List<Long> getElevatorMessageIds() {
        return elevatorMessageIds;
    }

    public Integer getEndMinute() {
        return endMinute;
    }

    public Integer getLuminance() {
        return luminance;
    }

    public Long getMultifunctionSleepId() {
        return multifunctionSleepId;
    }

    public Integer getSleepEndTime() {
        return sleepEndTime;
    }

    public Integer getSleepStartTime() {
        return sleepStartTime;
    }

    public Integer getStartMinute() {
        return startMinute;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<Long> getUseCompanyIds() {
        return useCompanyIds;
    }

    public Long getUserId() {
        return userId;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setElevatorMessage(ElevatorMessage elevatorMessage) {
        this.elevatorMessage = elevatorMessage;
    }

    public void setElevatorMessageId(Long elevatorMessageId) {
        this.elevatorMessageId = elevatorMessageId;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through this object.
     */
    public void setElevatorMessageIds(List<Long> elevatorMessageIds) {
        this.elevatorMessageIds = elevatorMessageIds;
    }

    public void setEndMinute(Integer endMinute) {
        this.endMinute = endMinute;
    }

    public void setLuminance(Integer luminance) {
        this.luminance = luminance;
    }

    public void setMultifunctionSleepId(Long multifunctionSleepId) {
        this.multifunctionSleepId = multifunctionSleepId;
    }

    /**
     * sleepStartTime and sleepEndTime are Integers like startMinute and endMinute, and no range
     * check happens here, so any value, including null, is stored.
     */
    public void setSleepEndTime(Integer sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public void setSleepStartTime(Integer sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setStartMinute(Integer startMinute) {
        this.startMinute = startMinute;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseCompanyIds(List<Long> useCompanyIds) {
        this.useCompanyIds = useCompanyIds;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

}
