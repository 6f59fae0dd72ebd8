/*
 * Carries one maintenance task for an elevator under a contract: the planned date and end time,
 * the safety manager's name, id and signature, the assigned group, status, type, signatures, photo
 * and third-party details, plus accept and finish times, the joined elevator and group objects,
 * and a list of overhaul fees. It also inherits the members of PageRows. Ids sit beside the
 * objects they name, such as elevatorMessageId and elevatorMessage, and nothing here keeps the
 * pairs in step. Getters and setters pass values straight through.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.util.List;

public class MaintenanceTask extends PageRows implements Serializable {

    /**
     * Boxed Long, null for a task not yet stored.
     */
    public Long maintenanceTaskId;
    /**
     * 电梯编号
     */
    public Long elevatorMessageId;

    /**
     * Id of the contract the task belongs to; no field here holds the contract object itself.
     */
    public Long maintenanceContractId;
    /**
     * 预计维保时间
     */
    public String maintainDate;
    /**
     * 维保结束时间
     */
    public String endTime;
    /**
     * 安管人员
     */
    public String confirmUserName;
    /**
     * Id of the confirming user, kept alongside confirmUserName without any check that the two
     * match.
     */
    public Long confirmUserId;
    /**
     * 安管人员签字
     */
    public String confirmSign;
    /**
     * 安管人员签字时间
     */
    public String securityUserSign;
    /**
     * Single group id, while maintenanceGroupIds holds several ids as one comma-separated String
     * and maintenanceGroup holds the object; the three are set separately.
     */
    public Long maintenanceGroupId;
    /**
     * 维保任务状态
     */
    public Byte maintenanceTaskStatus;
    /**
     * 维保时间
     */
    public String maintenanceTime;
    /**
     * 维保人员签字
     */
    public String maintenanceUserSign;
    /**
     * 1 新建 2 公共保养 3 半月保养 4 季度保养 5 半年保养 6 年度保养
     */
    public Byte maintenanceType;
    /**
     * 三方信息
     */
    public MaintenanceTaskTextDetail maintenanceTaskTextDetail;
    /**
     * 维保照片
     */
    public String maintenanceTaskImg;
    /**
     * Group object with its members; it is null unless something sets it, even when
     * maintenanceGroupId is set.
     */
    public MaintenanceGroup maintenanceGroup;

    /**
     * 维保前端使用  维保人员id用逗号隔开
     */
    public String maintenanceGroupIds;
    /**
     * 接单时间
     */
    public String startTime;
    /**
     * 完成时间
     */
    public String taskEndTime;
    /**
     * 接单时间
     */
    public String taskStarTime;

    /**
     * Elevator object for elevatorMessageId, filled only by a setter or direct write.
     */
    public ElevatorMessage elevatorMessage;
    /**
     * 回调列字段
     */
    public String callbackType;

    /**
     * article and useCompany are plain Strings with no parsing here.
     */
    public String article;

    public String useCompany;

    public Byte userType;

    /**
     * sort is a Byte, so it holds values from -128 to 127 or null.
     */
    public Byte sort;

    /**
     * Fees list; the getter returns this same list, not a copy, and it is null until set.
     */
    public List<OverhaulFee> overhaulFees;

    public String getArticle() {
        return article;
    }

    public String getCallbackType() {
        return callbackType;
    }

    public String getConfirmSign() {
        return confirmSign;
    }

    public Long getConfirmUserId() {
        return confirmUserId;
    }

    public String getConfirmUserName() {
        return confirmUserName;
    }

    public ElevatorMessage getElevatorMessage() {
        return elevatorMessage;
    }

    public Long getElevatorMessageId() {
        return elevatorMessageId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMaintainDate() {
        return maintainDate;
    }

    public Long getMaintenanceContractId() {
        return maintenanceContractId;
    }

    public MaintenanceGroup getMaintenanceGroup() {
        return maintenanceGroup;
    }

    public Long getMaintenanceGroupId() {
        return maintenanceGroupId;
    }

    /**
     * Returns the comma-separated text as stored; for example "12,15" names two ids, but this
     * class does no splitting.
     */
    public String getMaintenanceGroupIds() {
        return maintenanceGroupIds;
    }

    public Long getMaintenanceTaskId() {
        return maintenanceTaskId;
    }

    public String getMaintenanceTaskImg() {
        return maintenanceTaskImg;
    }

    /**
     * Returns null for a task whose status was never set; unboxing that into a byte throws
     * NullPointerException.
     */
    public Byte getMaintenanceTaskStatus() {
        return maintenanceTaskStatus;
    }

    public MaintenanceTaskTextDetail getMaintenanceTaskTextDetail() {
        return maintenanceTaskTextDetail;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    /**
     * Returns the boxed type code, null if unset; the codes 1 to 6 listed on the field all fit in
     * a Byte.
     */
    public Byte getMaintenanceType() {
        return maintenanceType;
    }

    public String getMaintenanceUserSign() {
        return maintenanceUserSign;
    }

    public List<OverhaulFee> getOverhaulFees() {
        return overhaulFees;
    }

    /**
     * Returns securityUserSign, a String, as stored; no date parsing happens here.
     */
    public String getSecurityUserSign() {
        return securityUserSign;
    }

    public Byte getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    /**
     * startTime and taskStarTime are separate fields; setting one leaves the other unchanged.
     */
    public String getTaskStarTime() {
        return taskStarTime;
    }

    public String getUseCompany() {
        return useCompany;
    }

    public Byte getUserType() {
        return userType;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public void setCallbackType(String callbackType) {
        this.callbackType = callbackType;
    }

    public void setConfirmSign(String confirmSign) {
        this.confirmSign = confirmSign;
    }

    public void setConfirmUserId(Long confirmUserId) {
        this.confirmUserId = confirmUserId;
    }

    public void setConfirmUserName(String confirmUserName) {
        this.confirmUserName = confirmUserName;
    }

    public void setElevatorMessage(ElevatorMessage elevatorMessage) {
        this.elevatorMessage = elevatorMessage;
    }

    public void setElevatorMessageId(Long elevatorMessageId) {
        this.elevatorMessageId = elevatorMessageId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMaintainDate(String maintainDate) {
        this.maintainDate = maintainDate;
    }

    public void setMaintenanceContractId(Long maintenanceContractId) {
        this.maintenanceContractId = maintenanceContractId;
    }

    public void setMaintenanceGroup(MaintenanceGroup maintenanceGroup) {
        this.maintenanceGroup = maintenanceGroup;
    }

    public void setMaintenanceGroupId(Long maintenanceGroupId) {
        this.maintenanceGroupId = maintenanceGroupId;
    }

    public void setMaintenanceGroupIds(String maintenanceGroupIds) {
        this.maintenanceGroupIds = maintenanceGroupIds;
    }

    public void setMaintenanceTaskId(Long maintenanceTaskId) {
        this.maintenanceTaskId = maintenanceTaskId;
    }

    public void setMaintenanceTaskImg(String maintenanceTaskImg) {
        this.maintenanceTaskImg = maintenanceTaskImg;
    }

    public void setMaintenanceTaskStatus(Byte maintenanceTaskStatus) {
        this.maintenanceTaskStatus = maintenanceTaskStatus;
    }

    /**
     * Stores the detail object by reference, so later changes to it are visible here.
     */
    public void setMaintenanceTaskTextDetail(MaintenanceTaskTextDetail maintenanceTaskTextDetail) {
        this.maintenanceTaskTextDetail = maintenanceTaskTextDetail;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public void setMaintenanceType(Byte maintenanceType) {
        this.maintenanceType = maintenanceType;
    }

    public void setMaintenanceUserSign(String maintenanceUserSign) {
        this.maintenanceUserSign = maintenanceUserSign;
    }

    /**
     * Stores the caller's list reference, including null; later edits to that list show through
     * getOverhaulFees.
     */
    public void setOverhaulFees(List<OverhaulFee> overhaulFees) {
        this.overhaulFees = overhaulFees;
    }

    public void setSecurityUserSign(String securityUserSign) {
        this.securityUserSign = securityUserSign;
    }

    public void setSort(Byte sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        this.taskEndTime = taskEndTime;
    }

    public void setTaskStarTime(String taskStarTime) {
        this.taskStarTime = taskStarTime;
    }

    public void setUseCompany(String useCompany) {
        this.useCompany = useCompany;
    }

    public void setUserType(Byte userType) {
        this.userType = userType;
    }

}
