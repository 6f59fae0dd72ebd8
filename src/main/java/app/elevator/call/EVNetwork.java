/*
 * Bridges the app's maintenance-data controller calls to the NetEngine singleton and turns the
 * engine's replies back into ApiResponseListener callbacks. Each request method fills an EVParam
 * object from its arguments and from ids read from the TraceManager client (company, use company,
 * maintenance group, user type), then hands it to NetEngine. Replies arrive through onNotify,
 * which branches on the net client type, updates the download and upload queues and the download
 * state, and posts one listener call per registered listener through MainThreadPoster. File
 * transfers need two steps in order: the queue head first gets a URL or token from one
 * notification, then is moved with startDownload or nextUpload. The head is removed only by the
 * notification codes that poll its queue.
 */
package app.elevator.call;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.beldera.lift.bean.device.ARDStar;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.bean.device.MaintenanceTask;
import com.beldera.lift.bean.device.MultifunctionSleep;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.manager.engine.NetEngine;
import com.beldera.lift.manager.param.EVParam;

import app.callback2.ApiResponseListener;
import app.log.EventLog;
import app.lift.maintenance.ElevatorDataManager;
import app.lift.maintenance.LiftDataManager;
import app.lift.maintenance.MaintenanceSession;
import app.lift.maintenance.MediaManager;
import app.lift.maintenance.PublishManager;
import app.lift.maintenance.SyncController;
import app.lift.maintenance.TraceManager;
import app.client.notify.ClientRouter;
import app.threading.Poster;
import app.thread.MainThreadPoster;
import app.network.api.ApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Network module: forwards requests to NetEngine and dispatches its notifications to the registered listeners on the main thread.
 */
public class EVNetwork extends SyncController implements NetEngine.NetNotifyListener {

    /**
     * Receivers of every reply. The constructor adds its callback only when NetEngine initializes,
     * and stop() empties the list. The posted runnables read this list when they run, not when
     * they are posted, so a reply still waiting to run after stop() reaches no listener.
     */
    public List<ApiResponseListener> listeners = new ArrayList<>();

    /**
     * Only constructor argument kept as a field. Request builders read the company id, use company
     * id, maintenance group id, user type, context and secret from it at call time, so a change in
     * the client shows up in the next request built here.
     */
    public TraceManager client;
    /**
     * Download state handed to listeners. It starts at 10003 and is changed only by type 2
     * notifications in onNotify. It returns to 10003 whenever the download queue is empty after
     * one. Upload state is not stored; it is worked out anew for each type 4 notification.
     */
    public int state;
    /**
     * FIFO of pending downloads. Only the head is worked on: requestDownloadUrl and startDownload
     * peek it, and type 1 and type 2 notifications fill it or poll it. An item added while another
     * is in progress waits behind it until the head is polled.
     */
    public Queue<EVParam.Download> downloadQueue;
    /**
     * FIFO of pending uploads, handled the same way as downloadQueue. requestUploadToken and
     * nextUpload peek the head, and type 3 and type 4 notifications either store a token on it or
     * poll it.
     */
    public Queue<EVParam.Upload> uploadQueue;
    /**
     * Download type of the most recent head touched by a type 1 or type 2 notification, and the
     * value listeners receive as downloadType. A notification that does not set it repeats the
     * previous value: progress code 21003, an unknown code, or a type 1 reply on an empty queue.
     * Before any download it is 0.
     */
    public int lastDownloadType;

    /**
     * Fails fast with a RuntimeException that names the first null argument, checked in parameter
     * order. Only after every check passes does it set up the queues and state and initialize
     * NetEngine with the client's context.
     */
    public EVNetwork(TraceManager client, MediaManager device, ElevatorDataManager lift, PublishManager equipment, MaintenanceSession maintain, LiftDataManager company, ApiResponseListener callback) {
        if (client == null) {
            throw new RuntimeException("EVNetwork client cannot be null!");
        }
        if (device == null) {
            throw new RuntimeException("EVNetwork device cannot be null!");
        }
        if (lift == null) {
            throw new RuntimeException("EVNetwork lift cannot be null!");
        }
        if (equipment == null) {
            throw new RuntimeException("EVNetwork equipment cannot be null!");
        }
        if (maintain == null) {
            throw new RuntimeException("EVNetwork maintain cannot be null!");
        }
        if (company == null) {
            throw new RuntimeException("EVNetwork company cannot be null!");
        }
        if (callback == null) {
            throw new RuntimeException("EVNetwork callback cannot be null!");
        }
        
        this.client = client;
        
        client.getContext();
        // 10003 is the same value onNotify restores when the download queue runs empty, so a fresh
        // instance reports the value used when nothing is queued.
        state = 10003;
        downloadQueue = new LinkedList<>();
        uploadQueue = new LinkedList<>();

        // NetEngine is reached through its shared getInstance() singleton. Its Init here carries
        // only the Android context taken from the client.
        EVParam.Init init = new EVParam.Init();
        init.context = client.getContext();

        // On success the callback becomes the first listener and this instance registers for
        // engine notifications. On failure only an error is logged: the listener list stays empty
        // and this object is never registered, so no reply is dispatched through it.
        if (NetEngine.getInstance().initialize(init).succ) {
            EventLog.logInfo(TAG, "Network engine initialize success");
            listeners.add(callback);
            NetEngine.getInstance().addNetNotifyListener(this);
        } else {
            EventLog.logError(TAG, "Network engine initialize failure");
        }
    }

    @Override
    public void loadInitialData() {
        // Passes the client's secret to the engine's software version query. Like every request
        // method here it returns nothing, so any answer must come back through onNotify.
        NetEngine.getInstance().getSoftwareVersion(client.getSecret());
    }

    @Override
    public void finishDownload() {
        // Drops every pending download, including the head, without telling NetEngine. A
        // notification that arrives later for that download finds an empty queue, so its poll
        // returns null and lastDownloadType is left as it was.
        downloadQueue.clear();
    }

    @Override
    public void stop() {
        // Empties both queues and the listener list, then detaches from NetEngine and
        // uninitializes it. Runnables already posted still run but loop over an empty list. No
        // method here registers the instance again, so after stop() a new EVNetwork is needed to
        // receive replies.
        uploadQueue.clear();
        listeners.clear();
        downloadQueue.clear();
        NetEngine.getInstance().removeNetNotifyListener(this);
        NetEngine.getInstance().uninitialize();
    }

    @Override
    public void queryDictData(int requestCode) {
        // requestCode goes to the engine's dictionary query unchanged; it is not stored here.
        NetEngine.getInstance().getDataAcquisition(requestCode);
    }

    @Override
    public void requestUseCompanyList(String useCompanyName, Byte useCompanyType, int page, int requestType, boolean isRefresh) {
        // Builds one page of a use-company search with 10 rows per page. The manage and use
        // company ids come from the client, while the name filter, page, request type and refresh
        // flag come from the caller.
        EVParam.ScanUseCompany scanUseCompany = new EVParam.ScanUseCompany();
        scanUseCompany.requestType = requestType;
        scanUseCompany.isRefresh = isRefresh;
        scanUseCompany.manageCompanyId = client.getCompanyId();
        scanUseCompany.useCompanyId = client.getUseCompanyId();
        scanUseCompany.useCompanyName = useCompanyName;
        scanUseCompany.useCompanyType = (byte) 1;
        scanUseCompany.page = page;
        scanUseCompany.rows = 10;

        NetEngine.getInstance().scanUseCompany(scanUseCompany);

    }

    @Override
    public void requestFaultCalls(long id, int page, int requestType) {
        // Fault-call lookup by id, passed straight to the engine together with the page and
        // request type.
        NetEngine.getInstance().getFaultCallById(id, page, requestType);
    }

    @Override
    public void confirmMaintenanceTask(MaintenanceTask maintenanceTask) {
        // Sends the task object as given; the reply is read in the type 53 branch of onNotify,
        // which reports through onUpdateMaintenanceTaskConfirmSign.
        NetEngine.getInstance().updateMaintenanceTaskConfirmSign(maintenanceTask);
    }

    @Override
    public void addDownload(EVParam.Download downloadData) {
        // LinkedList.offer always succeeds, so the queue has no size limit. The item waits until
        // all earlier items are polled by download notifications.
        downloadQueue.offer(downloadData);
    }

    @Override
    public void addUpload(EVParam.Upload uploadData) {
        // Unbounded like addDownload. The item gets a token only after it reaches the head and
        // requestUploadToken is answered by a type 3 notification.
        uploadQueue.offer(uploadData);
    }

    @Override
    public boolean requestDownloadUrl() {
        // Step one of a download: asks the engine for a URL for the head's serverPath and returns
        // true, or returns false when nothing is queued so the caller can stop. The head stays in
        // the queue; a type 1 notification later stores the URL on it or drops it.
        EVParam.Download downloadData = downloadQueue.peek();
        if (downloadData != null) {
            NetEngine.getInstance().getQiNiuDownload(downloadData.serverPath);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void requestLogout() {
        NetEngine.getInstance().logout();
    }

    @Override
    public void startDownload() {
        // Step two: downloads the head to its localPath using the url stored by a type 1
        // notification with code 21000, and passes its downloadType along. If that notification
        // has not arrived, url is whatever the Download already held. An empty queue does nothing.
        EVParam.Download downloadData = downloadQueue.peek();
        if (downloadData != null) {
            EventLog.logInfo(TAG, "url -> "+downloadData.url);
            EventLog.logInfo(TAG, "localPath -> "+downloadData.localPath);

            NetEngine.getInstance().downloadByCloud(downloadData.url, downloadData.localPath, downloadData.downloadType);
        }
    }

    @Override
    public void nextUpload() {
        // Uploads the head using the token stored by a type 3 notification with code 21004. The
        // head stays queued until a type 4 notification polls it, so the same item is the head for
        // every call until then.
        EVParam.Upload uploadData = uploadQueue.peek();
        EventLog.logInfo(TAG, "upload   ->  "+uploadData);
        if (uploadData != null) {
            EventLog.logInfo(TAG, "开始上传");
            NetEngine.getInstance().uploadToCloud(uploadData.localPath, uploadData.serverPath, uploadData.token, uploadData.uploadType);
        }
    }

    @Override
    public void removeUpload(String serverPath) {
        // Deletes a file on the server by path. It does not touch uploadQueue, so a queued upload
        // with the same path stays queued.
        NetEngine.getInstance().removeServerFile(serverPath);
    }

    @Override
    public void requestUploadToken(int serverType, int callbackType, String token, int requestType) {
        // The callback body is the head upload's json, or an empty string when no upload is
        // queued. It travels inside the token request instead of the upload itself.
        EVParam.Upload uploadData = uploadQueue.peek();
        String callbackBody = uploadData != null ? uploadData.json : "";
        // server type 1 uses the user base url, all others the elevator base url
        String url = serverType == 1 ? (ApiClient.getUserBaseUrl()+"load/get/callBack") : (ApiClient.getElevatorBaseUrl()+"load/get/callBack");
        EventLog.logInfo(TAG, "callbackBody --> "+callbackBody);
        // Wraps the token, callback type and callback body in one object that is turned into a
        // JSON string by a new Gson instance. callbackType is sent as text, e.g. 3 becomes "3".
        EVParam.CallbackBody callbackBodyParam = new EVParam.CallbackBody();
        callbackBodyParam.token = token;
        callbackBodyParam.callbackType = String.valueOf(callbackType);
        callbackBodyParam.callbackBody = callbackBody;
        Gson gson = new Gson();
        String data = gson.toJson(callbackBodyParam);
        EventLog.logInfo(TAG, "getUploadToken url --> "+url);
        EventLog.logInfo(TAG, "getUploadToken data --> "+data);
        // Sent with content type application/json. onNotify stores the token from the type 3
        // notification on whatever upload is at the head at that moment.
        NetEngine.getInstance().getQiNiuUpload(url, data, "application/json", requestType);
    }

    @Override
    public void requestCodeImage(String code, String phone, int type) {
        NetEngine.getInstance().getCodeImage(code, phone, type);

    }

    @Override
    public void updateUser(long userId, String phone) {
        // Sends a fresh User that holds only the id and phone. Every other field keeps the bean's
        // defaults.
        User user = new User();
        user.setUserId(userId);
        user.setPhone(phone);

        NetEngine.getInstance().updateUser(user);
    }

    @Override
    public void requestElevatorList(String userEquipmentNumber, Long maintenanceGroupId, Long useCompanyId, int page, int requestType, boolean isRefresh) {

        // Elevator search for one page of 20 rows. The caller's useCompanyId and
        // maintenanceGroupId are copied as given, null included; the manage company always comes
        // from the client.
        EVParam.Elevator elevator = new EVParam.Elevator();
        elevator.requestType = requestType;
        elevator.isRefresh = isRefresh;
        elevator.manageCompanyId = client.getCompanyId();
        elevator.useCompanyId = useCompanyId;
        // When the client's company id is -1 the user type is sent as null. Any other id sends
        // client.getUserType(), e.g. company 8 sends the client's type.
        elevator.useCompanyType = (client.getCompanyId() == -1L) ? null : client.getUserType();
        elevator.maintenanceGroupId = maintenanceGroupId;
        elevator.userEquipmentNumber = userEquipmentNumber;
        elevator.page = page;
        elevator.rows = 20;
        NetEngine.getInstance().getElevatorMessage(elevator);
    }

    @Override
    public void requestLiftList(Long useCompanyId, Byte elevatorStatus, Byte elevatorFaultStatus, int page, int requestType) {
        // Uses the same engine call and param class as requestElevatorList. It filters by elevator
        // status and fault status instead of group and equipment number, pages by 10, and logs two
        // of its filters before sending.
        EVParam.Elevator elevator = new EVParam.Elevator();
        elevator.requestType = requestType;
        elevator.manageCompanyId = client.getCompanyId();
        elevator.useCompanyId = useCompanyId;
        EventLog.logInfo(TAG, "useCompanyId --> "+elevator.useCompanyId);
        elevator.elevatorStatus = elevatorStatus;
        elevator.elevatorFaultStatus = elevatorFaultStatus;
        EventLog.logInfo(TAG, "elevatorFaultStatus --> "+elevator.elevatorFaultStatus);
        elevator.useCompanyType = (client.getCompanyId() == -1L) ? null : client.getUserType();
        elevator.page = page;
        elevator.rows = 10;

        NetEngine.getInstance().getElevatorMessage(elevator);
    }

    @Override
    public void requestLiftObject(Long companyId, String equipmentNumber) {
        // Equipment lookup by company and number, passed straight through.
        NetEngine.getInstance().getElevatorEquipmentMap(companyId, equipmentNumber);
    }

    @Override
    public void requestLiftAmount(Long companyId, Long maintenanceCompanyId) {
        // The maintenance group comes from the client rather than the caller, and the last two
        // engine arguments are always null here.
        NetEngine.getInstance().getLiftAmount(companyId, maintenanceCompanyId, client.getMaintenanceGroupId(), null, null);
    }

    @Override
    public void requestTaskAmount(EVParam.TaskAmount taskAmount) {
        // The TaskAmount is built by the caller; nothing from the client is added to it.
        NetEngine.getInstance().getMaintainAmount(taskAmount);
    }

    @Override
    public void requestUserList(String userName, Long permissionsId, long useCompanyId, Byte userType, int page, int requestType, boolean isRefresh) {
        // User search with 10 rows per page. The manage company comes from the client, but the use
        // company, name, permission and user type filters come from the caller.
        EVParam.User user = new EVParam.User();
        user.requestType = requestType;
        user.isRefresh = isRefresh;
        user.manageCompanyId = client.getCompanyId();
        user.useCompanyId = useCompanyId;
        user.userName = userName;
        user.permissionsId = permissionsId;
        user.userType = userType;
        user.page = page;
        user.rows = 10;

        NetEngine.getInstance().scanUser(user);
    }

    @Override
    public void checkUserPassword(String pwd, String newPwd) {
        // Both passwords are passed as given; the reply is read in the type 49 branch, which also
        // hands a result value to listeners.
        NetEngine.getInstance().checkUserPassword(pwd, newPwd);
    }

    @Override
    public void checkPermission(Byte equipmentType, int requestType) {
        // The reply is read in the type 42 branch, which hands data and permission values to
        // listeners as well as the usual fields.
        NetEngine.getInstance().checkPermission(equipmentType, requestType);
    }

    @Override
    public void requestCallList(long companyId, String elevatorNumber, Byte callType, Long multifunctionCallId, Long multifunctionUserId, String startTime, String endTime, String type, int page, int requestType, boolean isRefresh) {
        // Call history page of 5 rows. Every filter except the use company is copied from the
        // caller unchanged.
        EVParam.Call call = new EVParam.Call();
        call.isRefresh = isRefresh;
        call.requestType = requestType;
        call.managerCompanyId = client.getCompanyId();
        // A companyId of 0 means the client's own use company: 0 sends client.getUseCompanyId(),
        // and 42 sends 42. The fault, maintenance task, publish media, year test and contract
        // requests use the same rule.
        call.useCompanyId = companyId == 0 ? client.getUseCompanyId() : companyId;
        call.useCompanyType = (client.getCompanyId() == -1L) ? null : client.getUserType();
        call.elevatorNumber = elevatorNumber;
        call.callType = callType;
        call.multifunctionCallId = multifunctionCallId;
        call.multifunctionUserId = multifunctionUserId;
        call.startTime = startTime;
        call.endTime = endTime;
        call.type = type;
        // property is fixed at 1 for every call list request; no argument changes it.
        call.property = 1;
        call.page = page;
        call.rows = 5;

        NetEngine.getInstance().getEquipmentCallList(call);
    }

    @Override
    public void requestFaultList(long companyId, String elevatorNumber, String maintenainceGroupId, String startTime, String endTime, Byte faultSource, Byte faultStatus, Long handleUserId, String dataName, Byte userType, int page, int requestType, boolean isRefresh) {
        // Fault list page of 5 rows. maintenainceGroupId is copied as given, null included, with
        // no fallback to the client's group.
        EVParam.ElevatorFault elevatorFault = new EVParam.ElevatorFault();
        elevatorFault.isRefresh = isRefresh;
        elevatorFault.requestType = requestType;
        elevatorFault.manageCompanyId = client.getCompanyId();
        elevatorFault.useCompanyId = companyId == 0 ? client.getUseCompanyId() : companyId;
        elevatorFault.elevatorNumber = elevatorNumber;
        elevatorFault.maintenainceGroupId = maintenainceGroupId;
        elevatorFault.startTime = startTime;
        elevatorFault.endTime = endTime;
        elevatorFault.faultSource = faultSource;
        elevatorFault.faultStatus = faultStatus;
        elevatorFault.dataName = dataName;
        elevatorFault.handleUserId = handleUserId;
        elevatorFault.userType = userType;
        elevatorFault.page = page;
        elevatorFault.rows = 5;
        // Logs the whole request through its toString before sending.
        EventLog.logInfo(TAG, "elevatorFault -> "+elevatorFault);
        NetEngine.getInstance().getElevatorFault(elevatorFault);
    }

    @Override
    public void querySingleFault(long liftNumberId, int page) {
        // Fault list for one elevator id and page, passed straight through.
        NetEngine.getInstance().getSingleElevatorFault(liftNumberId, page);
    }

    @Override
    public void querySingleCall(long faultId, int filePosition) {
        // Call lookup by fault id and file position, passed straight through.
        NetEngine.getInstance().getSingleMultiCall(faultId, filePosition);
    }

    @Override
    public void requestMaintenanceTaskList(long companyId, Long elevatorMessageId, String maintenanceGroupIds, Byte maintenanceType, Byte maintenanceStatus, String startTime, String endTime, Byte sort, Byte userType, int page, int requestType, boolean isRefresh) {
        // Maintenance task page of 10 rows. The sort and user type filters come from the caller.
        EVParam.MaintenanceTask maintenanceTask = new EVParam.MaintenanceTask();
        maintenanceTask.isRefresh = isRefresh;
        maintenanceTask.requestType = requestType;
        maintenanceTask.manageCompanyId = client.getCompanyId();
        maintenanceTask.useCompanyId = companyId == 0 ? client.getUseCompanyId() : companyId;
        // The group filter has three cases: null falls back to the client's group id, an empty
        // string sends null, and any other text is sent as is. For example, null sends the
        // client's group, "" sends null, and "3,5" sends "3,5".
        maintenanceTask.maintenanceGroupIds = maintenanceGroupIds == null ? client.getMaintenanceGroupId() : (TextUtils.isEmpty(maintenanceGroupIds) ? null : maintenanceGroupIds);
        maintenanceTask.maintenanceType = maintenanceType;
        maintenanceTask.maintenanceStatus = maintenanceStatus;
        maintenanceTask.startTime = startTime;
        maintenanceTask.endTime = endTime;
        maintenanceTask.elevatorMessageId = elevatorMessageId;
        maintenanceTask.sort = sort;
        maintenanceTask.userType = userType;
        maintenanceTask.page = page;
        maintenanceTask.rows = 10;

        NetEngine.getInstance().getMaintenanceTask(maintenanceTask);

    }

    @Override
    public void updateMaintenanceTask(MaintenanceTask task) {
        // Sends the caller's task object unchanged; the reply is read in the type 25 branch.
        NetEngine.getInstance().updateMaintenanceTask(task);
    }

    @Override
    public void updateFault(ElevatorFault elevatorFault, int updateType) {
        // Clears dataName on the caller's own object before sending, so the caller sees it null
        // afterwards.
        elevatorFault.setDataName(null);
        NetEngine.getInstance().updateFaultElevator(elevatorFault, updateType);
    }

    @Override
    public void requestPublishMedia(long companyId, long publishId, int page, int requestType, boolean isRefresh) {
        // Publish media page of 5 rows.
        EVParam.PublishMedia publishMedia = new EVParam.PublishMedia();
        publishMedia.isRefresh = isRefresh;
        publishMedia.requestType = requestType;
        publishMedia.manageCompanyId = client.getCompanyId();
        publishMedia.useCompanyId = companyId == 0 ? client.getUseCompanyId() : companyId;
        // publishId 0 sends null, so no elevator filter is applied; any other id is boxed, e.g. 17
        // sends 17L.
        publishMedia.elevatorNumberIds = publishId == 0 ? null : Long.valueOf(publishId);
        publishMedia.page = page;
        publishMedia.rows = 5;

        NetEngine.getInstance().getPublishMedia(publishMedia);

    }

    @Override
    public void getPublishMedia(long publishMediaId) {
        // Child items of one publish media entry; the reply is read in the type 27 branch.
        NetEngine.getInstance().getPublishMediaChild(publishMediaId);
    }

    @Override
    public void requestYearTestList(long companyId, String elevatorNumber, String groupId, Byte yearTestStatus, String startPlanYearTestDate, String endPlanYearTestDate, String startYearTestDate, String endYearTestDate, Byte userType, Byte sort, int page, int requestType, boolean isRefresh) {
        // Year test page of 10 rows, with plan and actual test date ranges copied from the caller.
        EVParam.YearTest yearTest = new EVParam.YearTest();
        yearTest.isRefresh = isRefresh;
        yearTest.requestType = requestType;
        yearTest.manageCompanyId = client.getCompanyId();
        yearTest.useCompanyId = companyId == 0 ? client.getUseCompanyId() : companyId;
        yearTest.elevatorNumber = elevatorNumber;
        // Only null falls back to the client's group id. Unlike the maintenance task list, an
        // empty string is sent as an empty string.
        yearTest.maintenanceGroupId = groupId == null ? client.getMaintenanceGroupId() : groupId;
        yearTest.yearTestStatus = yearTestStatus;
        yearTest.startPlanYearTestDate = startPlanYearTestDate;
        yearTest.endPlanYearTestDate = endPlanYearTestDate;
        yearTest.startYearTestDate = startYearTestDate;
        yearTest.endYearTestDate = endYearTestDate;
        yearTest.userType = userType;
        yearTest.sort = sort;
        yearTest.page = page;
        yearTest.rows = 10;

        NetEngine.getInstance().getYearTest(yearTest);
    }

    @Override
    public void requestMaintenanceGroup(Long companyId, Long maintenanceGroupId, String groupName, Long userId, Integer result, int page, int requestType, boolean isRefresh) {
        // Both group queries take the maintenance company from client.getUseCompanyId(). This one
        // also filters by group id, user id and result.
        EVParam.MaintenanceGroup maintenanceGroup = new EVParam.MaintenanceGroup();
        maintenanceGroup.isRefresh = isRefresh;
        maintenanceGroup.requestType = requestType;
        maintenanceGroup.manageCompanyId = client.getCompanyId();
        maintenanceGroup.maintenanceCompanyId =  client.getUseCompanyId();
        maintenanceGroup.maintenanceGroupId = maintenanceGroupId;
        maintenanceGroup.groupName = groupName;
        maintenanceGroup.userId = userId;
        maintenanceGroup.result = result;
        maintenanceGroup.page = page;
        maintenanceGroup.rows = 10;

        NetEngine.getInstance().getMaintenanceGroup(maintenanceGroup);
    }

    @Override
    public void requestMaintenanceGroupList(String groupName, int page, int requestType, boolean isRefresh) {
        // Same engine call as requestMaintenanceGroup with only the name filter. Group id, user id
        // and result keep the param's defaults.
        EVParam.MaintenanceGroup maintenanceGroup = new EVParam.MaintenanceGroup();
        maintenanceGroup.isRefresh = isRefresh;
        maintenanceGroup.requestType = requestType;
        maintenanceGroup.manageCompanyId = client.getCompanyId();
        maintenanceGroup.maintenanceCompanyId =  client.getUseCompanyId();
        maintenanceGroup.groupName = groupName;
        maintenanceGroup.page = page;
        maintenanceGroup.rows = 10;

        NetEngine.getInstance().getMaintenanceGroup(maintenanceGroup);

    }

    @Override
    public void createMaintenanceGroup(MaintenanceGroup maintenanceGroup) {
        // Changes the caller's object: its manage company becomes the client's and its group id is
        // set to null before sending.
        maintenanceGroup.setManageCompanyId(client.getCompanyId());
        maintenanceGroup.setMaintenanceGroupId(null);

        NetEngine.getInstance().createMaintenanceGroup(maintenanceGroup);
    }

    @Override
    public void updateMaintenanceGroup(MaintenanceGroup maintenanceGroup) {
        NetEngine.getInstance().updateMaintenanceGroup(maintenanceGroup);
    }

    @Override
    public void scanNotGroupElevatorList(long manageCompanyId, long useCompanyId, long groupId, String userEquipmentNumber, int page, int requestType, boolean isRefresh) {
        // Unlike requestElevatorList, the manage company id comes from the caller and not the
        // client. groupId is a primitive, so a group id is always sent, 0 included.
        EVParam.Elevator elevator = new EVParam.Elevator();
        elevator.requestType = requestType;
        elevator.isRefresh = isRefresh;
        elevator.manageCompanyId = manageCompanyId;
        elevator.useCompanyId = useCompanyId;
        elevator.maintenanceGroupId = groupId;
        elevator.userEquipmentNumber = userEquipmentNumber;
        elevator.page = page;
        elevator.rows = 20;

        NetEngine.getInstance().getNotGroupElevator(elevator);
    }

    @Override
    public void updateElevatorMaintenanceGroup(String addressName, long maintenanceGroupId, String equipmentName) {
        // Arguments are passed through in the same order.
        NetEngine.getInstance().updateElevatorMaintenanceGroup(addressName, maintenanceGroupId, equipmentName);
    }

    @Override
    public void requestDistrictList(Long companyId, Long maintenanceCompanyId, String area, byte areaType, Byte flag) {
        // The engine takes these arguments in a different order: area moves to the end, after
        // areaType and flag. The city and company requests below do the same.
        NetEngine.getInstance().getDistrict(companyId, maintenanceCompanyId, areaType, flag, area);
    }

    @Override
    public void requestProvinceList(Long companyId, Long maintenanceCompanyId, byte country, Byte flag) {
        // Province query, arguments passed in the same order.
        NetEngine.getInstance().getProvince(companyId, maintenanceCompanyId, country, flag);
    }

    @Override
    public void requestCityList(Long companyId, Long maintenanceCompanyId, String province, byte provinceType, Byte flag) {
        // province moves to the last engine argument, after provinceType and flag.
        NetEngine.getInstance().getCity(companyId, maintenanceCompanyId, provinceType, flag, province);
    }

    @Override
    public void requestCompanyList(Long companyId, Long maintenanceCompanyId, String area, byte areaType, Byte flag) {
        // Same reordering as requestDistrictList, sent to the company query.
        NetEngine.getInstance().getCompany(companyId, maintenanceCompanyId, areaType, flag, area);
    }

    @Override
    public void requestMaintainDetail(String id) {
        // For example, "12,34" gives ["12", "34"] and "7" gives ["7"]. String.split drops trailing
        // empty strings, so "12,34," also gives two ids, while "12,,34" keeps an empty one in the
        // middle. id must not be null, or contains throws a NullPointerException.
        List<String> ids = new ArrayList<>();

        // a comma separated string holds several task ids
        if (id.contains(",")) {
            Collections.addAll(ids, id.split(","));
        } else {
            ids.add(id);
        }
        NetEngine.getInstance().getMaintenanceTaskDetail(ids);
    }

    @Override
    public void requestMaintenanceContract(long companyId, String contractNumber, Byte contractStatus, Byte userType, String startTime, String endTime, int page, int requestType, boolean isRefresh) {
        // Maintenance contract page of 10 rows, filtered by number, status, user type and a time
        // range.
        EVParam.MaintenanceContract maintenanceContract = new EVParam.MaintenanceContract();
        maintenanceContract.isRefresh = isRefresh;
        maintenanceContract.requestType = requestType;
        maintenanceContract.manageCompanyId = client.getCompanyId();
        maintenanceContract.useCompanyId = companyId == 0 ? client.getUseCompanyId() : companyId;
        maintenanceContract.contractNumber = contractNumber;
        maintenanceContract.contractStatus = contractStatus;
        maintenanceContract.userType = userType;
        maintenanceContract.startTime = startTime;
        maintenanceContract.endTime = endTime;
        maintenanceContract.requestType = requestType;
        maintenanceContract.page = page;
        maintenanceContract.rows = 10;

        // Logs the whole request through its toString before sending.
        EventLog.logInfo(TAG, "contract --> "+maintenanceContract);

        NetEngine.getInstance().getMaintenanceContract(maintenanceContract);
    }

    @Override
    public void requestFloorStatistics(String beginTime, String endTime, String elevatorNumber) {
        // The floor, fault and call statistics requests pass their time range and elevator number
        // straight through; only the engine method differs.
        NetEngine.getInstance().getFloorStatistics(beginTime, endTime, elevatorNumber);
    }

    @Override
    public void requestFaultStatistics(String beginTime, String endTime, String elevatorNumber) {
        NetEngine.getInstance().getFaultStatistics(beginTime, endTime, elevatorNumber);
    }

    @Override
    public void requestCallStatistics(String beginTime, String endTime, String elevatorNumber) {
        NetEngine.getInstance().getCallStatistics(beginTime, endTime, elevatorNumber);
    }

    @Override
    public void login(String group, String account, String phone) {
        // Login arguments are passed as given; the reply is read in the type 6 branch, which logs
        // its data before posting.
        NetEngine.getInstance().login(group, account, phone);
    }

    @Override
    public void requestLiftStatistics(String startTime, String endTime, String elevatorNumber, int cycle) {
        // cycle is passed through unchanged with the time range and elevator number.
        NetEngine.getInstance().getElevatorStatistics(startTime, endTime, elevatorNumber, cycle);
    }

    @Override
    public void requestEverydayStatistics(String startTime, int cycle) {
        // Daily statistics from a start time and cycle; no elevator number is sent.
        NetEngine.getInstance().getElevatorEverydayStatistics(startTime, cycle);
    }

    @Override
    public void getLiftLeader(String elevatorNumber) {
        // Leader lookup by elevator number; the reply is read in the type 34 branch.
        NetEngine.getInstance().getElevatorLeader(elevatorNumber);
    }

    @Override
    public void updateMultifunctionSleep(MultifunctionSleep multifunctionSleep) {
        // The sleep settings object is sent as given; the reply is read in the type 47 branch.
        NetEngine.getInstance().updateMultifunctionSleep(multifunctionSleep);
    }

    @Override
    public void saveARDStart(ARDStar ardStar) {
        // The object is sent as given; the reply is read in the type 46 branch.
        NetEngine.getInstance().saveARDStart(ardStar);
    }

    @Override
    public void getPublishElevatorList(long manageCompanyId, long publishNameId, String userEquipmentNumber, Long useCompanyId, int page, int requestType, boolean isRefresh) {
        // Manage company and use company both come from the caller, and useCompanyId may be null.
        // Ten rows per page.
        EVParam.ElevatorPublish elevatorPublish = new EVParam.ElevatorPublish();
        elevatorPublish.manageCompanyId = manageCompanyId;
        elevatorPublish.publishNameId = publishNameId;
        elevatorPublish.userEquipmentNumber = userEquipmentNumber;
        elevatorPublish.useCompanyId = useCompanyId;
        elevatorPublish.isRefresh = isRefresh;
        elevatorPublish.requestType = requestType;
        elevatorPublish.page = page;
        elevatorPublish.rows = 10;

        NetEngine.getInstance().getElevatorByPublish(elevatorPublish);
    }

    @Override
    public void requestUseCompanyList(long manageCompanyId, Long useCompanyId, Byte useCompanyType, int page, int requestType, boolean isRefresh) {
        // This overload uses a different engine call from the name-based requestUseCompanyList.
        // The manage company comes from the caller.
        EVParam.LiftUseCompany liftUseCompany = new EVParam.LiftUseCompany();
        liftUseCompany.manageCompanyId = manageCompanyId;
        // A null useCompanyId is sent as -1L; any other value is unboxed, e.g. 9 sends 9.
        liftUseCompany.useCompanyId = useCompanyId == null ? -1L : useCompanyId.longValue();
        liftUseCompany.useCompanyType = (byte) 1;
        liftUseCompany.page = page;
        liftUseCompany.rows = 10;
        liftUseCompany.requestType = requestType;
        liftUseCompany.isRefresh = isRefresh;

        NetEngine.getInstance().getLiftCompany(liftUseCompany);
    }

    /**
     * Handles every engine notification. Changes to the queues, state and lastDownloadType happen
     * here, in the thread that calls onNotify, before anything is posted; only the listener loops
     * go through MainThreadPoster. Each branch is a separate if on netClient.type, so at most one
     * branch matches. Any other notification type, and any net client type without a branch, posts
     * nothing.
     */
    @Override
    public void onNotify(ClientRouter notification) {
        // type 1: network notifications, dispatched by the type of the net client result
        if (notification.type == 1) {
            // For type 1 notifications netClient must not be null, since every branch reads it.
            ClientRouter.NetClient netClient = notification.netClient;
            if (netClient.type == 1) {
                // Code 21000 keeps the head and stores the returned url on it for startDownload.
                // Any other code drops the head so the next download can be requested. With an
                // empty queue neither path changes lastDownloadType.
                if (netClient.downloadUrl.code == 21000) {
                    EVParam.Download downloadData = downloadQueue.peek();
                    if (downloadData != null) {
                        downloadData.url = notification.netClient.downloadUrl.url;
                        lastDownloadType = downloadData.downloadType;
                    }
                } else {
                    EVParam.Download downloadData = downloadQueue.poll();

                    if (downloadData != null) {
                        lastDownloadType = downloadData.downloadType;
                    }
                }

                // Copied into a final now because the runnable runs later, when lastDownloadType
                // may already belong to another download.
                final int downloadType = lastDownloadType;
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    // downloadUrl is read inside run(), so listeners get the
                                    // notification's fields as they are when the runnable runs,
                                    // not when it was posted.
                                    ClientRouter.NetClient.DownloadUrlNotification downloadUrl = notification.netClient.downloadUrl;
                                    listener.onGetDownloadUrlResponse(downloadUrl.code,
                                            downloadUrl.extra,
                                            downloadType,
                                            downloadUrl.message,
                                            downloadUrl.statusCode);
                                }
                            }
                        });
            }

            // Codes 20001, 20002, 20003 and 21002 poll the head. 21001 and 21003 leave it in place
            // so later progress still refers to the same item.
            if (notification.netClient.type == 2) {
                final String percent;
                final boolean allFinish;

                ClientRouter.NetClient.DownloadNotification download = notification.netClient.download;
                int code = download.code;
                // The notification's path is handed to listeners as the message argument, whatever
                // the code.
                final String message = download.path;
                String currentPercent;
                boolean finished;
                switch (code) {
                    case 20001:
                        downloadQueue.poll();
                        state = 10006;
                        lastDownloadType = notification.netClient.download.downloadType;
                        EventLog.logError(TAG, "download save error");
                        currentPercent = "0%";
                        finished = false;
                        break;
                    case 20002:
                        downloadQueue.poll();
                        state = 10005;
                        lastDownloadType = notification.netClient.download.downloadType;
                        EventLog.logError(TAG, "download local network error");
                        currentPercent = "0%";
                        finished = false;
                        break;
                    case 20003:
                        downloadQueue.poll();
                        state = 10007;
                        lastDownloadType = notification.netClient.download.downloadType;
                        EventLog.logError(TAG, "download server error");
                        currentPercent = "0%";
                        finished = false;
                        break;
                    // Keeps the head and reports 0% while taking the download type from the
                    // notification.
                    case 21001:
                        state = 10001;
                        lastDownloadType = download.downloadType;
                        currentPercent = "0%";
                        finished = false;
                        break;
                    case 21002:
                        downloadQueue.poll();
                        state = 10008;
                        lastDownloadType = notification.netClient.download.downloadType;
                        EventLog.logInfo(TAG, "download success");
                        currentPercent = "100%";
                        finished = true;
                        break;
                    // Percent is built from the raw value, e.g. progress 42 gives "42%".
                    // lastDownloadType is not updated, so listeners get the type from the previous
                    // notification.
                    case 21003:
                        currentPercent = download.progress+"%";
                        state = 10004;
                        finished = false;
                        break;
                    // Unknown codes leave state and lastDownloadType as they were and report an
                    // empty percent.
                    default:
                        currentPercent = "";
                        finished = false;
                        break;
                }

                // nothing left to download: back to the idle state
                if (downloadQueue.isEmpty()) {
                    state = 10003;
                    currentPercent = "0%";
                }

                // State and type are copied into finals for the runnable, since another
                // notification may change the fields before it runs.
                final int finalState = state;
                final int downloadType = lastDownloadType;
                Poster poster = MainThreadPoster.getInstance();
                percent = currentPercent;
                allFinish = finished;
                poster.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    listener.onDownloadStateChange(finalState, percent, downloadType, message, allFinish);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 3) {
                // Code 21004 stores the token on the head for nextUpload; any other code drops the
                // head. Either way, the upload type sent to listeners comes from the notification,
                // not from the queue.
                if (notification.netClient.uploadToken.code == 21004) {
                    EventLog.logInfo(TAG, "获取上传TOKEN 成功");
                    EVParam.Upload uploadData = uploadQueue.peek();
                    EventLog.logInfo(TAG, "peek   ->   " + uploadData);
                    if (uploadData != null) {
                        uploadData.token = notification.netClient.uploadToken.token;
                    }
                } else {
                    EventLog.logInfo(TAG, "获取上传TOKEN 失败");
                    uploadQueue.poll();
                }

                final int tokenType = notification.netClient.uploadToken.uploadType;

                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    // uploadToken is read when the runnable runs, like downloadUrl
                                    // in the type 1 branch.
                                    ClientRouter.NetClient.UploadTokenNotification uploadToken = notification.netClient.uploadToken;
                                    listener.onGetUploadTokenResponse(uploadToken.code,
                                            uploadToken.extra,
                                            tokenType,
                                            uploadToken.message,
                                            uploadToken.statusCode);
                                }
                            }
                        });
            }

            // Codes 20006, 20007 and 21006 poll the head. 21005 and 21007 leave it in place.
            if (notification.netClient.type == 4) {

                ClientRouter.NetClient.UploadNotification upload = notification.netClient.upload;
                int code = upload.code;
                final String message = upload.path;
                int uploadType;
                int uploadState;
                boolean allFinish;
                String percent;
                switch (code) {
                    case 20006:
                        uploadQueue.poll();
                        uploadState = 10013;
                        uploadType = notification.netClient.upload.uploadType;
                        percent = "0%";
                        allFinish = false;
                        break;
                    case 20007:
                        uploadQueue.poll();
                        uploadType = notification.netClient.upload.uploadType;
                        percent = "0%";
                        uploadState = 10014;
                        allFinish = false;
                        break;
                    case 21005:
                        uploadType = upload.uploadType;
                        percent = "0%";
                        uploadState = 10009;
                        allFinish = false;
                        break;
                    case 21006:
                        uploadQueue.poll();
                        uploadType = notification.netClient.upload.uploadType;
                        EventLog.logInfo(TAG, "upload success");
                        uploadState = 10015;
                        percent = "100%";
                        allFinish = true;
                        break;
                    // Percent is built from the raw value, e.g. progress 75 gives "75%". Progress
                    // updates report upload type 0 instead of the notification's type.
                    case 21007:
                        percent = upload.progress+"%";
                        uploadState = 10012;
                        uploadType = 0;
                        allFinish = false;
                        break;
                    // Unknown codes report state 0, type 0 and an empty percent.
                    default:
                        percent = "";
                        uploadState = 0;
                        uploadType = 0;
                        allFinish = false;
                        break;
                }

                // nothing left to upload: keep state 10014, otherwise report 10011
                if (uploadQueue.isEmpty()) {
                    uploadState = uploadState != 10014 ? 10011 : uploadState;
                    percent = "0%";
                }

                // Copied into finals because the anonymous runnable can only capture effectively
                // final locals.
                final String finalPercent = percent;
                final int finalUploadState = uploadState;
                final int finalUploadType = uploadType;
                final boolean finalAllFinish = allFinish;

                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    listener.onUploadStateChange(finalUploadState, finalPercent, finalUploadType, message, finalAllFinish);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 6) {
                // The login data is logged on the calling thread before the reply is posted.
                EventLog.logInfo(TAG, "data -> "+notification.netClient.login.data);
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.LoginNotification result = notification.netClient.login;
                                    listener.onLoginResponse(result.code, result.error, result.message, result.data);
                                }
                            }
                        });
            }

            // Code-image reply: listeners get code, error and the reply's requestType, with no
            // message or status code.
            if (notification.netClient.type == 7) {
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.CodeImageNotification result = notification.netClient.codeImage;
                                    listener.onGetCodeResponse(result.code, result.error, result.requestType);
                                }
                            }
                        });
            }

            // Branches from here to the end change no local state; each only posts the matching
            // notification field to one listener method.
            if (notification.netClient.type == 8) {
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.LiftAmountNotification result = notification.netClient.liftAmount;
                                    listener.onGetLiftAmountResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 9) {
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.FaultCallLiftNotification result = notification.netClient.faultCallLift;
                                    listener.onGetFaultCallLiftResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 10) {
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.CallLiftNotification result = notification.netClient.callLift;
                                    listener.onGetCallLiftResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 11) {
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.TaskAmountNotification result = notification.netClient.taskAmount;
                                    listener.onGetTaskAmountResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 12) {
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.LiftInfoNotification result = notification.netClient.liftInfo;
                                    listener.onGetLiftInfoResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 13) {
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.ProvinceNotification result = notification.netClient.province;
                                    listener.onGetProvinceResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 14) {
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.CityNotification result = notification.netClient.city;
                                    listener.onGetCityResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 15) {
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.AreasNotification result = notification.netClient.areas;
                                    listener.onGetAreasResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 16) {
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.CompanyNotification result = notification.netClient.company;
                                    listener.onGetCompanyResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 17){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.MaintenanceTaskNotification result = notification.netClient.maintenanceTask;
                                    listener.onGetMaintenanceTaskResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 18){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.MaintenanceTaskDetailNotification result = notification.netClient.maintenanceTaskDetail;
                                    listener.onGetMaintenanceTaskDetailResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 19){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.LiftObjectNotification result = notification.netClient.liftObject;
                                    listener.onGetLiftObjectResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 20){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.MaintenanceContractNotification result = notification.netClient.maintenanceContract;
                                    listener.onGetMaintenanceContractResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 21){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.FaultLiftNotification result = notification.netClient.faultLift;
                                    listener.onGetFaultLiftResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 22){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.YearTestNotification result = notification.netClient.yearTest;
                                    listener.onGetYearTestResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
            // Types 24 and 23 are checked out of numeric order. Each if tests a different value,
            // so the order of the checks does not change which branch runs.
            if (notification.netClient.type == 24){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.MaintenanceGroupNotification result = notification.netClient.maintenanceGroup;
                                    listener.onGetMaintenanceGroupResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 23){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.PublishMediaNotification result = notification.netClient.publishMedia;
                                    listener.onGetPublishMediaResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 25){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    // Types 17, 25 and 53 all read netClient.maintenanceTask; only
                                    // the listener method differs, and 25 and 53 pass no
                                    // requestType.
                                    ClientRouter.NetClient.MaintenanceTaskNotification result = notification.netClient.maintenanceTask;
                                    listener.onUpdateMaintenanceTaskResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 53){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.MaintenanceTaskNotification result = notification.netClient.maintenanceTask;
                                    listener.onUpdateMaintenanceTaskConfirmSign(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 26){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    // Type 26 reads the same faultLift field as type 21 but hands
                                    // it to the update callback.
                                    ClientRouter.NetClient.FaultLiftNotification result = notification.netClient.faultLift;
                                    listener.onUpdateFaultElevatorResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 27){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.PublishMediaChildNotification result = notification.netClient.publishMediaChild;
                                    listener.onGetPublishMediaChildResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 28){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.ScanUseCompanyNotification result = notification.netClient.scanUseCompany;
                                    // Use-company search reply, with the requestType passed on to
                                    // listeners.
                                    listener.onGetScanUseCompanyResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 29){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.ScanUserNotification result = notification.netClient.scanUser;
                                    listener.onGetScanUserResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 30){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.SingleElevatorFaultNotification result = notification.netClient.singleElevatorFault;
                                    listener.onGetSingleElevatorFaultResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 31){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.SingleMultiCallNotification result = notification.netClient.singleMultiCall;
                                    listener.onGetSingleMultiCallResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 32){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.EverydayStatisticsNotification result = notification.netClient.everydayStatistics;
                                    listener.onGetElevatorEverydayStatisticsResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 33){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.ElevatorStatisticsNotification result = notification.netClient.elevatorStatistics;
                                    listener.onGetElevatorStatisticsResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 34){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.ElevatorLeaderNotification result = notification.netClient.elevatorLeader;
                                    listener.onGetElevatorLeaderResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 35){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    // Types 24, 35 and 37 read the same maintenanceGroup field for
                                    // the query, create and update replies.
                                    ClientRouter.NetClient.MaintenanceGroupNotification result = notification.netClient.maintenanceGroup;
                                    listener.onCreateMaintenanceGroupResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 36){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    // Types 12, 36 and 38 all read liftInfo; type 38 passes no
                                    // requestType.
                                    ClientRouter.NetClient.LiftInfoNotification result = notification.netClient.liftInfo;
                                    listener.onGetNotGroupElevatorResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 38){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.LiftInfoNotification result = notification.netClient.liftInfo;
                                    listener.onUpdateElevatorMaintenanceGroupResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 37){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.MaintenanceGroupNotification result = notification.netClient.maintenanceGroup;
                                    listener.onUpdateMaintenanceGroupResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 39){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.FaultStatisticsNotification result = notification.netClient.faultStatistics;
                                    listener.onGetFaultStatisticsResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 40){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.CallStatisticsNotification result = notification.netClient.callStatistics;
                                    listener.onGetCallStatisticsResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 41){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.FloorStatisticsNotification result = notification.netClient.floorStatistics;
                                    listener.onGetFloorStatisticsResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 42){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.CheckPermissionNotification result = notification.netClient.checkPermission;
                                    // Besides the usual fields, the permission reply hands its
                                    // data and permission values to listeners.
                                    listener.onCheckPermissionResponse(result.code,
                                            result.data,
                                            result.permission,
                                            result.error,
                                            result.requestType,
                                            result.message,
                                            result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 43){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.LogoutNotification result = notification.netClient.logout;
                                    // The logout reply passes only code, error and message, with
                                    // no status code. Listeners stay registered.
                                    listener.onLogoutResponse(result.code, result.error, result.message);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 45){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    // Fault-call-by-id reply, without a requestType.
                                    ClientRouter.NetClient.FaultCallByIdNotification result = notification.netClient.faultCallById;
                                    listener.onGetFaultCallByIdResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 47){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.MultifunctionSleepNotification result = notification.netClient.multifunctionSleep;
                                    listener.onUpdateMultifunctionSleepResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 46){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.SaveArdStartNotification result = notification.netClient.saveArdStart;
                                    listener.onSaveARDStartResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }


            if (notification.netClient.type == 48){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Loops over a copy of listeners, so a listener that adds or
                                // removes listeners inside onUpdateUserResponse changes the list
                                // without affecting this pass.
                                for (ApiResponseListener listener : new ArrayList<>(listeners)) {
                                    // Type 48 reads scanUser, the same field that type 29 reads
                                    // for user search replies.
                                    ClientRouter.NetClient.ScanUserNotification result = notification.netClient.scanUser;
                                    listener.onUpdateUserResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 49){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.CheckPasswordNotification result = notification.netClient.checkPassword;
                                    // The password check reply adds result to the usual fields.
                                    listener.onCheckPwdResponse(result.code, result.error, result.message, result.result, result.statusCode);
                                }
                            }
                        });
            }

            if (notification.netClient.type == 50){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.CheckSoftwareNotification result = notification.netClient.checkSoftware;
                                    // Software check reply, without a requestType.
                                    listener.onCheckSoftwareResponse(result.code, result.error, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 51){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.ElevatorPublishNotification result = notification.netClient.elevatorByPublish;
                                    // Elevator-by-publish reply, with requestType passed on to
                                    // listeners.
                                    listener.onGetElevatorPublishResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
            if (notification.netClient.type == 52){
                MainThreadPoster.getInstance().post(
                        new Runnable() {
                            @Override
                            public void run() {
                                for (ApiResponseListener listener : listeners) {
                                    ClientRouter.NetClient.LiftUseCompanyNotification result = notification.netClient.liftUseCompany;
                                    // Use-company reply for the requestUseCompanyList overload
                                    // that takes a manage company id, with requestType passed on
                                    // to listeners.
                                    listener.onGetLiftCompanyResponse(result.code, result.error, result.requestType, result.message, result.statusCode);
                                }
                            }
                        });
            }
        }
    }
}
