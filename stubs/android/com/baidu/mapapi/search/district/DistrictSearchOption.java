// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search.district.DistrictSearchOption): the city to look up.
package com.baidu.mapapi.search.district;

public class DistrictSearchOption {

    String cityName;

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }
}
