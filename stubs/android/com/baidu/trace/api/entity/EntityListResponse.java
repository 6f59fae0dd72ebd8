// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.api.entity.EntityListResponse): a page of entities.
package com.baidu.trace.api.entity;

import java.util.List;

public class EntityListResponse {

    private final int status;
    private final String message;
    private final List<EntityInfo> entities;

    public EntityListResponse(int status, String message, List<EntityInfo> entities) {
        this.status = status;
        this.message = message;
        this.entities = entities;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityInfo> getEntities() {
        return entities;
    }
}
