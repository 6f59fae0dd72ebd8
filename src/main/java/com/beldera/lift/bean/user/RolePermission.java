/*
 * Serializable link record giving one role a single string of permission ids, rather than one
 * record per permission, with plain accessors.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class RolePermission implements Serializable {
    public Long rolePermissionId;//rolePermissionId

    public Long roleId;//角色id

    /**
     * Stored as given; the separator and order are not fixed by this class.
     */
    public String permissionIds;//权限id字符集合id

    public String getPermissionIds() {
        return permissionIds;
    }

    public void setPermissionIds(String permissionIds) {
        this.permissionIds = permissionIds;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public Long getRolePermissionId() {
        return rolePermissionId;
    }

    public void setRolePermissionId(Long rolePermissionId) {
        this.rolePermissionId = rolePermissionId;
    }
}
