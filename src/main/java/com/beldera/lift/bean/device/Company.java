/*
 * Serializable data holder for a company record: string fields such as companyName, companyAddress
 * and hotline, boxed Long ids, a Byte type and a Boolean deadline flag. Every field is public and
 * also has a getter and setter that read or write it with no checks or conversion, so the class
 * keeps no rules between fields.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field makes previously serialized instances fail to load.
 */
public class Company implements Serializable {
    public String areaid;
    public String biglogo;
    public String callbackType;
    public String companyAddress;
    public String companyCode;
    /**
     * Ids are boxed Long, so == tests identity: two separately boxed values of 1000 are not ==,
     * while equals compares the numbers.
     */
    public Long companyId;
    public String companyLeader;
    public String companyName;
    public String companyRemark;
    /**
     * A null companyType throws NullPointerException when unboxed to byte, for example in a switch
     * or in an assignment to a byte variable.
     */
    public Byte companyType;
    public String createTime;
    /**
     * deadline and deadlineStatus are independent fields; setting one never updates the other.
     */
    public String deadline;
    /**
     * Boolean rather than boolean, so it has three states: true, false, and null when unset;
     * Boolean.TRUE.equals tests it without unboxing null.
     */
    public Boolean deadlineStatus;
    public String hotline;
    public String leaderPhone;
    public String logo;
    /**
     * maintenanceCompanyId and superCompanyId are plain Long values; nothing here resolves them to
     * other Company objects.
     */
    public Long maintenanceCompanyId;
    public String regtime;
    public Long superCompanyId;
    /**
     * twoDimensionalCode is stored only as a String; this class does no parsing or image handling.
     */
    public String twoDimensionalCode;
    public String updateTime;

    public String getAreaid() {
        return areaid;
    }

    public String getBiglogo() {
        return biglogo;
    }

    public String getCallbackType() {
        return callbackType;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getCompanyLeader() {
        return companyLeader;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyRemark() {
        return companyRemark;
    }

    public Byte getCompanyType() {
        return companyType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeadline() {
        return deadline;
    }

    public Boolean getDeadlineStatus() {
        return deadlineStatus;
    }

    public String getHotline() {
        return hotline;
    }

    public String getLeaderPhone() {
        return leaderPhone;
    }

    public String getLogo() {
        return logo;
    }

    public Long getMaintenanceCompanyId() {
        return maintenanceCompanyId;
    }

    public String getRegtime() {
        return regtime;
    }

    public Long getSuperCompanyId() {
        return superCompanyId;
    }

    public String getTwoDimensionalCode() {
        return twoDimensionalCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setBiglogo(String biglogo) {
        this.biglogo = biglogo;
    }

    public void setCallbackType(String callbackType) {
        this.callbackType = callbackType;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyLeader(String companyLeader) {
        this.companyLeader = companyLeader;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyRemark(String companyRemark) {
        this.companyRemark = companyRemark;
    }

    public void setCompanyType(Byte companyType) {
        this.companyType = companyType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public void setDeadlineStatus(Boolean deadlineStatus) {
        this.deadlineStatus = deadlineStatus;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public void setLeaderPhone(String leaderPhone) {
        this.leaderPhone = leaderPhone;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMaintenanceCompanyId(Long maintenanceCompanyId) {
        this.maintenanceCompanyId = maintenanceCompanyId;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public void setSuperCompanyId(Long superCompanyId) {
        this.superCompanyId = superCompanyId;
    }

    public void setTwoDimensionalCode(String twoDimensionalCode) {
        this.twoDimensionalCode = twoDimensionalCode;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
