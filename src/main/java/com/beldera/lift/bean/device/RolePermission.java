/*
 * Links a role id to a set of permission ids held in one string, under its own row id, with a
 * getter and setter for each field.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class RolePermission implements Serializable {

    /**
     * 权限ID集合
     */

    public String permissionIds;
    /**
     * 角色ID
     */
    public Long roleId;
    public Long rolePermissionId;

    public String getPermissionIds() {
        return permissionIds;
    }

    public Long getRoleId() {
        return roleId;
    }

    public Long getRolePermissionId() {
        return rolePermissionId;
    }

    /**
     * Stores the string as given; splitting it into separate ids is left to callers.
     */
    public void setPermissionIds(String permissionIds) {
        this.permissionIds = permissionIds;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setRolePermissionId(Long rolePermissionId) {
        this.rolePermissionId = rolePermissionId;
    }
}
