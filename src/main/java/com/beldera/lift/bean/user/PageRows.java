/*
 * Bundles the Integer paging values page and rows with a useCompanyId and a manageCompanyId, the
 * same id names ElevatorMessage and MultifunctionCall use; every accessor is a plain pass-through.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;

public class PageRows implements Serializable {
    public Integer page;
    public Integer rows;
    /**
     * Long wrappers left null when not set; no rule here requires either id or forbids setting
     * both.
     */
    public Long useCompanyId;
    public Long manageCompanyId;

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

    public void setManageCompanyId(Long manageCompanyId) {
        this.manageCompanyId = manageCompanyId;
    }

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
