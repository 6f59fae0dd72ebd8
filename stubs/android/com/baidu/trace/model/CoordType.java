// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.model.CoordType): coordinate systems (only Baidu's is used).
package com.baidu.trace.model;

public enum CoordType {
    bd09ll
}
