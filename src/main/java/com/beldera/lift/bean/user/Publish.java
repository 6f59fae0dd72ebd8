/*
 * Serializable record for one published file or item, held as public fields plus accessor pairs
 * that add no checks. Its publishNameId has the same name and type as the field in PublishName,
 * whose listPublish holds Publish objects, and the field in PublishElevator. Setters only store
 * the value, so anything written to a public field directly is exactly what its getter returns.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class Publish implements Serializable {

    public Long publishId;//信息id

    public String publishName;//信息名称

    public String dirUrl;//目录

    /**
     * A Double, so a fractional size is allowed, for example 2.5 for two and a half megabytes;
     * null means unset.
     */
    public Double publishSize;//大小单位为M


    public Long publishNameId;//信息发布id

    /**
     * A plain String, so nothing here limits it to the three outcomes the comment lists.
     */
    public String callbackType;//回调类型，上传成功/失败/中断

    public Long userId;//创建用户id

    /**
     * Both timestamps are kept as text in whatever format the caller supplies; nothing here parses
     * them.
     */
    public String updateTime;//跟新时间

    /**
     * Boxed Byte, so the type can be null, and which codes are valid is not checked here.
     */
    public Byte publishType;//信息类型

    public Long manageCompanyId;//管理单位id

    public String createTime;//创建时间

    public String publishContent;//信息内容

    public String getCallbackType() {
        return callbackType;
    }

    public void setCallbackType(String callbackType) {
        this.callbackType = callbackType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDirUrl() {
        return dirUrl;
    }

    public void setDirUrl(String dirUrl) {
        this.dirUrl = dirUrl;
    }

    public Long getManageCompanyId() {
        return manageCompanyId;
    }

    public void setManageCompanyId(Long manageCompanyId) {
        this.manageCompanyId = manageCompanyId;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
    }

    public Long getPublishId() {
        return publishId;
    }

    public void setPublishId(Long publishId) {
        this.publishId = publishId;
    }

    public String getPublishName() {
        return publishName;
    }

    public void setPublishName(String publishName) {
        this.publishName = publishName;
    }

    public Long getPublishNameId() {
        return publishNameId;
    }

    public void setPublishNameId(Long publishNameId) {
        this.publishNameId = publishNameId;
    }

    public Double getPublishSize() {
        return publishSize;
    }

    public void setPublishSize(Double publishSize) {
        this.publishSize = publishSize;
    }

    public Byte getPublishType() {
        return publishType;
    }

    public void setPublishType(Byte publishType) {
        this.publishType = publishType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
