// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.api.entity.EntityInfo): an entity and its latest position.
package com.baidu.trace.api.entity;

import com.baidu.trace.model.Point;

public class EntityInfo {

    private final String entityName;
    private final Point latestLocation;

    public EntityInfo(String entityName, Point latestLocation) {
        this.entityName = entityName;
        this.latestLocation = latestLocation;
    }

    public String getEntityName() {
        return entityName;
    }

    public Point getLatestLocation() {
        return latestLocation;
    }
}
