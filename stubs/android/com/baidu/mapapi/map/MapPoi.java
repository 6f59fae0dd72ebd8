// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapPoi): a tapped point of interest; the app reads nothing from it.
package com.baidu.mapapi.map;

public class MapPoi {
}
