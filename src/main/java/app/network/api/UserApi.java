package app.network.api;

import com.beldera.lift.bean.user.Areas;
import com.beldera.lift.bean.user.Cities;
import com.beldera.lift.bean.user.LeaderElevator;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.bean.user.MultifunctionCall;
import com.beldera.lift.bean.user.Provinces;
import com.beldera.lift.bean.user.Publish;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.manager.result.CallResult;
import com.beldera.lift.manager.result.MaintenanceGroupResult;
import com.beldera.lift.manager.result.PublishResult;
import com.beldera.lift.manager.result.UserResult;
import com.beldera.lift.manager.result.base.ObjectResult;
import com.beldera.lift.manager.result.base.TableResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    /**
     * 退出登录
     *
     * @return Observable
     */
    @GET("login/loginout")
    Observable<ObjectResult<String>> logout();

    /**
     * 获取公众报修详情
     *
     * @param multifunctionCallId long (报修id)
     * @return Observable
     */
    @GET("MultifunctionCall/get/getMultifunctionCallById")
    Observable<ObjectResult<MultifunctionCall>> getMultifunctionCallById(@Query("multifunctionCallId") long multifunctionCallId);

    /**
     * 更新维保组信息
     *
     * @param group MaintenanceGroup
     * @return Observable<ObjectResult < String>>
     */
    @POST("maintenanceGroup/update/putMaintenanceGroup")
    Observable<ObjectResult<String>> updateMaintenanceGroup(@Body MaintenanceGroup group);

    /**
     * 根据条件获取数据备注列表
     *
     * @param publish Publish
     * @return Observable
     */
    @POST("publish/getPublishListByConditions")
    Observable<ObjectResult<List<Publish>>> getPublishList(@Body Publish publish);

    /**
     * 保存用户信息
     *
     * @param user User
     * @return Observable
     */
    @POST("user/update/putOneUser")
    Observable<ObjectResult<String>> updateUser(@Body User user);

    /**
     * 验证权限
     *
     * @param permissionType Byte (权限类型)
     * @return Observable
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("permission/verifyPermission")
    Observable<ObjectResult<Boolean>> verifyPermission(@Field("permissionType") Byte permissionType);

    /**
     * 按省份获取使用单位
     *
     * @param manageCompanyId Long (维护单位id)
     * @param useCompanyId    Long (使用单位id)
     * @param type            Byte (使用单位所属类型)
     * @param userType        Byte (用户类型)
     * @return Observable<ObjectResult < List < Map < String, Provinces>>>>
     */
    @GET("provinces/get/getUseCompanyByprovinces")
    Observable<ObjectResult<List<Map<String, Provinces>>>> getProvincesUseCompanies(@Query("manageCompanyId") Long manageCompanyId,
                                                                         @Query("useCompanyId") Long useCompanyId,
                                                                         @Query("type") Byte type,
                                                                         @Query("userType") Byte userType);

    /**
     * 获取公众报修记录
     *
     * @return Observable
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("MultifunctionCall/get/getMultifunctionCallsByCondition")
    Observable<TableResult<CallResult>> getMultifunctionCalls(@Field("manageCompanyId") Long manageCompanyId,
                                                              @Field("useCompanyId") Long useCompanyId,
                                                              @Field("useCompanyType") Byte useCompanyType,
                                                              @Field("elevatorNumber") String elevatorNumber,
                                                              @Field("callType") Byte callType,
                                                              @Field("multifunctionCallId") Long multifunctionCallId,
                                                              @Field("multifunctionUserId") Long multifunctionUserId,
                                                              @Field("multifunctionCallStarTime") String multifunctionCallStarTime,
                                                              @Field("multifunctionCallEndTime") String multifunctionCallEndTime,
                                                              @Field("type") String type,
                                                              @Field("property") Integer property,
                                                              @Field("page") Integer page,
                                                              @Field("rows") Integer rows);

    /**
     * 获取数据备注列表
     *
     * @param manageCompanyId     Long 维护单位id
     * @param useCompanyId        Long 使用单位id
     * @param elevatorMessageId   Long 电梯id
     * @param page                Integer
     * @param rows                Integer
     * @return Observable<TableResult < PublishResult>>
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("publishName/get/getPublishNameListByConditions")
    Observable<TableResult<PublishResult>> getPublishNames(@Field("manageCompanyId") Long manageCompanyId,
                                                           @Field("useCompanyId") Long useCompanyId,
                                                           @Field("elevatorMessageIds") Long elevatorMessageId,
                                                           @Field("page") Integer page,
                                                           @Field("rows") Integer rows);

    /**
     * 获取可应用的所有地址
     *
     * @param manageCompanyId Long (维护单位id)
     * @param useCompanyId    Long (使用单位id)
     * @param citiesId        String (城市id)
     * @param type            Byte (使用单位所属类型)
     * @param userType        Byte (用户类型)
     * @return Observable<ObjectResult < Map < String, Areas>>>
     */

    @GET("areas/get/getAreasMap")
    Observable<ObjectResult<Map<String, Areas>>> getAreasMap(@Query("manageCompanyId") Long manageCompanyId,
                                                             @Query("useCompanyId") Long useCompanyId,
                                                             @Query("citiesId") String citiesId,
                                                             @Query("type") Byte type,
                                                             @Query("userType") Byte userType);

    /**
     * 获取账号列表
     *
     * @param companyId       Long 单位id
     * @param useCompanyId    Long 使用单位id
     * @param userName        String 名称
     * @param permissionsId   Long  角色ID
     * @param userType        Byte 用户类型
     * @param page            Integer  当前页码
     * @param rows            Integer  每页条数
     * @return Observable<TableResult < UserResult>>
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("user/get/getUserByCondition")
    Observable<TableResult<UserResult>> getUsers(@Field("companyId") Long companyId,
                                                 @Field("useCompanyId") Long useCompanyId,
                                                 @Field("userName") String userName,
                                                 @Field("permissionsId") Long permissionsId,
                                                 @Field("userType") Byte userType,
                                                 @Field("page") Integer page,
                                                 @Field("rows") Integer rows);

    /**
     * 删除七牛云服务器上文件
     *
     * @param fileKey String
     * @return Observable<ObjectResult < String>>
     */
    @GET("load/get/delFile")
    Observable<ObjectResult<String>> deleteFile(@Query("fileKey") String fileKey);

    /**
     * 验证密码
     *
     * @param pwd    String (输入密码)
     * @param oldPwd String (code)
     * @return Observable
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("user/update/testPwd")
    Observable<ObjectResult<Boolean>> testPassword(@Field("pwd") String pwd,
                                                   @Field("code") String oldPwd);

    /**
     * 根据梯号，日期获取公众报修调用情况
     *
     * @param number    String（设备号）
     * @param starttime String (开始时间)
     * @param endtime   String (结束时间)
     * @return ObjectResult<Map<String, Long>>
     */
    @GET("MultifunctionCall/get/getSumMultifunctionCallByTime")
    Observable<ObjectResult<Map<String, Long>>> getMultifunctionCallSums(@Query("elevatorNumber") String number,
                                                                        @Query("startTime") String starttime,
                                                                        @Query("endTime") String endtime);

    /**
     * 新建维保组信息
     *
     * @param group MaintenanceGroup
     * @return Observable<ObjectResult < String>>
     */
    @POST("maintenanceGroup/update/savemaintenanceGroup")
    Observable<ObjectResult<String>> saveMaintenanceGroup(@Body MaintenanceGroup group);

    /**
     * 获取城市级联
     *
     * @param manageCompanyId Long (维护单位id)
     * @param useCompanyId    Long (使用单位id)
     * @param provinceid      String (省级id)
     * @param type            Byte (使用单位所属类型)
     * @param userType        Byte (用户类型)
     * @return Observable<ObjectResult < List < Map < String, Cities>>>>
     */
    @GET("cities/get/getCitiesMap")
    Observable<ObjectResult<List<Map<String, Cities>>>> getCitiesMap(@Query("manageCompanyId") Long manageCompanyId,
                                                                     @Query("useCompanyId") Long useCompanyId,
                                                                     @Query("provinceid") String provinceid,
                                                                     @Query("type") Byte type,
                                                                     @Query("userType") Byte userType);

    @GET("load/get/getDownloadUrl")
    Observable<ObjectResult<String>> getDownloadUrl(@Query("targetUrl") String targetUrl);

    /**
     * 在七牛云服务器上存储文件接口
     *
     * @param callbackUrl      String 回调地址
     * @param callbackBody     String 回调消息体部
     * @param callbackBodyType String 回调消息体类型
     * @return Observable<ObjectResult < String>>
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("load/get/uploadQiuniu")
    Observable<ObjectResult<String>> uploadQiniu(
            @Field("callbackUrl") String callbackUrl,
            @Field("callbackBody") String callbackBody,
            @Field("callbackBodyType") String callbackBodyType);

    /**
     * 根据条件获取维保组
     *
     * @param group MaintenanceGroup
     * @return Observable<TableResult < MaintenanceGroupResult>>
     */
    @POST("maintenanceGroup/get/getMaintenanceGroupByCondition")
    Observable<TableResult<MaintenanceGroupResult>> getMaintenanceGroups(@Body MaintenanceGroup group);

    @GET("useCompany/get/getUseCompanyByAreaId")
    Observable<ObjectResult<List<UseCompany>>> getUseCompaniesByArea(@Query("manageCompanyId") Long manageCompanyId,
                                                                     @Query("useCompanyId") Long useCompanyId,
                                                                     @Query("areasId") String areasId,
                                                                     @Query("type") Byte type,
                                                                     @Query("userType") Byte userType);

    /**
     * 根据梯号，获取联络电话
     *
     * @param number String(设备号)
     * @return Observable<ObjectResult < List < LeaderElevator>>>
     */
    @GET("leaderElevator/get/getLeaderElevators")
    Observable<ObjectResult<List<LeaderElevator>>> getLeaderElevators(@Query("elevatorNumber") String number);
}
