// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.Trace): the entity whose track a client records.
package com.baidu.trace;

public class Trace {

    final long serviceId;
    final String entityName;
    final boolean isNeedObjectStorage;

    public Trace(long serviceId, String entityName, boolean isNeedObjectStorage) {
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.isNeedObjectStorage = isNeedObjectStorage;
    }
}
