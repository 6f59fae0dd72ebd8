/*
 * Serializable aggregate describing one publication: its creator as a nested User, its files as
 * Publish objects, the receiving elevators as ids, the receiving companies as UseCompany objects,
 * and a validity window. Every accessor simply stores or returns its field, so no value is derived
 * from another, and filling a list sets no count or id. Lists are kept by reference, so a list
 * passed to a setter and later changed by the caller changes this object too.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;
import java.util.List;

public class PublishName implements Serializable {

    public Long publishNameId;//信息发布id

    public String callbackType;//回调类型

    /**
     * The nested User and the separate userId are independent; setting one does not fill in the
     * other.
     */
    public User user;//创建人信息跟新人信息

    /**
     * Each Publish here carries its own publishNameId, which nothing in this class sets to match
     * this object's id.
     */
    public List<Publish> listPublish;//文件列表

    public Byte publishType;// 信息类型

    /**
     * Not computed from elevatorMessageIds; for example three ids with this left null stay that
     * way until it is set.
     */
    public Long elevatorMessageNum;//总台数

    public List<Long> elevatorMessageIds;//接收电梯

    /**
     * Start and end times are held as strings, and nothing here checks that the start comes before
     * the end.
     */
    public String publishStartTime;//信息有效起始时间

    public String createTime;//创建时间

    public String updateTime;//更新时间

    public String publishEndTime;//信息有效截至时间

    public String publishName;//上传文件名称

    /**
     * This String and chooseUseCompanyIdList below are stored separately; setting either leaves
     * the other as it was.
     */
    public String chooseUseCompanyId;//可以选择的使用单位数据
    public List<String> chooseUseCompanyIdList;//可以选择的使用单位数据;

    public List<UseCompany> useCompanyList; //接收单位

    public Long userId;//创建用户id

    public Long manageCompanyId;//管理单位id

    /**
     * Held apart from publishEndTime; this class never copies one into the other.
     */
    public String endTime;

    public List<String> getChooseUseCompanyIdList() {
        return chooseUseCompanyIdList;
    }

    public void setChooseUseCompanyIdList(List<String> chooseUseCompanyIdList) {
        this.chooseUseCompanyIdList = chooseUseCompanyIdList;
    }

    public String getChooseUseCompanyId() {
        return chooseUseCompanyId;
    }

    public void setChooseUseCompanyId(String chooseUseCompanyId) {
        this.chooseUseCompanyId = chooseUseCompanyId;
    }

    public String getCallbackType() {
        return callbackType;
    }

    public void setCallbackType(String callbackType) {
        this.callbackType = callbackType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getManageCompanyId() {
        return manageCompanyId;
    }

    public void setManageCompanyId(Long manageCompanyId) {
        this.manageCompanyId = manageCompanyId;
    }

    public String getPublishStartTime() {
        return publishStartTime;
    }

    public void setPublishStartTime(String publishStartTime) {
        this.publishStartTime = publishStartTime;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public String getPublishEndTime() {
        return publishEndTime;
    }

    public void setPublishEndTime(String publishEndTime) {
        this.publishEndTime = publishEndTime;
    }

    public List<Long> getElevatorMessageIds() {
        return elevatorMessageIds;
    }

    public void setElevatorMessageIds(List<Long> elevatorMessageIds) {
        this.elevatorMessageIds = elevatorMessageIds;
    }

    public Long getElevatorMessageNum() {
        return elevatorMessageNum;
    }

    public void setElevatorMessageNum(Long elevatorMessageNum) {
        this.elevatorMessageNum = elevatorMessageNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<Publish> getListPublish() {
        return listPublish;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setListPublish(List<Publish> listPublish) {
        this.listPublish = listPublish;
    }

    public Long getPublishNameId() {
        return publishNameId;
    }

    public void setPublishNameId(Long publishNameId) {
        this.publishNameId = publishNameId;
    }

    public Byte getPublishType() {
        return publishType;
    }

    public void setPublishType(Byte publishType) {
        this.publishType = publishType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<UseCompany> getUseCompanyList() {
        return useCompanyList;
    }

    public void setUseCompanyList(List<UseCompany> useCompanyList) {
        this.useCompanyList = useCompanyList;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
