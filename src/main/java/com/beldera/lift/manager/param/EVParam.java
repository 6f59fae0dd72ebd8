/*
 * Groups plain, mutable parameter holders as static nested classes, each a set of public fields
 * the caller fills before passing it to an engine method; Init and Mqtt are the ones read by
 * MqttEngine. Mqtt, Upload and Download add constructors, and the rest rely on the default
 * constructor. Many holders repeat the paging fields requestType, isRefresh, rows and page. Boxed
 * fields such as Long and Byte start as null while primitive ones start at 0 or false, so an unset
 * boxed filter can be told apart from zero.
 */
package com.beldera.lift.manager.param;

import android.content.Context;

public class EVParam {

    /**
     * MqttEngine.initialize reads only context, storing it for later createMqttClient calls.
     */
    public static class Init {

        public Context context;

    }

    /**
     * All four fields are passed unchanged to the helper's createMqttClient by MqttEngine.
     */
    public static class Mqtt {

        public String broker;
        public String clientId;
        public String username;
        public String password;

        public Mqtt(String broker, String clientId, String username, String password) {
            this.broker = broker;
            this.clientId = clientId;
            this.username = username;
            this.password = password;
        }
    }

    public static class LiftUseCompany {

        public long manageCompanyId;
        public int requestType;
        public boolean isRefresh;
        public int rows;
        public int page;
        /**
         * useCompanyType and useCompanyId are boxed, so they stay null unless set, unlike the
         * primitive manageCompanyId, which defaults to 0.
         */
        public Byte useCompanyType;
        public Long useCompanyId;

    }

    public static class Elevator {

        public int requestType;
        public boolean isRefresh;
        public long manageCompanyId;
        public int rows;
        public int page;
        public Byte useCompanyType;
        public Long useCompanyId;
        public String userEquipmentNumber;
        public Long maintenanceGroupId;    //运维组id
        public Byte elevatorStatus;
        public Byte elevatorFaultStatus;
        public Long elevatorMessageId;
        public String elevatorNumber;

    }

    public static class CallbackBody {

        public String callbackType;       //回调类型
        public String token;     //回调token
        public String callbackBody;     //回调消息

    }

    public static class Upload {

        public String localPath;        //本地需要上传文件的路径
        public String serverPath;        //需要上传到的路径
        public int uploadType;        //上传文件类型
        public String token;    //回调需要携带的token
        public String json;        //回调通知时关联业务的json数据

        /**
         * Leaves json and token null.
         */
        public Upload(String localPath, String serverPath, int uploadType) {
            this.localPath = localPath;
            this.serverPath = serverPath;
            this.uploadType = uploadType;
        }

        /**
         * Takes json first, ahead of the path arguments; token is set by neither constructor and
         * must be assigned directly.
         */
        public Upload(String json, String localPath, String serverPath, int uploadType) {
            this.json = json;
            this.localPath = localPath;
            this.serverPath = serverPath;
            this.uploadType = uploadType;
        }
    }

    public static class Download {

        public String localPath;        //本地需要下载文件的路径
        public String serverPath;        //服务器文件的路径
        public String url;        //下载链接
        public int downloadType;        //下载文件类型

        /**
         * Leaves url null; the four-argument form sets it.
         */
        public Download(String localPath, String serverPath, int downloadType) {
            this.localPath = localPath;
            this.serverPath = serverPath;
            this.downloadType = downloadType;
        }

        public Download(String localPath, String serverPath, String url, int downloadType) {
            this.localPath = localPath;
            this.serverPath = serverPath;
            this.url = url;
            this.downloadType = downloadType;
        }
    }

    public static class Area {

        public String areaId;       //区id
        public String areaName;     //区名称
        public String areaParent;       //父级id
        public int areaType;         //区类型
        /**
         * Coordinates are doubles while zoom is a float.
         */
        public double latitude;     //纬度
        public double longitude;        //经度
        public float zoom;          //缩放级别

    }

    public static class UseCompany {

        public double mLatitude;      //纬度
        public double mLongitude;     //经度
        public long mUseCompanyId;    //使用单位id
        /**
         * The only field here without an m prefix.
         */
        public String address;

    }

    public static class MaintenanceDetail {

        public String title;
        public String content;
        public String id;
        public String value;

    }

    public static class MaintenanceTask {

        public String startTime;
        public String endTime;
        public boolean isRefresh;
        public long manageCompanyId;//所属运维公司id
        public int rows;
        public String maintenanceGroupIds;//运维组
        public int page;
        public int requestType;
        public Long useCompanyId;//使用单位id
        public Byte sort;//排序
        public Byte maintenanceStatus;//运维状态
        public Byte maintenanceType;//任务类型
        public Long elevatorMessageId;//按电梯id搜索
        public Byte userType;

    }

    public static class MaintenanceContract {

        public Byte contractStatus;//合同状态
        public String contractNumber;//合同编号
        public String endTime;
        public boolean isRefresh;
        public long manageCompanyId;//所属物业公司id
        public int rows;
        public int page;
        public int requestType;
        public String startTime;
        public Byte userType;
        /**
         * Primitive here, so it defaults to 0 and cannot be null, unlike the boxed useCompanyId in
         * Elevator or User.
         */
        public long useCompanyId;//使用单位id

    }

    public static class MaintenanceGroup {

        public long maintenanceCompanyId;
        public long manageCompanyId;
        /**
         * Boxed, so it stays null until set.
         */
        public Integer result;
        public Long userId;
        public Long maintenanceGroupId;
        public String groupName;
        public int requestType;
        public boolean isRefresh;
        public int rows;
        public int page;

    }

    public static class ScanUseCompany {

        public boolean isRefresh;
        public Long maintenanceGroupId;
        public long manageCompanyId;
        public int page;
        public int requestType;
        public int rows;
        /**
         * A primitive long here, while maintenanceGroupId beside it is a boxed Long that can be
         * null.
         */
        public long useCompanyId;
        public String useCompanyName;
        public Byte useCompanyType;

    }

    public static class User {

        public boolean isRefresh;
        public long manageCompanyId;
        public int page;
        /**
         * permissionsId and useCompanyId are boxed and stay null unless set.
         */
        public Long permissionsId;
        public int requestType;
        public int rows;
        public Long useCompanyId;
        public String userName;
        public Byte userType;

    }

    public static class ElevatorPublish {

        public boolean isRefresh;
        public long manageCompanyId;
        public int page;
        /**
         * publishNameId is a primitive, so it defaults to 0 when not set.
         */
        public long publishNameId;
        public int requestType;
        public int rows;
        public Long useCompanyId;
        public String userEquipmentNumber;

    }

    public static class ElevatorFault {

        public int requestType;
        public boolean isRefresh;
        public long manageCompanyId;
        public int rows;
        public int page;
        public String dataName;
        public String elevatorNumber;
        public Byte faultStatus;
        public String startTime;
        public String endTime;
        public Byte faultSource;    //故障来源
        /**
         * This holder keeps the group id as a String with this spelling, while Elevator uses a
         * Long named maintenanceGroupId.
         */
        public String maintenainceGroupId;
        public Byte userType;
        public long useCompanyId;
        public Long handleUserId;   //处理用户ID

    }

    public static class PublishMedia {

        /**
         * A single boxed Long despite the plural name; it stays null unless set.
         */
        public Long elevatorNumberIds;
        public boolean isRefresh;
        public long manageCompanyId;
        public int page;
        public int requestType;
        public int rows;
        public long useCompanyId;

    }

    public static class TaskAmount {

        public String endTime;
        public String maintenanceGroupIds;
        /**
         * Spelled managerCompanyId here, unlike manageCompanyId in most other holders, so copying
         * between holders must use this name.
         */
        public long managerCompanyId;
        public long roleId;
        public String startTime;
        public int timeType;
        public Long useCompanyId;

    }

    public static class Call {

        public Byte callType;
        public String elevatorNumber;
        public String endTime;
        public boolean isRefresh;
        public long managerCompanyId;
        public Long multifunctionCallId;
        public Long multifunctionUserId;
        /**
         * page and rows are Integer here, so they start as null rather than 0 as in the other
         * paging holders.
         */
        public Integer page;
        public Integer property;
        public int requestType;
        public Integer rows;
        public String startTime;
        public String type;
        public long useCompanyId;
        public Byte useCompanyType;

    }

    public static class YearTest {

        public String elevatorNumber;
        /**
         * Both date ranges are plain Strings; no format is enforced here.
         */
        public String endPlanYearTestDate;
        public String endYearTestDate;
        public boolean isRefresh;
        public String maintenanceGroupId;
        public long manageCompanyId;
        public int page;
        public int requestType;
        public int rows;
        public Byte sort;
        public String startPlanYearTestDate;
        public String startYearTestDate;
        public long useCompanyId;
        public Byte userType;
        /**
         * yearTestStatus, sort and userType are boxed Bytes that stay null unless set.
         */
        public Byte yearTestStatus;

    }

}
