// Stand-in for the Baidu Map search SDK (com.baidu.mapapi.search.geocode.GeoCoder), a Baidu server.
// It knows only the addresses put in with addPlace (none at first); any other address is answered RESULT_NOT_FOUND.
// The answer goes to the listener at once, on the caller's thread.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.HashMap;
import java.util.Map;

public class GeoCoder {

    private static final Map<String, GeoCodeResult> PLACES = new HashMap<>();

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** Lets the stand-in know an address of a city (for tests and the start command). */
    public static synchronized void addPlace(String city, String address, LatLng location) {
        PLACES.put(city + "|" + address, new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, location, address));
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        GeoCodeResult result;
        synchronized (GeoCoder.class) {
            result = PLACES.get(option.city + "|" + option.address);
        }
        if (result == null) {
            result = new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null);
        }
        if (listener != null) {
            listener.onGetGeoCodeResult(result);
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
