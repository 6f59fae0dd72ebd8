/*
 * Describes one maintenance contract between a management company, a networked user company and a
 * maintenance company: elevator count, maintenance type, contract number and status, start and end
 * dates, renewal reminder settings, receipt, image, remarks and timestamps, plus further date and
 * expiry strings and a map of use companies. Every date is a String, so this class neither parses
 * nor compares them. Fields are public and each has a getter and setter that pass the value
 * straight through.
 */
package com.beldera.lift.bean.device;

import com.beldera.lift.bean.user.UseCompany;

import java.io.Serializable;
import java.util.Map;

public class MaintenanceContract implements Serializable {

    public Long maintenanceContractId;
    public Long manageCompanyId; //安管单位
    /**
     * 联网单位
     */
    public Long useCompanyId;
    /**
     * 维保单位
     */
    public Long maintenanceCompanyId;
    /**
     * 电梯台数
     */
    public int num;
    /**
     * 保养类型
     */
    public Byte maintenanceType;
    /**
     * 合同编号
     */
    public String contractNumber;
    /**
     * 合同状态
     */
    public byte contractStatus;
    /**
     * 合同开始时间
     */
    public String contractStarTime;
    /**
     * 合同结束时间
     */
    public String contractEndTime;
    /**
     * 合同到期提醒 1 提醒
     */
    public Byte renewalReminder;
    /**
     * 合同提醒天数
     */
    public Byte maintenanceDay;
    /**
     * 合同回执
     */
    public Byte contractReceipt;
    /**
     * 合同图片
     */
    public String contractImg;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 更新时间
     */
    public String updateTime;
    /**
     * 合同备注
     */
    public String contractRemark;
    /**
     * 合同开启时间
     */
    public String countStarTime;
    /**
     * 合同结束时间
     */
    public String closingTime;
    /**
     * 合同开始日期
     */
    public String startTime;
    /**
     * 到期时间
     */
    public String endTime;
    /**
     * 维保状态
     */
    public String expire;

    /**
     * Map from String keys to UseCompany objects; this class never fills it, it only holds what a
     * setter or direct write puts there.
     */
    public Map<String, UseCompany> useCompanyMap;

    public String getClosingTime() {
        return closingTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public String getContractImg() {
        return contractImg;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public Byte getContractReceipt() {
        return contractReceipt;
    }

    public String getContractRemark() {
        return contractRemark;
    }

    /**
     * contractStarTime, countStarTime and startTime are three separate Strings; no code here
     * derives one from another, so each must be set on its own.
     */
    public String getContractStarTime() {
        return contractStarTime;
    }

    /**
     * contractStatus is a primitive byte, unlike the boxed Byte fields around it, so it defaults
     * to 0 and can never be null.
     */
    public byte getContractStatus() {
        return contractStatus;
    }

    public String getCountStarTime() {
        return countStarTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * expire is free text in a String; nothing here computes it from endTime or contractEndTime.
     */
    public String getExpire() {
        return expire;
    }

    public Long getMaintenanceCompanyId() {
        return maintenanceCompanyId;
    }

    public Long getMaintenanceContractId() {
        return maintenanceContractId;
    }

    /**
     * maintenanceDay is a Byte, so it can hold at most 127; for example (byte) 200 stores -56.
     */
    public Byte getMaintenanceDay() {
        return maintenanceDay;
    }

    public Byte getMaintenanceType() {
        return maintenanceType;
    }

    public Long getManageCompanyId() {
        return manageCompanyId;
    }

    /**
     * num is a primitive int, so a new contract reports 0 rather than null, and a caller cannot
     * tell an unset count from zero.
     */
    public int getNum() {
        return num;
    }

    /**
     * Returns the boxed reminder flag, which is null when never set; compare with equals or unbox
     * only after a null check.
     */
    public Byte getRenewalReminder() {
        return renewalReminder;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Long getUseCompanyId() {
        return useCompanyId;
    }

    /**
     * Returns the stored map itself, not a copy, so changes through it alter what this contract
     * holds.
     */
    public Map<String, UseCompany> getUseCompanyMap() {
        return useCompanyMap;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public void setContractImg(String contractImg) {
        this.contractImg = contractImg;
    }

    public void setContractNumber(String contractNumber) {
        this.contractNumber = contractNumber;
    }

    public void setContractReceipt(Byte contractReceipt) {
        this.contractReceipt = contractReceipt;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }

    public void setContractStarTime(String contractStarTime) {
        this.contractStarTime = contractStarTime;
    }

    /**
     * Same unboxing rule as setNum: a null Byte argument throws NullPointerException.
     */
    public void setContractStatus(byte contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setCountStarTime(String countStarTime) {
        this.countStarTime = countStarTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setMaintenanceCompanyId(Long maintenanceCompanyId) {
        this.maintenanceCompanyId = maintenanceCompanyId;
    }

    public void setMaintenanceContractId(Long maintenanceContractId) {
        this.maintenanceContractId = maintenanceContractId;
    }

    public void setMaintenanceDay(Byte maintenanceDay) {
        this.maintenanceDay = maintenanceDay;
    }

    public void setMaintenanceType(Byte maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public void setManageCompanyId(Long manageCompanyId) {
        this.manageCompanyId = manageCompanyId;
    }

    /**
     * Takes a primitive int; passing a null Integer auto-unboxes and throws NullPointerException
     * before the field is touched.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public void setRenewalReminder(Byte renewalReminder) {
        this.renewalReminder = renewalReminder;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseCompanyId(Long useCompanyId) {
        this.useCompanyId = useCompanyId;
    }

    /**
     * Keeps the caller's map reference as given, including null.
     */
    public void setUseCompanyMap(Map<String, UseCompany> useCompanyMap) {
        this.useCompanyMap = useCompanyMap;
    }

}
