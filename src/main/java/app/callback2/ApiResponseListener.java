/*
 * Declares the callback contract through which server replies reach a listener: each request-style
 * method returns the requestCode the caller passed in along with a state, and most also carry a
 * message string and an int value. The interface declares no default bodies, so implementers must
 * supply every method, and adding a method here forces a change in each implementing class.
 */
package app.callback2;

/**
 * 服务器 统一回调接口
 *
 */
public interface ApiResponseListener {

    /**
     * 登录回调
     */
    void onLoginResponse(int requestCode,int state,String userType,String newToken);

    /**
     * Logout replies carry only the state and a message, with no int value, unlike most callbacks
     * below.
     */
    void onLogoutResponse(int requestCode,int state,String msg);

    /**
     * The verification-code reply passes an int amount instead of a message, so the implementer
     * receives no text for this request.
     */
    void onGetCodeResponse(int requestCode,int state,int amount);

    void onGetCityResponse(int requestCode,int state,String msg,int intValue);

    void onGetCompanyResponse(int requestCode,int state,String msg,int intValue);

    void onGetAreasResponse(int requestCode,int state,String msgString,int intValue);

    void onGetProvinceResponse(int requestCode,int state,String msg,int intValue);

    /**
     * From here on, several callbacks take an extra int longValue between state and msg. Callers
     * must keep this argument order: longValue and intValue are both int, so swapping them still
     * compiles.
     */
    void onGetLiftInfoResponse(int requestCode,int state,int longValue,String msg,int intValue);

    void onGetLiftCompanyResponse(int requestCode,int state,int longValue,String msg,int intValue);

    void onGetScanUserResponse(int requestCode,int state,int longValue,String msg,int intValue);

    void onGetScanUseCompanyResponse(int requestCode,int state,int longValue,String msg,int intValue);

    void onGetLiftAmountResponse(int requestCode,int state,String msg,int intValue);

    void onGetPublishMediaResponse(int requestCode,int state,String msg,int intValue);

    void onGetLiftObjectResponse(int requestCode, int state, String msg, int intValue);

    void onUpdateElevatorMaintenanceGroupResponse(int requestCode, int state, String msg, int intValue);

    void onUpdateUserResponse(int requestCode, int state, String msg, int intValue);

    void onGetPublishMediaChildResponse(int requestCode, int state, String msg, int intValue);

    void onGetMaintenanceGroupResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onUpdateMaintenanceGroupResponse(int requestCode, int state, String msg, int intValue);

    void onGetFaultStatisticsResponse(int requestCode, int state, String msg, int intValue);

    void onGetCallStatisticsResponse(int requestCode, int state, String msg, int intValue);

    void onGetUploadTokenResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onCheckSoftwareResponse(int requestCode, int state, String msg, int intValue);

    void onGetDownloadUrlResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onGetElevatorStatisticsResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onGetElevatorLeaderResponse(int requestCode, int state, String msg, int intValue);

    void onGetFaultCallLiftResponse(int requestCode, int state, String msg, int intValue);

    void onSaveARDStartResponse(int requestCode, int state, String msg, int intValue);

    void onUpdateMultifunctionSleepResponse(int requestCode, int state, String msg, int intValue);

    /**
     * Upload and download notifications are keyed by code and path rather than by a requestCode,
     * and they report the outcome through the boolean success instead of a state argument.
     */
    void onUploadStateChange(int code, String path, int amount,  String msg,  boolean success);

    /**
     * Uses the same parameter order as onUploadStateChange, so one handler shape can serve both
     * directions.
     */
    void onDownloadStateChange(int code, String path, int amount,  String msg,  boolean success);

    void onGetYearTestResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onGetElevatorEverydayStatisticsResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onUpdateFaultElevatorResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onGetElevatorPublishResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onGetCallLiftResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onGetSingleMultiCallResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onGetSingleElevatorFaultResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onGetFaultLiftResponse(int requestCode, int state, int longValue, String msg, int intValue);

    void onGetFaultCallByIdResponse(int requestCode, int state, String msg, int intValue);
    void onGetFloorStatisticsResponse(int requestCode, int state, String msg, int intValue);

    /**
     * The password check returns a boolean checkValue and an int amount after msg, rather than
     * placing an extra value before msg as longValue does elsewhere.
     */
    void onCheckPwdResponse(int requestCode, int state, String msg,boolean checkValue, int amount);
    /**
     * This is the only request-style callback with a boolean success placed before state, and it
     * carries both longValue and amount as ints ahead of msg.
     */
    void onCheckPermissionResponse(int requestCode, boolean success, int state, int longValue, int amount, String msg,int intValue);
    void onGetMaintenanceTaskResponse(int requestCode, int state, int longValue, String msg, int intValue);
    void onUpdateMaintenanceTaskResponse(int requestCode, int state, String msg, int intValue);
    void onUpdateMaintenanceTaskConfirmSign(int requestCode, int state, String msg, int intValue);
    void onGetNotGroupElevatorResponse(int requestCode, int state, int longValue, String msg, int intValue);
    void onGetTaskAmountResponse(int requestCode, int state, String msg, int intValue);
    void onGetMaintenanceTaskDetailResponse(int requestCode, int state, String msg, int intValue);
    void onGetMaintenanceContractResponse(int requestCode, int state, int longValue, String msg, int intValue);
    void onCreateMaintenanceGroupResponse(int requestCode, int state, String msg, int intValue);
}
