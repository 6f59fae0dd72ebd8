// Stand-in for the Baidu Yingyan trace SDK (com.baidu.trace.LBSTraceClient), a small working track service.
// startTrace opens the trace of an entity; startGather then records, every gather interval, the positions that the
// device (the stand-in com.baidu.location.LocationClient) reports, under the trace's service and entity, until
// stopGather/stopTrace. The records live in this process (a shared in-memory service, empty at start).
// queryHistoryTrack answers the points of an entity within the time range, oldest first, one page;
// queryEntityList answers the entities of a service whose latest point is not older than the filter's active time,
// one page, each with its latest point. Answers and status callbacks go to the listener at once, on the caller's
// thread; status 0 is success.
package com.baidu.trace;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.LatLng;
import com.baidu.trace.model.OnTraceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LBSTraceClient {

    private static final String SUCCESS = "成功";

    /** The service: per service id, per entity name, the recorded points, oldest first. */
    private static final Map<Long, Map<String, List<TrackPoint>>> SERVICE = new HashMap<>();

    private final Context context;
    private OnTraceListener onTraceListener;
    private int gatherInterval = 5;
    private int packInterval = 30;
    private Trace trace;
    private LocationClient gatherClient;

    public LBSTraceClient(Context context) {
        this.context = context;
    }

    /** @param gatherInterval seconds between recorded positions; @param packInterval seconds between uploads */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void setOnTraceListener(OnTraceListener listener) {
        this.onTraceListener = listener;
    }

    public void startTrace(Trace trace, OnTraceListener listener) {
        this.trace = trace;
        listener.onBindServiceCallback(0, SUCCESS);
        listener.onStartTraceCallback(0, SUCCESS);
    }

    public void stopTrace(Trace trace, OnTraceListener listener) {
        stopGathering();
        this.trace = null;
        listener.onStopTraceCallback(0, SUCCESS);
    }

    public void startGather(OnTraceListener listener) {
        if (trace == null) {
            listener.onStartGatherCallback(1, "轨迹服务未开启");
            return;
        }
        if (gatherClient == null) {
            final Trace gathered = trace;
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setScanSpan(gatherInterval * 1000);
            gatherClient = new LocationClient(context);
            gatherClient.setLocOption(option);
            gatherClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location.getLocType() == BDLocation.TypeNetWorkLocation
                            || location.getLocType() == BDLocation.TypeGpsLocation) {
                        record(gathered.serviceId, gathered.entityName,
                                new TrackPoint(new LatLng(location.getLatitude(), location.getLongitude()),
                                        System.currentTimeMillis() / 1000));
                    }
                }
            });
            gatherClient.start();
        }
        listener.onStartGatherCallback(0, SUCCESS);
    }

    public void stopGather(OnTraceListener listener) {
        stopGathering();
        listener.onStopGatherCallback(0, SUCCESS);
    }

    private void stopGathering() {
        if (gatherClient != null) {
            gatherClient.stop();
            gatherClient = null;
        }
    }

    private static void record(long serviceId, String entityName, TrackPoint point) {
        synchronized (SERVICE) {
            Map<String, List<TrackPoint>> entities = SERVICE.get(serviceId);
            if (entities == null) {
                entities = new LinkedHashMap<>();
                SERVICE.put(serviceId, entities);
            }
            List<TrackPoint> points = entities.get(entityName);
            if (points == null) {
                points = new ArrayList<>();
                entities.put(entityName, points);
            }
            points.add(point);
        }
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        List<TrackPoint> inRange = new ArrayList<>();
        synchronized (SERVICE) {
            Map<String, List<TrackPoint>> entities = SERVICE.get(request.getServiceId());
            List<TrackPoint> points = entities == null ? null : entities.get(request.getEntityName());
            if (points != null) {
                for (TrackPoint point : points) {
                    if (point.getLocTime() >= request.getStartTime() && point.getLocTime() <= request.getEndTime()) {
                        inRange.add(point);
                    }
                }
            }
        }
        listener.onHistoryTrackCallback(new HistoryTrackResponse(0, SUCCESS, request.getEntityName(), inRange.size(),
                page(inRange, request.getPageIndex(), request.getPageSize())));
    }

    public void queryEntityList(EntityListRequest request, OnEntityListener listener) {
        long activeTime = request.getFilterCondition() == null ? 0 : request.getFilterCondition().getActiveTime();
        List<EntityInfo> matching = new ArrayList<>();
        synchronized (SERVICE) {
            Map<String, List<TrackPoint>> entities = SERVICE.get(request.getServiceId());
            if (entities != null) {
                for (Map.Entry<String, List<TrackPoint>> entity : entities.entrySet()) {
                    TrackPoint latest = entity.getValue().get(entity.getValue().size() - 1);
                    if (latest.getLocTime() >= activeTime) {
                        matching.add(new EntityInfo(entity.getKey(), latest));
                    }
                }
            }
        }
        listener.onEntityListCallback(new EntityListResponse(0, SUCCESS,
                page(matching, request.getPageIndex(), request.getPageSize())));
    }

    private static <T> List<T> page(List<T> items, int pageIndex, int pageSize) {
        int from = Math.min(items.size(), (pageIndex - 1) * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        return new ArrayList<>(items.subList(from, to));
    }
}
