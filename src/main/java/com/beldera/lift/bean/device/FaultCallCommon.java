/*
 * Gathers the alarm details shared by a group of faults on one elevator: its address, elevator,
 * gateway and device numbers, the list of fault ids, alarm and video status, the fault type text,
 * the serial-number remark, the networked company and a start time. Fields are public and mirrored
 * by getters and setters that read and write them directly without validation.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.util.List;

public class FaultCallCommon implements Serializable {

    /**
     * 地址
     */
    public String address;
    /**
     * 电梯编号
     */
    public String elevatorNumber;
    /**
     * 网关编号
     */
    public String gateWay;
    /**
     * 设备编号
     */
    public String userEquipmentNumber;
    /**
     * 故障号码
     */
    public List<Long> faultIds;
    /**
     * 报警状态
     */
    public Byte status;
    /**
     * 故障列表
     */
    public String faultTypes;
    /**
     * 流水单号
     */
    public String faultRemark;
    /**
     * 联网单位
     */
    public Long useCompanyId;
    /**
     * 视频状态
     */
    public Byte faultVideoCall;
    /**
     * 开始时间
     */
    public String startTime;

    public String getAddress() {
        return address;
    }

    public String getElevatorNumber() {
        return elevatorNumber;
    }

    /**
     * Returns the same list object that was stored, not a copy, so changes made through the
     * returned list show up in this object.
     */
    public List<Long> getFaultIds() {
        return faultIds;
    }

    public String getFaultRemark() {
        return faultRemark;
    }

    /**
     * Fault types are held as a single String, unlike the fault ids, which are a List; this class
     * does no splitting.
     */
    public String getFaultTypes() {
        return faultTypes;
    }

    public Byte getFaultVideoCall() {
        return faultVideoCall;
    }

    public String getGateWay() {
        return gateWay;
    }

    public String getStartTime() {
        return startTime;
    }

    public Byte getStatus() {
        return status;
    }

    public Long getUseCompanyId() {
        return useCompanyId;
    }

    public String getUserEquipmentNumber() {
        return userEquipmentNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setElevatorNumber(String elevatorNumber) {
        this.elevatorNumber = elevatorNumber;
    }

    /**
     * Keeps the caller's list reference; later edits to that list, or passing null, are seen
     * directly through getFaultIds.
     */
    public void setFaultIds(List<Long> faultIds) {
        this.faultIds = faultIds;
    }

    public void setFaultRemark(String faultRemark) {
        this.faultRemark = faultRemark;
    }

    public void setFaultTypes(String faultTypes) {
        this.faultTypes = faultTypes;
    }

    public void setFaultVideoCall(Byte faultVideoCall) {
        this.faultVideoCall = faultVideoCall;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public void setUseCompanyId(Long useCompanyId) {
        this.useCompanyId = useCompanyId;
    }

    public void setUserEquipmentNumber(String userEquipmentNumber) {
        this.userEquipmentNumber = userEquipmentNumber;
    }

}
