/*
 * Wraps the Baidu location, district search, geocoding and trace SDKs in one process-wide
 * singleton, and turns SDK results into notification names paired with small JSON strings.
 * initialize must run first: it stores the context, creates a single-thread worker and a
 * one-thread scheduler, and builds the location client, district search and geocoder. SDK
 * callbacks format their results and pass them through notified and dealNotify, which wraps each
 * one in a ClientRouter and hands it to every registered BaiduNotifyListener. District and address
 * searches run one at a time on the worker thread. Each search waits on a shared flag until its
 * callback sets it. initLBSTraceClient must run before any trace, gather or query call.
 */
package com.beldera.lift.manager.engine;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.tags.Tag;
import app.log.EventLog;
import app.client.notify.ClientRouter;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.google.gson.Gson;
import com.beldera.lift.BaseApplication;
import com.beldera.lift.R;
import com.beldera.lift.bean.MyLocation;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.manager.result.EVResult;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The engine is itself the listener for district, geocoder and trace callbacks, so all of those
 * results reach the methods below on the same instance.
 */
public class BaiduEngine implements Tag, OnGetDistricSearchResultListener, OnGetGeoCoderResultListener, OnTraceListener {

  public static final String TAG = BaiduEngine.class.getSimpleName();

  /**
   * 轨迹服务ID
   */
  public static final long SERVICE_ID = 205376;

  /**
   * Stays null until initialize runs, which is why startLocation and stopLocation check it before
   * use.
   */
  public LocationClient mLocationClient;

  public MyLocationListener myListener;

  public GeoCoder mGeoSearch;

  public DistrictSearch mDistrictSearch;

  public ExecutorService mOperateExecutor;

  public ScheduledExecutorService mScheduledExecutor;

  /**
   * Holds the pending location timeout, or null when none is armed. It is cleared both when the
   * timeout fires and when it is cancelled.
   */
  public ScheduledFuture mOperateScheduled;

  public LBSTraceClient mTraceClient;

  /**
   * This is a handshake flag. The worker sets it false before geocoding, onGetGeoCodeResult sets
   * it true, and the worker polls it every 50 ms until then.
   */
  public boolean isSearchAddress;

  /**
   * Works the same way as isSearchAddress, but pairs searchArea with onGetDistrictResult.
   */
  public boolean isSearchDistrict;

  public Trace mTrace;

  public Context mContext;

  /**
   * Created lazily on the first add. dealNotify skips delivery while it is still null.
   */
  public Set<BaiduNotifyListener> mBaiduNotifyListeners;

  /**
   * The private constructor leaves BaiduEngineHolder.INSTANCE as the only instance.
   */
  private BaiduEngine() {
  }

  public static BaiduEngine getInstance() {
    return BaiduEngineHolder.INSTANCE;
  }

  /**
   * The JVM initialises this holder class on its first use, so the instance is created on the
   * first getInstance call.
   */
  public static final class BaiduEngineHolder {
    public static final BaiduEngine INSTANCE = new BaiduEngine();
  }

  /**
   * Cancels any earlier timeout before scheduling a one-shot task. If no location callback cancels
   * it within the given number of seconds, listeners get a timeout notification with code 41011.
   * This needs the scheduler created in initialize.
   */
  private void startOperateTimer(int second) {
    stopOperateTimer();
    mOperateScheduled =
        mScheduledExecutor.schedule(
            new Runnable() {
              @Override
              public void run() {
                EventLog.logInfo("MyLocationListener", "定位超时");
                // Dropping the finished future means a later stopOperateTimer has nothing to
                // cancel.
                mOperateScheduled = null;
                notified(
                    "BaiduCliLocationTimeoutNotification",
                    String.format(
                        Locale.getDefault(),
                        "{\"%s\":%d}",
                        "MqttCliStatusCodeKey",
                        41011));
              }
            },
            second,
            TimeUnit.SECONDS);
  }

  private void stopOperateTimer() {
    if (mOperateScheduled != null) {
      // Passing true interrupts the task if it has already started running.
      mOperateScheduled.cancel(true);
      mOperateScheduled = null;
    }
  }

  /**
   * 注册百度相关通知监听器
   */
  public void addBaiduNotifyListener(BaiduNotifyListener listener) {
    if (null == mBaiduNotifyListeners) {
      mBaiduNotifyListeners = new HashSet<>();
    }
    // Because this is a HashSet, adding the same listener twice keeps one entry, so it is notified
    // once per event.
    mBaiduNotifyListeners.add(listener);
  }

  /**
   * 反注册百度相关通知监听器
   */
  public void removeBaiduNotifyListener(BaiduNotifyListener listener) {
    if (null != mBaiduNotifyListeners) {
      mBaiduNotifyListeners.remove(listener);
    }
  }

  /**
   * 计算电梯对应GPS坐标的两点间距离
   *
   * @param lat1 电梯latitude坐标点1
   * @param lng1 电梯longitude坐标点1
   * @param lat2 电梯latitude坐标点2
   * @param lng2 电梯longitude坐标点2
   * @return 两点间距离
   */
  public double coordinateDistance(String lat1, String lng1, String lat2, String lng2) {
    // Each string is parsed with Double.valueOf, which throws NumberFormatException for
    // non-numeric text and NullPointerException for null. The second point is passed first, and
    // the order does not change a distance.
    return DistanceUtil.getDistance(
        new LatLng(Double.valueOf(lat2), Double.valueOf(lng2)),
        new LatLng(Double.valueOf(lat1), Double.valueOf(lng1)));
  }

  /**
   * 百度鹰眼初始化
   *
   * @param entityName 鹰眼实体名称
   */
  public void initLBSTraceClient(String entityName) {
    EventLog.logInfo(TAG, "entityName --> " + entityName);
    // Ties the trace to the fixed service id and the given entity name. The trace and gather calls
    // below reuse it.
    mTrace = new Trace(SERVICE_ID, entityName, false);
    // This reads mContext, so it must run after initialize.
    mTraceClient = new LBSTraceClient(mContext);
    mTraceClient.setOnTraceListener(this);
    // 设置定位和打包周期
    mTraceClient.setInterval(5, 30);
  }

  /**
   * The order matters here. The context and listener must exist before initLocationServer, which
   * reads the context and registers the listener. The method always returns a successful result.
   */
  public EVResult initialize(EVParam.Init init) {
    mContext = init.context;
    myListener = new MyLocationListener();
    mOperateExecutor = Executors.newSingleThreadExecutor();
    // This single thread is used only for the location timeout.
    mScheduledExecutor = new ScheduledThreadPoolExecutor(1);
    initLocationServer();
    initDistrictSearch();
    initGeoCoder();
    return new EVResult(true);
  }

  /**
   * Shuts the worker down and sets it to null, then releases the SDK objects. After this,
   * searchArea and searchAddress need initialize to run again before they can be used.
   */
  public void uninitialize() {
    mOperateExecutor.shutdown();
    // Attempts to stop all actively executing tasks, halts the
    // processing of waiting tasks, and returns a list of the tasks
    // that were awaiting execution.
    mOperateExecutor.shutdownNow();
    mOperateExecutor = null;
    mLocationClient.stop();
    mLocationClient.unRegisterLocationListener(myListener);
    mDistrictSearch.destroy();
    mGeoSearch.destroy();
    mBaiduNotifyListeners.clear();
    mContext = null;
  }

  /**
   * Builds the location client and registers myListener before configuring options. This is why
   * initialize must create myListener first.
   */
  private void initLocationServer() {
    mLocationClient = new LocationClient(mContext);
    // 注册监听函数
    mLocationClient.registerLocationListener(myListener);
    LocationClientOption option = new LocationClientOption();
    // 设置定位模式
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    // 坐标系：可选gcj02,返回国测局经纬度坐标系；bd09ll百度经纬度坐标系；bd09百度墨卡托坐标系；
    option.setCoorType("bd09ll");
    // 可选，设置是否需要地址信息
    option.setIsNeedAddress(true);
    // 可选，设置是否使用gps，默认false
    option.setOpenGps(true);
    // 可选，设置发起定位请求的间隔，int类型，单位ms，如果设置为0，则代表单次定位，即仅定位一次，默认为0
    option.setScanSpan(1000);
    option.setWifiCacheTimeOut(300000);
    String title = mContext.getString(R.string.notification_title_background);
    String content = mContext.getString(R.string.notification_content_background);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      BaseApplication.notificationUtils.buildChannel1Notification(title, content).build();
    } else {
      BaseApplication.notificationUtils.buildCompatNotification(title, content).build();
    }
    // The options take effect only here, after every setter above has run.
    mLocationClient.setLocOption(option);
  }

  /**
   * Each callback first cancels the timeout, so any location result, whether success or error,
   * counts as an answer within the time limit.
   */
  public class MyLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(final BDLocation location) {
      stopOperateTimer();
      Log.d("MyLocationListener", "location -> " + location.getLocType());

      // A network fix stops the client and reports 41001 with the position. A GPS fix only logs
      // and leaves the client running, so callbacks repeat at the 1000 ms scan span. An offline
      // result stops the client silently. A criteria or network exception stops the client and
      // reports 40001.
      switch (location.getLocType()) {
        case BDLocation.TypeNetWorkLocation:
          mLocationClient.stop();
          Address address = location.getAddress();
          Log.d(BaiduEngine.TAG, "address.cityCode -> " + address.cityCode);
          double longitude = location.getLongitude();
          double latitude = location.getLatitude();
          String time = location.getTime();
          Log.d(BaiduEngine.TAG, "longitude : " + longitude);
          Log.d(BaiduEngine.TAG, "latitude : " + latitude);
          Log.d(BaiduEngine.TAG, "latitude : " + time);

          // The Gson output is inserted unquoted, so the BDLocation value is a nested JSON object
          // rather than a string.
          notified("BaiduCliLocationNotification", String.format(
              Locale.getDefault(),
              "{\"%s\":%d,\"%s\":%s}",
              "BaiduCliStatusCodeKey", 41001,
              "BDLocation", new Gson().toJson(new MyLocation(longitude, latitude, time))));
          break;
        // No notification is sent and the client is not stopped. The timeout has already been
        // cancelled, though, so listeners hear nothing for this case.
        case BDLocation.TypeGpsLocation:
          Log.d("MyLocationListener", "GPS定位成功");
          break;
        // The client stops without any notification to listeners.
        case BDLocation.TypeOffLineLocation:
          mLocationClient.stop();
          break;
        case BDLocation.TypeCriteriaException:
        case BDLocation.TypeNetWorkException:
          mLocationClient.stop();
          Log.d("MyLocationListener", "定位失败");
          notified("BaiduCliLocationNotification",
              String.format(
                  Locale.getDefault(),
                  "{\"%s\":%d}",
                  "BaiduCliStatusCodeKey",
                  40001));
          break;
        // GPS 质量：好
        case 1:
          Log.d("MyLocationListener", "GPS 质量判断好");
          break;
        // GPS 质量：差
        case 3:
          Log.d("MyLocationListener", "GPS 质量判断差");
          break;
        // GPS 质量：中等
        case 2:
          Log.d("MyLocationListener", "GPS 质量判断中等");
          break;
        default:
          break;
      }
    }
  }

  /**
   * Starts positioning and arms a 10-second timeout. Before initialize, the call silently does
   * nothing.
   */
  public void startLocation() {
    if (mLocationClient != null) {
      mLocationClient.start();
      EventLog.logInfo("MyLocationListener", "开始定位");
      startOperateTimer(10);
    }
  }

  /**
   * The pending timeout is not cancelled here. It can still fire after stopping unless a location
   * callback arrived first.
   */
  public void stopLocation() {
    if (mLocationClient != null) {
      mLocationClient.stop();
      EventLog.logInfo("MyLocationListener", "停止定位");
    }
  }

  private void initDistrictSearch() {
    mDistrictSearch = DistrictSearch.newInstance();
    mDistrictSearch.setOnDistrictSearchListener(this);
  }

  private void initGeoCoder() {
    mGeoSearch = GeoCoder.newInstance();
    mGeoSearch.setOnGetGeoCodeResultListener(this);
  }

  /**
   * Queued on the single worker thread, which blocks until onGetDistrictResult sets the flag.
   * Later searches of either kind wait in the queue behind it. The loop has no time limit.
   */
  public void searchArea(final String areaName) {

    mOperateExecutor.execute(new Runnable() {

      @Override
      public void run() {
        // Resetting the flag before the request stops a true value left by an earlier result from
        // ending this wait at once.
        isSearchDistrict = false;

        String name = areaName;
        // A trailing 县 or 省 is removed only from names of three or more characters. For example,
        // "浙江省" becomes "浙江", while a two-character name is kept unchanged.
        if (areaName.length() > 2) {
          String substring = areaName.substring(areaName.length() - 1, areaName.length());
          if (TextUtils.equals(substring, "县") || TextUtils.equals(substring, "省")) {
            name = areaName.substring(0, areaName.length() - 1);
          }
        }

        final DistrictSearchOption districtSearchOption = new DistrictSearchOption();
        districtSearchOption.cityName(name);

        mDistrictSearch.searchDistrict(districtSearchOption);

        while (!isSearchDistrict) {
          SystemClock.sleep(50);
        }
      }
    });
  }

  /**
   * The flag is set first so the waiting worker is released whatever the outcome. Success needs a
   * non-null result and centre point and is reported as 41002. Any other case is reported as
   * 40002.
   */
  @Override
  public void onGetDistrictResult(DistrictResult districtResult) {
    isSearchDistrict = true;

    if (districtResult != null) {
      LatLng center = districtResult.getCenterPt();
      if (center != null) {

        districtResult.getCityCode();
        String cityName = districtResult.getCityName();

        // %f prints six decimals, so a centre latitude of 39.915 appears as 39.915000. The city
        // name is placed between quotes as it stands.
        notified("BaiduCliDistrictNotification",
            String.format(
                Locale.getDefault(),
                "{\"%s\":%d,\"%s\":\"%s\",\"%s\":%f,\"%s\":%f}",
                "BaiduCliStatusCodeKey",
                41002,
                "CityName",
                cityName,
                "latitude",
                center.latitude,
                "longitude",
                center.longitude));

        // Returning here keeps a success from also sending the failure notification below.
        return;
      }
    }

    notified("BaiduCliDistrictNotification",
        String.format(
            Locale.getDefault(),
            "{\"%s\":%d}",
            "BaiduCliStatusCodeKey", 40002));
  }

  /**
   * Success needs a non-null result, an error value of NO_ERROR, and a non-null location, and is
   * reported as 41003 with the address and coordinates. Anything else is reported as 40003.
   */
  @Override
  public void onGetGeoCodeResult(GeoCodeResult result) {

    isSearchAddress = true;

    if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

      LatLng latLng = result.getLocation();
      if (latLng != null) {

        final double longitude = latLng.longitude;
        final double latitude = latLng.latitude;
        final String address = result.getAddress();

        notified("BaiduCliGeoCodeNotification",
            String.format(
                Locale.getDefault(),
                "{\"%s\":%d,\"%s\":\"%s\",\"%s\":%f,\"%s\":%f}",
                "BaiduCliStatusCodeKey",
                41003,
                "Address",
                address,
                "latitude",
                latitude,
                "longitude",
                longitude));

        return;
      }
    }

    notified("BaiduCliGeoCodeNotification",
        String.format(
            Locale.getDefault(),
            "{\"%s\":%d}",
            "BaiduCliStatusCodeKey", 40003));
  }

  /**
   * Follows the same pattern as searchArea, but waits for onGetGeoCodeResult instead.
   */
  public void searchAddress(final String city, final String address) {

    mOperateExecutor.execute(new Runnable() {

      @Override
      public void run() {
        isSearchAddress = false;

        mGeoSearch.geocode(new GeoCodeOption().city(city).address(address));

        while (!isSearchAddress) {
          SystemClock.sleep(50);
        }
      }
    });
  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    // 此接口暂未使用
  }

  /**
   * Results go to the caller's listener, not to the notification listeners. This needs
   * initLBSTraceClient first.
   */
  public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
    mTraceClient.queryHistoryTrack(request, listener);
  }

  /**
   * This also needs initLBSTraceClient first and reports only to the given listener.
   */
  public void queryEntityList(EntityListRequest request, OnEntityListener listener) {
    mTraceClient.queryEntityList(request, listener);
  }

  /**
   * Builds one ClientRouter per notification and hands that same object to each listener. If
   * create returns null, the notification is dropped.
   */
  private void dealNotify(String notifyName, String userInfo) {
    if (mBaiduNotifyListeners != null) {
      ClientRouter clientRouter = ClientRouter.create(notifyName, userInfo);
      if (clientRouter != null) {
        BaiduEngine instance = getInstance();
        for (BaiduNotifyListener baiduNotifyListener : instance.mBaiduNotifyListeners) {
          baiduNotifyListener.onNotify(clientRouter);
        }
      }
    }
  }

  /**
   * This is the static entry point that the callbacks use. The return value is always 0.
   */
  public static int notified(String key, String value) {
    getInstance().dealNotify(key, value);

    return 0;
  }

  /**
   * Like the other trace callbacks, it maps status 0 to a 41xxx code and any other status to the
   * matching 40xxx code.
   */
  @Override
  public void onBindServiceCallback(int status, String message) {
    EventLog.logInfo(TAG, "onBindServiceCallback s --> " + message + " i --> " + status);
    if (status == 0) {
      notified("BaiduCliBindServiceNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 41004));
    } else {
      notified("BaiduCliBindServiceNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 40004));
    }
  }

  /**
   * Status 0 gives 41010, and any other status gives 40010.
   */
  @Override
  public void onInitBOSCallback(int status, String message) {
    if (status == 0) {
      notified("BaiduCliBosNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 41010));
    } else {
      notified("BaiduCliBosNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 40010));
    }
  }

  /**
   * Uses the mTrace built in initLBSTraceClient. The outcome arrives in onStartTraceCallback.
   */
  public void startTrace() {
    mTraceClient.startTrace(mTrace, this);
  }

  public void stopTrace() {
    mTraceClient.stopTrace(mTrace, this);
  }

  /**
   * The outcome arrives in onStartGatherCallback.
   */
  public void startGather() {
    mTraceClient.startGather(this);
  }

  public void stopGather() {
    mTraceClient.stopGather(this);
  }

  // 推送消息回调，未处理
  @Override
  public void onPushCallback(byte messageNo, PushMessage message) {
  }

  /**
   * Status 0 gives 41005, and any other status gives 40005.
   */
  @Override
  public void onStartTraceCallback(int status, String message) {
    EventLog.logInfo(TAG, "onStartTraceCallback s --> " + message + " i --> " + status);
    if (status == 0) {
      notified("BaiduCliStartTraceNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 41005));
    } else {
      notified("BaiduCliStartTraceNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 40005));
    }
  }

  /**
   * Status 0 gives 41006, and any other status gives 40006.
   */
  @Override
  public void onStopTraceCallback(int status, String message) {
    if (status == 0) {
      notified("BaiduCliStopTraceNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 41006));
    } else {
      notified("BaiduCliStopTraceNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 40006));
    }
  }

  /**
   * Status 0 gives 41007, and any other status gives 40007.
   */
  @Override
  public void onStartGatherCallback(int status, String message) {
    EventLog.logInfo(TAG, "onStartGatherCallback s --> " + message + " i --> " + status);

    if (status == 0) {
      notified("BaiduCliStartGatherNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 41007));
    } else {
      notified("BaiduCliStartGatherNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 40007));
    }
  }

  /**
   * Status 0 gives 41008, and any other status gives 40008.
   */
  @Override
  public void onStopGatherCallback(int status, String message) {
    if (status == 0) {
      notified("BaiduCliStopGatherNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 41008));
    } else {
      notified("BaiduCliStopGatherNotification", String.format(Locale.getDefault(),
          "{\"%s\":%d}", "BaiduCliStatusCodeKey", 40008));
    }
  }

  /**
   * Receives each notification as a ClientRouter built from the notification name and its JSON
   * string.
   */
  public interface BaiduNotifyListener {

    void onNotify(ClientRouter clientRouter);
  }
}
