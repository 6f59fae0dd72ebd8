// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.model.SortType): order of track points (by time).
package com.baidu.trace.model;

public enum SortType {
    asc
}
