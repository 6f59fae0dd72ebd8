/*
 * Serializable emergency-contact record tied to a user through userId, with accessor pairs that
 * only store or return the public fields. Each contact is its own object with its own
 * userContactId, and User holds one of them in its contactr field.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class UserContactr implements Serializable {

    public Long userContactId;//用户紧急联系人id

    /**
     * Set separately from the User that holds this contact; nothing here copies it across.
     */
    public Long userId;//用户id

    public String contactName;//联系人姓名

    public String contactRelation;//联系人关系

    /**
     * Stored as free text; no format or length check is applied.
     */
    public String contactPhone;// 联系人电话

    /**
     * Both times are strings in whatever format the caller supplies.
     */
    public String updateTime;//更新时间

    public String createTime;//创建时间

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactRelation() {
        return contactRelation;
    }

    public void setContactRelation(String contactRelation) {
        this.contactRelation = contactRelation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUserContactId() {
        return userContactId;
    }

    public void setUserContactId(Long userContactId) {
        this.userContactId = userContactId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
