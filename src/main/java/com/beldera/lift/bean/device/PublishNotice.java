/*
 * Holds a notice with its name, content, time window, author, and the units that receive it,
 * exposed only as public fields.
 */
package com.beldera.lift.bean.device;

import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.bean.user.User;

import java.io.Serializable;
import java.util.List;

/**
 * 接收平台通知单位的公告
 */
@SuppressWarnings("ALL")
public class PublishNotice implements Serializable {


    public String chooseUseCompanyId;
    public String createTime;
    public Long manageCompanyId;

    public String noticeContent;
    public String noticeName;

    public String publishEndTime;
    public Long publishNoticeId;
    public String publishStartTime;
    public String updateTime;

    /**
     * Ids of the receiving units, kept apart from useCompanyList; nothing here keeps the two in
     * sync.
     */
    public List<Long> useCompanyIds;
    public List<UseCompany> useCompanyList;

    public User user;
    public Long userId;


}
