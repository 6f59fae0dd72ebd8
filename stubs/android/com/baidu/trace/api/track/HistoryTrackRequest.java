// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.api.track.HistoryTrackRequest): the track of an entity
// between two times (seconds since the epoch), first page of 100 points.
package com.baidu.trace.api.track;

import com.baidu.trace.model.ProcessOption;

public class HistoryTrackRequest {

    private long serviceId;
    private String entityName;
    private long startTime;
    private long endTime;
    private boolean processed;
    private ProcessOption processOption;
    private final int pageIndex = 1;
    private final int pageSize = 100;

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setProcessOption(ProcessOption processOption) {
        this.processOption = processOption;
    }

    public long getServiceId() {
        return serviceId;
    }

    public String getEntityName() {
        return entityName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
