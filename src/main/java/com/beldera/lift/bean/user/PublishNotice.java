/*
 * Serializable notice record with public fields only and no accessors; it holds a title, content,
 * validity window and the receiving companies both as UseCompany objects and as Long ids.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;
import java.util.List;

public class PublishNotice implements Serializable {

    public Long publishNoticeId;

    public Long userId;//创建用户id

    public String noticeContent;//内容

    public String updateTime;//更新时间

    public String createTime;//创建时间

    public String noticeName;//标题

    public Long manageCompanyId;//管理单位id

    public String publishStartTime;//信息有效起始时间

    public String publishEndTime;//信息有效截至时间

    public User user;//创建人信息跟新人信息

    public List<UseCompany> useCompanyList; //接收单位

    public String chooseUseCompanyId;//可以选择的使用单位数据

    public List<Long> useCompanyIds;
}
