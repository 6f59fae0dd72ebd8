// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult); the app never asks
// for a reverse geocode, it only implements the callback.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    ReverseGeoCodeResult(ERRORNO error) {
        super(error);
    }
}
