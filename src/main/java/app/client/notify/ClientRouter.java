package app.client.notify;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.tags.Badge;
import app.tags.Label;
import app.tags.Marker2;
import app.tags.Tag;
import app.tags.Token;

/**
 * 收到的通知消息分类（转成实体类）
 */
public class ClientRouter {

    public MqttClient mqttClient;
    public NetClient netClient;
    public BaiduClient baiduClient;
    public DbClient dbClient;
    public DevClient devClient;
    // client kind: 0 mqtt, 1 net, 2 baidu, 3 db, 4 dev
    public int type;

    /**
     * 解析通知消息
     * @param typeName  消息类别
     * @param notification 消息内容
     *
     */
    public static ClientRouter create(String typeName, String notification) {
        if (typeName.startsWith("MqttCli")) {
            ClientRouter clientRouter = new ClientRouter();
            clientRouter.type = 0;
            clientRouter.mqttClient = clientRouter.new MqttClient(typeName, notification);
            return clientRouter;
        }else if (typeName.startsWith("NetCli")) {
            ClientRouter clientRouter = new ClientRouter();
            clientRouter.type = 1;
            clientRouter.netClient = clientRouter.new NetClient(typeName, notification);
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
            return clientRouter;
        } else {
            return null;
        }
    }

    public class MqttClient implements Badge {


        // notification kind, -1 when unknown
        public int type = -1;

        public OperateTimeoutNotification operateTimeout;
        public ConnectNotification connect;
        public DisconnectNotification disconnect;
        public SubscribeNotification subscribe;
        public UnsubscribeNotification unsubscribe;
        public PublishNotification publish;
        public NetConnectNotification netConnect;
        public ConnectLostNotification connectLost;

        public SendNotification send;
        public ReceiveNotification receive;
        public SendOperateTimeoutNotification sendOperateTimeout;
        public ReconnectNotification reconnect;

        public MqttClient(String typeName, String notification) {

            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(notification)) {
                try {
                    jsonObject = new JSONObject(notification);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject != null) {
                if (TextUtils.equals(typeName, "MqttCliOperateTimeoutNotification")) {
                    type = 1;
                    operateTimeout = new OperateTimeoutNotification();
                    operateTimeout.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliConnectNotification")) {
                    type = 2;
                    connect = new ConnectNotification();
                    connect.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliDisconnectNotification")) {
                    type = 3;
                    disconnect = new DisconnectNotification();
                    disconnect.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliSubscribeNotification")) {
                    type = 4;
                    subscribe = new SubscribeNotification();
                    subscribe.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliUnsubscribeNotification")) {
                    type = 5;
                    unsubscribe = new UnsubscribeNotification();
                    unsubscribe.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliPublishNotification")) {
                    type = 6;
                    publish = new PublishNotification();
                    publish.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliNetConnectNotification")) {
                    type = 7;
                    netConnect = new NetConnectNotification();
                    netConnect.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliConnectLostNotification")) {
                    type = 8;
                    connectLost = new ConnectLostNotification();
                    connectLost.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "MqttCliSendNotification")) {
                    type = 9;
                    send = new SendNotification();
                    send.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                    send.message = jsonObject.optString("Message");
                } else if (TextUtils.equals(typeName, "MqttCliReceiveNotification")) {
                    type = 10;
                    receive = new ReceiveNotification();
                    receive.message = jsonObject.optString("Message");
                } else if (TextUtils.equals(typeName, "MqttCliSendOperateTimeoutNotification")) {
                    type = 11;
                    sendOperateTimeout = new SendOperateTimeoutNotification();
                    sendOperateTimeout.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                    sendOperateTimeout.qos = jsonObject.optInt("qos");
                } else if (TextUtils.equals(typeName, "MqttCliReconnectNotification")) {
                    type = 12;
                    reconnect = new ReconnectNotification();
                    reconnect.statusCode = jsonObject.optInt("MqttCliStatusCodeKey");
                }
            }

        }

        public class OperateTimeoutNotification {
            public int statusCode;
        }

        public class ConnectNotification {
            public int statusCode;
        }

        public class DisconnectNotification {
            public int statusCode;
        }

        public class SubscribeNotification {
            public int statusCode;
        }

        public class UnsubscribeNotification {
            public int statusCode;
        }

        public class PublishNotification {
            public int statusCode;
        }

        public class NetConnectNotification {
            public int statusCode;
        }

        public class ConnectLostNotification {
            public int statusCode;
        }

        public class SendNotification {
            public String message;
            public int statusCode;
        }

        public class ReceiveNotification {
            public String message;
        }

        public class SendOperateTimeoutNotification {
            public int statusCode;
            public int qos;
        }

        public class ReconnectNotification {
            public int statusCode;
        }
    }

    public class NetClient implements Label {

        // notification kind, -1 when unknown
        public int type = -1;
        public DownloadUrlNotification downloadUrl;
        public DownloadNotification download;
        public UploadTokenNotification uploadToken;
        public UploadNotification upload;
        public RemoveFileNotification removeFile;

        public LoginNotification login;
        public GetCodeNotification getCode;
        public LiftAmountNotification liftAmount;
        public FaultCallLiftNotification faultCallLift;
        public EquipmentCallListNotification equipmentCallList;
        public MaintainTaskAmountNotification maintainTaskAmount;
        public LiftInfoNotification liftInfo;

        public ProvinceNotification province;
        public CitiesNotification cities;
        public AreasNotification areas;

        public CompanyNotification company;

        public MaintenanceTaskNotification maintenanceTask;
        public MaintenanceTaskDetailNotification maintenanceTaskDetail;

        public LiftObjectNotification liftObject;

        public MaintenanceContractNotification maintenanceContract;
        public FaultLiftNotification faultLift;
        public YearTestNotification yearTest;
        public PublishMediaNotification publishMedia;
        public MaintenanceGroupNotification maintenanceGroup;
        public PublishMediaChildNotification publishMediaChild;
        public ScanCompanyNotification scanCompany;
        public ScanUserNotification scanUser;
        public SingleElevatorFaultNotification singleElevatorFault;
        public SingleMultiCallNotification singleMultiCall;
        public ElevatorEverydayStatisticsNotification elevatorEverydayStatistics;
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
        public SoftwareNotification software;
        public ElevatorByPublishNotification elevatorByPublish;
        public LiftUseCompanyListNotification liftUseCompanyList;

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
                if (TextUtils.equals(typeName, "NetCliGetDownloadUrlNotification")) {
                    type = 1;
                    downloadUrl = new DownloadUrlNotification();
                    downloadUrl.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    downloadUrl.qiNiuUrl = jsonObject.optString("QiNiuUrl");
                    downloadUrl.serverPath = jsonObject.optString("ServerPath");
                    downloadUrl.error = jsonObject.optInt("error");
                    downloadUrl.message = jsonObject.optString("message");
                    downloadUrl.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliDownloadNotification")) {
                    type = 2;
                    download = new DownloadNotification();
                    download.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    download.path = jsonObject.optString("path");
                    download.progress = jsonObject.optString("Progress");
                    download.downloadType = jsonObject.optInt("DownloadType");
                } else if (TextUtils.equals(typeName, "NetCliGetUploadTokenNotification")) {
                    type = 3;
                    uploadToken = new UploadTokenNotification();
                    uploadToken.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    uploadToken.qiNiuToken = jsonObject.optString("QiNiuToken");
                    uploadToken.uploadType = jsonObject.optInt("UploadType");
                    uploadToken.error = jsonObject.optInt("error");
                    uploadToken.message = jsonObject.optString("message");
                    uploadToken.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliUploadNotification")) {
                    type = 4;
                    upload = new UploadNotification();
                    upload.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    upload.progress = jsonObject.optString("Progress");
                    upload.path = jsonObject.optString("path");
                    upload.uploadType = jsonObject.optInt("UploadType");
                } else if (TextUtils.equals(typeName, "NetCliRemoveFileNotification")) {
                    type = 5;
                    removeFile = new RemoveFileNotification();
                    removeFile.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    removeFile.error = jsonObject.optInt("error");
                    removeFile.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliLoginNotification")) {
                    type = 6;
                    login = new LoginNotification();
                    login.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    login.login = jsonObject.optString("Login");
                    login.error = jsonObject.optInt("error");
                    login.message = jsonObject.optString("message");
                } else if (TextUtils.equals(typeName, "NetCliGetCodeNotification")) {
                    type = 7;
                    getCode = new GetCodeNotification();
                    getCode.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    getCode.error = jsonObject.optInt("error");
                    getCode.requestType = jsonObject.optInt("RequestType");
                } else if (TextUtils.equals(typeName, "NetCliGetLiftAmountNotification")) {
                    type = 8;
                    liftAmount = new LiftAmountNotification();
                    liftAmount.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    liftAmount.taskStatusResult = jsonObject.optString("TaskStatusResult");
                    liftAmount.error = jsonObject.optInt("error");
                    liftAmount.message = jsonObject.optString("message");
                    liftAmount.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetFaultCallLiftNotification")) {
                    type = 9;
                    faultCallLift = new FaultCallLiftNotification();
                    faultCallLift.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    faultCallLift.faultCallResult = jsonObject.optString("FaultCallResult");
                    faultCallLift.error = jsonObject.optInt("error");
                    faultCallLift.message = jsonObject.optString("message");
                    faultCallLift.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetEquipmentCallListNotification")) {
                    type = 10;
                    equipmentCallList = new EquipmentCallListNotification();
                    equipmentCallList.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    equipmentCallList.callResult = jsonObject.optString("CallResult");
                    equipmentCallList.error = jsonObject.optInt("error");
                    equipmentCallList.useCompanyId = jsonObject.optInt("useCompanyId");
                    equipmentCallList.elevatorNumber = jsonObject.optString("elevatorNumber");
                    equipmentCallList.callStatus = jsonObject.optInt("callStatus");
                    equipmentCallList.callId = jsonObject.optInt("callId");
                    equipmentCallList.userId = jsonObject.optInt("userId");
                    equipmentCallList.startTime = jsonObject.optString("startTime");
                    equipmentCallList.endTime = jsonObject.optString("endTime");
                    equipmentCallList.type = jsonObject.optString("type");
                    equipmentCallList.page = jsonObject.optInt("page");
                    equipmentCallList.requestType = jsonObject.optInt("RequestType");
                    equipmentCallList.refresh = jsonObject.optBoolean("refresh");
                    equipmentCallList.message = jsonObject.optString("message");
                    equipmentCallList.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetMaintainTaskAmountNotification")) {
                    type = 11;
                    maintainTaskAmount = new MaintainTaskAmountNotification();
                    maintainTaskAmount.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    maintainTaskAmount.taskStatusResult = jsonObject.optString("TaskStatusResult");
                    maintainTaskAmount.timeType = jsonObject.optInt("TimeType");
                    maintainTaskAmount.error = jsonObject.optInt("error");
                    maintainTaskAmount.message = jsonObject.optString("message");
                    maintainTaskAmount.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetLiftInfoNotification")) {
                    type = 12;
                    liftInfo = new LiftInfoNotification();
                    liftInfo.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    liftInfo.elevatorResult = jsonObject.optString("ElevatorResult");
                    liftInfo.error = jsonObject.optInt("error");
                    liftInfo.useCompanyId = jsonObject.optInt("useCompanyId");
                    liftInfo.elevatorName = jsonObject.optString("elevatorName");
                    liftInfo.status = jsonObject.optInt("status");
                    liftInfo.faultStatus = jsonObject.optInt("faultStatus");
                    liftInfo.maintenanceGroupId = jsonObject.optInt("maintenanceGroupId");
                    liftInfo.page = jsonObject.optInt("page");
                    liftInfo.requestType = jsonObject.optInt("RequestType");
                    liftInfo.refresh = jsonObject.optBoolean("refresh");
                    liftInfo.message = jsonObject.optString("message");
                    liftInfo.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetProvinceNotification")) {
                    type = 13;
                    province = new ProvinceNotification();
                    province.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    province.provincesResult = jsonObject.optString("ProvincesResult");
                    province.error = jsonObject.optInt("error");
                    province.message = jsonObject.optString("message");
                    province.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetCitiesNotification")) {
                    type = 14;
                    cities = new CitiesNotification();
                    cities.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    cities.citiesResult = jsonObject.optString("CitiesResult");
                    cities.error = jsonObject.optInt("error");
                    cities.message = jsonObject.optString("message");
                    cities.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetAreasNotification")) {
                    type = 15;
                    areas = new AreasNotification();
                    areas.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    areas.areasResult = jsonObject.optString("AreasResult");
                    areas.error = jsonObject.optInt("error");
                    areas.message = jsonObject.optString("message");
                    areas.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetCompanyNotification")) {
                    type = 16;
                    company = new CompanyNotification();
                    company.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    company.companyResult = jsonObject.optString("CompanyResult");
                    company.error = jsonObject.optInt("error");
                    company.message = jsonObject.optString("message");
                    company.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetMaintenanceTaskNotification")) {
                    type = 17;
                    maintenanceTask = new MaintenanceTaskNotification();
                    maintenanceTask.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceTask.maintenanceTaskResult = jsonObject.optString("MaintenanceTaskResult");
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
                    maintenanceTask.refresh = jsonObject.optBoolean("refresh");
                    maintenanceTask.message = jsonObject.optString("message");
                    maintenanceTask.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetMaintenanceTaskDetailNotification")) {
                    type = 18;
                    maintenanceTaskDetail = new MaintenanceTaskDetailNotification();
                    maintenanceTaskDetail.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceTaskDetail.maintenanceRuleResult = jsonObject.optString("MaintenanceRuleResult");
                    maintenanceTaskDetail.error = jsonObject.optInt("error");
                    maintenanceTaskDetail.message = jsonObject.optString("message");
                    maintenanceTaskDetail.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetLiftObjectNotification")) {
                    type = 19;
                    liftObject = new LiftObjectNotification();
                    liftObject.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    liftObject.elevatorObject = jsonObject.optString("ElevatorObject");
                    liftObject.error = jsonObject.optInt("error");
                    liftObject.message = jsonObject.optString("message");
                    liftObject.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetMaintenanceContractNotification")) {
                    type = 20;
                    maintenanceContract = new MaintenanceContractNotification();
                    maintenanceContract.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceContract.maintenanceContractResult = jsonObject.optString("MaintenanceContractResult");
                    maintenanceContract.contractNumber = jsonObject.optString("contractNumber");
                    maintenanceContract.status = jsonObject.optInt("status");
                    maintenanceContract.useCompanyId = jsonObject.optInt("useCompanyId");
                    maintenanceContract.startTime = jsonObject.optString("startTime");
                    maintenanceContract.endTime = jsonObject.optString("endTime");
                    maintenanceContract.page = jsonObject.optInt("page");
                    maintenanceContract.error = jsonObject.optInt("error");
                    maintenanceContract.requestType = jsonObject.optInt("RequestType");
                    maintenanceContract.refresh = jsonObject.optBoolean("refresh");
                    maintenanceContract.message = jsonObject.optString("message");
                    maintenanceContract.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetFaultLiftNotification")) {
                    type = 21;
                    faultLift = new FaultLiftNotification();
                    faultLift.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    faultLift.faultResult = jsonObject.optString("FaultResult");
                    faultLift.error = jsonObject.optInt("error");
                    faultLift.useCompanyId = jsonObject.optInt("useCompanyId");
                    faultLift.elevatorNumber = jsonObject.optString("elevatorNumber");
                    faultLift.startTime = jsonObject.optString("startTime");
                    faultLift.endTime = jsonObject.optString("endTime");
                    faultLift.faultSource = jsonObject.optInt("faultSource");
                    faultLift.status = jsonObject.optInt("status");
                    faultLift.handleUserId = jsonObject.optInt("handleUserId");
                    faultLift.dataName = jsonObject.optString("dataName");
                    faultLift.page = jsonObject.optInt("page");
                    faultLift.requestType = jsonObject.optInt("RequestType");
                    faultLift.refresh = jsonObject.optBoolean("refresh");
                    faultLift.message = jsonObject.optString("message");
                    faultLift.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetYearTestNotification")) {
                    type = 22;
                    yearTest = new YearTestNotification();
                    yearTest.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    yearTest.yearResult = jsonObject.optString("YearResult");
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
                    yearTest.refresh = jsonObject.optBoolean("refresh");
                    yearTest.message = jsonObject.optString("message");
                    yearTest.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetPublishMediaNotification")) {
                    type = 23;
                    publishMedia = new PublishMediaNotification();
                    publishMedia.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    publishMedia.publishResult = jsonObject.optString("PublishResult");
                    publishMedia.error = jsonObject.optInt("error");
                    publishMedia.useCompanyId = jsonObject.optInt("useCompanyId");
                    publishMedia.elevatorId = jsonObject.optInt("elevatorId");
                    publishMedia.page = jsonObject.optInt("page");
                    publishMedia.requestType = jsonObject.optInt("RequestType");
                    publishMedia.refresh = jsonObject.optBoolean("refresh");
                    publishMedia.message = jsonObject.optString("message");
                    publishMedia.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetMaintenanceGroupNotification")) {
                    type = 24;
                    maintenanceGroup = new MaintenanceGroupNotification();
                    maintenanceGroup.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceGroup.maintenanceGroupResult = jsonObject.optString("MaintenanceGroupResult");
                    maintenanceGroup.error = jsonObject.optInt("error");
                    maintenanceGroup.maintenanceGroupId = jsonObject.optInt("maintenanceGroupId");
                    maintenanceGroup.groupName = jsonObject.optString("groupName");
                    maintenanceGroup.userId = jsonObject.optInt("userId");
                    maintenanceGroup.sort = jsonObject.optInt("sort");
                    maintenanceGroup.page = jsonObject.optInt("page");
                    maintenanceGroup.requestType = jsonObject.optInt("RequestType");
                    maintenanceGroup.refresh = jsonObject.optBoolean("refresh");
                    maintenanceGroup.message = jsonObject.optString("message");
                    maintenanceGroup.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliUpdateMaintenanceTaskNotification")) {
                    type = 25;
                    maintenanceTask = new MaintenanceTaskNotification();
                    maintenanceTask.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceTask.error = jsonObject.optInt("error");
                    maintenanceTask.message = jsonObject.optString("message");
                    maintenanceTask.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliUpdateFaultElevatorNotification")) {
                    type = 26;
                    faultLift = new FaultLiftNotification();
                    faultLift.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    faultLift.error = jsonObject.optInt("error");
                    faultLift.message = jsonObject.optString("message");
                    faultLift.requestType = jsonObject.optInt("RequestType");
                    faultLift.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetPublishMediaChildNotification")) {
                    type = 27;
                    publishMediaChild = new PublishMediaChildNotification();
                    publishMediaChild.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    publishMediaChild.publishChildResult = jsonObject.optString("PublishChildResult");
                    publishMediaChild.error = jsonObject.optInt("error");
                    publishMediaChild.message = jsonObject.optString("message");
                    publishMediaChild.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetScanCompanyNotification")) {
                    type = 28;
                    scanCompany = new ScanCompanyNotification();
                    scanCompany.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    scanCompany.scanCompanyResult = jsonObject.optString("ScanCompanyResult");
                    scanCompany.error = jsonObject.optInt("error");
                    scanCompany.useCompanyName = jsonObject.optString("UseCompanyName");
                    scanCompany.page = jsonObject.optInt("page");
                    scanCompany.requestType = jsonObject.optInt("RequestType");
                    scanCompany.refresh = jsonObject.optBoolean("refresh");
                    scanCompany.message = jsonObject.optString("message");
                    scanCompany.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetScanUserNotification")) {
                    type = 29;
                    scanUser = new ScanUserNotification();
                    scanUser.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    scanUser.userResult = jsonObject.optString("UserResult");
                    scanUser.error = jsonObject.optInt("error");
                    scanUser.userName = jsonObject.optString("UserName");
                    scanUser.permissionsId = jsonObject.optInt("PermissionsId");
                    scanUser.useCompanyId = jsonObject.optInt("useCompanyId");
                    scanUser.page = jsonObject.optInt("page");
                    scanUser.requestType = jsonObject.optInt("RequestType");
                    scanUser.refresh = jsonObject.optBoolean("refresh");
                    scanUser.message = jsonObject.optString("message");
                    scanUser.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetSingleElevatorFaultNotification")) {
                    type = 30;
                    singleElevatorFault = new SingleElevatorFaultNotification();
                    singleElevatorFault.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    singleElevatorFault.elevatorFault = jsonObject.optString("ElevatorFault");
                    singleElevatorFault.error = jsonObject.optInt("error");
                    singleElevatorFault.requestType = jsonObject.optInt("RequestType");
                    singleElevatorFault.message = jsonObject.optString("message");
                    singleElevatorFault.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetSingleMultiCallNotification")) {
                    type = 31;
                    singleMultiCall = new SingleMultiCallNotification();
                    singleMultiCall.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    singleMultiCall.multifunctionCall = jsonObject.optString("MultifunctionCall");
                    singleMultiCall.error = jsonObject.optInt("error");
                    singleMultiCall.requestType = jsonObject.optInt("RequestType");
                    singleMultiCall.message = jsonObject.optString("message");
                    singleMultiCall.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetElevatorEverydayStatisticsNotification")) {
                    type = 32;
                    elevatorEverydayStatistics = new ElevatorEverydayStatisticsNotification();
                    elevatorEverydayStatistics.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    elevatorEverydayStatistics.elevatorEverydayStatistics = jsonObject.optString("ElevatorEverydayStatistics");
                    elevatorEverydayStatistics.error = jsonObject.optInt("error");
                    elevatorEverydayStatistics.requestType = jsonObject.optInt("RequestType");
                    elevatorEverydayStatistics.message = jsonObject.optString("message");
                    elevatorEverydayStatistics.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetLElevatorStatisticsNotification")) {
                    type = 33;
                    elevatorStatistics = new ElevatorStatisticsNotification();
                    elevatorStatistics.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    elevatorStatistics.elevatorStatistics = jsonObject.optString("ElevatorStatistics");
                    elevatorStatistics.error = jsonObject.optInt("error");
                    elevatorStatistics.requestType = jsonObject.optInt("RequestType");
                    elevatorStatistics.message = jsonObject.optString("message");
                    elevatorStatistics.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetElevatorLeaderNotification")) {
                    type = 34;
                    elevatorLeader = new ElevatorLeaderNotification();
                    elevatorLeader.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    elevatorLeader.leaderElevator = jsonObject.optString("LeaderElevator");
                    elevatorLeader.error = jsonObject.optInt("error");
                    elevatorLeader.message = jsonObject.optString("message");
                    elevatorLeader.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliCreateMaintenanceGroupNotification")) {
                    type = 35;
                    maintenanceGroup = new MaintenanceGroupNotification();
                    maintenanceGroup.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceGroup.error = jsonObject.optInt("error");
                    maintenanceGroup.message = jsonObject.optString("message");
                    maintenanceGroup.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetNotMaintenanceGroupElevatorNotification")) {
                    type = 36;
                    liftInfo = new LiftInfoNotification();
                    liftInfo.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    liftInfo.elevatorResult = jsonObject.optString("ElevatorResult");
                    liftInfo.error = jsonObject.optInt("error");
                    liftInfo.manageCompanyId = jsonObject.optInt("manageCompanyId");
                    liftInfo.useCompanyId = jsonObject.optInt("useCompanyId");
                    liftInfo.elevatorName = jsonObject.optString("elevatorName");
                    liftInfo.maintenanceGroupId = jsonObject.optInt("maintenanceGroupId");
                    liftInfo.page = jsonObject.optInt("page");
                    liftInfo.requestType = jsonObject.optInt("RequestType");
                    liftInfo.refresh = jsonObject.optBoolean("refresh");
                    liftInfo.message = jsonObject.optString("message");
                    liftInfo.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliUpdateElevatorMaintenanceGroupNotification")) {
                    type = 38;
                    liftInfo = new LiftInfoNotification();
                    liftInfo.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    liftInfo.error = jsonObject.optInt("error");
                    liftInfo.message = jsonObject.optString("message");
                    liftInfo.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliUpdateMaintenanceGroupNotification")) {
                    type = 37;
                    maintenanceGroup = new MaintenanceGroupNotification();
                    maintenanceGroup.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceGroup.error = jsonObject.optInt("error");
                    maintenanceGroup.message = jsonObject.optString("message");
                    maintenanceGroup.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetFaultStatisticsNotification")) {
                    type = 39;
                    faultStatistics = new FaultStatisticsNotification();
                    faultStatistics.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    faultStatistics.faultStatisticsResult = jsonObject.optString("FaultStatisticsResult");
                    faultStatistics.error = jsonObject.optInt("error");
                    faultStatistics.message = jsonObject.optString("message");
                    faultStatistics.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetCallStatisticsNotification")) {
                    type = 40;
                    callStatistics = new CallStatisticsNotification();
                    callStatistics.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    callStatistics.callStatisticsResult = jsonObject.optString("CallStatisticsResult");
                    callStatistics.error = jsonObject.optInt("error");
                    callStatistics.message = jsonObject.optString("message");
                    callStatistics.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliGetFloorStatisticsNotification")) {
                    type = 41;
                    floorStatistics = new FloorStatisticsNotification();
                    floorStatistics.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    floorStatistics.floorStatisticsResult = jsonObject.optString("FloorStatisticsResult");
                    floorStatistics.error = jsonObject.optInt("error");
                    floorStatistics.message = jsonObject.optString("message");
                    floorStatistics.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliCheckPermissionNotification")) {
                    type = 42;
                    checkPermission = new CheckPermissionNotification();
                    checkPermission.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    checkPermission.isSuccess = jsonObject.optBoolean("isSuccess");
                    checkPermission.permissionType = jsonObject.optInt("PermissionType");
                    checkPermission.requestType = jsonObject.optInt("RequestType");
                    checkPermission.error = jsonObject.optInt("error");
                    checkPermission.message = jsonObject.optString("message");
                    checkPermission.code = jsonObject.optInt("code");
                }else if (TextUtils.equals(typeName, "NetCliLogoutNotification")) {
                    type = 43;
                    logout = new LogoutNotification();
                    logout.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    logout.error = jsonObject.optInt("error");
                    logout.message = jsonObject.optString("message");
                } else if (TextUtils.equals(typeName, "NetCliGetDataAcquisitionNotification")) {
                    type = 44;
                    dataAcquisition = new DataAcquisitionNotification();
                    dataAcquisition.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    dataAcquisition.dataAcquisition = jsonObject.optString("DataAcquisition");
                    dataAcquisition.type = jsonObject.optInt("type");
                    dataAcquisition.error = jsonObject.optInt("error");
                    dataAcquisition.message = jsonObject.optString("message");
                    dataAcquisition.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetFaultCallByFaultIdNotification")) {
                    type = 45;
                    faultCallById = new FaultCallByIdNotification();
                    faultCallById.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    faultCallById.faultCallResult = jsonObject.optString("FaultCallResult");
                    faultCallById.error = jsonObject.optInt("error");
                    faultCallById.message = jsonObject.optString("message");
                    faultCallById.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliUpdateMultifunctionSleepNotification")) {
                    type = 47;
                    multifunctionSleep = new MultifunctionSleepNotification();
                    multifunctionSleep.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    multifunctionSleep.error = jsonObject.optInt("error");
                    multifunctionSleep.message = jsonObject.optString("message");
                    multifunctionSleep.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliSaveARDStartNotification")) {
                    type = 46;
                    saveArdStart = new SaveArdStartNotification();
                    saveArdStart.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    saveArdStart.error = jsonObject.optInt("error");
                    saveArdStart.message = jsonObject.optString("message");
                    saveArdStart.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliUpdateUserNotification")) {
                    type = 48;
                    scanUser = new ScanUserNotification();
                    scanUser.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    scanUser.error = jsonObject.optInt("error");
                    scanUser.message = jsonObject.optString("message");
                    scanUser.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliCheckPasswordNotification")) {
                    type = 49;
                    checkPassword = new CheckPasswordNotification();
                    checkPassword.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    checkPassword.success = jsonObject.optBoolean("success");
                    checkPassword.error = jsonObject.optInt("error");
                    checkPassword.message = jsonObject.optString("message");
                    checkPassword.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliSoftwareNotification")) {
                    type = 50;
                    software = new SoftwareNotification();
                    software.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    software.versionUpdating = jsonObject.optString("VersionUpdating");
                    software.error = jsonObject.optInt("error");
                    software.message = jsonObject.optString("message");
                    software.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetElevatorByPublishNotification")) {
                    type = 51;
                    elevatorByPublish = new ElevatorByPublishNotification();
                    elevatorByPublish.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    elevatorByPublish.elevatorResult = jsonObject.optString("ElevatorResult");
                    elevatorByPublish.elevatorName = jsonObject.optString("elevatorName");
                    elevatorByPublish.useCompanyId = jsonObject.optInt("useCompanyId");
                    elevatorByPublish.page = jsonObject.optInt("page");
                    elevatorByPublish.requestType = jsonObject.optInt("RequestType");
                    elevatorByPublish.refresh = jsonObject.optBoolean("refresh");
                    elevatorByPublish.error = jsonObject.optInt("error");
                    elevatorByPublish.message = jsonObject.optString("message");
                    elevatorByPublish.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliGetLiftUseCompanyListNotification")) {
                    type = 52;
                    liftUseCompanyList = new LiftUseCompanyListNotification();
                    liftUseCompanyList.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    liftUseCompanyList.companyResult = jsonObject.optString("CompanyResult");
                    liftUseCompanyList.page = jsonObject.optInt("page");
                    liftUseCompanyList.requestType = jsonObject.optInt("RequestType");
                    liftUseCompanyList.refresh = jsonObject.optBoolean("refresh");
                    liftUseCompanyList.error = jsonObject.optInt("error");
                    liftUseCompanyList.message = jsonObject.optString("message");
                    liftUseCompanyList.code = jsonObject.optInt("code");
                } else if (TextUtils.equals(typeName, "NetCliUpdateMaintenanceTaskConfirmSignNotification")) {
                    type = 53;
                    maintenanceTask = new MaintenanceTaskNotification();
                    maintenanceTask.statusCode = jsonObject.optInt("NetCliStatusCodeKey");
                    maintenanceTask.error = jsonObject.optInt("error");
                    maintenanceTask.message = jsonObject.optString("message");
                    maintenanceTask.code = jsonObject.optInt("code");
                }
            }

        }

        public class DownloadUrlNotification {
            public int statusCode;
            public String qiNiuUrl;
            public String serverPath;
            public int error;
            public String message;
            public int code;
        }

        public class DownloadNotification {
            public int statusCode;
            public String path;
            public String progress;
            public int downloadType;
        }

        public class UploadTokenNotification {
            public int statusCode;
            public String qiNiuToken;
            public int uploadType;
            public int error;
            public String message;
            public int code;
        }

        public class UploadNotification {
            public int statusCode;
            public String progress;
            public String path;
            public int uploadType;
        }

        public class RemoveFileNotification {
            public int statusCode;
            public int error;
            public int code;
        }

        public class LoginNotification {
            public int statusCode;
            public String login;
            public int error;
            public String message;
        }

        public class GetCodeNotification {
            public int statusCode;
            public int error;
            public int requestType;
        }

        public class LiftAmountNotification {
            public int statusCode;
            public String taskStatusResult;
            public int error;
            public String message;
            public int code;
        }

        public class FaultCallLiftNotification {
            public int statusCode;
            public String faultCallResult;
            public int error;
            public String message;
            public int code;
        }

        public class EquipmentCallListNotification {
            public int statusCode;
            public String callResult;
            public int error;
            public long useCompanyId;
            public String elevatorNumber;
            public int callStatus;
            public long callId;
            public long userId;
            public String startTime;
            public String endTime;
            public String type;
            public int page;
            public int requestType;
            public boolean refresh;
            public String message;
            public int code;
        }

        public class MaintainTaskAmountNotification {
            public int statusCode;
            public String taskStatusResult;
            public int timeType;
            public int error;
            public String message;
            public int code;
        }

        public class LiftInfoNotification {
            public int statusCode;
            public String elevatorResult;
            public int error;
            public long useCompanyId;
            public String elevatorName;
            public int status;
            public int faultStatus;
            public long maintenanceGroupId;
            public int page;
            public int requestType;
            public boolean refresh;
            public String message;
            public int code;
            public long manageCompanyId;
        }

        public class ProvinceNotification {
            public int statusCode;
            public String provincesResult;
            public int error;
            public String message;
            public int code;
        }

        public class CitiesNotification {
            public int statusCode;
            public String citiesResult;
            public int error;
            public String message;
            public int code;
        }

        public class AreasNotification {
            public int statusCode;
            public String areasResult;
            public int error;
            public String message;
            public int code;
        }

        public class CompanyNotification {
            public int statusCode;
            public String companyResult;
            public int error;
            public String message;
            public int code;
        }

        public class MaintenanceTaskNotification {
            public int statusCode;
            public String maintenanceTaskResult;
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
            public boolean refresh;
            public String message;
            public int code;
        }

        public class MaintenanceTaskDetailNotification {
            public int statusCode;
            public String maintenanceRuleResult;
            public int error;
            public String message;
            public int code;
        }

        public class LiftObjectNotification {
            public int statusCode;
            public String elevatorObject;
            public int error;
            public String message;
            public int code;
        }

        public class MaintenanceContractNotification {
            public int statusCode;
            public String maintenanceContractResult;
            public long useCompanyId;
            public String contractNumber;
            public String startTime;
            public String endTime;
            public int status;
            public int page;
            public int error;
            public int requestType;
            public boolean refresh;
            public String message;
            public int code;
        }

        public class FaultLiftNotification {
            public int statusCode;
            public String faultResult;
            public int error;
            public long useCompanyId;
            public String elevatorNumber;
            public String startTime;
            public String endTime;
            public int faultSource;
            public int status;
            public long handleUserId;
            public String dataName;
            public int page;
            public int requestType;
            public boolean refresh;
            public String message;
            public int code;
        }

        public class YearTestNotification {
            public int statusCode;
            public String yearResult;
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
            public boolean refresh;
            public String message;
            public int code;
        }

        public class PublishMediaNotification {
            public int statusCode;
            public String publishResult;
            public int error;
            public long useCompanyId;
            public long elevatorId;
            public int page;
            public int requestType;
            public boolean refresh;
            public String message;
            public int code;
        }

        public class MaintenanceGroupNotification {
            public int statusCode;
            public String maintenanceGroupResult;
            public int error;
            public long maintenanceGroupId;
            public String groupName;
            public long userId;
            public int sort;
            public int page;
            public int requestType;
            public boolean refresh;
            public String message;
            public int code;
        }

        public class PublishMediaChildNotification {
            public int statusCode;
            public String publishChildResult;
            public int error;
            public String message;
            public int code;
        }

        public class ScanCompanyNotification {
            public int statusCode;
            public String scanCompanyResult;
            public int error;
            public String useCompanyName;
            public int page;
            public int requestType;
            public boolean refresh;
            public String message;
            public int code;
        }

        public class ScanUserNotification {
            public int statusCode;
            public String userResult;
            public int error;
            public String userName;
            public long permissionsId;
            public long useCompanyId;
            public int page;
            public int requestType;
            public boolean refresh;
            public String message;
            public int code;
        }

        public class SingleElevatorFaultNotification {
            public int statusCode;
            public String elevatorFault;
            public int error;
            public int requestType;
            public String message;
            public int code;
        }

        public class SingleMultiCallNotification {
            public int statusCode;
            public String multifunctionCall;
            public int error;
            public int requestType;
            public String message;
            public int code;
        }

        public class ElevatorEverydayStatisticsNotification {
            public int statusCode;
            public String elevatorEverydayStatistics;
            public int error;
            public int requestType;
            public String message;
            public int code;
        }

        public class ElevatorStatisticsNotification {
            public int statusCode;
            public String elevatorStatistics;
            public int error;
            public int requestType;
            public String message;
            public int code;
        }

        public class ElevatorLeaderNotification {
            public int statusCode;
            public String leaderElevator;
            public int error;
            public String message;
            public int code;
        }

        public class FaultStatisticsNotification {
            public int statusCode;
            public String faultStatisticsResult;
            public int error;
            public String message;
            public int code;
        }

        public class CallStatisticsNotification {
            public int statusCode;
            public String callStatisticsResult;
            public int error;
            public String message;
            public int code;
        }

        public class FloorStatisticsNotification {
            public int statusCode;
            public String floorStatisticsResult;
            public int error;
            public String message;
            public int code;
        }

        public class CheckPermissionNotification {
            public int statusCode;
            public boolean isSuccess;
            public int permissionType;
            public int requestType;
            public int error;
            public String message;
            public int code;
        }

        public class LogoutNotification {
            public int statusCode;
            public int error;
            public String message;
        }

        public class DataAcquisitionNotification {
            public int statusCode;
            public String dataAcquisition;
            public int type;
            public int error;
            public String message;
            public int code;
        }

        public class FaultCallByIdNotification {
            public int statusCode;
            public String faultCallResult;
            public int error;
            public String message;
            public int code;
        }

        public class MultifunctionSleepNotification {
            public int statusCode;
            public int error;
            public String message;
            public int code;
        }

        public class SaveArdStartNotification {
            public int statusCode;
            public int error;
            public String message;
            public int code;
        }

        public class CheckPasswordNotification {
            public int statusCode;
            public boolean success;
            public int error;
            public String message;
            public int code;
        }

        public class SoftwareNotification {
            public int statusCode;
            public String versionUpdating;
            public int error;
            public String message;
            public int code;
        }

        public class ElevatorByPublishNotification {
            public int statusCode;
            public String elevatorResult;
            public String elevatorName;
            public long useCompanyId;
            public int page;
            public int requestType;
            public boolean refresh;
            public int error;
            public String message;
            public int code;
        }

        public class LiftUseCompanyListNotification {
            public int statusCode;
            public String companyResult;
            public int page;
            public int requestType;
            public boolean refresh;
            public int error;
            public String message;
            public int code;
        }
    }

    public class BaiduClient implements Tag {

        // notification kind, -1 when unknown
        public int type = -1;
        public LocationNotification location;
        public DistrictNotification district;
        public GeoCodeNotification geoCode;
        public BindServiceNotification bindService;
        public StartTraceNotification startTrace;
        public StopTraceNotification stopTrace;
        public StartGatherNotification startGather;
        public StopGatherNotification stopGather;
        public PushNotification push;
        public BosNotification bos;
        public LocationTimeoutNotification locationTimeout;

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
                    location.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                    location.location = jsonObject.optString("BDLocation");
                    location.error = jsonObject.optInt("error");
                } else if (TextUtils.equals(typeName, "BaiduCliDistrictNotification")) {
                    type = 2;
                    district = new DistrictNotification();
                    district.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                    district.cityName = jsonObject.optString("CityName");
                    district.latitude = jsonObject.optDouble("latitude");
                    district.longitude = jsonObject.optDouble("longitude");
                } else if (TextUtils.equals(typeName, "BaiduCliGeoCodeNotification")) {
                    type = 3;
                    geoCode = new GeoCodeNotification();
                    geoCode.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                    geoCode.address = jsonObject.optString("Address");
                    geoCode.latitude = jsonObject.optDouble("latitude");
                    geoCode.longitude = jsonObject.optDouble("longitude");
                } else if (TextUtils.equals(typeName, "BaiduCliBindServiceNotification")) {
                    type = 4;
                    bindService = new BindServiceNotification();
                    bindService.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliStartTraceNotification")) {
                    type = 5;
                    startTrace = new StartTraceNotification();
                    startTrace.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliStopTraceNotification")) {
                    type = 6;
                    stopTrace = new StopTraceNotification();
                    stopTrace.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliStartGatherNotification")) {
                    type = 7;
                    startGather = new StartGatherNotification();
                    startGather.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliStopGatherNotification")) {
                    type = 8;
                    stopGather = new StopGatherNotification();
                    stopGather.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliPushNotification")) {
                    type = 9;
                    push = new PushNotification();
                    push.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliBosNotification")) {
                    type = 10;
                    bos = new BosNotification();
                    bos.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                } else if (TextUtils.equals(typeName, "BaiduCliLocationTimeoutNotification")) {
                    type = 11;
                    locationTimeout = new LocationTimeoutNotification();
                    locationTimeout.statusCode = jsonObject.optInt("BaiduCliStatusCodeKey");
                }
            }

        }

        public class LocationNotification {
            public int statusCode;
            public String location;
            public int error;
        }

        public class DistrictNotification {
            public int statusCode;
            public String cityName;
            public double latitude;
            public double longitude;
        }

        public class GeoCodeNotification {
            public String address;
            public double latitude;
            public double longitude;
            public int statusCode;
        }

        public class BindServiceNotification {
            public int statusCode;
        }

        public class StartTraceNotification {
            public int statusCode;
        }

        public class StopTraceNotification {
            public int statusCode;
        }

        public class StartGatherNotification {
            public int statusCode;
        }

        public class StopGatherNotification {
            public int statusCode;
        }

        public class PushNotification {
            public int statusCode;
        }

        public class BosNotification {
            public int statusCode;
        }

        public class LocationTimeoutNotification {
            public int statusCode;
        }
    }

    public class DbClient implements Marker2 {

        // notification kind, -1 when unknown
        public int type = -1;
        public QueryAreaNotification queryArea;
        public InsertAreaNotification insertArea;
        public UpdateAreaNotification updateArea;
        public QueryCompanyNotification queryCompany;
        public InsertCompanyNotification insertCompany;
        public UpdateCompanyNotification updateCompany;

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
                    queryArea = new QueryAreaNotification();
                    queryArea.statusCode = jsonObject.optInt("DBCliStatusCodeKey");
                    queryArea.area = jsonObject.optString("Area");

                } else if (TextUtils.equals(typeName, "DBCliInsertAreaNotification")) {
                    type = 2;
                    insertArea = new InsertAreaNotification();
                    insertArea.statusCode = jsonObject.optInt("DBCliStatusCodeKey");
                    insertArea.area = jsonObject.optString("Area");
                } else if (TextUtils.equals(typeName, "DBCliUpdateAreaNotification")) {
                    type = 3;
                    updateArea = new UpdateAreaNotification();
                    updateArea.statusCode = jsonObject.optInt("DBCliStatusCodeKey");
                    updateArea.area = jsonObject.optString("Area");
                } else if (TextUtils.equals(typeName, "DBCliQueryCompanyNotification")) {
                    type = 4;
                    queryCompany = new QueryCompanyNotification();
                    queryCompany.statusCode = jsonObject.optInt("DBCliStatusCodeKey");
                    queryCompany.useCompany = jsonObject.optString("UseCompany");
                } else if (TextUtils.equals(typeName, "DBCliInsertCompanyNotification")) {
                    type = 5;
                    insertCompany = new InsertCompanyNotification();
                    insertCompany.statusCode = jsonObject.optInt("DBCliStatusCodeKey");
                    insertCompany.useCompany = jsonObject.optString("UseCompany");
                } else if (TextUtils.equals(typeName, "DBCliUpdateCompanyNotification")) {
                    type = 6;
                    updateCompany = new UpdateCompanyNotification();
                    updateCompany.statusCode = jsonObject.optInt("DBCliStatusCodeKey");
                    updateCompany.useCompany = jsonObject.optString("UseCompany");
                }

            }

        }

        public class QueryAreaNotification {
            public int statusCode;
            public String area;
        }

        public class InsertAreaNotification {
            public int statusCode;
            public String area;
        }

        public class UpdateAreaNotification {
            public int statusCode;
            public String area;
        }

        public class QueryCompanyNotification {
            public int statusCode;
            public String useCompany;
        }

        public class InsertCompanyNotification {
            public int statusCode;
            public String useCompany;
        }

        public class UpdateCompanyNotification {
            public int statusCode;
            public String useCompany;
        }
    }

    public class DevClient implements Token {

        // notification kind, -1 when unknown
        public int type = -1;
        public CompressPhotoNotification compressPhoto;
        public SavePhotoNotification savePhoto;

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
                    compressPhoto.statusCode = jsonObject.optInt("DevCliStatusCodeKey");
                    compressPhoto.photoPath = jsonObject.optString("PhotoPath");
                    compressPhoto.requestType = jsonObject.optInt("requestType");
                } else if (TextUtils.equals(typeName, "DevCliSavePhotoNotification")) {
                    type = 2;
                    savePhoto = new SavePhotoNotification();
                    savePhoto.statusCode = jsonObject.optInt("DevCliStatusCodeKey");
                    savePhoto.photoPath = jsonObject.optString("PhotoPath");
                    savePhoto.requestType = jsonObject.optInt("requestType");
                } else if (TextUtils.equals(typeName, "DevCliDeleteNotification")) {
                }

            }

        }

        public class CompressPhotoNotification {
            public int statusCode;
            public String photoPath;
            public int requestType;
        }

        public class SavePhotoNotification {
            public int statusCode;
            public String photoPath;
            public int requestType;
        }

    }

}
