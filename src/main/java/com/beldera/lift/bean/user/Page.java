/*
 * Carries one batch of ElevatorMessage records together with Integer page and rows values; nothing
 * here slices the list or checks that its size matches rows.
 */
package com.beldera.lift.bean.user;

import java.io.Serializable;
import java.util.List;

public class Page implements Serializable {
    public List<ElevatorMessage> elevatorMessages;
    /**
     * Boxed Integers, so null is possible; no lower bound is enforced, and zero or negative values
     * pass through as given.
     */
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

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }
}
