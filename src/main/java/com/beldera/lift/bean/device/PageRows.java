/*
 * Parent class for query objects that carry paging, a common start and end time, and management
 * and use company ids. MultifunctionSleep extends it to add these filters to its own fields.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;

/**
 * 设置分页参数的父类
 */

@SuppressWarnings("ALL")
public class PageRows implements Serializable {

    /**
     * 结束时间
     */
    public String commonEndTime;
    /**
     * 开始时间
     */
    public String commonStartTime;
    /**
     * 物业单位ID
     */
    public Long manageCompanyId;
    /**
     * 页数
     */
    public Integer page;
    /**
     * 每页显示条数
     */
    public Integer rows;
    /**
     * 使用单位ID
     */
    public Long useCompanyId;

    public String getCommonEndTime() {
        return commonEndTime;
    }

    public String getCommonStartTime() {
        return commonStartTime;
    }

    public Long getManageCompanyId() {
        return manageCompanyId;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getRows() {
        return rows;
    }

    public Long getUseCompanyId() {
        return useCompanyId;
    }

    /**
     * Start and end times are plain strings; no parsing or ordering check happens here.
     */
    public void setCommonEndTime(String commonEndTime) {
        this.commonEndTime = commonEndTime;
    }

    public void setCommonStartTime(String commonStartTime) {
        this.commonStartTime = commonStartTime;
    }

    public void setManageCompanyId(Long manageCompanyId) {
        this.manageCompanyId = manageCompanyId;
    }

    /**
     * Unlike Page.setPage, this stores null as given, so a caller that needs a default page must
     * supply it before use.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setUseCompanyId(Long useCompanyId) {
        this.useCompanyId = useCompanyId;
    }
}
