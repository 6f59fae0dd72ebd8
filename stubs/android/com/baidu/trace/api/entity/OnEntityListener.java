// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.api.entity.OnEntityListener): answers of the entity queries.
package com.baidu.trace.api.entity;

public abstract class OnEntityListener {

    public void onEntityListCallback(EntityListResponse response) {
    }
}
