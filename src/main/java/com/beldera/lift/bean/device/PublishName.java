/*
 * Groups published items under one named publication with its time window, owner and target units.
 * It has only public fields and no accessors.
 */
package com.beldera.lift.bean.device;

import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.bean.user.User;

import java.io.Serializable;
import java.util.List;

public class PublishName implements Serializable {
    public String callbackType;
    /**
     * 选中单位ID
     */
    public String chooseUseCompanyId;
    /**
     * Kept beside the single chooseUseCompanyId string; nothing in this class keeps the two in
     * step.
     */
    public List<String> chooseUseCompanyIdList;
    public String createTime;
    public String endTime;
    public List<Publish> listPublish;
    public Long manageCompanyId;
    public String publishEndTime;
    public String publishName;
    public Long publishNameId;
    public String publishStartTime;
    public Byte publishType;
    public String updateTime;
    public List<UseCompany> useCompanyList;
    public User user;
    public Long userId;


}
