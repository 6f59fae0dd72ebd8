/*
 * Serializable role record, read and written through public fields or accessor pairs that add no
 * checks, carrying its permission ids as a single string.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;
import java.util.List;

public class Role implements Serializable {

    public Long roleId;//角色id

    public String roleName;//角色名称

    /**
     * One String, not a list; splitting it into ids is left to callers, and
     * RolePermission.permissionIds is also a single String.
     */
    public String ids;//权限集合id

    /**
     * Raw List, so any element type is accepted and callers must cast what they read back.
     */
    public List user;

    public Long companyId;//单位id，修改使用

    /**
     * Nothing here rejects a value outside 1 to 5.
     */
    public Byte roleType;//1-使用单位，2-制造单位，3-物业管理单位,4-档案单位,5-信息发布单位

    public String updateTime;//更新时间

    public String createTime;//创建时间

    /**
     * Creator id kept as a Long with no link to a User object.
     */
    public Long createUserId;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public Byte getRoleType() {
        return roleType;
    }

    public void setRoleType(Byte roleType) {
        this.roleType = roleType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List getUser() {
        return user;
    }

    public void setUser(List user) {
        this.user = user;
    }
}
