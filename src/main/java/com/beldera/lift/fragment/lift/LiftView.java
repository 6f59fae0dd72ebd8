/*
 * A relative layout that hosts a Baidu map and a lift list and switches between a map mode and a
 * list mode. On the map it shows markers one level at a time: province, city, district and finally
 * use-company markers. Zooming or tapping a marker clears the map and sends a request through
 * EVManager, and onEvent turns the DbEvents it receives into markers. mZoom records which marker
 * level is on screen, and isHideListView records which way the header, status bar, navigation and
 * pager are switched; the touch, back and event handlers all share these two fields. setActivity
 * must run before any handler that touches mActivity, and EventBus delivers events to this view
 * only while it is attached to a window.
 */
package com.beldera.lift.fragment.lift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.Area;
import app.config.UseCompany2;
import app.event.DbEvent;
import app.event.Event;
import app.event.RangeEvent;
import app.events.ui.ChangeStatusBarEvent;
import app.events.ui.TimedEvent;
import app.events.ui.UiEvent.UiEventType;
import app.log.EventLog;
import app.util.AppUtil;
import app.lib.base.util.map.MapUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.beldera.lift.R;
import com.beldera.lift.bean.user.Cities;
import com.beldera.lift.bean.user.Provinces;
import com.beldera.lift.fragment.OnBackListener;
import com.beldera.lift.fragment.OnChangeViewListener;
import com.beldera.lift.fragment.OnMenuListener;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.base.HeadLayout;
import com.beldera.lift.widget.PageView;
import com.beldera.lift.widget.TopButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiftView extends RelativeLayout implements OnBackListener, OnMenuListener, BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, View.OnClickListener {

    public static final String TAG = LiftView.class.getSimpleName();

    public Context mContext;

    public MainActivity mActivity;

    // 地图
    public TextureMapView mMapView;
    public BaiduMap mBaiduMap;

    // 梯况列表
    public LiftListView mLiftListView;
    public HeadLayout mHeadViewLL;

    // 梯状态
    public LiftStatusBar mLiftBar;
    public PageView mPageView;
    public TopButton mTopButton;

    /**
     * Holds the marker level currently shown, not the camera zoom. It starts at PROVINCE_SHOW_ZOOM
     * and is compared against the SHOW constants in onMarkerClick and onMapStatusChangeFinish.
     */
    public float mZoom = 8.0f;
    /**
     * The MIN/MAX pairs bound open camera-zoom bands checked in onMapStatusChangeFinish. The SHOW
     * values serve both as marker-level tags for mZoom and as camera zooms set on marker taps.
     */
    public static final float COUNTRY_ZOOM_MIN = 6.0f;// 全国最小层级级别
    public static final float PROVINCE_SHOW_ZOOM = 8.0f;// 显示省份的层级级别
    public static final float PROVINCE_ZOOM_MIN = 6.1f;// 省份最小层级级别
    public static final float PROVINCE_ZOOM_MAX = 8.1f;// 省份最大层级级别
    public static final float CITY_SHOW_ZOOM = 11.0f;// 显示城市的层级级别
    public static final float CITY_ZOOM_MIN = 8.1f;// 城市最小层级级别
    public static final float CITY_ZOOM_MAX = 11.1f;// 城市最大层级级别
    public static final float AREA_SHOW_ZOOM = 13.0f;// 显示区域的层级级别
    public static final float AREA_ZOOM_MIN = 11.1f;// 区域最小层级级别
    public static final float AREA_ZOOM_MAX = 13.1f;// 区域最大层级级别
    public static final float COMPANY_SHOW_ZOOM = 15.0f;// 显示合同方的层级级别

    /**
     * Flipped only by changeFragment. It is true after showLiftListView, a company-marker tap or a
     * map click from the default state, and false again after a back press; the helpers read it to
     * decide which way each piece of the screen switches.
     */
    public boolean isHideListView; // 显示列表

    public MapStatus mMapStatus;
    /**
     * Marker options added since the last map clear; it is cleared in the same places as mBaiduMap
     * so the two stay in step.
     */
    public List<OverlayOptions> options = new ArrayList<OverlayOptions>();

    public OnClickMap mOnClickMap;
    public OnListMap mOnListMap;
    public OnLeaveMap mOnLeaveMap;

    public Marker mMarker;

    /**
     * Guards the page picker so another tap on the pager opens no second dialog while one is
     * showing; the dialog's dismiss listener resets it.
     */
    public boolean isShowing = false;

    /**
     * Stored by showLiftListView and read when leaving list mode, to post BACK_COMPANY_LIFT with
     * mIndex.
     */
    public boolean isBack;
    public int mIndex;

    // 当前列表所属使用单位ID
    private long mListCompanyId;

    /**
     * Screen height in pixels, filled in by setActivity from the default display metrics.
     */
    public int mHeight;

    public LiftView(Context context) {
        super(context);
        init(context);
    }

    public LiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates layout_lift into this view and sets the camera to an initial zoom of 5.5. It makes
     * this view the listener for marker, map-click, status-change and button events. The pager and
     * top button start gone and appear only in list mode.
     */
    private void init(Context context) {
        this.mContext = context;
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_lift, this, false);
        addView(rootView);

        mMapView = (TextureMapView) rootView.findViewById(R.id.bMapView);

        // getChildAt returns null for an index past the last child, so each check skips children
        // the map view does not have.
        View child1 = mMapView.getChildAt(1);
        if (child1 != null) {
            child1.setVisibility(View.INVISIBLE);
        }

        View child2 = mMapView.getChildAt(2);
        if (child2 != null) {
            child2.setVisibility(View.INVISIBLE);
        }

        View child3 = mMapView.getChildAt(3);
        if (child3 != null) {
            child3.setVisibility(View.INVISIBLE);
        }

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);

        mMapStatus = new MapStatus.Builder().zoom(5.5f).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        mBaiduMap.setOnMapStatusChangeListener(this);

        mPageView = (PageView) rootView.findViewById(R.id.pageView);
        mPageView.setVisibility(View.GONE);
        mPageView.setOnClickListener(this);

        mTopButton = (TopButton) rootView.findViewById(R.id.topButton);
        mTopButton.setVisibility(View.GONE);
        mTopButton.setOnClickListener(this);

        mLiftBar = (LiftStatusBar) rootView.findViewById(R.id.lift_bar);

        mLiftListView = (LiftListView) rootView.findViewById(R.id.liftListView);
        // A tap on a list entry asks the activity's parent layout to open the lift detail view, so
        // setActivity must already have run.
        mLiftListView.setOnChangeViewListener(new OnChangeViewListener() {
            @Override
            public void onChangeView() {
                mActivity.mLayoutParent.changeLiftDetailView(mActivity.getProgressDialog(), mActivity.getShowDialog(),
                        1);
            }
        });

        // 头
        mHeadViewLL = (HeadLayout) rootView.findViewById(R.id.headFrameLayout);
        mHeadViewLL.titleTv.setText(mContext.getResources().getString(R.string.lift_list));
        mHeadViewLL.mRightImg.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(mContext, R.drawable.pic_scan_white));
        mHeadViewLL.mRightImg.setContentDescription("扫码");
        mHeadViewLL.setOnBackListener(this);
        mHeadViewLL.setOnMenuListener(this);
    }

    /**
     * Must be called before the list, menu, back or mode-switching code runs, since all of them
     * dereference mActivity. It also hands the activity's progress dialog to the list.
     */
    public void setActivity(MainActivity activity) {
        this.mActivity = activity;
        mLiftListView.setDialog(mActivity.getProgressDialog());

        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        mHeight = dm.heightPixels;
    }

    public boolean isHideListView() {
        return isHideListView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so onEvent only receives events
        // while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Unregistering first means no EventBus event reaches onEvent, and so mBaiduMap, after the
        // map view is destroyed here.
        mMapView.onDestroy();
    }

    public void setOnClickMap(OnClickMap mOnClickMap) {
        this.mOnClickMap = mOnClickMap;
    }

    public void setOnListMap(OnListMap mOnListMap) {
        this.mOnListMap = mOnListMap;
    }

    public void setOnLeaveMap(OnLeaveMap mOnLeaveMap) {
        this.mOnLeaveMap = mOnLeaveMap;
    }

    /**
     * In list mode (isHideListView true) it restores map mode and returns false to show the back
     * press was handled. Otherwise it returns true and changes nothing. mOnLeaveMap must be set
     * before this runs in list mode.
     */
    public boolean canBack() {
        if (isHideListView) {
            removeSubTheme();
            // Order matters here. changeNavigation runs before changeFragment flips the flag, so
            // it still sees true and shows the navigation. The helpers after the flip see false
            // and hide the pager, header and lift bar and set the white status bar.
            changeNavigation();
            EventLog.logInfo(TAG, "canBack");
            mOnLeaveMap.onLeaveMap();
            changeFragment();
            changeStatusBar();
            changePageView();
            changeTitleBar();
            changeLiftStatusBar();
            changeMapView();
            // Resets the camera and reloads the province markers, so leaving the list starts the
            // map at the province level.
            leaveLiftView();
            // Posts only when the list was opened with isBack set, passing the index given to
            // showLiftListView.
            if (isBack) {
                EventBus.getDefault().post(new TimedEvent(UiEventType.BACK_COMPANY_LIFT, mIndex));
            }
            return false;
        }
        return true;
    }

    @Override
    public void onBack() {
        // Runs the same sequence as canBack for the header's back button, with no return value.
        if (isHideListView) {
            removeSubTheme();
            changeNavigation();
            mOnLeaveMap.onLeaveMap();
            changeFragment();
            changeStatusBar();
            changePageView();
            changeTitleBar();
            changeLiftStatusBar();
            changeMapView();
            leaveLiftView();
            EventLog.logInfo(TAG, "isBack ==> " + isBack);
            if (isBack) {
                EventBus.getDefault().post(new TimedEvent(UiEventType.BACK_COMPANY_LIFT, mIndex));
            }
        }
    }

    @Override
    public void onMenu() {
        // The scan icon acts only while the lift list is visible. It posts a status-bar event,
        // then asks the parent layout to open the scan view.
        if (mLiftListView.getVisibility() == View.VISIBLE) {
            // 扫码
            EventBus.getDefault().post(new ChangeStatusBarEvent("#F5F5F5", false));
            mActivity.mLayoutParent.changeScanView(1, 1);
        }
    }

    /**
     * 显示梯况界面
     *
     * @param useCompanyId 使用单位ID
     * @param status       status:1在线电梯 2离线电梯
     * @param fault        故障筛选
     */
    public void showLiftListView(long useCompanyId, Byte status, Byte fault, boolean isBack, int index) {
        this.isBack = isBack;
        this.mIndex = index;
        mHeadViewLL.mRightImg.setVisibility(VISIBLE);
        // If the list is not yet shown, this is the reverse of canBack. changeNavigation sees
        // false and hides the navigation, then the flag flips to true and the other helpers show
        // the pager, header and lift bar. If the list is already visible, only the status-bar
        // event is posted.
        if (mLiftListView.getVisibility() == GONE || mLiftListView.getVisibility() == INVISIBLE) {
            changeNavigation();
            changeFragment();
            changeStatusBar();
            changePageView();
            changeTitleBar();
            changeLiftStatusBar();
            changeListView();
        } else {
            EventBus.getDefault().post(new ChangeStatusBarEvent("#0288FC", true));
        }
        // The bar shows total for a null status, online for 1 and offline for 2; any other status
        // leaves it unchanged. A non-null fault also calls showFaultS.
        if (status == null) {
            mLiftBar.showTotalS();
        }
        if (status != null && status == 1) {
            mLiftBar.showOnlineS();
        }
        if (status != null && status == 2) {
            mLiftBar.showOfflineS();
        }
        if (fault != null) {
            mLiftBar.showFaultS();
        }

        removeSubTheme();
        // Always requests page 1. getLiftList records useCompanyId, so later pager and top-button
        // taps reuse it.
        getLiftList(useCompanyId, status, fault, 1);
        getLiftAmount(useCompanyId);
        // An id of -1 keeps the current header text; any other id takes the title from EVManager's
        // company data.
        if (useCompanyId != -1) {
            mHeadViewLL.titleTv.setText(EVManager.getInstance().mCompany.getUseCompanyName());
        }
    }

    /**
     * Every helper below reads the flag, so where each caller places this call decides which way
     * each piece switches.
     */
    private void changeFragment() {
        isHideListView = !isHideListView;
        EventLog.logInfo(TAG, "isHide  -> " + isHideListView);
    }

    /**
     * 改变导航
     */
    private void changeNavigation() {
        // Callers run this before the flip, so its branches mean the opposite of the other
        // helpers': true here means list mode is ending and the navigation comes back.
        if (isHideListView) {
            mActivity.mNavigationLayout.setVisibility(View.VISIBLE);
        } else {
            mActivity.mNavigationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 改变状态栏颜色
     */
    private void changeStatusBar() {
        // Sets a blue status bar in light mode while the flag is true, and white with light mode
        // off otherwise.
        if (isHideListView) {
            AppUtil.setStatusBarColor(mActivity, Color.parseColor("#0288FC"));
            AppUtil.setStatusBarLightMode(mActivity, true);
        } else {
            AppUtil.setStatusBarColor(mActivity, Color.parseColor("#FFFFFF"));
            AppUtil.setStatusBarLightMode(mActivity, false);
        }
    }

    private void changePageView() {
        if (isHideListView) {
            mPageView.setVisibility(View.VISIBLE);
            mTopButton.setVisibility(VISIBLE);
        } else {
            mPageView.setVisibility(View.GONE);
            mTopButton.setVisibility(GONE);
        }
    }

    /**
     * 改变头部标题栏
     */
    private void changeTitleBar() {
        if (isHideListView) {
            mHeadViewLL.setVisibility(View.VISIBLE);
        } else {
            mHeadViewLL.setVisibility(View.GONE);
        }
    }

    /**
     * 改变梯状态栏显示
     */
    private void changeLiftStatusBar() {
        if (isHideListView) {
            mLiftBar.setVisibility(View.VISIBLE);
        } else {
            mLiftBar.setVisibility(View.GONE);
        }
    }

    /**
     * 改变显示列表界面
     */
    private void changeListView() {
        // changeListView and changeMapView set the list and map visibility directly and ignore the
        // flag.
        mLiftListView.setVisibility(View.VISIBLE);
        mMapView.setVisibility(View.GONE);
    }

    /**
     * 地图默认显示
     */
    private void changeMapView() {
        mLiftListView.setVisibility(View.GONE);
        mMapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (!isHideListView) {
            mHeadViewLL.titleTv.setText(mContext.getResources().getString(R.string.country));
            mOnClickMap.onClickMap();
            changeNavigation();
            EventLog.logInfo(TAG, "onMapClick");
            changeFragment();
            changeStatusBar();
            mPageView.setVisibility(View.GONE);
            mTopButton.setVisibility(GONE);
            mHeadViewLL.mRightImg.setVisibility(GONE);
            changeTitleBar();
            changeMapView();
        }
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    /**
     * Once the map has loaded, animates the camera from the initial 5.5 to 7.0.
     */
    @Override
    public void onMapLoaded() {
        mMapStatus = new MapStatus.Builder().zoom(7.0f).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Picks the marker level from the camera zoom after a pan or zoom ends, and each branch is
     * guarded by mZoom so one level loads only once. Example: a zoom of 7.0 lies in (6.1, 8.1). If
     * a province id is set and mZoom is not 11, mZoom becomes 11, the map is cleared and that
     * province's cities are requested. Zooms in no band, such as 6.05, 8.1 or 12.0, change
     * nothing.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        Point p = mapStatus.targetScreen;
        // 切换层级
        // 显示省份图标
        if (mapStatus.zoom <= COUNTRY_ZOOM_MIN && mZoom != PROVINCE_SHOW_ZOOM) {
            mZoom = PROVINCE_SHOW_ZOOM;
            mBaiduMap.clear();
            options.clear();
            // 改变界面
            mHeadViewLL.titleTv.setText(mContext.getResources().getString(R.string.country));
            getProvinceList();
        }
        // 显示城市图标
        if (mapStatus.zoom < PROVINCE_ZOOM_MAX && mapStatus.zoom > PROVINCE_ZOOM_MIN &&
                !TextUtils.isEmpty(EVManager.getInstance().mCompany.getProvince("").getProvinceid())
                && mZoom != CITY_SHOW_ZOOM) {
            mZoom = CITY_SHOW_ZOOM;
            mBaiduMap.clear();
            options.clear();
            // 改变界面
            Provinces provinces = EVManager.getInstance().mCompany.getProvince("");
            mHeadViewLL.titleTv.setText(provinces.getProvince());
            getCityList(provinces.getProvinceid());
        }
        // 显示区域图标
        if (mapStatus.zoom < CITY_ZOOM_MAX && mapStatus.zoom > CITY_ZOOM_MIN
                && !TextUtils.isEmpty(EVManager.getInstance().mCompany.getCity("").getCityid())
                && mZoom != AREA_SHOW_ZOOM) {
            mZoom = AREA_SHOW_ZOOM;
            mBaiduMap.clear();
            options.clear();
            // 改变界面
            Cities cities = EVManager.getInstance().mCompany.getCity("");
            mHeadViewLL.titleTv.setText(cities.getCity());
            getDistrictList(cities.getCityid());
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (mZoom == PROVINCE_SHOW_ZOOM) {
            mZoom = CITY_SHOW_ZOOM;
            Area area = (Area) marker.getExtraInfo().getSerializable("Area");
            if (area != null) {
                mHeadViewLL.titleTv.setText(area.getAreaName());
                setLocation(new LatLng(area.getLatitude(), area.getLongitude()), PROVINCE_SHOW_ZOOM);
                mBaiduMap.clear();
                options.clear();
                getCityList(EVManager.getInstance().mCompany.getProvince(area.getAreaId()).getProvinceid());
            }
        } else if (mZoom == CITY_SHOW_ZOOM) {
            mZoom = AREA_SHOW_ZOOM;
            Area area = (Area) marker.getExtraInfo().getSerializable("Area");
            if (area != null) {
                mHeadViewLL.titleTv.setText(area.getAreaName());
                setLocation(new LatLng(area.getLatitude(), area.getLongitude()), CITY_SHOW_ZOOM);
                mBaiduMap.clear();
                options.clear();
                getDistrictList(EVManager.getInstance().mCompany.getCity(area.getAreaId()).getCityid());
            }
        } else if (mZoom == AREA_SHOW_ZOOM) {
            mZoom = COMPANY_SHOW_ZOOM;
            Area area = (Area) marker.getExtraInfo().getSerializable("Area");
            if (area != null) {
                mHeadViewLL.titleTv.setText(area.getAreaName());
                setLocation(new LatLng(area.getLatitude(), area.getLongitude()), AREA_SHOW_ZOOM);
                mBaiduMap.clear();
                options.clear();
                getCompanyList(EVManager.getInstance().mCompany.getArea(area.getAreaId()).getAreaid());
            }
        } else if (mZoom == COMPANY_SHOW_ZOOM) {
            // At company level the marker's UseCompanyId opens its list. If list mode is already
            // on, only the lift bar and the list and map visibility change. Otherwise mOnListMap
            // is called and the full switch runs, in the same order as showLiftListView.
            Long userCompanyId = marker.getExtraInfo().getLong("UseCompanyId");
            if (!isHideListView) {
                mOnListMap.onListMap();
                changeNavigation();
                changeFragment();
                changeStatusBar();
                changePageView();
                changeTitleBar();
                changeLiftStatusBar();
                changeListView();
            } else {
                changeLiftStatusBar();
                changeListView();
            }
            getLiftList(userCompanyId, null, null, 1);
            getLiftAmount(userCompanyId);
        }
        return false;
    }

    /**
     * Moves the camera at once, without animation, to latLng at the given zoom.
     */
    private void setLocation(LatLng latLng, float zoom) {
        MapStatus mapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(zoom)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.DB) {
            DbEvent dbEvent = (DbEvent) event;
            if (dbEvent.success) {
                if (dbEvent.count == 1) {
                    Gson gson = new Gson();
                    Area area = gson.fromJson(dbEvent.path, Area.class);
                    addOverlaysArea(area);
                }
                if (dbEvent.count == 4) {
                    Gson gson = new Gson();
                    UseCompany2 company2 = gson.fromJson(dbEvent.path, UseCompany2.class);
                    addOverlayCompany(company2);
                }
            }
        }
        if (event.getType() == Event.EventType.PROVINCE) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.from == 90001) {
                AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
            } else {
                AppUtil.showToastInternal(mContext, rangeEvent.note);
            }
        }
        if (event.getType() == Event.EventType.CITIES) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.from == 90001) {
                AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
            } else {
                AppUtil.showToastInternal(mContext, rangeEvent.note);
            }
        }
        if (event.getType() == Event.EventType.AREAS) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.from == 90001) {
                AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
            } else {
                AppUtil.showToastInternal(mContext, rangeEvent.note);
            }
        }
        if (event.getType() == Event.EventType.COMPANY) {
            RangeEvent rangeEvent = (RangeEvent) event;
            if (rangeEvent.from == 90001) {
                AppUtil.showToastInternal(mContext, "当前网络异常!请检查手机网络是否正常!");
            } else {
                AppUtil.showToastInternal(mContext, rangeEvent.note);
            }
        }
        if (event.getType() == Event.EventType.LOGOUT) {
            EventLog.logInfo(TAG, "退出账号，清空地图!");
            mBaiduMap.clear();
        }
    }

    /**
     * The region requests send the client's company id, its use-company id, the parent region id
     * where there is one, a fixed byte 1 and the user type.
     */
    private void getProvinceList() {
        EVManager.getInstance().mNetwork.requestProvinceList(EVManager.getInstance().mEVClient.getCompanyId(),
                EVManager.getInstance().mEVClient.getUseCompanyId(), (byte) 1,
                EVManager.getInstance().mEVClient.getUserType());
    }

    private void getCityList(String provinceId) {
        EVManager.getInstance().mNetwork.requestCityList(EVManager.getInstance().mEVClient.getCompanyId(),
                EVManager.getInstance().mEVClient.getUseCompanyId(), provinceId, (byte) 1,
                EVManager.getInstance().mEVClient.getUserType());
    }

    private void getDistrictList(String cityId) {
        EVManager.getInstance().mNetwork.requestDistrictList(EVManager.getInstance().mEVClient.getCompanyId(),
                EVManager.getInstance().mEVClient.getUseCompanyId(), cityId, (byte) 1,
                EVManager.getInstance().mEVClient.getUserType());
    }

    private void getCompanyList(String areaId) {
        EVManager.getInstance().mNetwork.requestCompanyList(EVManager.getInstance().mEVClient.getCompanyId(),
                EVManager.getInstance().mEVClient.getUseCompanyId(), areaId, (byte) 1,
                EVManager.getInstance().mEVClient.getUserType());
    }

    /**
     * Records the company before requesting, so the pager and top button can fetch other pages for
     * it. Every caller here passes a page number starting at 1.
     */
    private void getLiftList(long useCompanyId, Byte status, Byte fault, int index) {
        mListCompanyId = useCompanyId;
        EVManager.getInstance().mNetwork.requestLiftList(useCompanyId, status, fault, index, 1);
    }

    private void getLiftAmount(long useCompanyId) {
        Log.d(TAG, "useCompanyId" + useCompanyId);
        EVManager.getInstance().mNetwork.requestLiftAmount(EVManager.getInstance().mEVClient.getCompanyId(), useCompanyId);

    }

    /**
     * Renders marker_area with the area's name and lift count into a bitmap marker at the area's
     * coordinates. The Area goes into the marker's extras for onMarkerClick. The count depends on
     * area type: 1 uses the province count, 2 the city count, 3 the district count, and any other
     * type shows 0.
     */
    private void addOverlaysArea(Area area) {
        View isOnline = LayoutInflater.from(mContext).inflate(R.layout.marker_area, null);
        TextView txtArea = (TextView) isOnline.findViewById(R.id.area);
        TextView txtNum = (TextView) isOnline.findViewById(R.id.num);
        txtArea.setText(area.getAreaName());
        // 按区域级别取梯数量
        long count = 0;
        if (area.getAreaType() == 1) {
            count = EVManager.getInstance().mCompany.getProvinceLiftCount(area.getAreaId());
        }
        if (area.getAreaType() == 2) {
            count = EVManager.getInstance().mCompany.getCityLiftCount(area.getAreaId());
        }
        if (area.getAreaType() == 3) {
            count = EVManager.getInstance().mCompany.getAreaLiftCount(area.getAreaId());
        }
        txtNum.setText(String.valueOf(count));
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(MapUtil.getInstance().getViewBitmap(isOnline));
        LatLng point = new LatLng(area.getLatitude(), area.getLongitude());
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("Area", area);
        OverlayOptions ooArea = new MarkerOptions().position(point)
                .icon(icon)
                .title(area.getAreaName())
                .extraInfo(mBundle)
                .perspective(true);
        options.add(ooArea);
        mBaiduMap.addOverlays(options);
    }

    /**
     * Builds a company marker the same way. Its label comes from the company data, its title is
     * the address, and only the id is kept, under "UseCompanyId", for the company branch of
     * onMarkerClick.
     */
    private void addOverlayCompany(UseCompany2 company2) {
        View isOnline = LayoutInflater.from(mContext).inflate(R.layout.marker_use_company, null);
        TextView txtLiftNum = (TextView) isOnline.findViewById(R.id.use_company_info);
        txtLiftNum.setText(EVManager.getInstance().mCompany.getUseCompanyInfo(company2.getUseCompanyId()));
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(MapUtil.getInstance().getViewBitmap(isOnline));
        LatLng point = new LatLng(company2.getLatitude(), company2.getLongitude());
        Bundle mBundle = new Bundle();
        mBundle.putLong("UseCompanyId", company2.getUseCompanyId());
        OverlayOptions ooCompany = new MarkerOptions().position(point)
                .icon(icon)
                .title(company2.getAddress())
                .extraInfo(mBundle)
                .perspective(true);
        options.add(ooCompany);
        mBaiduMap.addOverlays(options);
    }

    /**
     * Returns the map to the province level. It sets the camera back to 5.5 and mZoom to province,
     * clears the overlays and options, and resets the lift data. It then requests province markers
     * and the lift amount for the client's own use company.
     */
    private void leaveLiftView() {
        mHeadViewLL.titleTv.setText(mContext.getResources().getString(R.string.lift_list));
        mMapStatus = new MapStatus.Builder().zoom(5.5f).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        mZoom = PROVINCE_SHOW_ZOOM;
        // 清空地图，并添加省份
        mBaiduMap.clear();
        options.clear();

        EVManager.getInstance().mLift.reset();
        // 重新请求加载省份,添加
        getProvinceList();
        // 重新请求梯数量
        getLiftAmount(EVManager.getInstance().mEVClient.getUseCompanyId());
    }

    /**
     * Unsubscribes from the current lift data's gateway topics, but only when there are some and
     * prepareUnsubscribe returns true.
     */
    private void removeSubTheme() {
        String[] themeId = EVManager.getInstance().mLift.getGateways();
        if (themeId != null && themeId.length > 0) {
            if (EVManager.getInstance().mEVClient.prepareUnsubscribe(1, themeId)) {
                EVManager.getInstance().mEVClient.unsubscribe(themeId);
            }
        }
    }

    /**
     * Does the same camera and marker reset as leaveLiftView, without resetting lift data or
     * sending requests.
     */
    public void clearBaiduMap() {
        mMapStatus = new MapStatus.Builder().zoom(5.5f).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        mZoom = PROVINCE_SHOW_ZOOM;
        mBaiduMap.clear();
        options.clear();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pageView:
                if (!isShowing) {
                    isShowing = true;
                    StringBuffer sb = new StringBuffer();
                    sb.append("页码").append(" ").append("/").append(" ").
                            append(EVManager.getInstance().mLift.getTotalPages()).append("页");
                    DialogLiftList dialogLiftList = new DialogLiftList(mContext).initData(sb.toString());
                    dialogLiftList.show();
                    dialogLiftList.setDismissListener(new DialogLiftList.OnDismiss() {
                        @Override
                        public void onDismiss() {
                            isShowing = false;
                        }
                    });
                    dialogLiftList.setOnClickSelect(new DialogLiftList.OnClick() {
                        @Override
                        public void selectPage(int index) {
                            EventLog.logInfo(TAG, "index --> " + index);
                            getLiftList(mListCompanyId,
                                    EVManager.getInstance().mLift.getStatusFilter(),
                                    EVManager.getInstance().mLift.getFaultFilter(), index + 1);
                        }
                    });
                }
                break;
            case R.id.topButton:
                // Reloads page 1 for the same company and filters, unsubscribing the current
                // topics first.
                removeSubTheme();
                getLiftList(mListCompanyId,
                        EVManager.getInstance().mLift.getStatusFilter(),
                        EVManager.getInstance().mLift.getFaultFilter(), 1);
                break;
        }
    }

    /**
     * Host callbacks. OnClickMap runs on a map tap from the default state, OnListMap when a
     * company marker opens the list, and OnLeaveMap when back leaves list mode.
     */
    public interface OnClickMap {

        void onClickMap();
    }

    public interface OnListMap {

        void onListMap();
    }

    public interface OnLeaveMap {

        void onLeaveMap();
    }
}
