/*
 * Serializable record pairing one user id with one role id, exposed only as public fields.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class UserRole implements Serializable {
    public Long userRoleId;//用户角色

    public Long userId;//用户id

    public Long roleId;//角色id

    public String updateTime;//更新时间

    public String createTime;//创建时间
}
