/*
 * Wraps a Baidu MapView and its BaiduMap behind a shared instance, to draw markers and track
 * polylines and to turn views into marker bitmaps. Call setMapView and then init before any
 * drawing, because init reads the map from the view. release destroys the view and nulls both
 * fields. addMarker, and drawHistoryTrack through it, end by animating the camera to the marker.
 */
package app.lib.base.util.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.model.SortType;

import java.util.List;

/**
 * 地图工具：标记、轨迹、View 转图标
 */
public class MapUtil {

    /**
     * Package-private so that MapEnvironment can replace or clear it. getInstance refills it
     * lazily whenever it is null.
     */
    static MapUtil instance;

    public MapView mapView;

    public BaiduMap baiduMap;

    public static MapUtil getInstance() {
        if (instance == null) {
            instance = new MapUtil();
        }
        return instance;
    }

    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Precondition: setMapView has already supplied the view.
     */
    public void init(Context context) {
        baiduMap = mapView.getMap();
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void release() {
        mapView.onDestroy();
        mapView = null;
        baiduMap = null;
    }

    public void clearMap() {
        baiduMap.clear();
    }

    /**
     * 鹰眼坐标转地图坐标（均为 bd09ll）
     */
    public static LatLng convertTraceToMap(com.baidu.trace.model.LatLng traceLatLng) {
        return new LatLng(traceLatLng.getLatitude(), traceLatLng.getLongitude());
    }

    /**
     * 添加标记，并移到标记处
     */
    public void addMarker(LatLng point, BitmapDescriptor bitmap) {
        baiduMap.addOverlay(new MarkerOptions().position(point).icon(bitmap));
        moveTo(point);
    }

    /**
     * 绘制轨迹，终点处加标记
     */
    public void drawHistoryTrack(List<LatLng> points, SortType sortType, BitmapDescriptor bitmap) {
        // An empty list draws nothing and adds no marker.
        if (points.isEmpty()) {
            return;
        }
        // A polyline needs at least two points, so a single-point track gets only the end marker.
        if (points.size() > 1) {
            baiduMap.addOverlay(new PolylineOptions().points(points));
        }
        // The track's end is the last element in ascending order and the first element otherwise.
        // For example, three points sorted descending end at index 0.
        LatLng end = sortType == SortType.asc ? points.get(points.size() - 1) : points.get(0);
        addMarker(end, bitmap);
    }

    private void moveTo(LatLng point) {
        // The current zoom is reused, so only the map centre moves.
        MapStatus mapStatus = new MapStatus.Builder().target(point).zoom(baiduMap.getMapStatus().zoom).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /**
     * 将 View 绘制为 Bitmap（用作地图标记图标）
     */
    public Bitmap getViewBitmap(View view) {
        // UNSPECIFIED specs let the view measure itself at its preferred size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Math.max(1, …) keeps both sides at least 1, because createBitmap rejects a zero width or
        // height. A 0×0 view therefore yields a blank 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
