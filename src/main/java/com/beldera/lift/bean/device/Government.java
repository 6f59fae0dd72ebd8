/*
 * Holds a government supervising body: name, person in charge and their phone, managed scope,
 * address, and creation and update times, all as public fields.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

public class Government implements Serializable {

    public Long governmentId;
    /**
     * 政府机构名称
     */
    public String governmentName;
    /**
     * 负责人
     */
    public String governmentMan;
    /**
     * 负责人电话号码
     */
    public String governmentPhone;
    /**
     * 政府机构管理范围
     */
    public String governmentScope;
    /**
     * 政府机构地址
     */
    public String governmentAddress;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 更新时间
     */
    public String updateTime;

}
