// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.api.entity.FilterCondition): entities active since a time
// (seconds since the epoch; 0 = all).
package com.baidu.trace.api.entity;

public class FilterCondition {

    private long activeTime;

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public long getActiveTime() {
        return activeTime;
    }
}
