// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search.district.DistrictResult): a district's centre and city.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class DistrictResult extends SearchResult {

    private final LatLng centerPt;
    private final int cityCode;
    private final String cityName;

    DistrictResult(ERRORNO error, LatLng centerPt, int cityCode, String cityName) {
        super(error);
        this.centerPt = centerPt;
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public LatLng getCenterPt() {
        return centerPt;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }
}
