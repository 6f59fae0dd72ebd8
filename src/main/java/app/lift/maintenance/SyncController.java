/*
 * Declares the abstract contract for network requests, uploads and downloads, and keeps one shared
 * controller in a static field. create builds the concrete EVNetwork from six collaborators,
 * including the shared MaintenanceSession, plus an ApiResponseListener. Later calls to create
 * return the existing controller unchanged. clearInstance posts teardown to the main thread, where
 * stop runs before the reference is cleared. Nearly all operations return void; requestDownloadUrl
 * is the only one that returns a value, a boolean, so other outcomes are not returned to the
 * caller.
 */
package app.lift.maintenance;

import app.callback2.ApiResponseListener;
import app.elevator.call.EVNetwork;
import app.thread.MainThreadPoster;

import com.beldera.lift.bean.device.ARDStar;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.bean.device.MaintenanceTask;
import com.beldera.lift.bean.device.MultifunctionSleep;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.manager.param.EVParam;

public abstract class SyncController {
    public static final String TAG = "g";
    /**
     * Starts null; getInstance returns null until create or setInstance has stored a controller.
     */
    public static SyncController instance = null;

    /**
     * Overwrites the shared controller without stopping the one it replaces, and returns its
     * argument; clearInstance passes null here after stop.
     */
    public static SyncController setInstance(SyncController syncController) {
        instance = syncController;
        return syncController;
    }

    public static SyncController getInstance() {
        return instance;
    }

    // Flushes and clears the shared instance on the main thread.
    public static void clearInstance() {
        if (instance != null) {
            // The runnable reads the instance again when it runs on the main thread, so stop is
            // called on whichever controller is shared at that time.
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // stop is called while the controller is still the shared instance; only
                    // afterwards is the slot nulled, so the next create builds a new EVNetwork.
                    SyncController.getInstance().stop();
                    SyncController.setInstance(null);
                }
            });
        }
    }

    /**
     * Example: with no shared controller, the seven arguments are passed in order to the EVNetwork
     * constructor and the result is stored. Any later call returns that stored controller and
     * ignores its arguments, even a different session or listener.
     */
    public static SyncController create(final TraceManager traceManager,
                                        final MediaManager mediaManager,
                                        final ElevatorDataManager elevatorDataManager,
                                        final PublishManager publishManager,
                                        final MaintenanceSession session,
                                        final LiftDataManager manager,
                                        final ApiResponseListener listener) {
        if (instance != null) {
            return instance;
        }
        instance = new EVNetwork(traceManager,
                mediaManager, elevatorDataManager, publishManager, session, manager, listener);
        return instance;
    }

    /**
     * Among these lifecycle calls, stop is the only one this class invokes itself, from
     * clearInstance.
     */
    public abstract void loadInitialData();
    public abstract void finishDownload();
    public abstract void stop();
    public abstract void queryDictData(int requestCode);
    /**
     * requestUseCompanyList is overloaded. This form filters by a company name, while the last
     * method takes a primitive manage company id and a nullable use company id; both end with
     * page, requestType and isRefresh.
     */
    public abstract void requestUseCompanyList(String useCompanyName, Byte useCompanyType, int page, int requestType, boolean isRefresh);
    public abstract void requestFaultCalls(long id, int page, int requestType);
    public abstract void confirmMaintenanceTask(MaintenanceTask maintenanceTask);
    public abstract void addDownload(EVParam.Download downloadData);
    public abstract void addUpload(EVParam.Upload uploadData);
    public abstract boolean requestDownloadUrl();
    public abstract void requestLogout();
    public abstract void startDownload();
    public abstract void nextUpload();
    public abstract void removeUpload(String serverPath);
    public abstract void requestUploadToken(int serverType, int callbackType, String token, int requestType);
    public abstract void requestCodeImage(String code, String phone, int type);
    public abstract void updateUser(long userId, String phone);
    /**
     * The list requests share a trailing page and requestType pair, and most add isRefresh. Boxed
     * parameters such as Long maintenanceGroupId or Byte faultStatus accept null, while primitives
     * such as long companyId do not.
     */
    public abstract void requestElevatorList(String userEquipmentNumber, Long maintenanceGroupId, Long useCompanyId, int page, int requestType, boolean isRefresh);
    public abstract void requestLiftList(Long useCompanyId, Byte elevatorStatus, Byte elevatorFaultStatus, int page, int requestType);
    public abstract void requestLiftObject(Long companyId, String equipmentNumber);
    public abstract void requestLiftAmount(Long companyId, Long maintenanceCompanyId);
    public abstract void requestTaskAmount(EVParam.TaskAmount taskAmount);
    public abstract void requestUserList(String userName, Long permissionsId, long useCompanyId, Byte userType, int page, int requestType, boolean isRefresh);
    public abstract void checkUserPassword(String pwd, String newPwd);
    public abstract void checkPermission(Byte equipmentType, int requestType);
    public abstract void requestCallList(long companyId, String elevatorNumber, Byte callType, Long multifunctionCallId, Long multifunctionUserId, String startTime, String endTime, String type, int page, int requestType, boolean isRefresh);
    /**
     * Takes thirteen parameters. The group id here is a String, while requestMaintenanceGroup and
     * requestElevatorList take a Long.
     */
    public abstract void requestFaultList(long companyId, String elevatorNumber, String maintenainceGroupId, String startTime, String endTime, Byte faultSource, Byte faultStatus, Long handleUserId, String dataName, Byte userType, int page, int requestType, boolean isRefresh);
    public abstract void querySingleFault(long liftNumberId, int page);
    public abstract void querySingleCall(long faultId, int filePosition);
    public abstract void requestMaintenanceTaskList(long companyId, Long elevatorMessageId, String maintenanceGroupIds, Byte maintenanceType, Byte maintenanceStatus, String startTime, String endTime, Byte sort, Byte userType, int page, int requestType, boolean isRefresh);
    public abstract void updateMaintenanceTask(MaintenanceTask task);
    public abstract void updateFault(ElevatorFault elevatorFault, int updateType);
    public abstract void requestPublishMedia(long companyId, long publishId, int page, int requestType, boolean isRefresh);
    public abstract void getPublishMedia(long publishMediaId);
    public abstract void requestYearTestList(long companyId, String elevatorNumber, String groupId, Byte yearTestStatus, String startPlanYearTestDate, String endPlanYearTestDate, String startYearTestDate, String endYearTestDate, Byte userType, Byte sort, int page, int requestType, boolean isRefresh);
    public abstract void requestMaintenanceGroup(Long companyId, Long maintenanceGroupId, String groupName, Long userId, Integer result, int page, int requestType, boolean isRefresh);
    public abstract void requestMaintenanceGroupList(String groupName, int page, int requestType, boolean isRefresh);
    public abstract void createMaintenanceGroup(MaintenanceGroup maintenanceGroup);
    public abstract void updateMaintenanceGroup(MaintenanceGroup maintenanceGroup);
    public abstract void scanNotGroupElevatorList(long manageCompanyId, long useCompanyId, long groupId, String userEquipmentNumber, int page, int requestType, boolean isRefresh);
    public abstract void updateElevatorMaintenanceGroup(String addressName, long maintenanceGroupId, String equipmentName);
    /**
     * The district, city and company requests each take nullable company and maintenance company
     * ids, a String area or province, a primitive byte type and a nullable Byte flag. The province
     * request takes a primitive byte country in place of the String and type.
     */
    public abstract void requestDistrictList(Long companyId, Long maintenanceCompanyId, String area, byte areaType, Byte flag);
    public abstract void requestProvinceList(Long companyId, Long maintenanceCompanyId, byte country, Byte flag);
    public abstract void requestCityList(Long companyId, Long maintenanceCompanyId, String province, byte provinceType, Byte flag);
    public abstract void requestCompanyList(Long companyId, Long maintenanceCompanyId, String area, byte areaType, Byte flag);
    public abstract void requestMaintainDetail(String id);
    public abstract void requestMaintenanceContract(long companyId, String contractNumber, Byte contractStatus, Byte userType, String startTime, String endTime, int page, int requestType, boolean isRefresh);
    public abstract void requestFloorStatistics(String beginTime, String endTime, String elevatorNumber);
    public abstract void requestFaultStatistics(String beginTime, String endTime, String elevatorNumber);
    public abstract void requestCallStatistics(String beginTime, String endTime, String elevatorNumber);
    public abstract void login(String group, String account, String phone);
    /**
     * The statistics requests pass time bounds as Strings; this one and requestEverydayStatistics
     * also take an int cycle.
     */
    public abstract void requestLiftStatistics(String startTime, String endTime, String elevatorNumber, int cycle);
    public abstract void requestEverydayStatistics(String startTime, int cycle);
    public abstract void getLiftLeader(String elevatorNumber);
    public abstract void updateMultifunctionSleep(MultifunctionSleep multifunctionSleep);
    public abstract void saveARDStart(ARDStar ardStar);
    public abstract void getPublishElevatorList(long manageCompanyId, long publishNameId, String userEquipmentNumber, Long useCompanyId, int page, int requestType, boolean isRefresh);
    public abstract void requestUseCompanyList(long manageCompanyId, Long useCompanyId, Byte useCompanyType, int page, int requestType, boolean isRefresh);
}
