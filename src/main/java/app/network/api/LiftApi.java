package app.network.api;

import com.beldera.lift.bean.device.ARDStar;
import com.beldera.lift.bean.device.DataAcquisition;
import com.beldera.lift.bean.device.ElevatorEverydayStatistics;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.device.ElevatorObject;
import com.beldera.lift.bean.device.MaintenanceRule;
import com.beldera.lift.bean.device.MaintenanceTask;
import com.beldera.lift.bean.device.MultifunctionSleep;
import com.beldera.lift.bean.device.VersionUpdating;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.manager.result.CompanyResult;
import com.beldera.lift.manager.result.ElevatorResult;
import com.beldera.lift.manager.result.FaultCallResult;
import com.beldera.lift.manager.result.FaultResult;
import com.beldera.lift.manager.result.MaintenanceContractResult;
import com.beldera.lift.manager.result.MaintenanceTaskResult;
import com.beldera.lift.manager.result.TaskStatusResult;
import com.beldera.lift.manager.result.YearTestResult;
import com.beldera.lift.manager.result.base.ObjectResult;
import com.beldera.lift.manager.result.base.TableResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface LiftApi {
    /**
     * 根据故障id查询故障详情
     *
     * @param faultId long
     * @return Observable
     */
    @GET("fault/get/getFaultById")
    Observable<ObjectResult<ElevatorFault>> getFaultById(@Query("faultId") long faultId);

    /**
     * 根据故障id查询故障呼叫记录
     *
     * @param faultId long
     * @return Observable
     */
    @GET("faultCall/get/getFaultCallByfaultId")
    Observable<TableResult<FaultCallResult>> getFaultCalls(@Query("faultId") long faultId,
                                                           @Query("page") int page,
                                                           @Query("rows") int rows);

    /**
     * 根据条件查询对应的维保合同
     *
     * @param manageCompanyId long (维护单位id)
     * @param useCompanyId    long (使用单位id)
     * @param contractNumber  String (合同编号)
     * @param contractStatus  Byte (合同状态)
     * @param userType        Byte (用户类型)
     * @param startTime       String (开始时间)
     * @param endTime         String (结束时间)
     * @param page            int
     * @param rows            int
     * @return Observable
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("maintenanceContract/get/getMaintenanceContractByMaintenanceContract")
    Observable<TableResult<MaintenanceContractResult>> getMaintenanceContracts(@Field("manageCompanyId") long manageCompanyId,
                                                                               @Field("useCompanyId") long useCompanyId,
                                                                               @Field("contractNumber") String contractNumber,
                                                                               @Field("contractStatus") Byte contractStatus,
                                                                               @Field("userType") Byte userType,
                                                                               @Field("startTime") String startTime,
                                                                               @Field("endTime") String endTime,
                                                                               @Field("page") int page,
                                                                               @Field("rows") int rows);

    /**
     * 获取年检数据
     *
     * @param manageCompanyId          long (维护单位id)
     * @param useCompanyId             long (使用单位id)
     * @param elevatorNumber           String (梯号)
     * @param maintenanceGroupId       String (维保组id)
     * @param yearStatus               Byte (检测状态)
     * @param startPlanYearTestDate    String (开始 计划年检日期)
     * @param endPlanYearTestDate      String (结束 计划年检日期)
     * @param startYearTestDate        String (开始 年检完成时间)
     * @param endYearTestDate          String (结束 年检完成时间)
     * @param userType                 Byte (用户类型)
     * @param sort                     Byte (排序规则)
     * @param page                     int
     * @param rows                     int
     * @return Observable
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("yearTest/get/getYearTestByConditions")
    Observable<TableResult<YearTestResult>> getYearTests(@Field("manageCompanyId") long manageCompanyId,
                                                         @Field("useCompanyId") long useCompanyId,
                                                         @Field("elevatorNumber") String elevatorNumber,
                                                         @Field("maintenanceGroupId") String maintenanceGroupId,
                                                         @Field("yearStatus") Byte yearStatus,
                                                         @Field("startPlanYearTestDate") String startPlanYearTestDate,
                                                         @Field("endPlanYearTestDate") String endPlanYearTestDate,
                                                         @Field("startYearTestDate") String startYearTestDate,
                                                         @Field("endYearTestDate") String endYearTestDate,
                                                         @Field("userType") Byte userType,
                                                         @Field("sort") Byte sort,
                                                         @Field("page") int page,
                                                         @Field("rows") int rows);

    /**
     * 故障查询
     *
     * @param manageCompanyId    long
     * @param useCompanyId       long
     * @param elevatorNumber     梯号
     * @param maintenanceGroupIds 维保组id
     * @param startTime          startdate
     * @param endTime            enddate
     * @param faultSource        Byte (故障来源)
     * @param faultStatus        Byte (故障状态)
     * @param handleUserId       Long (指派用户id)
     * @param dataName           String (数据备注名称)
     * @param userType           Byte (用户类型)
     * @param page               int
     * @param rows               int
     * @return Observable
     */
    @GET("fault/get/getElevatorFault")
    Observable<TableResult<FaultResult>> getElevatorFaults(@Query("manageCompanyId") long manageCompanyId,
                                                           @Query("useCompanyId") long useCompanyId,
                                                           @Query("elevatorNumber") String elevatorNumber,
                                                           @Query("maintenanceGroupIds") String maintenanceGroupIds,
                                                           @Query("startTime") String startTime,
                                                           @Query("endTime") String endTime,
                                                           @Query("faultSource") Byte faultSource,
                                                           @Query("faultStatus") Byte faultStatus,
                                                           @Query("handleUserId") Long handleUserId,
                                                           @Query("dataName") String dataName,
                                                           @Query("userType") Byte userType,
                                                           @Query("page") int page,
                                                           @Query("rows") int rows);

    /**
     * 获取电梯信息
     *
     * @param elevatorMessageId long
     * @param elevatorNumber    String
     * @return Observable
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("elevator/get/getElevatorMap")
    Observable<ObjectResult<ElevatorObject>> getElevatorMap(@Field("elevatorMessageId") long elevatorMessageId,
                                                            @Field("elevatorNumber") String elevatorNumber);

    /**
     * 保存ARDStar
     *
     * @param ardStar ARDStar
     * @return Observable
     */
    @POST("ARDStar/saveARDStar")
    Observable<ObjectResult<String>> saveArdStar(@Body ARDStar ardStar);

    /**
     * 更新故障信息
     *
     * @param fault ElevatorFault
     * @return Observable
     */
    @POST("fault/update/updateFault")
    Observable<ObjectResult<String>> updateFault(@Body ElevatorFault fault);

    /**
     * 根据电梯对象获取电梯数组
     *
     * @param elevatorMessage ElevatorMessage
     * @return Observable
     */
    @POST("elevator/get/getElevatorMessageByCondition")
    Observable<TableResult<ElevatorResult>> getElevatorMessages(@Body ElevatorMessage elevatorMessage);

    /**
     * 更新任务
     *
     * @param task MaintenanceTask
     * @return Observable
     */
    @POST("maintenanceTask/update/updateMaintenanceTask")
    Observable<ObjectResult<String>> updateMaintenanceTask(@Body MaintenanceTask task);

    /**
     * 添加MultifunctionSleep
     *
     * @param sleep MultifunctionSleep
     * @return Observable
     */
    @POST("multifunctionSleep/update/addMultifunctionSleeps")
    Observable<ObjectResult<String>> addMultifunctionSleeps(@Body MultifunctionSleep sleep);

    /**
     * 根据使用单位获取电梯数量
     *
     * @param e UseCompany
     * @return Observable
     */
    @POST("governmentStatistics/get/getUseCompanyELeNum")
    Observable<TableResult<CompanyResult>> getUseCompanyList(@Body UseCompany e);

    /**
     * 根据PublishName获取电梯信息
     *
     * @param e ElevatorPublish
     * @return Observable
     */
    @POST("elevator/get/getElevatorMessageByPublishNameId")
    Observable<TableResult<ElevatorResult>> getElevatorsByPublishName(@Body EVParam.ElevatorPublish e);


    /**
     * 获取采集数据
     *
     * @param type  Integer 数据类型
     * @param limit Integer
     * @param page  Integer 页数
     * @return ObjectResult<List<DataAcquisition>>
     */
    @GET("dataAcquisition/get/getDataAcquisition")
    Observable<ObjectResult<List<DataAcquisition>>> getDataAcquisitions(@Query("type") Integer type,
                                                                        @Query("limit") Integer limit,
                                                                        @Query("page") Integer page
    );

    /**
     * 获取故障呼叫表(报警)
     *
     * @param manageCompanyId Long
     * @param useCompanyId    Long
     * @return TableResult<FaultResult>
     */
    @GET("fault/get/getFaultCall")
    Observable<TableResult<FaultResult>> getFaultCallList(@Query("manageCompanyId") Long manageCompanyId,
                                                          @Query("useCompanyId") Long useCompanyId);

    /**
     * 获取电梯统计数据
     *
     * @param manageCompanyId  Long     维护单位id
     * @param useCompanyId     Long     使用单位id
     * @param maintenanceGroupIds String 维保组id
     * @param startTime        String   开始时间
     * @param endTime          String   结束时间
     * @return ObjectResult<TaskStatusResult>
     */

     @GET("elevator/get/getElevatorStatistics")
     Observable<ObjectResult<TaskStatusResult>> getElevatorStatistics(@Query("manageCompanyId") Long manageCompanyId,
                                                                      @Query("useCompanyId") Long   useCompanyId,
                                                                      @Query("maintenanceGroupIds") String maintenanceGroupIds,
                                                                      @Query("startTime") String    startTime,
                                                                      @Query("endTime") String      endTime
                                                            );

     /**
      * 在线更新
      * @return Observable<ObjectResult < VersionUpdating>>
      */
     @GET("versionUpdating/version")
     Observable<ObjectResult<VersionUpdating>> getVersionUpdating(@Query("version") String version);


    /**
     * 更新电梯对应的维保组
     *
     * @param elevatorIds      String 电梯id
     * @param maintenanceGroup long 维保组id
     * @param objectsIds       String 要移除的电梯id
     * @return Observable<ObjectResult < String>>
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("elevator/update/updateElevatorMessageBymaintenanceGroupId")
    Observable<ObjectResult<String>> updateElevatorMessagesByMaintenanceGroup(@Field("elevatorMessagesIds") String elevatorIds,
                                                                              @Field("maintenanceGroupId") long maintenanceGroup,
                                                                              @Field("delElevatorMessagesIds") String objectsIds);

    /**
     * 根据梯号，日期获取故障统计
     *
     * @param number    String   电梯号
     * @param starttime String   开始时间
     * @param endtime   String   结束时间
     * @return ObjectResult<Map<String, Integer>>
     */
    @GET("fault/get/getFaultStatistics")
    Observable<ObjectResult<Map<String, Integer>>> getFaultStatistics(@Query("elevatorNumber") String number,
                                                                     @Query("startTime") String starttime,
                                                                     @Query("endTime") String endtime);

    /**
     * 根据Id获得维保规则
     *
     * @param ids List<String> 维护规则id集合
     * @return ObjectResult<List<MaintenanceRule>>
     */
    @POST("maintenanceRule/get/getMaintenanceRuleByIds")
    Observable<ObjectResult<List<MaintenanceRule>>> getMaintenanceRulesByIds(@Body List<String> ids);

    /**
     * 根据电梯条件查询没有分配维保组的电梯信息
     *
     * @param e ElevatorMessage
     * @return TableResult<ElevatorResult>
     */
    @POST("elevator/get/getNotMaintenanceGroupId")
    Observable<TableResult<ElevatorResult>> getElevatorsWithoutMaintenanceGroup(@Body ElevatorMessage e);

    /**
     * 根据条件获取维保任务列表
     *
     * @param task MaintenanceTask
     * @return Observable<TableResult < MaintenanceTaskResult>>
     */
    @POST("maintenanceTask/get/getMaintenanceTask")
    Observable<TableResult<MaintenanceTaskResult>> getMaintenanceTasks(@Body MaintenanceTask task);

    @GET("floorStatistics/getFloorStatisticsByTime")
    Observable<ObjectResult<Map<String, String>>> getFloorStatistics(@Query("elevatorNumber") String elevatorNumber,
                                                                     @Query("startTime") String startTime,
                                                                     @Query("endTime") String endTime);

    /**
     * 根据URL下载文件, url必须使用@Url注解
     *
     * @param fileUrl String
     * @return Call
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * 确认维保任务签字
     *
     * @param task MaintenanceTask
     * @return Observable<ObjectResult < MaintenanceTask>>
     */
    @POST("maintenanceTask/update/taskconfirmSign")
    Observable<ObjectResult<MaintenanceTask>> confirmMaintenanceTaskSign(@Body MaintenanceTask task);

    /**
     * 根据电梯梯号获取每日平均统计
     *
     * @param elevatorNumber String
     * @return Observable<ObjectResult < ElevatorEverydayStatistics>>
     */
    @GET("everyDayStatistics/get/elevatorEverydayAverage")
    Observable<ObjectResult<ElevatorEverydayStatistics>> getElevatorEverydayAverage(@Query("elevatorNumber") String elevatorNumber);

    /**
     * 根据电梯梯号和时间获取统计数据
     *
     * @param elevatorNumber String
     * @param startTime      String
     * @param endTime        String
     * @return Observable<ObjectResult < List < ElevatorEverydayStatistics>>>
     */
    @GET("everyDayStatistics/get/Statistics")
    Observable<ObjectResult<List<ElevatorEverydayStatistics>>> getEverydayStatistics(@Query("elevatorNumber") String elevatorNumber,
                                                                                     @Query("startTime") String startTime,
                                                                                     @Query("endTime") String endTime);

    /**
     * 获取维保任务统计
     *
     * @param task MaintenanceTask
     * @return Observable
     */
    @POST("maintenanceTask/get/getMaintenanceTaskStatistics")
    Observable<ObjectResult<Map<String, Integer>>> getMaintenanceTaskStatistics(@Body MaintenanceTask task);
}
