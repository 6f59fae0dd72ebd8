/*
 * Receives the callbacks of the maintenance managers it creates and turns most of them into
 * EventBus events, so screens can subscribe instead of registering listeners. initialize builds a
 * TraceManager first, passes it to the media, elevator, publish, session and lift-data managers,
 * then gives all of them to a SyncController, naming this object as listener each time;
 * uninitialize releases the same set. Most handlers only turn a status code into a success flag by
 * comparing it with one fixed constant, then post it with the payload. The area and company
 * handlers instead call back into mCompany with queries, saves, searches and updates, posting a
 * DbEvent once a record has coordinates. Handlers that touch mCompany or mEVClient depend on
 * initialize having run and uninitialize not having cleared the fields.
 */
package com.beldera.lift.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.callback2.AreaCompanyListener;
import app.callback2.PhotoListener;
import app.callback2.PlaceholderListener;
import app.callback2.BaseListener;
import app.callback2.GatherStatusListener;
import app.callback2.MaintenanceCheckListener;
import app.callback2.ApiResponseListener;
import app.event.ConveyEvent;
import app.event.DbEvent;
import app.event.Event;
import app.event.FlagEvent;
import app.event.LoginEvent;
import app.event.OptionsEvent;
import app.event.RequestEvent;
import app.event.TextEvent;
import app.event.RangeEvent;
import app.event.LevelEvent;
import app.event.ReloginEvent;
import app.events.ui.MaintainDetailFinishEvent;
import app.storage.TCloudDbHelper;
import app.storage.PrefsHelper;
import app.util.AppUtil;

import com.google.gson.Gson;
import com.beldera.lift.bean.user.Areas;
import com.beldera.lift.bean.user.Cities;
import com.beldera.lift.bean.user.Provinces;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.manager.param.EVParam;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class EVManager implements GatherStatusListener, ApiResponseListener,
        PhotoListener, BaseListener, PlaceholderListener, MaintenanceCheckListener, AreaCompanyListener {
    public static final String TAG = "EVManager";

    /**
     * Set by initialize and kept by uninitialize; saveLastLogined passes it to PrefsHelper, so it
     * is null until initialize runs.
     */
    public Context mContext;
    /**
     * Created first in initialize because every other manager is built from it. onStopGatherState
     * stops gathering through it, and uninitialize uses it as the marker that initialization
     * happened.
     */
    public app.lift.maintenance.TraceManager mEVClient;
    /**
     * This field and the next three are created in initialize, passed to the SyncController and
     * released in uninitialize; no handler in this class calls them directly.
     */
    public app.lift.maintenance.MediaManager mDevice;
    public app.lift.maintenance.ElevatorDataManager mLift;
    public app.lift.maintenance.PublishManager mEquipment;
    public app.lift.maintenance.MaintenanceSession mMaintain;
    /**
     * Every area and company handler goes through this manager, both for the query, save, search
     * and update calls and for the locally stored province, city, area and use-company lists.
     */
    public app.lift.maintenance.LiftDataManager mCompany;
    /**
     * Created last in initialize because it takes all five other managers; no handler here uses
     * it.
     */
    public app.lift.maintenance.SyncController mNetwork;

    /**
     * Holder idiom: the JVM initializes InstanceHolder once, at the first access to INSTANCE or
     * get, and synchronizes that step, so concurrent first callers see the same object. The
     * instance starts with every manager field null.
     */
    public static final class InstanceHolder {
        public static final EVManager INSTANCE = new EVManager();

        public static EVManager get() {
            return INSTANCE;
        }
    }

    /**
     * All callers share this one instance and therefore its manager fields; obtaining it does not
     * call initialize.
     */
    public static EVManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Expects data to be the JSON of the inserted area. When state is 31001 the area's name is
     * passed to mCompany.searchArea to look up its coordinates. Any other state is only logged as
     * an insert failure, and nothing is posted.
     */
    @Override
    public void onAreaInsertResponse(int state, String data) {
        app.config.Area temp = new Gson().fromJson(data, app.config.Area.class);
        if (state == 31001) {
            mCompany.searchArea(temp.getAreaName());
        } else {
            app.log.EventLog.logInfo(TAG, "插入失败");
        }
    }

    /**
     * Central step of the area handling. With state 31000, a record where either coordinate is
     * non-zero is posted raw as DbEvent(true, 1, data). Latitude 0.0 with longitude 116.4 is
     * enough, while 0.0 and 0.0 sends the name to searchArea instead. Any other state saves the
     * parsed area. The insert handler then searches by name, the search handler stores
     * coordinates, and the update handler queries again by name. This leads a missing or
     * coordinate-less area back to this method.
     */
    @Override
    public void onAreaQueryResponse(int state, String data) {
        app.config.Area temp = new Gson().fromJson(data, app.config.Area.class);
        if (state == 31000) {
            if (temp.getLatitude() != 0 || temp.getLongitude() != 0) {
                EventBus.getDefault().post(new DbEvent(true, 1, data));
            } else {
                mCompany.searchArea(temp.getAreaName());
            }
        } else {
            mCompany.saveArea(temp);
        }
    }

    /**
     * On state 31002 a fresh EVParam.Area carrying only areaName is queried, so the query handler
     * can check the stored coordinates again. Other states are logged as an update failure.
     */
    @Override
    public void onAreaUpdateResponse(int state, String data) {
        app.config.Area temp = new Gson().fromJson(data, app.config.Area.class);
        if (state == 31002) {
            EVParam.Area area = new EVParam.Area();
            area.areaName = temp.getAreaName();
            mCompany.queryArea(area);
        } else {
            app.log.EventLog.logInfo(TAG, "更新失败");
        }
    }

    /**
     * As in the other one-line handlers, the first event flag is true only when state equals one
     * constant, here 21045. isSuccess, code, total and index pass through unchanged, and category
     * is dropped.
     */
    @Override
    public void onCheckPermissionResponse(int state, boolean isSuccess, int code, int total, int index, String data, int category) {
        EventBus.getDefault().post(new LevelEvent(state == 21045, isSuccess, code, total, index, Event.EventType.CHECK_PERMISSION, data));
    }

    /**
     * The tag travels with the event so the subscriber can match the result to its request;
     * category is not forwarded.
     */
    @Override
    public void onCheckPwdResponse(int state, int code, String tag, boolean isSuccess, int category) {
        EventBus.getDefault().post(new OptionsEvent(state == 21052, code, isSuccess, Event.EventType.CHECK_PWD, tag));
    }

    @Override
    public void onCheckSoftwareResponse(int state, int code, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(state == 21053, code, Event.EventType.UPDATE_SOFTWARE, data));
    }

    /**
     * On state 31004 the city returned by mCompany.getCity("") is paired with the inserted
     * company's address through savePair. If that city name is empty, or the state differs,
     * nothing is saved, logged or posted.
     */
    @Override
    public void onCompanyInsertResponse(int state, String data) {
        app.config.UseCompany2 temp = new Gson().fromJson(data, app.config.UseCompany2.class);
        if (state == 31004) {
            Cities cities = mCompany.getCity("");
            if (!TextUtils.isEmpty(cities.getCity())) {
                mCompany.savePair(cities.getCity(), temp.getAddress());
            }
        }
    }

    /**
     * Mirrors the area query handler. With state 31003, a company with either coordinate non-zero
     * is posted raw as DbEvent(true, 4, data). Without coordinates, its address is paired with the
     * current city through savePair, which is skipped when the city is empty. Any other state
     * saves the parsed company only if its use-company id is non-zero, so JSON carrying id 0 is
     * dropped silently.
     */
    @Override
    public void onCompanyQueryResponse(int state, String data) {
        app.config.UseCompany2 temp = new Gson().fromJson(data, app.config.UseCompany2.class);
        if (state == 31003) {
            if (temp.getLatitude() != 0 || temp.getLongitude() != 0) {
                EventBus.getDefault().post(new DbEvent(true, 4, data));
            } else {
                Cities cities = mCompany.getCity("");
                if (!TextUtils.isEmpty(cities.getCity())) {
                    mCompany.savePair(cities.getCity(), temp.getAddress());
                }
            }
        } else {
            if (temp.getUseCompanyId() != 0) {
                mCompany.saveCompany(temp);
            }
        }
    }

    /**
     * On state 31005 the company is queried again using a new EVParam.UseCompany that carries only
     * the address, not the id. Other states are logged as an update failure.
     */
    @Override
    public void onCompanyUpdateResponse(int state, String data) {
        app.config.UseCompany2 temp = new Gson().fromJson(data, app.config.UseCompany2.class);
        if (state == 31005) {
            EVParam.UseCompany company = new EVParam.UseCompany();
            company.address = temp.getAddress();
            mCompany.queryCompany(company);
        } else {
            app.log.EventLog.logInfo(TAG, "更新失败");
        }
    }

    /**
     * State 51000 sets the success flag. Path and type pass through so subscribers can tell which
     * photo was compressed.
     */
    @Override
    public void onCompressPhoto(int state, String path, int type) {
        EventBus.getDefault().post(new RequestEvent(Event.EventType.COMPRESS_PHOTO, state == 51000, path, type));
    }

    /**
     * The flag is logged, then posted unchanged under MQTT_CONNECT.
     */
    @Override
    public void onConnectStatus(boolean success) {
        app.log.EventLog.logInfo(TAG, "本机客户端是否已连接 -> " + success);
        EventBus.getDefault().post(new TextEvent(Event.EventType.MQTT_CONNECT, success));
    }

    /**
     * Here the second RangeEvent argument is index, where the list handlers put total.
     */
    @Override
    public void onCreateMaintenanceGroupResponse(int code, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21038, index, Event.EventType.CREATE_GROUP, data));
    }

    /**
     * Success and failure go out as two separate event types with no payload, so a subscriber must
     * listen for both.
     */
    @Override
    public void onCreateMqtt(boolean success) {
        if (success) {
            EventBus.getDefault().post(new Event(Event.EventType.MQTT_CREATE));
        } else {
            EventBus.getDefault().post(new Event(Event.EventType.MQTT_CREATE_FAILURE));
        }
    }

    @Override
    public void onDisconnectStatus(boolean success) {
        app.log.EventLog.logInfo(TAG, "本机客户端是否已断开连接 -> " + success);
        EventBus.getDefault().post(new TextEvent(Event.EventType.MQTT_DISCONNECT, success));
    }

    /**
     * Built from the same five arguments as onUploadStateChange; nothing in the constructor call
     * marks whether the transfer is a download.
     */
    @Override
    public void onDownloadStateChange(int state, String fileName, int errorCode, String errorMessage, boolean finished) {
        EventBus.getDefault().post(new ConveyEvent(state, fileName, errorCode, errorMessage, finished));
    }

    /**
     * On state 21018 the payload is not parsed. Instead, the areas already stored by mCompany are
     * read, and each is queried with its city id as parent, areaType 3 and zoom 13. This starts
     * one area lookup per row, and an empty list posts nothing. Any other state posts a failed
     * AREAS RangeEvent carrying total and data.
     */
    @Override
    public void onGetAreasResponse(int state, int total, String data, int index) {
        if (state == 21018) {
            List<Areas> areas = mCompany.getAreas();
            for (Areas temp : areas) {
                EVParam.Area area = new EVParam.Area();
                area.areaId = temp.getAreaid();
                area.areaParent = temp.getCityid();
                area.areaName = temp.getArea();
                area.areaType = 3;
                area.zoom = 13;
                mCompany.queryArea(area);
            }
        } else {
            EventBus.getDefault().post(new RangeEvent(false, total, Event.EventType.AREAS, data));
        }
    }

    /**
     * Passes both total and index, unlike the handlers that carry only one count.
     */
    @Override
    public void onGetCallLiftResponse(int code, int total, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21013, total, index, Event.EventType.LIFT_CALL, data));
    }

    @Override
    public void onGetCallStatisticsResponse(int code, int total, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21043, total, Event.EventType.CALL_STATISTICS, data));
    }

    /**
     * Same fan-out as onGetAreasResponse one level up. On state 21017 each stored city is queried
     * with its province id as parent, areaType 2 and zoom 11.
     */
    @Override
    public void onGetCityResponse(int state, int total, String data, int index) {
        if (state == 21017) {
            List<Cities> cities = mCompany.getCities();
            for (Cities temp : cities) {
                EVParam.Area area = new EVParam.Area();
                area.areaId = temp.getCityid();
                area.areaParent = temp.getProvinceid();
                area.areaName = temp.getCity();
                area.areaType = 2;
                area.zoom = 11;
                mCompany.queryArea(area);
            }
        } else {
            EventBus.getDefault().post(new RangeEvent(false, total, Event.EventType.CITIES, data));
        }
    }

    @Override
    public void onGetCodeResponse(int code, int total, int index) {
        EventBus.getDefault().post(new RangeEvent(code == 21010, total, index, Event.EventType.DOWNLOAD_CODE));
    }

    /**
     * On state 21019 each stored use-company is queried by id, with its address converted by
     * AppUtil.toTitleCase(address, false). The query therefore carries the converted address, not
     * the stored one. Other states post a failed COMPANY RangeEvent.
     */
    @Override
    public void onGetCompanyResponse(int state, int total, String data, int index) {
        if (state == 21019) {
            List<UseCompany> companies = mCompany.getCompanyUsers();
            for (UseCompany temp : companies) {
                EVParam.UseCompany company = new EVParam.UseCompany();
                company.mUseCompanyId = temp.getUseCompanyId();
                company.address = AppUtil.toTitleCase(temp.getUseCompanyAddress(), false);
                mCompany.queryCompany(company);
            }
        } else {
            EventBus.getDefault().post(new RangeEvent(false, total, Event.EventType.COMPANY, data));
        }
    }

    @Override
    public void onGetDownloadUrlResponse(int code, int total, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21000, total, index, Event.EventType.DOWNLOAD_DATA, data));
    }

    /**
     * The category argument goes into the slot that index fills in other handlers, and status is
     * dropped. The same holds for every other handler here that takes category before data.
     */
    @Override
    public void onGetElevatorEverydayStatisticsResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21035, total, category, Event.EventType.LIFT_EVERYDAY_STATISTICS, data));
    }

    @Override
    public void onGetElevatorLeaderResponse(int code, int total, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21037, total, Event.EventType.LIFT_LEADER, data));
    }

    /**
     * Of the two category arguments, only the first reaches the event; category2 is dropped.
     */
    @Override
    public void onGetElevatorPublishResponse(int state, int total, int category, String data, int category2) {
        EventBus.getDefault().post(new RangeEvent(state == 21054, total, category, Event.EventType.PUBLISH_ELEVATOR, data));
    }

    @Override
    public void onGetElevatorStatisticsResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21036, total, category, Event.EventType.LIFT_STATISTICS, data));
    }

    @Override
    public void onGetFaultCallByIdResponse(int state, int total, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(state == 21048, total, Event.EventType.FAULT_CALL, data));
    }

    @Override
    public void onGetFaultCallLiftResponse(int code, int total, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21012, total, Event.EventType.LIFT_FAULT_CALL, data));
    }

    @Override
    public void onGetFaultLiftResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21024, total, category, Event.EventType.FAULT_LIFT, data));
    }

    @Override
    public void onGetFaultStatisticsResponse(int state, int total, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(state == 21042, total, Event.EventType.FAULT_STATISTICS, data));
    }

    @Override
    public void onGetFloorStatisticsResponse(int code, int total, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21044, total, Event.EventType.FLOOR_STATISTICS, data));
    }

    /**
     * When category is 1621, a ReloginEvent is posted instead of the result, without checking code
     * and without the payload. Any other category posts the lift amount, with index in the count
     * slot.
     */
    @Override
    public void onGetLiftAmountResponse(int code, int index, String data, int category) {
        if (category == 1621) {
            EventBus.getDefault().post(new ReloginEvent());
        } else {
            EventBus.getDefault().post(new RangeEvent(code == 21011, index, Event.EventType.LIFT_AMOUNT, data));
        }
    }

    @Override
    public void onGetLiftCompanyResponse(int state, int total, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(state == 21055, total, index, Event.EventType.LIFT_COMPANY, data));
    }

    @Override
    public void onGetLiftInfoResponse(int state, int total, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(state == 21015, total, index, Event.EventType.LIFT_INFO, data));
    }

    @Override
    public void onGetLiftObjectResponse(int code, int total, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21022, total, Event.EventType.LIFT_OBJECT, data));
    }

    @Override
    public void onGetMaintenanceContractResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21023, total, category, Event.EventType.MAINTAIN_CONTRACT, data));
    }

    @Override
    public void onGetMaintenanceGroupResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21027, total, category, Event.EventType.MAINTAIN_GROUP, data));
    }

    @Override
    public void onGetMaintenanceTaskDetailResponse(int code, int total, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21021, total, Event.EventType.MAINTAIN_DETAIL, data));
    }

    @Override
    public void onGetMaintenanceTaskResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21020, total, category, Event.EventType.MAINTAIN_TASK, data));
    }

    /**
     * Posts under LIFT_INFO, the same type as onGetLiftInfoResponse, so subscribers to that type
     * receive both results and must tell them apart from context or payload.
     */
    @Override
    public void onGetNotGroupElevatorResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21039, total, category, Event.EventType.LIFT_INFO, data));
    }

    /**
     * Top of the area fan-out. On state 21016 each stored province is queried with an empty
     * parent, areaType 1 and zoom 8. Cities and areas follow the same pattern with types 2 and 3.
     */
    @Override
    public void onGetProvinceResponse(int state, int total, String data, int index) {
        if (state == 21016) {
            List<Provinces> provinces = mCompany.getProvinces();
            for (Provinces temp : provinces) {
                EVParam.Area area = new EVParam.Area();
                area.areaId = temp.getProvinceid();
                area.areaParent = "";
                area.areaName = temp.getProvince();
                area.areaType = 1;
                area.zoom = 8;
                mCompany.queryArea(area);
            }
        } else {
            EventBus.getDefault().post(new RangeEvent(false, total, Event.EventType.PROVINCE, data));
        }
    }

    @Override
    public void onGetPublishMediaChildResponse(int code, int total, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21030, total, Event.EventType.PUBLISH_MEDIA_CHILD, data));
    }

    @Override
    public void onGetPublishMediaResponse(int code, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21026, index, Event.EventType.PUBLISH_MEDIA, data));
    }

    @Override
    public void onGetScanUseCompanyResponse(int state, int total, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(state == 21031, total, index, Event.EventType.SCAN_COMPANY, data));
    }

    @Override
    public void onGetScanUserResponse(int state, int total, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(state == 21032, total, index, Event.EventType.SCAN_USER, data));
    }

    @Override
    public void onGetSingleElevatorFaultResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21033, total, category, Event.EventType.SINGLE_ELEVATOR_FAULT, data));
    }

    @Override
    public void onGetSingleMultiCallResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21034, total, category, Event.EventType.SINGLE_MULTI_CALL, data));
    }

    @Override
    public void onGetTaskAmountResponse(int code, int total, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21014, total, Event.EventType.MAINTAIN_AMOUNT, data));
    }

    @Override
    public void onGetUploadTokenResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21004, total, category, Event.EventType.UPLOAD_DATA, data));
    }

    @Override
    public void onGetYearTestResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21025, total, category, Event.EventType.YEAR_TEST, data));
    }

    /**
     * The result is logged and posted as a flag event; a timeout arrives separately through
     * onLocationTimeout.
     */
    @Override
    public void onLocationState(boolean isSuccess) {
        app.log.EventLog.logInfo(TAG, "isSuccess --> " + isSuccess);
        EventBus.getDefault().post(new FlagEvent(isSuccess, Event.EventType.BAIDU_LOCATION));
    }

    /**
     * The flag is always true, so only the event type marks the timeout.
     */
    @Override
    public void onLocationTimeout() {
        EventBus.getDefault().post(new FlagEvent(true, Event.EventType.BAIDU_LOCATION_TIMEOUT));
    }

    /**
     * Login failure and success of the client are posted as disconnected and connected events,
     * with no flag or payload.
     */
    @Override
    public void onLoginFailure() {
        EventBus.getDefault().post(new Event(Event.EventType.MQTT_DISCONNECTED));
    }

    /**
     * The success flag is set only for state 21009; category, data and name pass through
     * unchanged.
     */
    @Override
    public void onLoginResponse(int state, int category, String data, String name) {
        EventBus.getDefault().post(new LoginEvent(state == 21009, category, data, name));
    }

    @Override
    public void onLoginSuccess() {
        EventBus.getDefault().post(new Event(Event.EventType.MQTT_CONNECTED));
    }

    @Override
    public void onLogoutResponse(int code, int total, String data) {
        EventBus.getDefault().post(new RangeEvent(code == 21046, total, Event.EventType.LOGOUT, data));
    }

    /**
     * Both booleans reach the UI event exactly as received.
     */
    @Override
    public void onMaintenanceDetailCheck(boolean result, boolean checked) {
        EventBus.getDefault().post(new MaintainDetailFinishEvent(result, checked));
    }

    @Override
    public void onOperateTimeout() {
        EventBus.getDefault().post(new Event(Event.EventType.MQTT_TIMEOUT));
    }

    @Override
    public void onPubMqtt(boolean success) {
        EventBus.getDefault().post(new TextEvent(Event.EventType.MQTT_PUBLISH, success));
    }

    @Override
    public void onReceiveMessage(String message) {
        EventBus.getDefault().post(new TextEvent(Event.EventType.MQTT_MESSAGE_RECEIVED, message));
    }

    @Override
    public void onSaveARDStartResponse(int code, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21050, index, Event.EventType.SAVE_ARD_START, data));
    }

    @Override
    public void onSavePhoto(int state, String path, int type) {
        EventBus.getDefault().post(new RequestEvent(Event.EventType.SAVE_PHOTO, state == 51001, path, type));
    }

    /**
     * On state 41003 a new UseCompany2 holding only the address and the found coordinates is
     * passed to updateCompany. No id is set, so the address is the only key it carries. Other
     * states are logged as a search failure.
     */
    @Override
    public void onSearchAddressResponse(int state, String address, double latitude, double longitude) {
        if (state == 41003) {
            app.config.UseCompany2 area = new app.config.UseCompany2();
            area.setAddress(address);
            area.setLatitude(latitude);
            area.setLongitude(longitude);
            mCompany.updateCompany(area);
        } else {
            app.log.EventLog.logInfo(TAG, "搜索地址失败");
        }
    }

    /**
     * On state 41002 a new Area holding only the name and coordinates is passed to updateArea,
     * with the name as its only key. Other states are logged as a search failure.
     */
    @Override
    public void onSearchAreaResponse(int state, String city, double latitude, double longitude) {
        if (state == 41002) {
            app.config.Area area = new app.config.Area();
            area.setAreaName(city);
            area.setLatitude(latitude);
            area.setLongitude(longitude);
            mCompany.updateArea(area);
        } else {
            app.log.EventLog.logInfo(TAG, "搜索区域失败");
        }
    }

    /**
     * The flag is logged and then posted unchanged under MQTT_SEND.
     */
    @Override
    public void onSendSuccess(boolean success) {
        app.log.EventLog.logInfo(TAG, "数据是否已发送至远端 -> " + success);
        EventBus.getDefault().post(new TextEvent(Event.EventType.MQTT_SEND, success));
    }

    @Override
    public void onStartGatherState(boolean isGather) {

    }

    /**
     * Gathering is stopped only when isUpload is true, through mEVClient, so this relies on
     * initialize having set that field.
     */
    @Override
    public void onStopGatherState(boolean isUpload) {
        if (isUpload) {
            mEVClient.stopGather();
        }
    }

    @Override
    public void onStopTraceState(boolean isUpload) {

    }

    @Override
    public void onSubMqtt(boolean success) {
        EventBus.getDefault().post(new TextEvent(Event.EventType.MQTT_SUBSCRIBE, success));
    }

    @Override
    public void onUnSubMqtt(boolean success) {
        EventBus.getDefault().post(new TextEvent(Event.EventType.MQTT_UNSUBSCRIBE, success));
    }

    @Override
    public void onUpdateElevatorMaintenanceGroupResponse(int code, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21040, index, Event.EventType.UPDATE_LIFT_GROUP, data));
    }

    @Override
    public void onUpdateFaultElevatorResponse(int state, int total, int category, String data, int status) {
        EventBus.getDefault().post(new RangeEvent(state == 21029, total, category, Event.EventType.UPDATE_FAULT_LIFT, data));
    }

    @Override
    public void onUpdateMaintenanceGroupResponse(int code, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21041, index, Event.EventType.UPDATE_GROUP, data));
    }

    /**
     * Unlike the other handlers, this one writes the raw state to the debug log before posting.
     * The success flag is set for state 21056.
     */
    @Override
    public void onUpdateMaintenanceTaskConfirmSign(int state, int index, String data, int category) {
        Log.d(TAG, "state ====> " + state);
        EventBus.getDefault().post(new RangeEvent(state == 21056, index, Event.EventType.UPDATE_MAINTAIIN_TASK_CONFIRM_SIGN, data));
    }

    @Override
    public void onUpdateMaintenanceTaskResponse(int code, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21028, index, Event.EventType.UPDATE_MAINTAIN_TASK, data));
    }

    @Override
    public void onUpdateMultifunctionSleepResponse(int code, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21049, index, Event.EventType.UPDATE_MULTIFUNCTION_SLEEP, data));
    }

    @Override
    public void onUpdateUserResponse(int code, int index, String data, int category) {
        EventBus.getDefault().post(new RangeEvent(code == 21051, index, Event.EventType.UPDATE_USER, data));
    }

    @Override
    public void onUploadStateChange(int state, String fileName, int errorCode, String errorMessage, boolean finished) {
        EventBus.getDefault().post(new ConveyEvent(state, fileName, errorCode, errorMessage, finished));
    }

    /**
     * 设置最后登录用户
     */
    public boolean saveLastLogined(String account) {
        // Returns whatever PrefsHelper.setUser reports, using the context stored by initialize.
        return PrefsHelper.setUser(mContext, account);
    }

    public boolean loginIfLastLogined() {
        return false;
    }

    /**
     * Order matters: mEVClient is created first because every other manager is built from it, and
     * mNetwork last because it takes all five. This object is the listener each time, so every
     * callback lands in the handlers above. The method always returns true.
     */
    public boolean initialize(Context context) {
        this.mContext = context;
        // The returned helper is discarded; the call is made before any manager is created.
        TCloudDbHelper.getInstance(this.mContext);
        // 创建实例
        mEVClient = app.lift.maintenance.TraceManager.createInstance(this.mContext, AppUtil.getAppVersionCode(context), AppUtil.getAppVersionName(context), this);
        mDevice = app.lift.maintenance.MediaManager.createInstance(mEVClient, EVManager.this);
        mLift = app.lift.maintenance.ElevatorDataManager.createInstance(mEVClient, EVManager.this);
        mEquipment = app.lift.maintenance.PublishManager.createInstance(mEVClient, this);
        mMaintain = app.lift.maintenance.MaintenanceSession.create(mEVClient, EVManager.this);
        mCompany = app.lift.maintenance.LiftDataManager.createInstance(mEVClient, EVManager.this);
        // Receives the same manager instances held in the fields above, so the fields and the
        // controller share them.
        mNetwork = app.lift.maintenance.SyncController.create(mEVClient, mDevice, mLift, mEquipment, mMaintain, mCompany, EVManager.this);
        return true;
    }

    /**
     * Guarded by mEVClient, so calling this before initialize, or a second time, does nothing. It
     * releases the static instances of all seven manager classes, then nulls each manager field;
     * mContext is kept. Afterwards, handlers that call mCompany or mEVClient would meet null
     * fields until initialize runs again.
     */
    public void uninitialize() {
        if (mEVClient != null) {
            app.lift.maintenance.TraceManager.releaseInstance();
            app.lift.maintenance.MediaManager.releaseInstance();
            app.lift.maintenance.SyncController.clearInstance();
            app.lift.maintenance.ElevatorDataManager.releaseInstance();
            app.lift.maintenance.PublishManager.releaseInstance();
            app.lift.maintenance.MaintenanceSession.clearInstance();
            app.lift.maintenance.LiftDataManager.releaseInstance();
            mEVClient = null;
            mNetwork = null;
            mDevice = null;
            mLift = null;
            mEquipment = null;
            mMaintain = null;
            mCompany = null;
        }
    }
}
