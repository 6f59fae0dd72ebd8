/*
 * Holds one page of elevator records together with the page number and row count. Its setters
 * replace a null page or null rows with 1.
 */
package com.beldera.lift.bean.device;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class Page implements Serializable {
    public List<ElevatorMessage> elevatorMessages;
    public Integer page;
    public Integer rows;

    public List<ElevatorMessage> getElevatorMessages() {
        return elevatorMessages;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getRows() {
        return rows;
    }

    public void setElevatorMessages(List<ElevatorMessage> elevatorMessages) {
        this.elevatorMessages = elevatorMessages;
    }

    /**
     * setPage(null) stores 1 and setPage(3) stores 3; direct writes to the public field skip this
     * default.
     */
    public void setPage(Integer page) {
        this.page = page == null ? 1 : page;
    }

    public void setRows(Integer rows) {
        this.rows = rows == null ? 1 : rows;
    }

}
