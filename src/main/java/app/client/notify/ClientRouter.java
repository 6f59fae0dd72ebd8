/*
 * Turns a raw notification, given as a type name plus a JSON text, into typed entity objects that
 * callers read through public fields. The static create method picks a client family by the prefix
 * of the type name, records a family number in type, and builds the matching inner client. That
 * client's constructor parses the JSON and, by an exact match on the full type name, sets its own
 * kind number and fills the entity for that kind. For NetCli and DevCli names, a second view
 * (NetResponse or DevResponse) is built right after the client and reads the kind number the
 * client just chose. Each call to create builds a fresh, independent object graph that this code
 * never changes afterwards.
 */
package app.client.notify;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.tags.Badge;
import app.tags.Label;
import app.tags.Marker;
import app.tags.Tag;
import app.tags.Token;

/**
 * 收到的通知消息分类（转成实体类）
 */
public class ClientRouter {

    /**
     * Set only when create saw an MqttCli prefix (router type 0), and null in every other router,
     * so check type before reading it.
     */
    public MqttClient mqttClient;
    /**
     * Set for the NetCli prefix (router type 1). netResponse is always built next to it from the
     * same notification text.
     */
    public NetClient netClient;
    /**
     * Set for the BaiduCli prefix (router type 2); null otherwise.
     */
    public BaiduClient baiduClient;
    /**
     * Set for the DBCli prefix (router type 3). The prefix is written with upper-case DB, while
     * the class is named DbClient, so a search by class name alone will not find the matching type
     * names.
     */
    public DbClient dbClient;
    /**
     * Set for the DevCli prefix (router type 4). devResponse is always built next to it.
     */
    public DevClient devClient;
    /**
     * A second reading of the same NetCli notification. It is keyed by netClient.type rather than
     * by the type name, and it is null for every router that is not a NetCli one.
     */
    public NetResponse netResponse;
    /**
     * Built from fields that devClient has already parsed, not from the JSON text, so building it
     * parses nothing and cannot fail on malformed input.
     */
    public DevResponse devResponse;
    // client kind: 0 mqtt, 1 net, 2 baidu, 3 db, 4 dev
    public int type;

    /**
     * 解析通知消息
     * @param typeName  消息类别
     * @param notification 消息内容
     *
     */
    public static ClientRouter create(String typeName, String notification) {
        // The prefixes are tested in order and the first hit wins. None of the five prefixes
        // starts another, so the order does not change the result. typeName must be non-null,
        // because calling startsWith on null throws NullPointerException; notification may be null
        // or empty. A name such as MqttCliSomethingElse still matches here and yields a router
        // with type 0, whose MqttClient has type -1 and all entity fields null, because the inner
        // constructor needs the whole name to match.
        if (typeName.startsWith("MqttCli")) {
            ClientRouter clientRouter = new ClientRouter();
            clientRouter.type = 0;
            // The qualified clientRouter.new form is needed because MqttClient is a non-static
            // inner class. Every client and entity object therefore keeps a hidden reference to
            // this router.
            clientRouter.mqttClient = clientRouter.new MqttClient(typeName, notification);
            return clientRouter;
        }else if (typeName.startsWith("NetCli")) {
            ClientRouter clientRouter = new ClientRouter();
            clientRouter.type = 1;
            clientRouter.netClient = clientRouter.new NetClient(typeName, notification);
            // Must run after the NetClient constructor, because NetResponse receives the kind
            // number that NetClient derived from the type name, not the name itself. Example:
            // NetCliGetYearTestNotification gives netClient.type 22, and NetResponse then fills
            // yearTest from the same text. The two constructors parse the notification separately,
            // so every NetCli message is parsed twice.
            clientRouter.netResponse = clientRouter.new NetResponse(clientRouter.netClient.type, notification);
            return clientRouter;
        }else if (typeName.startsWith("BaiduCli")) {
            ClientRouter clientRouter = new ClientRouter();
            clientRouter.type = 2;
            clientRouter.baiduClient = clientRouter.new BaiduClient(typeName, notification);
            return clientRouter;
        }else if (typeName.startsWith("DBCli")) {
            ClientRouter clientRouter = new ClientRouter();
            clientRouter.type = 3;
            clientRouter.dbClient = clientRouter.new DbClient(typeName, notification);
            return clientRouter;
        } else if (typeName.startsWith("DevCli")) {
            ClientRouter clientRouter = new ClientRouter();
            clientRouter.type = 4;
            clientRouter.devClient = clientRouter.new DevClient(typeName, notification);
            // The order matters here too. DevResponse reads devClient.type and
            // devClient.savePhoto, which exist only after the DevClient constructor has finished.
            clientRouter.devResponse = clientRouter.new DevResponse(clientRouter.devClient);
            return clientRouter;
        } else {
            // A name without any of the five prefixes yields null rather than an empty router.
            // Callers must null-check the result before touching type or any client field.
            return null;
        }
    }

    /**
     * Holds the result of one MqttCli notification: a kind number in type and the entity for that
     * kind, with every other entity field left null. The entities carry the status value from
     * MqttCliStatusCodeKey and, for a few kinds, a message text or a qos value; the receive kind
     * carries only its text.
     */
    public class MqttClient implements Badge {


        // notification kind, -1 when unknown
        public int type = -1;

        /**
         * Entity fields for kinds 1 to 8. Across all twelve entity fields, the constructor assigns
         * at most one, and it is the one that matches type.
         */
        public OperateTimeoutNotification operateTimeout;
        public ConnectNotification connect;
        public DisconnectNotification disconnect;
        public SubscribeNotification subscribe;
        public UnsubscribeNotification unsubscribe;
        public PublishNotification publish;
        public NetConnectNotification netConnect;
        public ConnectLostNotification connectLost;

        /**
         * Entity fields for kinds 9 to 12. resend is the entity built for the SendOperateTimeout
         * name, and reconnect is the one built for the Reconnect name.
         */
        public SendNotification send;
        public ReceiveNotification received;
        public SendOperateTimeoutNotification resend;
        public ReconnectNotification reconnect;

        /**
         * Parses the JSON first, then compares typeName with twelve full names in turn. The
         * matching branch sets type to a value from 1 to 12 and fills its entity. The constructor
         * is a no-op, leaving type at -1 and every entity null, when the text is null, empty or
         * not a JSON object, or when no name matches. No exception escapes. Values come from the
         * org.json opt getters, so a missing key gives a default value instead of an error.
         */
        public MqttClient(String typeName, String notification) {

            JSONObject jsonObject = null;
            // TextUtils.isEmpty treats null and zero-length text alike, so both skip parsing and
            // leave jsonObject null.
            if (!TextUtils.isEmpty(notification)) {
                try {
                    jsonObject = new JSONObject(notification);
                } catch (JSONException e) {
                    // Malformed text is only logged through the stack trace. jsonObject stays
                    // null, and the guard below then skips every branch.
                    e.printStackTrace();
                }
            }
            if (jsonObject != null) {
                // TextUtils.equals compares the whole name, so the prefix match in create is not
                // enough to select a branch. The key MqttCliStatusCodeKey feeds statusCode in some
                // entities and code in others; only the field name differs, not the source.
                // Example: {"MqttCliStatusCodeKey":4} under this name gives type 1 and
                // operateTimeout.statusCode 4.
                if (TextUtils.equals(typeName, "MqttCliOperateTimeoutNotification")) {
                    type = 1;
                    operateTimeout = new OperateTimeoutNotification();
                    operateTimeout.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliConnectNotification")) {
                    type = 2;
                    connect = new ConnectNotification();
                    connect.code = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliDisconnectNotification")) {
                    type = 3;
                    disconnect = new DisconnectNotification();
                    disconnect.code = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliSubscribeNotification")) {
                    type = 4;
                    subscribe = new SubscribeNotification();
                    subscribe.code = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliUnsubscribeNotification")) {
                    type = 5;
                    unsubscribe = new UnsubscribeNotification();
                    unsubscribe.code = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliPublishNotification")) {
                    type = 6;
                    publish = new PublishNotification();
                    publish.code = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliNetConnectNotification")) {
                    type = 7;
                    netConnect = new NetConnectNotification();
                    netConnect.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliConnectLostNotification")) {
                    type = 8;
                    connectLost = new ConnectLostNotification();
                    connectLost.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliSendNotification")) {
                    // Send is the only status-bearing MQTT kind that also keeps the Message text,
                    // stored next to its code.
                    type = 9;
                    send = new SendNotification();
                    send.code = jsonObject.optInt("MqttCliStatusCodeKey");
                    send.message = jsonObject.optString("Message");
                } else if (TextUtils.equals(typeName, "MqttCliReceiveNotification")) {
                    // Receive reads only Message into text. Unlike every other MQTT kind, it takes
                    // no status value, so its entity has no code field.
                    type = 10;
                    received = new ReceiveNotification();
                    received.text = jsonObject.optString("Message");
                } else if (TextUtils.equals(typeName, "MqttCliSendOperateTimeoutNotification")) {
                    type = 11;
                    resend = new SendOperateTimeoutNotification();
                    resend.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                    // qos comes from its own key, separate from the status value, and reads as 0
                    // when that key is absent or not numeric.
                    resend.qos = jsonObject.optInt("qos");
                } else if (TextUtils.equals(typeName, "MqttCliReconnectNotification")) {
                    type = 12;
                    reconnect = new ReconnectNotification();
                    reconnect.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                }
            }

        }

        /**
         * Plain holders with public fields and no behaviour. As inner classes they need an
         * enclosing MqttClient instance, which the new expressions in the constructor supply
         * implicitly.
         */
        public class OperateTimeoutNotification {
            public int statusCode;
        }

        public class ConnectNotification {
            public int code;
        }

        public class DisconnectNotification {
            public int code;
        }

        public class SubscribeNotification {
            public int code;
        }

        public class UnsubscribeNotification {
            public int code;
        }

        public class PublishNotification {
            public int code;
        }

        public class NetConnectNotification {
            public int statusCode;
        }

        public class ConnectLostNotification {
            public int statusCode;
        }

        /**
         * Holds both the status value and the text of the Message key, as filled by the Send
         * branch.
         */
        public class SendNotification {
            public String message;
            public int code;
        }

        /**
         * Has no status field; see the Receive branch.
         */
        public class ReceiveNotification {
            public String text;
        }

        /**
         * Pairs the status value with the qos read from the same notification.
         */
        public class SendOperateTimeoutNotification {
            public int statusCode;
            public int qos;
        }

        public class ReconnectNotification {
            public int statusCode;
        }
    }

    /**
     * Holds the result of one NetCli notification. The constructor maps each recognised full type
     * name to its own kind number, from 1 to 53, and fills the entity for that kind. It copies the
     * server status (code from NetCliStatusCodeKey, statusCode from code, plus error and message),
     * the payload text, and any request parameters echoed in the notification. Some entity fields
     * are shared by several kinds, and some kinds expose one object through two field names, so
     * readers must switch on type before reading fields.
     */
    public class NetClient implements Label {

        // notification kind, -1 when unknown
        public int type = -1;
        /**
         * Entity fields start null and are set only when their branch runs. Kinds 1 to 5 fill
         * these five fields, one kind each.
         */
        public DownloadUrlNotification downloadUrl;
        public DownloadNotification download;
        public UploadTokenNotification uploadToken;
        public UploadNotification upload;
        public RemoveFileNotification removeFile;

        public LoginNotification login;
        public CodeImageNotification codeImage;
        public LiftAmountNotification liftAmount;
        public FaultCallLiftNotification faultCallLift;
        /**
         * After kind 10, callLift and equipmentCallList point at the same CallLiftNotification. No
         * branch fills callLift on its own.
         */
        public CallLiftNotification equipmentCallList;
        public CallLiftNotification callLift;
        public TaskAmountNotification taskAmount;
        /**
         * Shared by kinds 12, 36 and 38. Which of its optional fields are filled depends on the
         * kind.
         */
        public LiftInfoNotification liftInfo;

        public ProvinceNotification province;
        /**
         * city and cities are two names for the single CityNotification built for kind 14.
         */
        public CityNotification cities;
        public CityNotification city;
        public AreasNotification areas;

        public CompanyNotification company;

        /**
         * Shared by kinds 17, 25 and 53. For 25 and 53 only code, error, message and statusCode
         * are set, so list and the filter fields keep their defaults (null or 0).
         */
        public MaintenanceTaskNotification maintenanceTask;
        public MaintenanceTaskDetailNotification maintenanceTaskDetail;

        public LiftObjectNotification liftObject;

        public MaintenanceContractNotification maintenanceContract;
        /**
         * Shared by kinds 21 and 26. Kind 26 fills only the status fields plus requestType and
         * listType.
         */
        public FaultLiftNotification faultLift;
        public YearTestNotification yearTest;
        public PublishMediaNotification publishMedia;
        /**
         * Shared by kinds 24, 35 and 37. Only kind 24 fills list and the group filter fields.
         */
        public MaintenanceGroupNotification maintenanceGroup;
        public PublishMediaChildNotification publishMediaChild;
        /**
         * scanCompany and scanUseCompany both point at the single object built for kind 28.
         */
        public ScanUseCompanyNotification scanCompany;
        public ScanUseCompanyNotification scanUseCompany;
        /**
         * Shared by kinds 29 and 48. Kind 48 sets only the four status fields.
         */
        public ScanUserNotification scanUser;
        public SingleElevatorFaultNotification singleElevatorFault;
        public SingleMultiCallNotification singleMultiCall;
        /**
         * Both fields point at the object built for kind 32.
         */
        public EverydayStatisticsNotification elevatorEverydayStatistics;
        public EverydayStatisticsNotification everydayStatistics;
        public ElevatorStatisticsNotification elevatorStatistics;
        public ElevatorLeaderNotification elevatorLeader;
        public FaultStatisticsNotification faultStatistics;
        public CallStatisticsNotification callStatistics;
        public FloorStatisticsNotification floorStatistics;
        public CheckPermissionNotification checkPermission;
        public LogoutNotification logout;
        public DataAcquisitionNotification dataAcquisition;
        public FaultCallByIdNotification faultCallById;
        public MultifunctionSleepNotification multifunctionSleep;
        public SaveArdStartNotification saveArdStart;
        public CheckPasswordNotification checkPassword;
        /**
         * checkSoftware and versionUpdating point at the one object built for kind 50.
         */
        public CheckSoftwareNotification checkSoftware;
        public CheckSoftwareNotification versionUpdating;
        public ElevatorPublishNotification elevatorByPublish;
        /**
         * Both fields point at the object built for kind 52.
         */
        public LiftUseCompanyNotification liftUseCompanyList;
        public LiftUseCompanyNotification liftUseCompany;

        /**
         * Parses the JSON once, then walks an else-if chain of exact name comparisons. The first
         * equal name sets type and fills its entity, and the rest of the chain is skipped. A parse
         * failure, null or empty text, or an unknown name leaves type at -1 and every field null.
         * Many list branches also copy the request parameters found in the notification (page,
         * RequestType, refresh and filters), so the entity carries them next to the result.
         */
        public NetClient(String typeName, String notification) {

            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(notification)) {
                try {
                    jsonObject = new JSONObject(notification);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject != null) {
                // Most branches follow one pattern: code takes NetCliStatusCodeKey, statusCode
                // takes the key code, error takes error and message takes message. Example:
                // {"NetCliStatusCodeKey":1,"code":5,"error":0} gives code 1 and statusCode 5. In
                // this entity the error value goes to extra, so extra is 0. One source key fills
                // both url and data, so the two fields always hold equal text.
                if (TextUtils.equals(typeName, "NetCliGetDownloadUrlNotification")) {
                    type = 1;
                    downloadUrl = new DownloadUrlNotification();
                    downloadUrl.code = jsonObject.optInt("NetCliStatusCodeKey");
                    downloadUrl.url = jsonObject.optString("QiNiuUrl");
                    downloadUrl.data = jsonObject.optString("QiNiuUrl");
                    downloadUrl.serverPath = jsonObject.optString("ServerPath");
                    downloadUrl.extra = jsonObject.optInt("error");
                    downloadUrl.message = jsonObject.optString("message");
                    downloadUrl.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliDownloadNotification")) {
                    type = 2;
                    download = new DownloadNotification();
                    download.code = jsonObject.optInt("NetCliStatusCodeKey");
                    download.path = jsonObject.optString("path");
                    download.progress = jsonObject.optString("Progress");
                    download.downloadType = jsonObject.optInt("DownloadType");
                } else if (TextUtils.equals(typeName, "NetCliGetUploadTokenNotification")) {
                    type = 3;
                    uploadToken = new UploadTokenNotification();
                    uploadToken.code = jsonObject.optInt("NetCliStatusCodeKey");
                    uploadToken.token = jsonObject.optString("QiNiuToken");
                    uploadToken.data = jsonObject.optString("QiNiuToken");
                    uploadToken.uploadType = jsonObject.optInt("UploadType");
                    uploadToken.extra = jsonObject.optInt("error");
                    uploadToken.message = jsonObject.optString("message");
                    uploadToken.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliUploadNotification")) {
                    type = 4;
                    upload = new UploadNotification();
                    upload.code = jsonObject.optInt("NetCliStatusCodeKey");
                    upload.progress = jsonObject.optString("Progress");
                    upload.path = jsonObject.optString("path");
                    upload.uploadType = jsonObject.optInt("UploadType");
                } else if (TextUtils.equals(typeName, "NetCliRemoveFileNotification")) {
                    type = 5;
                    removeFile = new RemoveFileNotification();
                    removeFile.code = jsonObject.optInt("NetCliStatusCodeKey");
                    removeFile.error = jsonObject.optInt("error");
                    removeFile.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliLoginNotification")) {
                    type = 6;
                    login = new LoginNotification();
                    login.code = jsonObject.optInt("NetCliStatusCodeKey");
                    login.data = jsonObject.optString("Login");
                    login.error = jsonObject.optInt("error");
                    login.message = jsonObject.optString("message");
                } else if (TextUtils.equals(typeName, "NetCliGetCodeNotification")) {
                    type = 7;
                    codeImage = new CodeImageNotification();
                    codeImage.code = jsonObject.optInt("NetCliStatusCodeKey");
                    codeImage.error = jsonObject.optInt("error");
                    codeImage.requestType = jsonObject.optInt("RequestType");
                } else if (TextUtils.equals(typeName, "NetCliGetLiftAmountNotification")) {
                    // Reads the TaskStatusResult key, the same payload key kind 11 uses.
                    // NetResponse handles only kind 11 for that key, so for kind 8 the payload is
                    // available only here.
                    type = 8;
                    liftAmount = new LiftAmountNotification();
                    liftAmount.code = jsonObject.optInt("NetCliStatusCodeKey");
                    liftAmount.data = jsonObject.optString("TaskStatusResult");
                    liftAmount.error = jsonObject.optInt("error");
                    liftAmount.message = jsonObject.optString("message");
                    liftAmount.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetFaultCallLiftNotification")) {
                    // The payload key FaultCallResult is also read by kind 45, which stores it in
                    // a separate entity type.
                    type = 9;
                    faultCallLift = new FaultCallLiftNotification();
                    faultCallLift.code = jsonObject.optInt("NetCliStatusCodeKey");
                    faultCallLift.data = jsonObject.optString("FaultCallResult");
                    faultCallLift.error = jsonObject.optInt("error");
                    faultCallLift.message = jsonObject.optString("message");
                    faultCallLift.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetEquipmentCallListNotification")) {
                    // The chained assignment makes callLift and equipmentCallList one object, so
                    // every later write through equipmentCallList is visible through callLift.
                    type = 10;
                    callLift = equipmentCallList = new CallLiftNotification();
                    equipmentCallList.code = jsonObject.optInt("NetCliStatusCodeKey");
                    // Several keys fill two fields each: CallResult fills data and list,
                    // RequestType fills requestType and kind, and refresh fills clear and
                    // isRefresh. Readers can use either field of a pair and see the same value.
                    equipmentCallList.data = jsonObject.optString("CallResult");
                    equipmentCallList.list = jsonObject.optString("CallResult");
                    equipmentCallList.error = jsonObject.optInt("error");
                    // Echoed parameters go into fields whose names differ from their keys:
                    // useCompanyId into publishId, elevatorNumber into publishName, startTime into
                    // publishContent and endTime into publishUrl. Change the key and the field
                    // together when editing. optInt returns an int, so the long fields here only
                    // ever hold values in int range.
                    equipmentCallList.publishId = jsonObject.optInt("useCompanyId");
                    equipmentCallList.publishName = jsonObject.optString("elevatorNumber");
                    equipmentCallList.callStatus = jsonObject.optInt("callStatus");
                    equipmentCallList.callId = jsonObject.optInt("callId");
                    equipmentCallList.userId = jsonObject.optInt("userId");
                    equipmentCallList.publishContent = jsonObject.optString("startTime");
                    equipmentCallList.publishUrl = jsonObject.optString("endTime");
                    // This type is the entity's own field and repeats the status value from
                    // NetCliStatusCodeKey. It is not the kind number of the enclosing NetClient.
                    equipmentCallList.type = jsonObject.optInt("NetCliStatusCodeKey");
                    equipmentCallList.page = jsonObject.optInt("page");
                    equipmentCallList.requestType = jsonObject.optInt("RequestType");
                    equipmentCallList.kind = jsonObject.optInt("RequestType");
                    equipmentCallList.clear = jsonObject.optBoolean("refresh");
                    equipmentCallList.isRefresh = jsonObject.optBoolean("refresh");
                    equipmentCallList.message = jsonObject.optString("message");
                    equipmentCallList.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetMaintainTaskAmountNotification")) {
                    // Adds TimeType to the usual status fields. NetResponse reads the same
                    // TaskStatusResult payload for this kind into monthTaskStat.
                    type = 11;
                    taskAmount = new TaskAmountNotification();
                    taskAmount.code = jsonObject.optInt("NetCliStatusCodeKey");
                    taskAmount.data = jsonObject.optString("TaskStatusResult");
                    taskAmount.timeType = jsonObject.optInt("TimeType");
                    taskAmount.error = jsonObject.optInt("error");
                    taskAmount.message = jsonObject.optString("message");
                    taskAmount.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetLiftInfoNotification")) {
                    // The ElevatorResult text fills both data and list. The echoes go into
                    // differently named fields: useCompanyId into updateTime, elevatorName into
                    // imageUrl, status into flag, faultStatus into state and maintenanceGroupId
                    // into searchKey. The long fields receive optInt values, so they stay within
                    // int range.
                    type = 12;
                    liftInfo = new LiftInfoNotification();
                    liftInfo.code = jsonObject.optInt("NetCliStatusCodeKey");
                    liftInfo.data = jsonObject.optString("ElevatorResult");
                    liftInfo.list = jsonObject.optString("ElevatorResult");
                    liftInfo.error = jsonObject.optInt("error");
                    liftInfo.updateTime = jsonObject.optInt("useCompanyId");
                    liftInfo.imageUrl = jsonObject.optString("elevatorName");
                    liftInfo.flag = jsonObject.optInt("status");
                    liftInfo.state = jsonObject.optInt("faultStatus");
                    liftInfo.searchKey = jsonObject.optInt("maintenanceGroupId");
                    liftInfo.page = jsonObject.optInt("page");
                    liftInfo.requestType = jsonObject.optInt("RequestType");
                    liftInfo.listType = jsonObject.optInt("RequestType");
                    liftInfo.isRefresh = jsonObject.optBoolean("refresh");
                    liftInfo.message = jsonObject.optString("message");
                    liftInfo.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetProvinceNotification")) {
                    // Kinds 13 to 16 (provinces, cities, areas, company) share one shape: the
                    // status fields plus a single payload string under a kind-specific key.
                    type = 13;
                    province = new ProvinceNotification();
                    province.code = jsonObject.optInt("NetCliStatusCodeKey");
                    province.data = jsonObject.optString("ProvincesResult");
                    province.error = jsonObject.optInt("error");
                    province.message = jsonObject.optString("message");
                    province.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetCitiesNotification")) {
                    type = 14;
                    // city and cities point at one CityNotification, so writes through cities are
                    // visible through city.
                    city = cities = new CityNotification();
                    cities.code = jsonObject.optInt("NetCliStatusCodeKey");
                    cities.data = jsonObject.optString("CitiesResult");
                    cities.error = jsonObject.optInt("error");
                    cities.message = jsonObject.optString("message");
                    cities.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetAreasNotification")) {
                    type = 15;
                    areas = new AreasNotification();
                    areas.code = jsonObject.optInt("NetCliStatusCodeKey");
                    areas.data = jsonObject.optString("AreasResult");
                    areas.error = jsonObject.optInt("error");
                    areas.message = jsonObject.optString("message");
                    areas.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetCompanyNotification")) {
                    type = 16;
                    company = new CompanyNotification();
                    company.code = jsonObject.optInt("NetCliStatusCodeKey");
                    company.data = jsonObject.optString("CompanyResult");
                    company.error = jsonObject.optInt("error");
                    company.message = jsonObject.optString("message");
                    company.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetMaintenanceTaskNotification")) {
                    // Fills list from MaintenanceTaskResult and copies each filter key into the
                    // field of the same name. elevatorId is read with optLong, so it keeps long
                    // precision where the optInt-based ids elsewhere do not. NetResponse also
                    // parses this kind into its own maintenanceTask.
                    type = 17;
                    maintenanceTask = new MaintenanceTaskNotification();
                    maintenanceTask.code = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceTask.list = jsonObject.optString("MaintenanceTaskResult");
                    maintenanceTask.error = jsonObject.optInt("error");
                    maintenanceTask.useCompanyId = jsonObject.optInt("useCompanyId");
                    maintenanceTask.groupId = jsonObject.optString("groupId");
                    maintenanceTask.state = jsonObject.optInt("state");
                    maintenanceTask.type = jsonObject.optInt("type");
                    maintenanceTask.startTime = jsonObject.optString("startTime");
                    maintenanceTask.endTime = jsonObject.optString("endTime");
                    maintenanceTask.elevatorId = jsonObject.optLong("elevatorId");
                    maintenanceTask.page = jsonObject.optInt("page");
                    maintenanceTask.requestType = jsonObject.optInt("RequestType");
                    maintenanceTask.isRefresh = jsonObject.optBoolean("refresh");
                    maintenanceTask.message = jsonObject.optString("message");
                    maintenanceTask.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetMaintenanceTaskDetailNotification")) {
                    // The payload key MaintenanceRuleResult is also read by NetResponse for kind
                    // 18, into maintenanceRule.
                    type = 18;
                    maintenanceTaskDetail = new MaintenanceTaskDetailNotification();
                    maintenanceTaskDetail.code = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceTaskDetail.data = jsonObject.optString("MaintenanceRuleResult");
                    maintenanceTaskDetail.error = jsonObject.optInt("error");
                    maintenanceTaskDetail.message = jsonObject.optString("message");
                    maintenanceTaskDetail.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetLiftObjectNotification")) {
                    // type is filled from the status key, duplicating code. The payload key is
                    // ElevatorObject.
                    type = 19;
                    liftObject = new LiftObjectNotification();
                    liftObject.code = jsonObject.optInt("NetCliStatusCodeKey");
                    liftObject.type = jsonObject.optInt("NetCliStatusCodeKey");
                    liftObject.data = jsonObject.optString("ElevatorObject");
                    liftObject.error = jsonObject.optInt("error");
                    liftObject.message = jsonObject.optString("message");
                    liftObject.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetMaintenanceContractNotification")) {
                    // The contract list and its filters are copied into fields that share the key
                    // names. NetResponse also handles kind 20, under different field names.
                    type = 20;
                    maintenanceContract = new MaintenanceContractNotification();
                    maintenanceContract.code = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceContract.list = jsonObject.optString("MaintenanceContractResult");
                    maintenanceContract.contractNumber = jsonObject.optString("contractNumber");
                    maintenanceContract.status = jsonObject.optInt("status");
                    maintenanceContract.useCompanyId = jsonObject.optInt("useCompanyId");
                    maintenanceContract.startTime = jsonObject.optString("startTime");
                    maintenanceContract.endTime = jsonObject.optString("endTime");
                    maintenanceContract.page = jsonObject.optInt("page");
                    maintenanceContract.error = jsonObject.optInt("error");
                    maintenanceContract.requestType = jsonObject.optInt("RequestType");
                    maintenanceContract.isRefresh = jsonObject.optBoolean("refresh");
                    maintenanceContract.message = jsonObject.optString("message");
                    maintenanceContract.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetFaultLiftNotification")) {
                    // FaultResult fills both data and list. The filter keys land in differently
                    // named fields: useCompanyId in elevatorId, elevatorNumber in elevatorName,
                    // startTime in address, endTime in phone, faultSource in faultType,
                    // handleUserId in count and dataName in remark. RequestType fills both
                    // requestType and listType.
                    type = 21;
                    faultLift = new FaultLiftNotification();
                    faultLift.code = jsonObject.optInt("NetCliStatusCodeKey");
                    faultLift.data = jsonObject.optString("FaultResult");
                    faultLift.list = jsonObject.optString("FaultResult");
                    faultLift.error = jsonObject.optInt("error");
                    faultLift.elevatorId = jsonObject.optInt("useCompanyId");
                    faultLift.elevatorName = jsonObject.optString("elevatorNumber");
                    faultLift.address = jsonObject.optString("startTime");
                    faultLift.phone = jsonObject.optString("endTime");
                    faultLift.faultType = jsonObject.optInt("faultSource");
                    faultLift.status = jsonObject.optInt("status");
                    faultLift.count = jsonObject.optInt("handleUserId");
                    faultLift.remark = jsonObject.optString("dataName");
                    faultLift.page = jsonObject.optInt("page");
                    faultLift.requestType = jsonObject.optInt("RequestType");
                    faultLift.listType = jsonObject.optInt("RequestType");
                    faultLift.isRefresh = jsonObject.optBoolean("refresh");
                    faultLift.message = jsonObject.optString("message");
                    faultLift.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetYearTestNotification")) {
                    // The year-test list and its filters are copied into fields that share the key
                    // names, and groupId stays text. NetResponse also handles kind 22, under
                    // different field names.
                    type = 22;
                    yearTest = new YearTestNotification();
                    yearTest.code = jsonObject.optInt("NetCliStatusCodeKey");
                    yearTest.list = jsonObject.optString("YearResult");
                    yearTest.error = jsonObject.optInt("error");
                    yearTest.useCompanyId = jsonObject.optInt("useCompanyId");
                    yearTest.elevatorNumber = jsonObject.optString("elevatorNumber");
                    yearTest.groupId = jsonObject.optString("groupId");
                    yearTest.status = jsonObject.optInt("status");
                    yearTest.sort = jsonObject.optInt("sort");
                    yearTest.startPlanDate = jsonObject.optString("startPlanDate");
                    yearTest.endPlanDate = jsonObject.optString("endPlanDate");
                    yearTest.startDate = jsonObject.optString("startDate");
                    yearTest.endDate = jsonObject.optString("endDate");
                    yearTest.page = jsonObject.optInt("page");
                    yearTest.requestType = jsonObject.optInt("RequestType");
                    yearTest.isRefresh = jsonObject.optBoolean("refresh");
                    yearTest.message = jsonObject.optString("message");
                    yearTest.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetPublishMediaNotification")) {
                    // PublishResult fills data and list, the status key fills code and type, and
                    // refresh fills clear. useCompanyId and elevatorId are read with optInt into
                    // the long fields createTime and updateTime.
                    type = 23;
                    publishMedia = new PublishMediaNotification();
                    publishMedia.code = jsonObject.optInt("NetCliStatusCodeKey");
                    publishMedia.type = jsonObject.optInt("NetCliStatusCodeKey");
                    publishMedia.data = jsonObject.optString("PublishResult");
                    publishMedia.list = jsonObject.optString("PublishResult");
                    publishMedia.error = jsonObject.optInt("error");
                    publishMedia.createTime = jsonObject.optInt("useCompanyId");
                    publishMedia.updateTime = jsonObject.optInt("elevatorId");
                    publishMedia.page = jsonObject.optInt("page");
                    publishMedia.requestType = jsonObject.optInt("RequestType");
                    publishMedia.clear = jsonObject.optBoolean("refresh");
                    publishMedia.message = jsonObject.optString("message");
                    publishMedia.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetMaintenanceGroupNotification")) {
                    // Of the three kinds that share maintenanceGroup, only this one fills list and
                    // the filter fields. NetResponse also handles kind 24.
                    type = 24;
                    maintenanceGroup = new MaintenanceGroupNotification();
                    maintenanceGroup.code = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceGroup.list = jsonObject.optString("MaintenanceGroupResult");
                    maintenanceGroup.error = jsonObject.optInt("error");
                    maintenanceGroup.maintenanceGroupId = jsonObject.optInt("maintenanceGroupId");
                    maintenanceGroup.groupName = jsonObject.optString("groupName");
                    maintenanceGroup.userId = jsonObject.optInt("userId");
                    maintenanceGroup.sort = jsonObject.optInt("sort");
                    maintenanceGroup.page = jsonObject.optInt("page");
                    maintenanceGroup.requestType = jsonObject.optInt("RequestType");
                    maintenanceGroup.isRefresh = jsonObject.optBoolean("refresh");
                    maintenanceGroup.message = jsonObject.optString("message");
                    maintenanceGroup.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliUpdateMaintenanceTaskNotification")) {
                    // Kind 25 replaces maintenanceTask with a fresh object that has only status
                    // fields. NetResponse still treats 25 like 17 and reads the task payload and
                    // filter keys from this same text.
                    type = 25;
                    maintenanceTask = new MaintenanceTaskNotification();
                    maintenanceTask.code = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceTask.error = jsonObject.optInt("error");
                    maintenanceTask.message = jsonObject.optString("message");
                    maintenanceTask.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliUpdateFaultElevatorNotification")) {
                    // Kind 26 refills faultLift with the status fields, plus RequestType in both
                    // requestType and listType.
                    type = 26;
                    faultLift = new FaultLiftNotification();
                    faultLift.code = jsonObject.optInt("NetCliStatusCodeKey");
                    faultLift.error = jsonObject.optInt("error");
                    faultLift.message = jsonObject.optString("message");
                    faultLift.requestType = jsonObject.optInt("RequestType");
                    faultLift.listType = jsonObject.optInt("RequestType");
                    faultLift.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetPublishMediaChildNotification")) {
                    // The status key fills both code and type. The payload key is
                    // PublishChildResult.
                    type = 27;
                    publishMediaChild = new PublishMediaChildNotification();
                    publishMediaChild.code = jsonObject.optInt("NetCliStatusCodeKey");
                    publishMediaChild.type = jsonObject.optInt("NetCliStatusCodeKey");
                    publishMediaChild.data = jsonObject.optString("PublishChildResult");
                    publishMediaChild.error = jsonObject.optInt("error");
                    publishMediaChild.message = jsonObject.optString("message");
                    publishMediaChild.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetScanCompanyNotification")) {
                    // The chained assignment makes scanCompany and scanUseCompany one object.
                    // UseCompanyName goes into token, and refresh fills both refresh and
                    // isRefresh.
                    type = 28;
                    scanUseCompany = scanCompany = new ScanUseCompanyNotification();
                    scanCompany.code = jsonObject.optInt("NetCliStatusCodeKey");
                    scanCompany.data = jsonObject.optString("ScanCompanyResult");
                    scanCompany.list = jsonObject.optString("ScanCompanyResult");
                    scanCompany.error = jsonObject.optInt("error");
                    scanCompany.token = jsonObject.optString("UseCompanyName");
                    scanCompany.page = jsonObject.optInt("page");
                    scanCompany.requestType = jsonObject.optInt("RequestType");
                    scanCompany.refresh = jsonObject.optBoolean("refresh");
                    scanCompany.isRefresh = jsonObject.optBoolean("refresh");
                    scanCompany.message = jsonObject.optString("message");
                    scanCompany.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetScanUserNotification")) {
                    // UserResult fills data and list. PermissionsId and useCompanyId go into
                    // startTime and endTime, and RequestType into both requestType and mode.
                    // NetResponse reads UserResult again for kind 29.
                    type = 29;
                    scanUser = new ScanUserNotification();
                    scanUser.code = jsonObject.optInt("NetCliStatusCodeKey");
                    scanUser.data = jsonObject.optString("UserResult");
                    scanUser.list = jsonObject.optString("UserResult");
                    scanUser.error = jsonObject.optInt("error");
                    scanUser.userName = jsonObject.optString("UserName");
                    scanUser.startTime = jsonObject.optInt("PermissionsId");
                    scanUser.endTime = jsonObject.optInt("useCompanyId");
                    scanUser.page = jsonObject.optInt("page");
                    scanUser.requestType = jsonObject.optInt("RequestType");
                    scanUser.mode = jsonObject.optInt("RequestType");
                    scanUser.refresh = jsonObject.optBoolean("refresh");
                    scanUser.isRefresh = jsonObject.optBoolean("refresh");
                    scanUser.message = jsonObject.optString("message");
                    scanUser.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetSingleElevatorFaultNotification")) {
                    // Kinds 30 to 34 each return a single object: the status fields, one payload
                    // string and, for every one except kind 34, RequestType.
                    type = 30;
                    singleElevatorFault = new SingleElevatorFaultNotification();
                    singleElevatorFault.code = jsonObject.optInt("NetCliStatusCodeKey");
                    singleElevatorFault.data = jsonObject.optString("ElevatorFault");
                    singleElevatorFault.error = jsonObject.optInt("error");
                    singleElevatorFault.requestType = jsonObject.optInt("RequestType");
                    singleElevatorFault.message = jsonObject.optString("message");
                    singleElevatorFault.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetSingleMultiCallNotification")) {
                    type = 31;
                    singleMultiCall = new SingleMultiCallNotification();
                    singleMultiCall.code = jsonObject.optInt("NetCliStatusCodeKey");
                    // type duplicates code here as well.
                    singleMultiCall.type = jsonObject.optInt("NetCliStatusCodeKey");
                    singleMultiCall.data = jsonObject.optString("MultifunctionCall");
                    singleMultiCall.error = jsonObject.optInt("error");
                    singleMultiCall.requestType = jsonObject.optInt("RequestType");
                    singleMultiCall.message = jsonObject.optString("message");
                    singleMultiCall.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetElevatorEverydayStatisticsNotification")) {
                    type = 32;
                    // The chained assignment makes everydayStatistics and
                    // elevatorEverydayStatistics the same object.
                    everydayStatistics = elevatorEverydayStatistics = new EverydayStatisticsNotification();
                    elevatorEverydayStatistics.code = jsonObject.optInt("NetCliStatusCodeKey");
                    elevatorEverydayStatistics.data = jsonObject.optString("ElevatorEverydayStatistics");
                    elevatorEverydayStatistics.error = jsonObject.optInt("error");
                    elevatorEverydayStatistics.requestType = jsonObject.optInt("RequestType");
                    elevatorEverydayStatistics.message = jsonObject.optString("message");
                    elevatorEverydayStatistics.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetLElevatorStatisticsNotification")) {
                    type = 33;
                    elevatorStatistics = new ElevatorStatisticsNotification();
                    elevatorStatistics.code = jsonObject.optInt("NetCliStatusCodeKey");
                    elevatorStatistics.data = jsonObject.optString("ElevatorStatistics");
                    elevatorStatistics.error = jsonObject.optInt("error");
                    elevatorStatistics.requestType = jsonObject.optInt("RequestType");
                    elevatorStatistics.message = jsonObject.optString("message");
                    elevatorStatistics.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetElevatorLeaderNotification")) {
                    type = 34;
                    elevatorLeader = new ElevatorLeaderNotification();
                    elevatorLeader.code = jsonObject.optInt("NetCliStatusCodeKey");
                    elevatorLeader.data = jsonObject.optString("LeaderElevator");
                    elevatorLeader.error = jsonObject.optInt("error");
                    elevatorLeader.message = jsonObject.optString("message");
                    elevatorLeader.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliCreateMaintenanceGroupNotification")) {
                    // Kinds 35 and 37 reuse maintenanceGroup with status fields only, so its list
                    // and filters stay at their defaults.
                    type = 35;
                    maintenanceGroup = new MaintenanceGroupNotification();
                    maintenanceGroup.code = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceGroup.error = jsonObject.optInt("error");
                    maintenanceGroup.message = jsonObject.optString("message");
                    maintenanceGroup.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetNotMaintenanceGroupElevatorNotification")) {
                    type = 36;
                    // Kind 36 reuses liftInfo. Unlike kind 12, it reads manageCompanyId into
                    // createTime and does not read status or faultStatus.
                    liftInfo = new LiftInfoNotification();
                    liftInfo.code = jsonObject.optInt("NetCliStatusCodeKey");
                    liftInfo.data = jsonObject.optString("ElevatorResult");
                    liftInfo.list = jsonObject.optString("ElevatorResult");
                    liftInfo.error = jsonObject.optInt("error");
                    liftInfo.createTime = jsonObject.optInt("manageCompanyId");
                    liftInfo.updateTime = jsonObject.optInt("useCompanyId");
                    liftInfo.imageUrl = jsonObject.optString("elevatorName");
                    liftInfo.searchKey = jsonObject.optInt("maintenanceGroupId");
                    liftInfo.page = jsonObject.optInt("page");
                    liftInfo.requestType = jsonObject.optInt("RequestType");
                    liftInfo.listType = jsonObject.optInt("RequestType");
                    liftInfo.isRefresh = jsonObject.optBoolean("refresh");
                    liftInfo.message = jsonObject.optString("message");
                    liftInfo.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliUpdateElevatorMaintenanceGroupNotification")) {
                    // Kind numbers are not in branch order here (38 comes before 37, and later 47
                    // before 46). Readers compare against the number, not the position, so keep
                    // each pairing of name and number as it is.
                    type = 38;
                    liftInfo = new LiftInfoNotification();
                    liftInfo.code = jsonObject.optInt("NetCliStatusCodeKey");
                    liftInfo.error = jsonObject.optInt("error");
                    liftInfo.message = jsonObject.optString("message");
                    liftInfo.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliUpdateMaintenanceGroupNotification")) {
                    type = 37;
                    maintenanceGroup = new MaintenanceGroupNotification();
                    maintenanceGroup.code = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceGroup.error = jsonObject.optInt("error");
                    maintenanceGroup.message = jsonObject.optString("message");
                    maintenanceGroup.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetFaultStatisticsNotification")) {
                    type = 39;
                    faultStatistics = new FaultStatisticsNotification();
                    faultStatistics.code = jsonObject.optInt("NetCliStatusCodeKey");
                    faultStatistics.data = jsonObject.optString("FaultStatisticsResult");
                    faultStatistics.error = jsonObject.optInt("error");
                    faultStatistics.message = jsonObject.optString("message");
                    faultStatistics.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetCallStatisticsNotification")) {
                    type = 40;
                    callStatistics = new CallStatisticsNotification();
                    callStatistics.code = jsonObject.optInt("NetCliStatusCodeKey");
                    callStatistics.data = jsonObject.optString("CallStatisticsResult");
                    callStatistics.error = jsonObject.optInt("error");
                    callStatistics.message = jsonObject.optString("message");
                    callStatistics.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetFloorStatisticsNotification")) {
                    type = 41;
                    floorStatistics = new FloorStatisticsNotification();
                    floorStatistics.code = jsonObject.optInt("NetCliStatusCodeKey");
                    floorStatistics.data = jsonObject.optString("FloorStatisticsResult");
                    floorStatistics.error = jsonObject.optInt("error");
                    floorStatistics.message = jsonObject.optString("message");
                    floorStatistics.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliCheckPermissionNotification")) {
                    // data here is a boolean from isSuccess rather than a payload string, and
                    // PermissionType fills permission.
                    type = 42;
                    checkPermission = new CheckPermissionNotification();
                    checkPermission.code = jsonObject.optInt("NetCliStatusCodeKey");
                    checkPermission.data = jsonObject.optBoolean("isSuccess");
                    checkPermission.permission = jsonObject.optInt("PermissionType");
                    checkPermission.requestType = jsonObject.optInt("RequestType");
                    checkPermission.error = jsonObject.optInt("error");
                    checkPermission.message = jsonObject.optString("message");
                    checkPermission.statusCode = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliLogoutNotification")) {
                    // Logout reads only code, error and message. Its entity has no statusCode
                    // field.
                    type = 43;
                    logout = new LogoutNotification();
                    logout.code = jsonObject.optInt("NetCliStatusCodeKey");
                    logout.error = jsonObject.optInt("error");
                    logout.message = jsonObject.optString("message");
                } else if (TextUtils.equals(typeName, "NetCliGetDataAcquisitionNotification")) {
                    type = 44;
                    dataAcquisition = new DataAcquisitionNotification();
                    dataAcquisition.code = jsonObject.optInt("NetCliStatusCodeKey");
                    dataAcquisition.data = jsonObject.optString("DataAcquisition");
                    // The JSON key type goes into dataType, kept separate from the NetClient's own
                    // type field, which holds the kind number.
                    dataAcquisition.dataType = jsonObject.optInt("type");
                    dataAcquisition.error = jsonObject.optInt("error");
                    dataAcquisition.message = jsonObject.optString("message");
                    dataAcquisition.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetFaultCallByFaultIdNotification")) {
                    type = 45;
                    // Reads the same FaultCallResult key as kind 9, into its own entity.
                    faultCallById = new FaultCallByIdNotification();
                    faultCallById.code = jsonObject.optInt("NetCliStatusCodeKey");
                    faultCallById.data = jsonObject.optString("FaultCallResult");
                    faultCallById.error = jsonObject.optInt("error");
                    faultCallById.message = jsonObject.optString("message");
                    faultCallById.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliUpdateMultifunctionSleepNotification")) {
                    // Kinds 47 and 46 carry only the four status fields.
                    type = 47;
                    multifunctionSleep = new MultifunctionSleepNotification();
                    multifunctionSleep.code = jsonObject.optInt("NetCliStatusCodeKey");
                    multifunctionSleep.error = jsonObject.optInt("error");
                    multifunctionSleep.message = jsonObject.optString("message");
                    multifunctionSleep.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliSaveARDStartNotification")) {
                    type = 46;
                    saveArdStart = new SaveArdStartNotification();
                    saveArdStart.code = jsonObject.optInt("NetCliStatusCodeKey");
                    saveArdStart.error = jsonObject.optInt("error");
                    saveArdStart.message = jsonObject.optString("message");
                    saveArdStart.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliUpdateUserNotification")) {
                    type = 48;
                    // Kind 48 replaces scanUser with an object that has only status fields, so the
                    // list and user filters from kind 29 are not present.
                    scanUser = new ScanUserNotification();
                    scanUser.code = jsonObject.optInt("NetCliStatusCodeKey");
                    scanUser.error = jsonObject.optInt("error");
                    scanUser.message = jsonObject.optString("message");
                    scanUser.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliCheckPasswordNotification")) {
                    type = 49;
                    checkPassword = new CheckPasswordNotification();
                    checkPassword.code = jsonObject.optInt("NetCliStatusCodeKey");
                    // result is a boolean read from the success key, which is a different key from
                    // the isSuccess used by kind 42.
                    checkPassword.result = jsonObject.optBoolean("success");
                    checkPassword.error = jsonObject.optInt("error");
                    checkPassword.message = jsonObject.optString("message");
                    checkPassword.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliSoftwareNotification")) {
                    type = 50;
                    // The chained assignment makes versionUpdating and checkSoftware one object,
                    // whose data holds the VersionUpdating text.
                    versionUpdating = checkSoftware = new CheckSoftwareNotification();
                    checkSoftware.code = jsonObject.optInt("NetCliStatusCodeKey");
                    checkSoftware.data = jsonObject.optString("VersionUpdating");
                    checkSoftware.error = jsonObject.optInt("error");
                    checkSoftware.message = jsonObject.optString("message");
                    checkSoftware.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetElevatorByPublishNotification")) {
                    type = 51;
                    // ElevatorResult fills data and list, as it does for kinds 12 and 36, while
                    // elevatorName and useCompanyId go into fields of the same names.
                    elevatorByPublish = new ElevatorPublishNotification();
                    elevatorByPublish.code = jsonObject.optInt("NetCliStatusCodeKey");
                    elevatorByPublish.data = jsonObject.optString("ElevatorResult");
                    elevatorByPublish.list = jsonObject.optString("ElevatorResult");
                    elevatorByPublish.elevatorName = jsonObject.optString("elevatorName");
                    elevatorByPublish.useCompanyId = jsonObject.optInt("useCompanyId");
                    elevatorByPublish.page = jsonObject.optInt("page");
                    elevatorByPublish.requestType = jsonObject.optInt("RequestType");
                    elevatorByPublish.isRefresh = jsonObject.optBoolean("refresh");
                    elevatorByPublish.error = jsonObject.optInt("error");
                    elevatorByPublish.message = jsonObject.optString("message");
                    elevatorByPublish.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetLiftUseCompanyListNotification")) {
                    type = 52;
                    // The chained assignment again makes two fields one object. CompanyResult is
                    // the same payload key as kind 16 but lands in a different entity type.
                    liftUseCompany = liftUseCompanyList = new LiftUseCompanyNotification();
                    liftUseCompanyList.code = jsonObject.optInt("NetCliStatusCodeKey");
                    liftUseCompanyList.data = jsonObject.optString("CompanyResult");
                    liftUseCompanyList.list = jsonObject.optString("CompanyResult");
                    liftUseCompanyList.page = jsonObject.optInt("page");
                    liftUseCompanyList.requestType = jsonObject.optInt("RequestType");
                    liftUseCompanyList.refresh = jsonObject.optBoolean("refresh");
                    liftUseCompanyList.isRefresh = jsonObject.optBoolean("refresh");
                    liftUseCompanyList.error = jsonObject.optInt("error");
                    liftUseCompanyList.message = jsonObject.optString("message");
                    liftUseCompanyList.statusCode = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliUpdateMaintenanceTaskConfirmSignNotification")) {
                    // Like kind 25, kind 53 reuses maintenanceTask with status fields only.
                    type = 53;
                    maintenanceTask = new MaintenanceTaskNotification();
                    maintenanceTask.code = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceTask.error = jsonObject.optInt("error");
                    maintenanceTask.message = jsonObject.optString("message");
                    maintenanceTask.statusCode = jsonObject.optInt("code");
                }
            }

        }

        /**
         * Holder for kind 1. url and data are filled from the same key, and extra holds the error
         * value.
         */
        public class DownloadUrlNotification {
            public int statusCode;
            public String url;
            public String serverPath;
            public int extra;
            public String message;
            public int code;
            public String data;
        }

        /**
         * Holder for kind 2. progress is kept as text.
         */
        public class DownloadNotification {
            public int code;
            public String path;
            public String progress;
            public int downloadType;
            public String message;
        }

        /**
         * Holder for kind 3. token and data are filled from the same key, and extra holds the
         * error value.
         */
        public class UploadTokenNotification {
            public int statusCode;
            public String token;
            public int uploadType;
            public int extra;
            public String message;
            public int code;
            public String data;
        }

        public class UploadNotification {
            public int code;
            public String progress;
            public String path;
            public int uploadType;
            public String message;
        }

        public class RemoveFileNotification {
            public int statusCode;
            public int error;
            public int code;
        }

        public class LoginNotification {
            public int code;
            public String data;
            public int error;
            public String message;
            public int requestType;
        }

        public class CodeImageNotification {
            public int code;
            public int error;
            public int requestType;
            public String message;
            public String data;
        }

        public class LiftAmountNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        public class FaultCallLiftNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        /**
         * Reached through both callLift and equipmentCallList. publishId, callId and userId are
         * long but are filled by optInt, so they hold only int-range values.
         */
        public class CallLiftNotification {
            public int statusCode;
            public String data;
            public int error;
            public long publishId;
            public String publishName;
            public int callStatus;
            public long callId;
            public long userId;
            public String publishContent;
            public String publishUrl;
            public int type;
            public int page;
            public int requestType;
            public boolean clear;
            public String message;
            public int code;
            public String list;
            public int kind;
            public boolean isRefresh;
        }

        public class TaskAmountNotification {
            public int statusCode;
            public String data;
            public int timeType;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        /**
         * Used by kinds 12, 36 and 38. The long fields updateTime, searchKey and createTime are
         * filled by optInt.
         */
        public class LiftInfoNotification {
            public int statusCode;
            public String data;
            public int error;
            public long updateTime;
            public String imageUrl;
            public int flag;
            public int state;
            public long searchKey;
            public int page;
            public int requestType;
            public boolean isRefresh;
            public String message;
            public int code;
            public long createTime;
            public String list;
            public int listType;
        }

        public class ProvinceNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        public class CityNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        public class AreasNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        public class CompanyNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        /**
         * Used by kinds 17, 25 and 53. elevatorId is its only id read with optLong.
         */
        public class MaintenanceTaskNotification {
            public int statusCode;
            public String list;
            public int error;
            public long useCompanyId;
            public String groupId;
            public int state;
            public int type;
            public String startTime;
            public String endTime;
            public long elevatorId;
            public int page;
            public int requestType;
            public boolean isRefresh;
            public String message;
            public int code;
        }

        public class MaintenanceTaskDetailNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        public class LiftObjectNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
            public int type;
        }

        public class MaintenanceContractNotification {
            public int statusCode;
            public String list;
            public long useCompanyId;
            public String contractNumber;
            public String startTime;
            public String endTime;
            public int status;
            public int page;
            public int error;
            public int requestType;
            public boolean isRefresh;
            public String message;
            public int code;
        }

        /**
         * Used by kinds 21 and 26. count is a long filled by optInt from handleUserId.
         */
        public class FaultLiftNotification {
            public int statusCode;
            public String data;
            public int error;
            public long elevatorId;
            public String elevatorName;
            public String address;
            public String phone;
            public int faultType;
            public int status;
            public long count;
            public String remark;
            public int page;
            public int requestType;
            public boolean isRefresh;
            public String message;
            public int code;
            public String list;
            public int listType;
        }

        public class YearTestNotification {
            public int statusCode;
            public String list;
            public int error;
            public long useCompanyId;
            public String elevatorNumber;
            public String groupId;
            public int status;
            public int sort;
            public String startPlanDate;
            public String endPlanDate;
            public String startDate;
            public String endDate;
            public int page;
            public int requestType;
            public boolean isRefresh;
            public String message;
            public int code;
        }

        /**
         * Used only by kind 23. code and type both hold the status value.
         */
        public class PublishMediaNotification {
            public int statusCode;
            public String data;
            public int error;
            public long createTime;
            public long updateTime;
            public int page;
            public int requestType;
            public boolean clear;
            public String message;
            public int code;
            public String list;
            public int type;
        }

        /**
         * Used by kinds 24, 35 and 37.
         */
        public class MaintenanceGroupNotification {
            public int statusCode;
            public String list;
            public int error;
            public long maintenanceGroupId;
            public String groupName;
            public long userId;
            public int sort;
            public int page;
            public int requestType;
            public boolean isRefresh;
            public String message;
            public int code;
        }

        public class PublishMediaChildNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
            public int type;
        }

        /**
         * Reached through both scanCompany and scanUseCompany after kind 28.
         */
        public class ScanUseCompanyNotification {
            public int statusCode;
            public String data;
            public int error;
            public String token;
            public int page;
            public int requestType;
            public boolean refresh;
            public String message;
            public int code;
            public String list;
            public boolean isRefresh;
        }

        /**
         * Used by kinds 29 and 48. startTime and endTime hold int-range values read by optInt.
         */
        public class ScanUserNotification {
            public int statusCode;
            public String data;
            public int error;
            public String userName;
            public long startTime;
            public long endTime;
            public int page;
            public int requestType;
            public boolean refresh;
            public String message;
            public int code;
            public String list;
            public boolean isRefresh;
            public int mode;
        }

        public class SingleElevatorFaultNotification {
            public int statusCode;
            public String data;
            public int error;
            public int requestType;
            public String message;
            public int code;
            public boolean isRefresh;
        }

        public class SingleMultiCallNotification {
            public int statusCode;
            public String data;
            public int error;
            public int requestType;
            public String message;
            public int code;
            public boolean isRefresh;
            public int type;
        }

        public class EverydayStatisticsNotification {
            public int statusCode;
            public String data;
            public int error;
            public int requestType;
            public String message;
            public int code;
            public boolean isRefresh;
        }

        public class ElevatorStatisticsNotification {
            public int statusCode;
            public String data;
            public int error;
            public int requestType;
            public String message;
            public int code;
            public boolean isRefresh;
        }

        public class ElevatorLeaderNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        public class FaultStatisticsNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        public class CallStatisticsNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        public class FloorStatisticsNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        /**
         * data is a boolean here, unlike the string data in the other entities.
         */
        public class CheckPermissionNotification {
            public int statusCode;
            public boolean data;
            public int permission;
            public int requestType;
            public int error;
            public String message;
            public int code;
            public int equipmentType;
            public boolean isRefresh;
        }

        public class LogoutNotification {
            public int code;
            public int error;
            public String message;
            public String data;
        }

        public class DataAcquisitionNotification {
            public int statusCode;
            public String data;
            public int dataType;
            public int error;
            public String message;
            public int code;
        }

        public class FaultCallByIdNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        public class MultifunctionSleepNotification {
            public int statusCode;
            public int error;
            public String message;
            public int code;
            public String data;
            public int requestType;
        }

        public class SaveArdStartNotification {
            public int statusCode;
            public int error;
            public String message;
            public int code;
            public String data;
            public int requestType;
        }

        /**
         * result holds the boolean from the success key.
         */
        public class CheckPasswordNotification {
            public int statusCode;
            public boolean result;
            public int error;
            public String message;
            public int code;
            public String data;
            public int requestType;
        }

        public class CheckSoftwareNotification {
            public int statusCode;
            public String data;
            public int error;
            public String message;
            public int code;
            public int requestType;
        }

        public class ElevatorPublishNotification {
            public int statusCode;
            public String data;
            public String elevatorName;
            public long useCompanyId;
            public int page;
            public int requestType;
            public boolean isRefresh;
            public int error;
            public String message;
            public int code;
            public String list;
        }

        /**
         * Reached through both liftUseCompany and liftUseCompanyList after kind 52.
         */
        public class LiftUseCompanyNotification {
            public int statusCode;
            public String data;
            public int page;
            public int requestType;
            public boolean refresh;
            public int error;
            public String message;
            public int code;
            public String list;
            public boolean isRefresh;
        }
    }

    /**
     * 维保相关的网络通知（MaintenanceDataManager 读取）
     */
    public class NetResponse {

        // same kind as NetClient.type
        public int type = -1;
        /**
         * Built as the plain Response shape, monthTaskStat for kind 11 and maintenanceRule for
         * kind 18. Every field of this class starts null and stays null unless its kind's branch
         * runs.
         */
        public Response monthTaskStat;
        public Response maintenanceRule;
        /**
         * Built for kinds 17 and 25, which share one branch.
         */
        public MaintenanceTaskResponse maintenanceTask;
        public YearTestResponse yearTest;
        public MaintenanceContractResponse maintenanceContract;
        public MaintenanceGroupResponse maintenanceGroup;
        /**
         * Built for kind 29, with only the shared Response fields.
         */
        public UserResponse user;

        /**
         * Takes the kind number that NetClient has already chosen and parses the notification a
         * second time. Kinds other than 11, 17, 18, 20, 22, 24, 25 and 29 leave every field null,
         * as does unreadable or empty text.
         */
        public NetResponse(int type, String notification) {
            // Stored before parsing, so the kind survives a parse failure. A NetClient that
            // matched no name passes -1 here.
            this.type = type;
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(notification)) {
                try {
                    jsonObject = new JSONObject(notification);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject != null) {
                // Each handled kind builds one Response or subclass, whose constructor reads the
                // shared paging fields. The branch then copies the extra keys into the subclass
                // fields.
                if (type == 11) {
                    monthTaskStat = new Response(jsonObject, "TaskStatusResult");
                } else if (type == 17 || type == 25) {
                    maintenanceTask = new MaintenanceTaskResponse(jsonObject, "MaintenanceTaskResult");
                    // The extra fields take keys with different names: state into level, type into
                    // flags, useCompanyId into lastUpdate, groupId into taskKeyword, elevatorId
                    // into startTime, startTime into query and endTime into vendor. Change the key
                    // and the field together.
                    maintenanceTask.level = jsonObject.optInt("state");
                    maintenanceTask.flags = jsonObject.optInt("type");
                    maintenanceTask.lastUpdate = jsonObject.optLong("useCompanyId");
                    maintenanceTask.taskKeyword = jsonObject.optString("groupId");
                    maintenanceTask.startTime = jsonObject.optLong("elevatorId");
                    maintenanceTask.query = jsonObject.optString("startTime");
                    maintenanceTask.vendor = jsonObject.optString("endTime");
                } else if (type == 18) {
                    maintenanceRule = new Response(jsonObject, "MaintenanceRuleResult");
                } else if (type == 20) {
                    maintenanceContract = new MaintenanceContractResponse(jsonObject, "MaintenanceContractResult");
                    // The keys map to differently named fields: useCompanyId into endTime, status
                    // into type, contractNumber into keyCode, startTime into target and endTime
                    // into region.
                    maintenanceContract.endTime = jsonObject.optLong("useCompanyId");
                    maintenanceContract.type = jsonObject.optInt("status");
                    maintenanceContract.keyCode = jsonObject.optString("contractNumber");
                    maintenanceContract.target = jsonObject.optString("startTime");
                    maintenanceContract.region = jsonObject.optString("endTime");
                } else if (type == 22) {
                    yearTest = new YearTestResponse(jsonObject, "YearResult");
                    // The keys map as follows: sort into category, useCompanyId into count,
                    // elevatorNumber into phone, groupId into address, status into status, and the
                    // four dates in order into owner, subject, bindingKey and deviceId.
                    yearTest.category = jsonObject.optInt("sort");
                    yearTest.count = jsonObject.optLong("useCompanyId");
                    yearTest.phone = jsonObject.optString("elevatorNumber");
                    yearTest.address = jsonObject.optString("groupId");
                    yearTest.status = jsonObject.optInt("status");
                    yearTest.owner = jsonObject.optString("startPlanDate");
                    yearTest.subject = jsonObject.optString("endPlanDate");
                    yearTest.bindingKey = jsonObject.optString("startDate");
                    yearTest.deviceId = jsonObject.optString("endDate");
                } else if (type == 24) {
                    maintenanceGroup = new MaintenanceGroupResponse(jsonObject, "MaintenanceGroupResult");
                    // The keys map as follows: maintenanceGroupId into offset, groupName into
                    // groupKeyword, userId into interval and sort into code.
                    maintenanceGroup.offset = jsonObject.optLong("maintenanceGroupId");
                    maintenanceGroup.groupKeyword = jsonObject.optString("groupName");
                    maintenanceGroup.interval = jsonObject.optLong("userId");
                    maintenanceGroup.code = jsonObject.optInt("sort");
                } else if (type == 29) {
                    // UserResponse adds nothing to Response, so kind 29 yields just the shared
                    // fields, with UserResult as data.
                    user = new UserResponse(jsonObject, "UserResult");
                }
            }
        }

        /**
         * The base shape for every NetResponse result: the status value, the payload text under a
         * kind-specific key, and the paging echoes.
         */
        public class Response {
            public int resultCode;
            public String data;
            public int listType;
            public boolean clear;
            public int page;

            /**
             * dataKey chooses the payload key; every other key is fixed. Example: new
             * Response(json, "TaskStatusResult") on
             * {"TaskStatusResult":"[]","page":2,"refresh":true} gives data "[]", page 2, clear
             * true, and resultCode and listType 0 because their keys are absent.
             */
            public Response(JSONObject jsonObject, String dataKey) {
                resultCode = jsonObject.optInt("NetCliStatusCodeKey");
                data = jsonObject.optString(dataKey);
                listType = jsonObject.optInt("RequestType");
                clear = jsonObject.optBoolean("refresh");
                page = jsonObject.optInt("page");
            }
        }

        /**
         * Each subclass only passes its arguments to Response. The extra fields are filled
         * afterwards by the NetResponse constructor, so a subclass built anywhere else keeps them
         * at their defaults.
         */
        public class MaintenanceTaskResponse extends Response {
            public int level;
            public int flags;
            public long lastUpdate;
            public String taskKeyword;
            public long startTime;
            public String query;
            public String vendor;

            public MaintenanceTaskResponse(JSONObject jsonObject, String dataKey) {
                super(jsonObject, dataKey);
            }
        }

        public class YearTestResponse extends Response {
            public int category;
            public long count;
            public String phone;
            public String address;
            public int status;
            public String owner;
            public String subject;
            public String bindingKey;
            public String deviceId;

            public YearTestResponse(JSONObject jsonObject, String dataKey) {
                super(jsonObject, dataKey);
            }
        }

        public class MaintenanceContractResponse extends Response {
            public long endTime;
            public int type;
            public String keyCode;
            public String target;
            public String region;

            public MaintenanceContractResponse(JSONObject jsonObject, String dataKey) {
                super(jsonObject, dataKey);
            }
        }

        public class MaintenanceGroupResponse extends Response {
            public long offset;
            public String groupKeyword;
            public long interval;
            public int code;

            public MaintenanceGroupResponse(JSONObject jsonObject, String dataKey) {
                super(jsonObject, dataKey);
            }
        }

        /**
         * Adds no fields; exists so kind 29 has its own type.
         */
        public class UserResponse extends Response {

            public UserResponse(JSONObject jsonObject, String dataKey) {
                super(jsonObject, dataKey);
            }
        }
    }

    /**
     * Holds the result of one BaiduCli notification, with the same parse-then-exact-match
     * structure as the other clients and kinds 1 to 11. Status values come from
     * BaiduCliStatusCodeKey. Only the location, district and geocode kinds carry anything beyond
     * the status.
     */
    public class BaiduClient implements Tag {

        // notification kind, -1 when unknown
        public int type = -1;
        public LocationNotification location;
        public DistrictNotification searchArea;
        public GeoCodeNotification searchAddress;
        public BindServiceNotification bind;
        public StartTraceNotification startService;
        public StopTraceNotification stopService;
        public StartGatherNotification startGather;
        public StopGatherNotification stopGather;
        public PushNotification push;
        public BosNotification initBos;
        public LocationTimeoutNotification locationTimeout;

        /**
         * An unknown name, null or empty text, or a parse failure leaves type at -1 and every
         * entity null.
         */
        public BaiduClient(String typeName, String notification) {

            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(notification)) {
                try {
                    jsonObject = new JSONObject(notification);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject != null) {
                if (TextUtils.equals(typeName, "BaiduCliLocationNotification")) {
                    type = 1;
                    location = new LocationNotification();
                    location.code = jsonObject.optInt("BaiduCliStatusCodeKey");
                    // BDLocation is kept as raw text in data, and error is read from its own int
                    // key.
                    location.data = jsonObject.optString("BDLocation");
                    location.error = jsonObject.optInt("error");
                } else if (TextUtils.equals(typeName, "BaiduCliDistrictNotification")) {
                    type = 2;
                    searchArea = new DistrictNotification();
                    searchArea.code = jsonObject.optInt("BaiduCliStatusCodeKey");
                    searchArea.data = jsonObject.optString("CityName");
                    // latitude and longitude are read with optDouble into page and total.
                    // optDouble gives NaN, not 0, when a key is absent or not numeric, so test
                    // these fields with Double.isNaN rather than comparing them to a number.
                    searchArea.page = jsonObject.optDouble("latitude");
                    searchArea.total = jsonObject.optDouble("longitude");
                } else if (TextUtils.equals(typeName, "BaiduCliGeoCodeNotification")) {
                    type = 3;
                    searchAddress = new GeoCodeNotification();
                    searchAddress.code = jsonObject.optInt("BaiduCliStatusCodeKey");
                    searchAddress.data = jsonObject.optString("Address");
                    // Uses the same coordinate mapping as the district kind, with the Address text
                    // in data.
                    searchAddress.page = jsonObject.optDouble("latitude");
                    searchAddress.total = jsonObject.optDouble("longitude");
                } else if (TextUtils.equals(typeName, "BaiduCliBindServiceNotification")) {
                    type = 4;
                    bind = new BindServiceNotification();
                    // Kinds 4 to 10 carry only the status value, stored in code.
                    bind.code = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliStartTraceNotification")) {
                    type = 5;
                    startService = new StartTraceNotification();
                    startService.code = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliStopTraceNotification")) {
                    type = 6;
                    stopService = new StopTraceNotification();
                    stopService.code = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliStartGatherNotification")) {
                    type = 7;
                    startGather = new StartGatherNotification();
                    startGather.code = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliStopGatherNotification")) {
                    type = 8;
                    stopGather = new StopGatherNotification();
                    stopGather.code = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliPushNotification")) {
                    type = 9;
                    push = new PushNotification();
                    push.code = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliBosNotification")) {
                    type = 10;
                    initBos = new BosNotification();
                    initBos.code = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliLocationTimeoutNotification")) {
                    type = 11;
                    locationTimeout = new LocationTimeoutNotification();
                    // The timeout kind stores the same status key in statusCode instead of code.
                    locationTimeout.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                }
            }

        }

        public class LocationNotification {
            public int code;
            public String data;
            public int error;
        }

        /**
         * page and total are doubles because they receive the coordinates.
         */
        public class DistrictNotification {
            public int code;
            public String data;
            public double page;
            public double total;
        }

        /**
         * Filled like DistrictNotification: the text in data, coordinates in page and total.
         */
        public class GeoCodeNotification {
            public String data;
            public double page;
            public double total;
            public int code;
        }

        public class BindServiceNotification {
            public int code;
        }

        public class StartTraceNotification {
            public int code;
        }

        public class StopTraceNotification {
            public int code;
        }

        public class StartGatherNotification {
            public int code;
        }

        public class StopGatherNotification {
            public int code;
        }

        public class PushNotification {
            public int code;
        }

        public class BosNotification {
            public int code;
        }

        public class LocationTimeoutNotification {
            public int statusCode;
        }
    }

    /**
     * Holds the result of one DBCli notification: kinds 1 to 6, each pairing a status value from
     * DBCliStatusCodeKey with one payload string.
     */
    public class DbClient implements Marker {

        // notification kind, -1 when unknown
        public int type = -1;
        public QueryAreaNotification areaQuery;
        public InsertAreaNotification areaInsert;
        public UpdateAreaNotification areaUpdate;
        public QueryCompanyNotification companyQuery;
        public InsertCompanyNotification companyInsert;
        public UpdateCompanyNotification companyUpdate;

        /**
         * Follows the same guard and exact-match chain as the other clients. Any failure or
         * unknown name leaves type at -1.
         */
        public DbClient(String typeName, String notification) {

            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(notification)) {
                try {
                    jsonObject = new JSONObject(notification);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject != null) {
                if (TextUtils.equals(typeName, "DBCliQueryAreaNotification")) {
                    type = 1;
                    areaQuery = new QueryAreaNotification();
                    areaQuery.code = jsonObject.optInt("DBCliStatusCodeKey");
                    // The area kinds 1 to 3 all read the Area key, and the company kinds 4 to 6
                    // read UseCompany.
                    areaQuery.data = jsonObject.optString("Area");

                } else if (TextUtils.equals(typeName, "DBCliInsertAreaNotification")) {
                    type = 2;
                    areaInsert = new InsertAreaNotification();
                    areaInsert.code = jsonObject.optInt("DBCliStatusCodeKey");
                    areaInsert.data = jsonObject.optString("Area");
                } else if (TextUtils.equals(typeName, "DBCliUpdateAreaNotification")) {
                    type = 3;
                    areaUpdate = new UpdateAreaNotification();
                    areaUpdate.code = jsonObject.optInt("DBCliStatusCodeKey");
                    areaUpdate.data = jsonObject.optString("Area");
                } else if (TextUtils.equals(typeName, "DBCliQueryCompanyNotification")) {
                    type = 4;
                    companyQuery = new QueryCompanyNotification();
                    companyQuery.code = jsonObject.optInt("DBCliStatusCodeKey");
                    companyQuery.data = jsonObject.optString("UseCompany");
                } else if (TextUtils.equals(typeName, "DBCliInsertCompanyNotification")) {
                    type = 5;
                    companyInsert = new InsertCompanyNotification();
                    companyInsert.code = jsonObject.optInt("DBCliStatusCodeKey");
                    companyInsert.data = jsonObject.optString("UseCompany");
                } else if (TextUtils.equals(typeName, "DBCliUpdateCompanyNotification")) {
                    type = 6;
                    companyUpdate = new UpdateCompanyNotification();
                    companyUpdate.code = jsonObject.optInt("DBCliStatusCodeKey");
                    companyUpdate.data = jsonObject.optString("UseCompany");
                }

            }

        }

        /**
         * These six holders have the same shape. Only the class and the type number tell the kinds
         * apart.
         */
        public class QueryAreaNotification {
            public int code;
            public String data;
        }

        public class InsertAreaNotification {
            public int code;
            public String data;
        }

        public class UpdateAreaNotification {
            public int code;
            public String data;
        }

        public class QueryCompanyNotification {
            public int code;
            public String data;
        }

        public class InsertCompanyNotification {
            public int code;
            public String data;
        }

        public class UpdateCompanyNotification {
            public int code;
            public String data;
        }
    }

    /**
     * Holds the result of one DevCli notification. The compress and save-photo kinds each read the
     * status from DevCliStatusCodeKey, the PhotoPath text and the int requestType key.
     */
    public class DevClient implements Token {

        // notification kind, -1 when unknown
        public int type = -1;
        public CompressPhotoNotification compressPhoto;
        public SavePhotoNotification savePhoto;
        public MessageNotification message;

        /**
         * Same guard structure as the other clients. An unreadable text or unmatched name leaves
         * type at -1 and every entity null.
         */
        public DevClient(String typeName, String notification) {

            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(notification)) {
                try {
                    jsonObject = new JSONObject(notification);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject != null) {

                if (TextUtils.equals(typeName, "DevCliCompressPhotoNotification")) {
                    type = 1;
                    compressPhoto = new CompressPhotoNotification();
                    compressPhoto.code = jsonObject.optInt("DevCliStatusCodeKey");
                    compressPhoto.path = jsonObject.optString("PhotoPath");
                    // The int from the requestType key is stored in a field named data.
                    compressPhoto.data = jsonObject.optInt("requestType");
                } else if (TextUtils.equals(typeName, "DevCliSavePhotoNotification")) {
                    type = 2;
                    savePhoto = new SavePhotoNotification();
                    savePhoto.code = jsonObject.optInt("DevCliStatusCodeKey");
                    savePhoto.path = jsonObject.optString("PhotoPath");
                    savePhoto.data = jsonObject.optInt("requestType");
                    // Save-photo is the only kind that fills two entities. message repeats
                    // savePhoto's code, its requestType value (as action) and its path (as data).
                    // These are read from savePhoto after it is filled, so this copy must stay
                    // below the three assignments above.
                    message = new MessageNotification();
                    message.code = savePhoto.code;
                    message.action = savePhoto.data;
                    message.data = savePhoto.path;
                } else if (TextUtils.equals(typeName, "DevCliDeleteNotification")) {
                }

            }

        }

        /**
         * Holder for kind 1, where data is the int requestType value.
         */
        public class CompressPhotoNotification {
            public int code;
            public String path;
            public int data;
        }

        public class SavePhotoNotification {
            public int code;
            public String path;
            public int data;
        }

        /**
         * Filled only together with savePhoto. Here data is the path string, while in
         * SavePhotoNotification data is the int.
         */
        public class MessageNotification {
            public int code;
            public int action;
            public String data;
        }

    }

    /**
     * 设备通知（MaintenanceDataManager 读取）
     */
    public class DevResponse {

        // same kind as DevClient.type
        public int type;
        /**
         * Non-null only when type is 2.
         */
        public UploadResult result;

        /**
         * Copies from devClient instead of parsing. For type 2, the DevClient constructor set
         * savePhoto in the same branch, so the reads below cannot hit null. Every other kind,
         * including -1, leaves result null.
         */
        public DevResponse(DevClient devClient) {
            type = devClient.type;
            if (type == 2) {
                result = new UploadResult();
                result.resultCode = devClient.savePhoto.code;
                result.type = devClient.savePhoto.data;
                result.path = devClient.savePhoto.path;
            }
        }

        /**
         * Holds the same three values as SavePhotoNotification, under the names resultCode, type
         * and path.
         */
        public class UploadResult {
            public int resultCode;
            public int type;
            public String path;
        }
    }

}
