/*
 * Describes a role: its id, name, type byte, owning company id, creator id, creation and update
 * times, an ids string, and a raw list field named user, each with a getter and setter. The values
 * pass through unchanged, so any parsing of ids or typing of the list happens outside this class.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class Role implements Serializable {

    public Long companyId;
    public String createTime;
    public Long createUserId;
    public Long roleId;
    /**
     * A single string; no splitting or number parsing happens here.
     */
    public String ids;
    public String roleName;
    public Byte roleType;
    public String updateTime;
    /**
     * A raw List with no element type, so items come back as Object and adding any type compiles.
     */
    public List user;

    public Long getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public String getIds() {
        return ids;
    }

    public Long getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public Byte getRoleType() {
        return roleType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List getUser() {
        return user;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleType(Byte roleType) {
        this.roleType = roleType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUser(List user) {
        this.user = user;
    }
}
