/*
 * Serializable permission record exposed only as public fields, with no accessors; both times are
 * plain strings.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class Permission implements Serializable {

    public Long permissionId;//权限id

    public String permissionName;//权限名字

    public String createTime;//创建时间

    public Long parentId;//权限父Id

    public String updateTime;//更新时间
}
