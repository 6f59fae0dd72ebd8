/*
 * Holds one permission row: its id, name, a parent id, and creation and update times kept as
 * strings, each with a plain getter and setter.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Permission implements Serializable {

    public String createTime;
    /**
     * Stored as given; this class does not check that it matches any permissionId or that parent
     * links are free of cycles.
     */
    public Long parentId;
    public Long permissionId;
    public String permissionName;
    public String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public Long getParentId() {
        return parentId;
    }

    public Long getPermissionId() {
        return permissionId;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setPermissionId(Long permissionId) {
        this.permissionId = permissionId;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
