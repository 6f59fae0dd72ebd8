/*
 * Shows where selected maintenance staff are on a map, either as each person's latest reported
 * position or as today's movement track, switched by two tabs. Staff pages are fetched through a
 * shared manager, whose results come back as bus events that refresh two selection dialogs. After
 * the user confirms a selection, queries go to the tracking client and the listeners built in
 * initListener. Those listeners turn the responses into named markers or polylines drawn through
 * the shared MapUtil. DEFAULT_STATUS records the active tab; it decides which dialog opens and
 * which name lookup labels a track.
 */
package com.beldera.lift.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.event.Event;
import app.event.RangeEvent;
import app.log.EventLog;
import app.util.AppUtil;
import app.lib.base.util.map.LocationUtil;
import app.lib.base.util.map.MapEnvironment;
import app.lib.base.util.map.MapUtil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.DistanceResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.Point;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.beldera.lift.R;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.fragment.maintain.DialogMaintainer2List;
import com.beldera.lift.fragment.maintain.DialogMaintainerList;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.ui.utils.StartAnimationActivity;
import com.beldera.lift.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 轨迹查询
 *
 */
public class TrackQueryActivity extends StartAnimationActivity implements View.OnClickListener {

    public static final String TAG = TrackQueryActivity.class.getSimpleName();
    //实时位置，轨迹常量
    public static final int LOCATION = 0x01;
    public static final int TRACE = 0x02;
    /**
     * Static, so it outlives an activity instance; onCreate resets it to TRACE so each new screen
     * starts on the track tab.
     */
    public static int DEFAULT_STATUS = TRACE;

    //标签和点的下面线
    public TextView mLocationTv;
    public TextView mLocusTv;
    public View mLocationIndex;
    public View mLocusIndex;

    //地图工具
    public MapUtil mapUtil = null;

    /**
     * Requests built by queryHistoryTrack; it is cleared before each rebuild so earlier selections
     * are not queried again.
     */
    public List<HistoryTrackRequest> historyTrackRequestList = new ArrayList<>();

    public OnTrackListener mTrackListener = null;
    public OnEntityListener mOnEntityListener = null;

    public long startTime = LocationUtil.getCurrentTime();
    public long endTime = LocationUtil.getCurrentTime();

    //提交轨迹坐标的集合
    public List<LatLng> trackPoints = new ArrayList<>();

    /**
     * Passed to drawHistoryTrack as the point order; nothing here changes it from ascending.
     */
    public SortType sortType = SortType.asc;

    public int pageIndex = 1;

    //当前用户数
    public TextView mUserCount;

    //维保人员列表
    public DialogMaintainerList mDialogMaintainerList;
    //维保人员列表
    public DialogMaintainer2List mDialogMaintainer2List;
    /**
     * Registers for bus events before init runs, because init already issues the first user-list
     * request whose reply arrives as a SCAN_USER event.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trackquery);
        DEFAULT_STATUS = TRACE;
        EventBus.getDefault().register(this);

        init();

        AppUtil.setStatusBarColor(this, Color.parseColor("#0288FC"));
        AppUtil.setStatusBarLightMode(this, true);
    }

    /**
     * Clears both the location and track selections held by the manager, so a later screen starts
     * with nothing selected; releases the map before tearing down the map environment that init
     * created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EVManager.getInstance().mMaintain.clearLocationUsers();
        EVManager.getInstance().mMaintain.clearTrackUsers();
        /**
         * 清理资源
         */
        mapUtil.release();
        MapEnvironment.destroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards lifecycle to the map wrapper, which holds the MapView; mapUtil is set in init, so
     * these run only after onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapUtil.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapUtil.onResume();
    }

    /**
     * Requests one page of users for the given keyword and type, scoped to the current client's
     * company and user type. The constant 3 is passed as the last numeric argument. Results are
     * not returned here but arrive later through onEvent.
     */
    private void getUserList(String keyword, Long typeId, int pageNo, boolean refresh) {
        EVManager.getInstance().mNetwork.requestUserList(keyword, typeId,
                EVManager.getInstance().mEVClient.getUseCompanyId(), EVManager.getInstance().mEVClient.getUserType(),
                pageNo, 3, refresh);
    }

    /**
     * Wires the header, tabs and map, then builds both staff dialogs and the tracking listeners,
     * and finally loads the first page. MapEnvironment.init must precede MapUtil setup, which
     * needs the MapView already inflated.
     */
    private void init() {

        HeadLayout headFrameLayout = (HeadLayout) findViewById(R.id.headFrameLayout);
        headFrameLayout.setOnBackListener(new OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // The right header icon is hidden rather than removed, so the layout keeps its space.
        headFrameLayout.mRightImg.setVisibility(View.INVISIBLE);
        headFrameLayout.titleTv.setText("维保人员定位");

        findViewById(R.id.leftBtn).setOnClickListener(this);
        mLocationTv = findViewById(R.id.location);
        findViewById(R.id.btn_location).setOnClickListener(this);
        mLocusTv = findViewById(R.id.locus);
        findViewById(R.id.btn_locus).setOnClickListener(this);
        mLocationIndex = findViewById(R.id.location_index);
        mLocusIndex = findViewById(R.id.locus_index);

        MapEnvironment.init();
        mapUtil = MapUtil.getInstance();
        mapUtil.setMapView((MapView)findViewById(R.id.track_query_mapView));
        mapUtil.init(this);

        findViewById(R.id.btn_show).setOnClickListener(this);

        mUserCount = findViewById(R.id.tv_user_count);

        // Both dialogs page through the same manager state, so refresh always restarts at page 1
        // and load-more derives the next page from the manager's current page.
        mDialogMaintainerList = new DialogMaintainerList(this);
        mDialogMaintainerList.setOnRefreshListener(new DialogMaintainerList.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserList(null, 34L, 1, true);
            }
        });
        mDialogMaintainerList.setOnLoadMoreListener(new DialogMaintainerList.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: current page 2 of 2 gives pageNo 3, which exceeds the total, so the
                // spinner is stopped and no request is sent.
                int pageNo = EVManager.getInstance().mMaintain.getCurrentPage() + 1;
                if (pageNo > EVManager.getInstance().mMaintain.getTotalPage()) {
                    mDialogMaintainerList.loadMoreFinish();
                    return;
                }
                getUserList(null, 34L, pageNo, false);
            }
        });

        mDialogMaintainer2List = new DialogMaintainer2List(this);
        mDialogMaintainer2List.setOnRefreshListener(new DialogMaintainer2List.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserList(null, 34L, 1, true);
            }
        });
        mDialogMaintainer2List.setOnLoadMoreListener(new DialogMaintainer2List.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                int pageNo = EVManager.getInstance().mMaintain.getCurrentPage() + 1;
                if (pageNo > EVManager.getInstance().mMaintain.getTotalPage()) {
                    mDialogMaintainer2List.loadMoreFinish();
                    return;
                }
                getUserList(null, 34L, pageNo, false);
            }
        });

        // Listeners must exist before any query button can pass them to the client.
        initListener();
        // Initial load: page 1 with refresh set, so the lists are replaced rather than appended.
        getUserList(null, 34L, 1, true);
    }

    /**
     * 初始化接口返回监听
     */
    private void initListener() {

        // Handles track-service replies; only the history-track callback does real work, the other
        // two defer to the base class.
        mTrackListener = new OnTrackListener() {

            @Override
            public void onDistanceCallback(DistanceResponse distanceResponse) {
                super.onDistanceCallback(distanceResponse);
            }

            // Called once per entity request. Valid points are gathered into trackPoints, then one
            // labelled track is drawn for that entity and the buffer is emptied for the next
            // reply.
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {

                // A non-zero status means the query failed and is only logged. A zero total means
                // no track today, so a toast names the person. In both cases the code still falls
                // through to marker drawing with an empty buffer.
                int total = historyTrackResponse.getTotal();
                if (0 != historyTrackResponse.getStatus()) {
                    EventLog.logInfo(TAG, "response.getMessage() -> " + historyTrackResponse.getMessage());
                } else if (0 == total) {
                    EventLog.logInfo(TAG, "未能查询到当日轨迹.");
                    Toast.makeText(TrackQueryActivity.this
                            , EVManager.getInstance().mMaintain.getTrackUserName(Long.valueOf(historyTrackResponse.getEntityName())) + "未能查询到当日行走轨迹.", Toast.LENGTH_SHORT).show();
                } else {
                    List<TrackPoint> points = historyTrackResponse.getTrackPoints();
                    if (null != points) {
                        for (TrackPoint trackPoint : points) {
                            // Points at latitude and longitude zero are skipped, so missing fixes
                            // don't pull the line to the origin; kept points are converted from
                            // trace to map coordinates.
                            if (!LocationUtil.isZeroPoint(trackPoint.getLocation().getLatitude(), trackPoint.getLocation().getLongitude())) {
                                trackPoints.add(MapUtil.convertTraceToMap(trackPoint.getLocation()));
                                EventLog.logInfo(TAG, "create time -> " + trackPoint.getCreateTime());
                            }
                        }
                    }
                }

                // The entity name is the user id as text, set in queryHistoryTrack, so it is
                // parsed back to a Long for name lookups.
                String entityName = historyTrackResponse.getEntityName();
                EventLog.logInfo(TAG, "entityName -> " + entityName);
                if (TextUtils.isEmpty(entityName)) {
                    return;
                }

                // Inflated without a parent only to be rendered into a bitmap for the marker icon,
                // never attached to the screen.
                View marker = LayoutInflater.from(TrackQueryActivity.this).inflate(R.layout.marker_location, null);
                ((TextView)marker.findViewById(R.id.tv_name)).setText(
                        DEFAULT_STATUS == TRACE ? EVManager.getInstance().mMaintain.getTrackUserName(Long.valueOf(entityName)) : EVManager.getInstance().mMaintain.getUserName(Long.valueOf(entityName)));

                // Turns the name-label view into a bitmap icon that drawHistoryTrack places with
                // the track.
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromBitmap(MapUtil.getInstance().getViewBitmap(marker));

                //添加地图轨迹
                mapUtil.drawHistoryTrack(trackPoints, sortType, bitmap);

                // Must follow drawing; replies are handled one at a time, and without clearing,
                // each entity's track would include every earlier entity's points.
                trackPoints.clear();
            }

            @Override
            public void onLatestPointCallback(LatestPointResponse latestPointResponse) {
                super.onLatestPointCallback(latestPointResponse);
            }
        };

        // Handles the entity-list reply for the location tab by matching each selected maintainer
        // against the returned entities.
        mOnEntityListener = new OnEntityListener() {

            @Override
            public void onEntityListCallback(EntityListResponse response) {
                StringBuffer notLoc = new StringBuffer();
                List<EntityInfo> entityInfoList = response.getEntities();

                // Matching compares the user id with the entity name parsed as a Long; the first
                // match supplies the latest location.
                for (User maint : EVManager.getInstance().mMaintain.getSelectedMaintainers()) {
                    boolean isLoc = false;
                    Point point = null;
                    for (EntityInfo info : entityInfoList) {
                        if (maint.getUserId().equals(Long.valueOf(info.getEntityName()))) {
                            isLoc = true;
                            point = info.getLatestLocation();
                            break;
                        }
                    }

                    // Found users get a named marker at their converted latest position; the
                    // others are collected for one combined toast.
                    if (isLoc) {
                        View marker = LayoutInflater.from(TrackQueryActivity.this).inflate(R.layout.marker_location, null);
                        ((TextView) marker.findViewById(R.id.tv_name)).setText(maint.getUserName());

                        BitmapDescriptor bitmap = BitmapDescriptorFactory
                                .fromBitmap(MapUtil.getInstance().getViewBitmap(marker));

                        mapUtil.addMarker(MapUtil.convertTraceToMap(point.getLocation()), bitmap);
                    } else {
                        // Names are joined with '.' after each, e.g. two missing users give "A.B."
                        // before the suffix below.
                        notLoc.append(maint.getUserName());
                        notLoc.append(".");
                    }
                }

                // Nothing to report when every selected maintainer was located.
                if (TextUtils.isEmpty(notLoc.toString())){
                    return;
                }

                String tip = notLoc.append("未能获取最新位置!").toString();
                Toast.makeText(TrackQueryActivity.this, tip, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * 查询实时位置
     */
    private void queryHistoryLocation() {

        // Active-time filter one year back in seconds: 365*24*60*60 = 31,536,000, so a current
        // time of 1,700,000,000 s gives 1,668,464,000.
        long startTime = (System.currentTimeMillis() / 1000 - 365 * 24 * 60 * 60);
        FilterCondition filterCondition = new FilterCondition();
        filterCondition.setActiveTime(startTime);
        // Page 1 with up to 100 entities in bd09ll coordinates, matching the map coordinates the
        // markers use.
        EntityListRequest entityListRequest = new EntityListRequest(5, 205376L, filterCondition, CoordType.bd09ll, 1, 100);


        // 调用entity查询接口

        EVManager.getInstance().mEVClient.queryEntityList(entityListRequest, mOnEntityListener);
    }

    /**
     * 查询今天运动轨迹
     */
    private void queryHistoryTrack() {

        // Same fixed service id as the entity query, so tracks and latest locations come from one
        // service.
        long serviceId = 205376L;
        // One request per selected second-list maintainer; an empty selection sends no requests
        // and leaves the cleared map blank.
        for (User maint : EVManager.getInstance().mMaintain.getSelectedSecondMaintainers()) {

            String entityName = String.valueOf(maint.getUserId());

            // 创建历史轨迹请求实例
            HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest();

            // 设置开启轨迹服务ID
            historyTrackRequest.setServiceId(serviceId);

            // 设置entity标识
            historyTrackRequest.setEntityName(entityName);

            // 是否返回纠偏后轨迹
            ProcessOption processOption = new ProcessOption();
            // 是否需要去噪
            processOption.setNeedDenoise(true);
            // 是否需要抽稀
            processOption.setNeedVacuate(true);

            // 设置轨迹纠偏选项
            historyTrackRequest.setProcessOption(processOption);

            // 设置是否返回纠偏后的轨迹
            historyTrackRequest.setProcessed(true);

            // 设置开始时间
            long startTime = DateUtils.parseTime(DateUtils.getToday(), "yyyy-MM-dd HH:mm:ss") / 1000;
            EventLog.logInfo(TAG, "today -> " + DateUtils.getToday());
            historyTrackRequest.setStartTime(startTime);

            // 设置结束时间
            long endTime = DateUtils.parseTime(DateUtils.getTomorrow(), "yyyy-MM-dd HH:mm:ss") / 1000;
            EventLog.logInfo(TAG, "Tomorrow -> " + DateUtils.getTomorrow());
            historyTrackRequest.setEndTime(endTime);

            // Requests are only collected here; all are sent in the second loop so that each reply
            // draws through the same listener.
            historyTrackRequestList.add(historyTrackRequest);
        }

        for (HistoryTrackRequest historyTrackRequest : historyTrackRequestList) {
            EVManager.getInstance().mEVClient.queryHistoryTrack(historyTrackRequest, mTrackListener);
        }
    }

    /**
     * Tab buttons switch mode, restyle the labels, clear the map and query at once; the show
     * button opens the dialog for the current mode and queries again on confirm.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.btn_location:
                // Location queries are skipped when no maintainer is selected, though the map is
                // still cleared.
                DEFAULT_STATUS = LOCATION;

                mLocationIndex.setVisibility(View.VISIBLE);
                mLocusIndex.setVisibility(View.GONE);

                // Raw pixel sizes: the active tab gets 46 px bold, the inactive one 36 px normal.
                mLocationTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 46);
                mLocationTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mLocusTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
                mLocusTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                mapUtil.clearMap();

                if (EVManager.getInstance().mMaintain.getSelectedMaintainers().isEmpty()) {
                    return;
                }
                queryHistoryLocation();
                break;
            case R.id.btn_locus:
                DEFAULT_STATUS = TRACE;

                mLocationIndex.setVisibility(View.GONE);
                mLocusIndex.setVisibility(View.VISIBLE);

                mLocationTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
                mLocationTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mLocusTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 46);
                mLocusTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                mapUtil.clearMap();

                // Cleared first because queryHistoryTrack appends to the shared list before
                // sending.
                historyTrackRequestList.clear();
                queryHistoryTrack();
                break;
            case R.id.btn_show:
                if (DEFAULT_STATUS == LOCATION) {
                    mDialogMaintainerList.show();
                    // The confirm callback is set again on each click, replacing the previous one,
                    // so it always runs the current tab's query.
                    mDialogMaintainerList.setOnClickSelect(new DialogMaintainerList.OnClick() {
                        @Override
                        public void confirm() {
                            if (EVManager.getInstance().mMaintain.getSelectedMaintainers().isEmpty()) {
                                return;
                            }
                            queryHistoryLocation();
                        }
                    });
                }

                // Checked separately after the location branch; DEFAULT_STATUS holds only one
                // value, so at most one dialog opens.
                if (DEFAULT_STATUS == TRACE) {
                    mDialogMaintainer2List.show();
                    mDialogMaintainer2List.setOnClickSelect(new DialogMaintainer2List.OnClick() {
                        @Override
                        public void confirm() {
                            // The track confirm clears the map itself, since queryHistoryTrack
                            // only adds drawings.
                            mapUtil.clearMap();
                            historyTrackRequestList.clear();
                            queryHistoryTrack();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 发来的事件
     */
    @Subscribe
    public void onEvent(Event event) {
        // Only SCAN_USER events whose to field is 3 are handled; both dialogs stop refresh and
        // load-more spinners, because either may have started the request.
        switch (event.getType()) {
            case SCAN_USER:
                RangeEvent re = (RangeEvent) event;
                if (re.to == 3){
                    mDialogMaintainerList.refreshFinish();
                    mDialogMaintainerList.loadMoreFinish();
                    mDialogMaintainer2List.refreshFinish();
                    mDialogMaintainer2List.loadMoreFinish();
                    // On success both lists redraw and the count shows the manager's user count,
                    // e.g. "当前5人"; on failure the count shows zero and a toast appears.
                    if (re.enabled) {
                        mDialogMaintainerList.notifyDataSetChanged();
                        mDialogMaintainer2List.notifyDataSetChanged();
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append("当前").append(EVManager.getInstance().mMaintain.getUserCount()).append("人");
                        mUserCount.setText(stringBuffer.toString());
                    } else {
                        mUserCount.setText("当前" + "0人");
                        // The from value 90001 selects the network-error message; any other
                        // failure shows the note carried by the event.
                        if (re.from == 90001) {
                            AppUtil.showToastInternal(this, "当前网络异常!请检查手机网络是否正常!");
                        } else {
                            AppUtil.showToastInternal(this, re.note);
                        }
                    }
                }

            default:
                break;
        }
    }
}
