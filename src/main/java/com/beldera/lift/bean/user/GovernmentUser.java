/*
 * Holds a government user's Long id, phone, name, head image and timestamps; its governmentId is a
 * String, unlike Government's Long.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class GovernmentUser implements Serializable {
    public Long governmentUserId;
    public String governmentId;
    public String governmentUserPhone;
    public String governmentUserName;
    public String headImg;
    public String updateTime;
    public String createTime;
}
