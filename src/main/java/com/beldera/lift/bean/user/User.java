/*
 * Serializable user record carrying identity, contact, login and role data, with nested Role,
 * UseCompany, UserContactr and Mqtt objects alongside the plain ids they relate to. Every accessor
 * only stores or returns its field and the fields are public, so nothing keeps an id and its
 * nested object, or the several password and role fields, consistent; callers set each one they
 * rely on. Lists and nested objects are held by reference, so changes made through a returned
 * object show up here.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    public Long userId;//用户id

    public String userName;//用户名

    /**
     * Holds the account text only; nothing here checks it against phone, which is a separate
     * field.
     */
    public String account;//账号电话号码

    public Byte status;//状态

    public String headImg;//头像

    public String phone;//电话

    public String email;//邮箱

    public String birthday;//生日

    /**
     * Boxed Boolean, so it has three states: true, false and null for unset.
     */
    public Boolean sex;//性别

    public Byte certificateType;//证件类型

    public String certificateNumber;//证件号码

    public String userRemark;//备注

    public Long companyId;//单位Id

    /**
     * Separate from companyId and from the nested useCompany; setting one leaves the others
     * unchanged.
     */
    public Long useCompanyId;//使用单位id，仅给使用单位员工赋值

    /**
     * The nested Role, roleId and roleIds are three independent fields; for example setting roleId
     * to 5 neither loads a Role nor adds 5 to roleIds.
     */
    public Role role;//用户角色

    public Long roleId;//角色id

    /**
     * Stores the caller's list itself, so a later change to that list is visible here.
     */
    public List<Long> roleIds;//角色权限

    public String userLogin;

    public UseCompany useCompany;

    /**
     * pwd and password are separate fields with their own accessors; writing one leaves the other
     * as it was.
     */
    public String pwd;//密码
    public String password;//密码
    public String coordinate;//员工坐标
    /**
     * Time values here are plain strings, stored without parsing or format checks.
     */
    public String lastTime;//最后登录时间
    /**
     * Its own userId is not set from this user's userId by this class.
     */
    public UserContactr contactr;//紧急联系人
    public String currentAddress;//员工地址
    public String createTime;//创建时间
    public String updateTime;//更新时间
    /**
     * Kept as a String, not computed from birthday.
     */
    public String age;
    /**
     * Capitalised field whose accessors give bean tools a property named multifunctionCallId.
     */
    public String MultifunctionCallId;
    /**
     * Nothing here rejects a value other than the two listed.
     */
    public Byte useType;//用户类型 1==员工  2== 领导

    /**
     * No method in this class assigns it.
     */
    public String sessionId;//返回数据要用

    public Mqtt mqtt;//mqtt


    public String callbackType;

    /**
     * A Byte flag, so null and values other than a simple yes or no are not excluded here.
     */
    public Byte userPush;//是否接收上报电梯信息

    /**
     * A String id, unlike userId, companyId and roleId, which are Long.
     */
    public String maintenanceGroupId;//维保组id

    public String getMaintenanceGroupId() {
        return maintenanceGroupId;
    }

    public void setMaintenanceGroupId(String maintenanceGroupId) {
        this.maintenanceGroupId = maintenanceGroupId;
    }

    public String getMultifunctionCallId() {
        return MultifunctionCallId;
    }

    public void setMultifunctionCallId(String multifunctionCallId) {
        // The field and parameter differ only in case, so the assignment needs no this.
        MultifunctionCallId = multifunctionCallId;
    }

    public Byte getUseType() {
        return useType;
    }

    public void setUseType(Byte useType) {
        this.useType = useType;
    }

    public Byte getUserPush() {
        return userPush;
    }

    public void setUserPush(Byte userPush) {
        this.userPush = userPush;
    }

    public String getCallbackType() {
        return callbackType;
    }

    public void setCallbackType(String callbackType) {
        this.callbackType = callbackType;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }

    public Mqtt getMqtt() {
        return mqtt;
    }

    public void setMqtt(Mqtt mqtt) {
        this.mqtt = mqtt;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Byte getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(Byte certificateType) {
        this.certificateType = certificateType;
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

    public String getCurrentAddress() {
        return currentAddress;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public UserContactr getContactr() {
        return contactr;
    }

    public void setContactr(UserContactr contactr) {
        this.contactr = contactr;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public List<Long> getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(List<Long> roleIds) {
        this.roleIds = roleIds;
    }

    public Boolean getSex() {
        return sex;
    }

    public void setSex(Boolean sex) {
        this.sex = sex;
    }

    public Long getUseCompanyId() {
        return useCompanyId;
    }

    public void setUseCompanyId(Long useCompanyId) {
        this.useCompanyId = useCompanyId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public UseCompany getUseCompany() {
        return useCompany;
    }

    public void setUseCompany(UseCompany useCompany) {
        this.useCompany = useCompany;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }
}
