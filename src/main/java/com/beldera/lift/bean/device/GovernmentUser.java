/*
 * Holds one user of a supervising body: phone, name, avatar and timestamps; the body's id is kept
 * as a String here, whereas Government stores its id as a Long.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class GovernmentUser implements Serializable {

    public Long governmentUserId;
    /**
     * 监督机构id
     */
    public String governmentId;
    /**
     * 监督机构用户号码
     */
    public String governmentUserPhone;
    /**
     * 监督机构用户名称
     */
    public String governmentUserName;
    /**
     * 监督机构用户头像
     */
    public String headImg;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 更新时间
     */
    public String updateTime;

}
