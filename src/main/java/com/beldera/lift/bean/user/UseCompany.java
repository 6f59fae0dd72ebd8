/*
 * Serializable company record that extends PageRows and refers to related companies both by id and
 * by nested UseCompany object. Accessors only store or return fields, so an id and its matching
 * nested object are never kept in step here, and the online and offline counts are plain values
 * set by callers rather than computed.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;
import java.util.List;

public class UseCompany extends PageRows implements Serializable {

    public String useCompanyName;//使用单位名称

    public Long superiorUseCompanyId;//上级使用单位id

    /**
     * The field is capitalised, but its accessors are getAccount and setAccount, so bean-based
     * tools see the property as account.
     */
    public String Account;// 登陆帐号，使用单位添加人员时需要

    /**
     * Nested parent company object, set independently of superiorUseCompanyId.
     */
    public UseCompany superiorUseCompany;

    public Long maintenanceCompanyId;//维保单位id

    /**
     * Typed as UseCompany, this same class, and set independently of maintenanceCompanyId.
     */
    public UseCompany maintenanceCompany;

    public String useCompanyAddress;//使用单位的位置

    public String useCompanyPhone;//使用单位电话

    /**
     * A single code; useCompanyTypes below holds several codes from the same range, and the two
     * are not linked.
     */
    public Byte useCompanyType;//1-小区，2-学校，3-商业，4-医院，5-康养

    public List<Byte> useCompanyTypes;//1-小区，2-学校，3-商业，4-医院，5-康养

    /**
     * Both counts are Long and null until set; nothing here checks that they add up to any total.
     */
    public Long online;//在线个数

    public Long offline;//离线个数

    public String twoDimensionalCode;// 使用单位二维码

    public String useCompanyAdmin;// 使用单位管理员

    /**
     * A String, while superiorUseCompanyId and maintenanceCompanyId are Long.
     */
    public String areaId;//县级id

    public Long userId;//创建人id

    /**
     * An Integer here, whereas Provinces.result is a Long.
     */
    public Integer result;

    /**
     * Ids as strings, unlike the Long company ids held in the single-value fields above.
     */
    public List<String> useCompanyIds;

    public Byte status;//状态

    /**
     * Nested User kept apart from userId; neither is filled from the other.
     */
    public User user;

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        // No this. is needed because the field name Account differs in case from the parameter
        // account.
        Account = account;
    }

    public String getTwoDimensionalCode() {
        return twoDimensionalCode;
    }

    public void setTwoDimensionalCode(String twoDimensionalCode) {
        this.twoDimensionalCode = twoDimensionalCode;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public Long getOffline() {
        return offline;
    }

    public void setOffline(Long offline) {
        this.offline = offline;
    }

    public Long getOnline() {
        return online;
    }

    public void setOnline(Long online) {
        this.online = online;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Long getSuperiorUseCompanyId() {
        return superiorUseCompanyId;
    }

    public void setSuperiorUseCompanyId(Long superiorUseCompanyId) {
        this.superiorUseCompanyId = superiorUseCompanyId;
    }

    public Byte getUseCompanyType() {
        return useCompanyType;
    }

    public void setUseCompanyType(Byte useCompanyType) {
        this.useCompanyType = useCompanyType;
    }

    public String getUseCompanyAddress() {
        return useCompanyAddress;
    }

    public void setUseCompanyAddress(String useCompanyAddress) {
        this.useCompanyAddress = useCompanyAddress;
    }

    public String getUseCompanyName() {
        return useCompanyName;
    }

    public void setUseCompanyName(String useCompanyName) {
        this.useCompanyName = useCompanyName;
    }

    public String getUseCompanyPhone() {
        return useCompanyPhone;
    }

    public void setUseCompanyPhone(String useCompanyPhone) {
        this.useCompanyPhone = useCompanyPhone;
    }


    public Long getMaintenanceCompanyId() {
        return maintenanceCompanyId;
    }

    public void setMaintenanceCompanyId(Long maintenanceCompanyId) {
        this.maintenanceCompanyId = maintenanceCompanyId;
    }

    public UseCompany getMaintenanceCompany() {
        return maintenanceCompany;
    }

    public void setMaintenanceCompany(UseCompany maintenanceCompany) {
        this.maintenanceCompany = maintenanceCompany;
    }

    public String getUseCompanyAdmin() {
        return useCompanyAdmin;
    }

    public void setUseCompanyAdmin(String useCompanyAdmin) {
        this.useCompanyAdmin = useCompanyAdmin;
    }

    public UseCompany getSuperiorUseCompany() {
        return superiorUseCompany;
    }

    public void setSuperiorUseCompany(UseCompany superiorUseCompany) {
        this.superiorUseCompany = superiorUseCompany;
    }

    public List<String> getUseCompanyIds() {
        return useCompanyIds;
    }

    public void setUseCompanyIds(List<String> useCompanyIds) {
        // Keeps the caller's list rather than a copy, so later changes to it show here.
        this.useCompanyIds = useCompanyIds;
    }

    public List<Byte> getUseCompanyTypes() {
        return useCompanyTypes;
    }

    public void setUseCompanyTypes(List<Byte> useCompanyTypes) {
        this.useCompanyTypes = useCompanyTypes;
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
