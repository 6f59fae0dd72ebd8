// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search.district.DistrictSearch), a Baidu server.
// It knows only the districts put in with addPlace (none at first); any other name is answered RESULT_NOT_FOUND.
// The answer goes to the listener at once, on the caller's thread.
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.HashMap;
import java.util.Map;

public class DistrictSearch {

    private static final Map<String, DistrictResult> PLACES = new HashMap<>();

    private OnGetDistricSearchResultListener listener;

    public static DistrictSearch newInstance() {
        return new DistrictSearch();
    }

    /** Lets the stand-in know a district (for tests and the start command). */
    public static synchronized void addPlace(String cityName, int cityCode, LatLng center) {
        PLACES.put(cityName, new DistrictResult(SearchResult.ERRORNO.NO_ERROR, center, cityCode, cityName));
    }

    public void setOnDistrictSearchListener(OnGetDistricSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchDistrict(DistrictSearchOption option) {
        DistrictResult result;
        synchronized (DistrictSearch.class) {
            result = PLACES.get(option.cityName);
        }
        if (result == null) {
            result = new DistrictResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, 0, null);
        }
        if (listener != null) {
            listener.onGetDistrictResult(result);
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
