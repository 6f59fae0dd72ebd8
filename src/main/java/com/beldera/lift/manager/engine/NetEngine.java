/*
 * Connects the app's screens to its REST backend and to Qiniu cloud storage through one
 * process-wide singleton. Each request method first checks connectivity with
 * AppUtil.isNetworkAvailable. It then runs an RxJava call (request on Schedulers.io, result on the
 * Android main thread), a Retrofit transfer or a Qiniu upload, and turns every outcome into a type
 * string plus a hand-built JSON message. notified passes that pair to ClientRouter.create and
 * hands the result to every NetNotifyListener registered through addNetNotifyListener. initialize
 * must run before any request, because it stores the context and creates the two single-thread
 * executors; uninitialize shuts the executors down and disposes the stored subscriptions. Some
 * upload and download notifications fire on executor threads rather than the main thread, so
 * listeners must not assume the UI thread.
 */
package com.beldera.lift.manager.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import app.client.notify.ClientRouter;
import app.event.BitmapEvent;
import app.log.EventLog;
import app.tags.Label;
import app.network.api.ApiClient;
import app.util.AppUtil;

import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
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
import com.beldera.lift.bean.user.Areas;
import com.beldera.lift.bean.user.Cities;
import com.beldera.lift.bean.user.LeaderElevator;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.bean.user.MultifunctionCall;
import com.beldera.lift.bean.user.Provinces;
import com.beldera.lift.bean.user.Publish;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.manager.result.CallResult;
import com.beldera.lift.manager.result.CompanyResult;
import com.beldera.lift.manager.result.EVResult;
import com.beldera.lift.manager.result.ElevatorResult;
import com.beldera.lift.manager.result.FaultCallResult;
import com.beldera.lift.manager.result.FaultResult;
import com.beldera.lift.manager.result.MaintenanceContractResult;
import com.beldera.lift.manager.result.MaintenanceGroupResult;
import com.beldera.lift.manager.result.MaintenanceTaskResult;
import com.beldera.lift.manager.result.PublishResult;
import com.beldera.lift.manager.result.TaskStatusResult;
import com.beldera.lift.manager.result.UserResult;
import com.beldera.lift.manager.result.YearTestResult;
import com.beldera.lift.manager.result.base.ObjectResult;
import com.beldera.lift.manager.result.base.TableResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The singleton keeps one Disposable field per request kind. Each new call of a method overwrites
 * that method's field, so only the latest subscription of each kind can still be reached and
 * disposed by uninitialize. Earlier subscriptions still run to completion and still notify
 * listeners.
 */
public class NetEngine implements Label {

    /**
     * Tag passed to both android.util.Log and EventLog so that every message from the engine can
     * be filtered under one name.
     */
    public static final String TAG = "NetEngine";
    /**
     * Single-thread executor created by initialize. downloadByCloud writes response bodies to disk
     * on it, so only one file is written at a time and later downloads queue behind the current
     * one. It is null before initialize and after uninitialize, and downloadByCloud dereferences
     * it without a check.
     */
    public ExecutorService mDownloadService;
    /**
     * Single-thread executor created by initialize. uploadToCloud queues its upload task here, so
     * task bodies start one after another in submission order. It is null before initialize and
     * after uninitialize.
     */
    public ExecutorService mUploadService;
    /**
     * Each field holds the most recent subscription returned by subscribe in its request method
     * and stays null until that method first runs with network available. Disposing one stops its
     * consumers, so no notification is sent for a request that is still in flight. mGetUploadToken
     * belongs to getQiNiuUpload, mGetDownloadUrl to getQiNiuDownload and mRemoveQiNiuFile to
     * removeServerFile.
     */
    public Disposable mGetUploadToken, mGetDownloadUrl, mRemoveQiNiuFile, mLoginRequest, mGetCodeRequest;
    /**
     * mGetLiftAmount, mGetFaultCallLift, mGetEquipmentCallList, mGetMaintainTaskAmount and
     * mGetElevatorInfo belong to getLiftAmount, getFaultCallLift, getEquipmentCallList,
     * getMaintainAmount and getElevatorMessage, in that order.
     */
    public Disposable mGetLiftAmount, mGetFaultCallLift, mGetEquipmentCallList, mGetMaintainTaskAmount, mGetElevatorInfo;
    /**
     * mGetElevatorEquipment is written by getElevatorEquipmentMap. The four location fields follow
     * the chain getProvince, getCity, getDistrict and getCompany.
     */
    public Disposable mGetElevatorEquipment, mGetProvince, mGetCities, mGetDistrict, mGetCompany;
    public Disposable mGetMaintainTask, mGetMaintainTaskDetail,mGetMaintenanceContract;
    public Disposable mGetYearTest, mGetFaultLift,mGetPublishMediaList, mGetMaintenanceGroupList;
    /**
     * mUpdateMaintenanceTask is written by both updateMaintenanceTask and
     * updateMaintenanceTaskConfirmSign, so whichever of the two ran last owns it.
     * mGetScanUseCompany and mGetScanUser belong to scanUseCompany and scanUser.
     */
    public Disposable mUpdateMaintenanceTask, mUpdateFaultElevator, mGetPublishMediaChild, mGetScanUseCompany, mGetScanUser;
    public Disposable mGetSingleElevatorFault, mGetSingleMultiCall, mGetElevatorEverydayStatistics, mGetElevatorStatistics;
    public Disposable mGetElevatorLeader, mCreateMaintenanceGroup, mGetNotGroupElevator, mUpdateElevatorMaintenanceGroup, mUpdateMaintenanceGroup;
    /**
     * mGetVideoChat holds the subscription of checkPermission and mClientExit holds that of
     * logout; the other three belong to the matching statistics methods.
     */
    public Disposable mGetFaultStatistics, mGetCallStatistics, mGetFloorStatistics, mGetVideoChat, mClientExit;
    /**
     * mUpdateSoftRequest is written by getSoftwareVersion, mCheckPwd by checkUserPassword, and
     * mGetDataAcquisition by getDataAcquisition.
     */
    public Disposable mGetDataAcquisition, mGetFaultCallById,mUpdateMultifunctionSleep, mSaveARDStart, mUpdateUser, mCheckPwd, mUpdateSoftRequest;
    /**
     * mGetLiftUseCompany is written by getLiftCompany, and mGetElevatorByPublish by
     * getElevatorByPublish.
     */
    public Disposable mGetElevatorByPublish, mGetLiftUseCompany;
    /**
     * Set only by initialize and read only by the AppUtil.isNetworkAvailable check at the top of
     * each request method, so every request expects initialize to have run first.
     */
    public Context mContext;
    /**
     * Created by the first addNetNotifyListener call as a CopyOnWriteArraySet, so a listener may
     * add or remove listeners inside onNotify without ConcurrentModificationException. While the
     * field is still null, dealNotify drops every notification.
     */
    public Set<NetNotifyListener> mNetNotifyListeners;


    /**
     * Receiver for every outcome the engine reports. It gets the ClientRouter built from the
     * notification type and JSON message, and one instance is shared by all listeners for a given
     * notification.
     */
    public interface NetNotifyListener {
        void onNotify(ClientRouter result);
    }

    /**
     * Builds one ClientRouter per notification and passes that same instance to each listener, in
     * the set's insertion order. If ClientRouter.create returns null, no listener is called at
     * all. The listener set is read through getInstance(), which is this same singleton.
     */
    private void dealNotify(String type, String message) {
        if (mNetNotifyListeners != null) {
            ClientRouter result = ClientRouter.create(type, message);
            if (result != null) {
                // The copy-on-write iterator works on a snapshot taken here. A listener removed
                // during the loop is still called this time, and one added during the loop is
                // first called on the next notification.
                Iterator<NetNotifyListener> iterator = NetEngine.getInstance().mNetNotifyListeners.iterator();
                while (iterator.hasNext()) {
                    // Listeners run synchronously on the calling thread. A slow listener delays
                    // the main-thread consumer, executor task or SDK callback that reported the
                    // outcome, and an exception thrown by a listener propagates back into that
                    // caller.
                    iterator.next().onNotify(result);
                }
            }
        }
    }

    /**
     * Initialization-on-demand holder. The JVM creates INSTANCE the first time getInstance touches
     * this class, which gives lazy and thread-safe creation without explicit locking.
     */
    public static final class NetEngineHolder {
        public static final NetEngine INSTANCE = new NetEngine();
    }

    /**
     * Static entry point used by every callback, including those on background threads. It returns
     * only after all listeners have run, and the return value is always 0.
     */
    public static int notified(String type, String message) {
        NetEngine.getInstance().dealNotify(type, message);
        return 0;
    }

    /**
     * Private so that getInstance is the only way to obtain the engine, which keeps the listener
     * set and the executors shared.
     */
    private NetEngine() {
    }

    /**
     * Returns the same NetEngine on every call.
     */
    public static NetEngine getInstance() {
        return NetEngineHolder.INSTANCE;
    }

    /**
     * The backing collection is a set, so adding the same listener twice keeps one entry and it is
     * notified once per event. The singleton keeps a strong reference to each listener until
     * removeNetNotifyListener is called.
     */
    public void addNetNotifyListener(NetNotifyListener listener) {
        if (mNetNotifyListeners == null) {
            mNetNotifyListeners = new CopyOnWriteArraySet<>();
        }
        mNetNotifyListeners.add(listener);
    }

    public void removeNetNotifyListener(NetNotifyListener listener) {
        // Reads the field into a local before the null check. Removing a listener that was never
        // added, or removing before any listener exists, does nothing.
        Set<NetNotifyListener> listeners = this.mNetNotifyListeners;
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Must run before any request method. It stores the context used for connectivity checks and
     * creates the executors that uploadToCloud and downloadByCloud dereference. Calling it again
     * replaces both executor references with new ones. It always returns EVResult(true).
     */
    public EVResult initialize(EVParam.Init init) {
        this.mContext = init.context;
        this.mDownloadService = Executors.newSingleThreadExecutor();
        this.mUploadService = Executors.newSingleThreadExecutor();
        return new EVResult(true);
    }

    public void uninitialize() {
        // 释放线程池
        mDownloadService.shutdown();
        // shutdown refuses new tasks, and shutdownNow then interrupts a running transfer and drops
        // queued ones, so a file being written may be left partly written. This must follow
        // initialize, because with null executors the first shutdown call throws
        // NullPointerException. Once the fields are nulled, uploadToCloud and downloadByCloud need
        // initialize again. The Retrofit call started by downloadByCloud has no field, so it is
        // not cancelled here.
        mDownloadService.shutdownNow();
        mDownloadService = null;
        // The same two-step stop is applied to uploads. An upload task already handed to the Qiniu
        // SDK may still deliver its completion callback afterwards.
        mUploadService.shutdown();
        mUploadService.shutdownNow();
        mUploadService = null;
        // 释放网络请求
        AppUtil.disposeAll(
                mGetUploadToken, mGetDownloadUrl, mRemoveQiNiuFile,
                mLoginRequest, mGetCodeRequest, mGetLiftAmount,
                mGetFaultCallLift, mGetEquipmentCallList, mGetMaintainTaskAmount,
                mGetElevatorInfo, mGetElevatorEquipment,
                mGetProvince, mGetCities, mGetDistrict,
                mGetCompany, mGetMaintainTask, mGetMaintainTaskDetail,
                mGetMaintenanceContract, mGetYearTest, mGetFaultLift,
                mGetPublishMediaList, mGetMaintenanceGroupList, mUpdateMaintenanceTask,
                mUpdateFaultElevator, mGetPublishMediaChild, mGetScanUseCompany,
                mGetScanUser, mGetSingleElevatorFault, mGetSingleMultiCall,
                mGetElevatorEverydayStatistics, mGetElevatorStatistics,mGetElevatorLeader,
                mCreateMaintenanceGroup, mGetNotGroupElevator,  mUpdateElevatorMaintenanceGroup,
                mUpdateMaintenanceGroup,
                mGetFaultStatistics, mGetCallStatistics, mGetFloorStatistics,
                mGetVideoChat, mClientExit, mGetDataAcquisition,
                mGetFaultCallById, mUpdateMultifunctionSleep, mSaveARDStart,
                mUpdateUser, mCheckPwd, mUpdateSoftRequest,
                mGetElevatorByPublish, mGetLiftUseCompany
        );
    }

    /**
     * 获取七牛上传 token
     *
     * @param serverPath      需要上传的服务器地址
     * @param uploadType      结果回调标识
     */
    public void getQiNiuUpload(String manageCompanyId, String useCompanyId, final String serverPath, final int uploadType) {
        // Every path reports under NetCliGetUploadTokenNotification and echoes UploadType so that
        // the caller can match the token to its upload. The offline path and the thrown-error path
        // both send 20004 with error 90001, so a listener cannot tell them apart. A server-side
        // refusal sends 20004 with error 90002 and the server status under code.
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The request runs on an I/O thread and both consumers run on the main thread. The
            // Disposable replaces any earlier token request in mGetUploadToken, but the earlier
            // request still completes and still notifies.
            mGetUploadToken = ApiClient.getUserApi().uploadQiniu(manageCompanyId, useCompanyId, serverPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                // The token goes into a quoted JSON string. For example, token abc
                                // with uploadType 3 produces
                                // {"NetCliStatusCodeKey":21004,"QiNiuToken":"abc","UploadType":3}.
                                // A null token is written as the text null inside the quotes. The
                                // listener then passes this token to uploadToCloud.
                                String token = result.getData();
                                NetEngine.notified(
                                        "NetCliGetUploadTokenNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21004, "QiNiuToken", token, "UploadType", uploadType)
                                );
                            } else {
                                // This calls the same static notified method as NetEngine.notified
                                // in the success branch, only unqualified.
                                notified(
                                        "NetCliGetUploadTokenNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20004, "error", 90002, "UploadType", uploadType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Reached when the request itself fails, for example on a transport
                            // error or an unparsable body, and also when the success consumer
                            // throws, because RxJava forwards that exception here.
                            notified(
                                    "NetCliGetUploadTokenNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20004, "error", 90001, "UploadType", uploadType)
                            );
                        }
                    });
        } else {
            // With no network the request is never sent, and listeners receive the same payload as
            // in the thrown-error case.
            notified(
                    "NetCliGetUploadTokenNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20004, "error", 90001, "UploadType", uploadType)
            );
        }
    }

    /**
     * 获取七牛中某个路径的下载链接
     *
     * @param serverPath 需要下载的文件在七牛中的位置
     */
    public void getQiNiuDownload(final String serverPath) {
        // Reports under NetCliGetDownloadUrlNotification and echoes ServerPath on every path
        // except a thrown error with no path. Success sends 21000 with QiNiuUrl. A server refusal
        // sends 20000 with error 90002 and code, and a thrown error or no network sends 20000 with
        // error 90001.
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Overwrites mGetDownloadUrl, so if several URL requests overlap, only the newest can
            // be disposed, yet all of them still deliver their result.
            mGetDownloadUrl = ApiClient.getUserApi().getDownloadUrl(serverPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                // The URL is taken as returned by the server and logged before
                                // being forwarded.
                                String url = result.getData();
                                EventLog.logInfo(TAG, "Url -> " + url);
                                // ServerPath is echoed so that a listener handling several
                                // overlapping requests can tell which file the URL belongs to. For
                                // example, serverPath a/b.png yields
                                // {"NetCliStatusCodeKey":21000,"QiNiuUrl":"<url>","ServerPath":"a/b.png"}.
                                NetEngine.notified(
                                        "NetCliGetDownloadUrlNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\",\"%s\":\"%s\"}",
                                                "NetCliStatusCodeKey", 21000, "QiNiuUrl", url, "ServerPath", serverPath)
                                );
                            } else {
                                // The failure payload keeps ServerPath and adds the server status
                                // under code, so the caller can retry the exact file.
                                notified(
                                        "NetCliGetDownloadUrlNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20000, "error", 90002, "ServerPath", serverPath, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A thrown error and the offline branch below send identical messages.
                            notified(
                                    "NetCliGetDownloadUrlNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                                            "NetCliStatusCodeKey", 20000, "error", 90001, "ServerPath", serverPath)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetDownloadUrlNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                            "NetCliStatusCodeKey", 20000, "error", 90001, "ServerPath", serverPath)
            );
        }
    }

    /**
     * 删除七牛中的某一个文件
     *
     * @param serverPath 文件在服务器上的位置
     */
    public void removeServerFile(final String serverPath) {
        // Reports under NetCliRemoveFileNotification: 21008 on success, 20008 with error 90002 and
        // code on a server refusal, and 20008 with error 90001 on a thrown error or no network. No
        // payload echoes serverPath, so a listener cannot tell concurrent deletions apart.
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The latest delete subscription replaces mRemoveQiNiuFile.
            mRemoveQiNiuFile = ApiClient.getUserApi().deleteFile(serverPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                // The success message carries only the status code, because the
                                // String returned by the server is not forwarded.
                                notified(
                                        "NetCliRemoveFileNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21008)
                                );
                            } else {
                                notified(
                                        "NetCliRemoveFileNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20008, "error", 90002, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliRemoveFileNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20008, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliRemoveFileNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20008, "error", 90001)
            );
        }
    }

    /*
    登录
     */
    public void login(final String account, final String password, final String time) {
        // account, password and time are passed to the login API unchanged. Results arrive under
        // NetCliLoginNotification with 21009 on success and 20009 on failure.
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The request goes through ApiClient.getLoginApi rather than getUserApi, as
            // getCodeImage does, and the newest attempt replaces mLoginRequest.
            mLoginRequest = ApiClient.getLoginApi().login(account, password, time)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<User>>() {
                        @Override
                        public void accept(ObjectResult<User> userResult) {
                            if (userResult.isSuccess()) {
                                // The User is serialized by Gson and embedded without quotes, so
                                // the Login value is a nested JSON object. If the server returned
                                // no data, Gson writes null there.
                                User user = userResult.getData();
                                notified(
                                        "NetCliLoginNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21009, "Login", new Gson().toJson(user))
                                );
                            } else {
                                // A login refusal carries the server message in quotes, but unlike
                                // most refusals in this engine it has no code field.
                                notified(
                                        "NetCliLoginNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                                                "NetCliStatusCodeKey", 20009, "error", 90002, "message", userResult.getEssage())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A thrown error, such as a timeout or a parse failure, gives 20009
                            // with error 90001 and no message.
                            notified(
                                    "NetCliLoginNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20009, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliLoginNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20009, "error", 90001)
            );
        }
    }

    /**
     * 获取验证码图片
     *
     * @param url 完整的请求路径
     */
    public void getCodeImage(final String url, String path, int requestType) {
        // Success is not reported through notified: the decoded image is posted on EventBus as a
        // BitmapEvent, while failures go through notified under NetCliGetCodeNotification with
        // 20010 and RequestType. url is the complete request address handed to createCaptcha.
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The captcha request replaces mGetCodeRequest, so a refresh click disposes nothing;
            // both responses still arrive.
            mGetCodeRequest = ApiClient.getLoginApi().createCaptcha(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) {
                            Log.d(TAG, "获取成功 responseBody " + responseBody);
                            // This consumer runs on the main thread because of observeOn, so the
                            // image is decoded there.
                            if (responseBody != null) {
                                Bitmap bitmap = null;//完成ResponseBody到Bitmap的转换
                                InputStream stream = responseBody.byteStream();
                                // BitmapFactory.decodeStream returns null when the bytes are not a
                                // decodable image, so the posted BitmapEvent can carry a null
                                // bitmap and subscribers must check for it.
                                bitmap = BitmapFactory.decodeStream(stream);
                                EventBus.getDefault().post(new BitmapEvent(bitmap));
                            } else {
                                // A null body counts as a server-side failure and gets error
                                // 90002, while transport errors and no network get 90001.
                                notified(
                                        "NetCliGetCodeNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20010, "error", 90002, "RequestType", requestType)
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Log.d(TAG, "获取失败");
                            notified(
                                    "NetCliGetCodeNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20010, "error", 90001, "RequestType", requestType)
                            );
                        }
                    });
        } else {
            Log.d(TAG, "网络不通");
            notified(
                    "NetCliGetCodeNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20010, "error", 90001, "RequestType", requestType)
            );
        }

    }

    /**
     * 向七牛上传文件
     *
     * @param localPath  本地文件路径
     * @param serverPath 服务器端路径
     * @param token      token
     * @param uploadType 结果回调标识值
     */
    public void uploadToCloud(final String localPath, final String serverPath, final String token, final int uploadType) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Only the connectivity check runs on the caller's thread; the rest is queued on
            // mUploadService, which initialize must have created. serverPath and token are
            // expected to come from the getQiNiuUpload flow, so that call comes first.
            mUploadService.execute(new Runnable() {
                @Override
                public void run() {
                    // 21005 is sent from the executor thread as soon as the task starts, before
                    // the SDK is called. Listeners therefore receive it off the main thread.
                    NetEngine.notified(
                            "NetCliUploadNotification",
                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                    "NetCliStatusCodeKey", 21005, "UploadType", uploadType)
                    );
                    // A new UploadManager is built for each upload, with a FixedZone holding only
                    // ApiClient.uploadHost, so every upload is sent to that single host.
                    UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{ApiClient.uploadHost})).build());
                    // put stores the file at localPath under key serverPath using the token. The
                    // completion handler below reports the final outcome, and the progress handler
                    // inside UploadOptions reports percentages.
                    uploadManager.put(localPath, serverPath, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            // A transport-level OK is not enough. The upload counts as successful
                            // only if the JSON body has a status key whose value is not 500,
                            // checked in the loop below.
                            if (info.isOK()) {

                                // 响应中 status 为 500 时视为上传失败
                                boolean isSucceed = false;
                                // For example, res {"key":"a.jpg","status":"200"} reaches status,
                                // reads "200", sets isSucceed to true and breaks. {"status":500}
                                // reads "500" and sets it to false. A body with no status key
                                // leaves isSucceed false, so it is reported as failure 20007.
                                for (Iterator iterator = res.keys(); iterator.hasNext(); ) {
                                    String keys = (String) iterator.next();
                                    String value = "";
                                    try {
                                        // Android's JSONObject.getString renders non-string values
                                        // as text, so the number 500 and the string "500" are
                                        // treated alike.
                                        value = res.getString(keys);
                                        Log.d(TAG, "value -> " + value);
                                        if (TextUtils.equals("status", keys)) {
                                            isSucceed = !TextUtils.equals("500", value);
                                            // The loop stops at the status key, so keys after it
                                            // are neither checked nor printed.
                                            break;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // This prints the upload key, which is the handler's key
                                    // parameter and not the JSON key, next to the value just read.
                                    System.out.println("key: " + key + "," + "value:" + value);
                                }
                                if (isSucceed) {
                                    // 21006 marks a completed upload and echoes UploadType but not
                                    // the path.
                                    NetEngine.notified(
                                            "NetCliUploadNotification",
                                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                                    "NetCliStatusCodeKey", 21006, "UploadType", uploadType)
                                    );
                                } else {
                                    Log.d(TAG, "info.error ======> " + info.error);
                                    // A body-level failure sends 20007 with UploadType and the
                                    // server path. This is the same payload as a transport
                                    // failure, so listeners cannot tell the two apart.
                                    notified(
                                            "NetCliUploadNotification",
                                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                                                    "NetCliStatusCodeKey", 20007, "UploadType", uploadType, "path", serverPath)
                                    );
                                }
                            } else {
                                Log.d(TAG, "info.error --------> " + info.error);
                                // info.isOK was false, for example because of a network or token
                                // error. The detail only goes to the log.
                                notified(
                                        "NetCliUploadNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                                                "NetCliStatusCodeKey", 20007, "UploadType", uploadType, "path", serverPath)
                                );
                            }
                            // Logged after either outcome, with the SDK's ResponseInfo and the raw
                            // body.
                            EventLog.logInfo(TAG, "key : " + key + "," + "info : " + info + "," + "res : " + res);
                        }
                    }, new UploadOptions(null, null, false, new UpProgressHandler() {
                        @Override
                        public void progress(String s, double v) {
                            // v is the fraction uploaded, and (int)(v * 100) truncates it. For
                            // example, 0.456 becomes 45.6 and then 45. The percentage is sent as a
                            // quoted string under Progress without UploadType, so a listener
                            // following several uploads cannot tell whose progress this is.
                            NetEngine.notified(
                                    "NetCliUploadNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\"}",
                                            "NetCliStatusCodeKey", 21007, "Progress", String.valueOf((int) (v * 100)))
                            );
                        }
                    }, null));
                }
            });
        } else {
            Log.d(TAG, "无法上网");
            // With no network nothing is queued, and the same 20007 payload as a failed upload is
            // sent right away on the caller's thread.
            notified(
                    "NetCliUploadNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                            "NetCliStatusCodeKey", 20007, "UploadType", uploadType, "path", serverPath)
            );
        }


    }

    /**
     * 从远程地址下载某个文件
     *
     * @param remotePath   远程地址
     * @param savePath     本地下载地址
     * @param downloadType 结果回调标识值
     */
    public void downloadByCloud(final String remotePath, final String savePath, final int downloadType) {
        // Uses a Retrofit Call with enqueue instead of RxJava, so no Disposable is stored. The
        // codes are 21001 when a successful response arrives, 21003 per chunk written and 21002
        // when done. Failures are 20001 if writing throws, 20002 if the call fails, and 20003 for
        // an unsuccessful response, a null body or no network.
        if (AppUtil.isNetworkAvailable(mContext)) {
            // enqueue runs the HTTP call asynchronously, and on Android Retrofit delivers
            // onResponse and onFailure on the main thread by default. The file writing is
            // therefore handed to mDownloadService.
            ApiClient.getElevatorApi().downloadFile(remotePath).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // 21001 is sent before any byte is written, as soon as the HTTP status is
                        // successful.
                        notified(
                                "NetCliDownloadNotification",
                                String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                        "NetCliStatusCodeKey", 21001, "DownloadType", downloadType)
                        );
                        // Disk I/O moves to the single-thread executor, so concurrent downloads
                        // write one at a time. initialize must have created the executor, or this
                        // line throws NullPointerException.
                        mDownloadService.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The parent folder is cut at the last slash; for example,
                                // /sdcard/app/update.apk gives /sdcard/app. savePath must contain
                                // a slash, because otherwise lastIndexOf returns -1 and
                                // substring(0, -1) throws before the try block, so no failure
                                // message is sent.
                                int index = savePath.lastIndexOf("/");
                                String folderName = savePath.substring(0, index);
                                File file = new File(folderName);
                                if (!file.exists()) {
                                    // If the folder cannot be created, the FileOutputStream below
                                    // throws and the download is reported as 20001.
                                    boolean mkdirs = file.mkdirs();
                                }

                                ResponseBody body = response.body();
                                if (body != null) {
                                    InputStream inputStream = body.byteStream();
                                    // contentLength is -1 when the server sends no length. In that
                                    // case progress stays at 0 and the end of the stream alone
                                    // counts as completion.
                                    long totalSize = body.contentLength();   //获取文件大小
                                    OutputStream os = null;
                                    try {
                                        // FileOutputStream truncates an existing file at savePath,
                                        // so an earlier download of the same path is overwritten.
                                        os = new FileOutputStream(savePath);
                                        // Reads in 1 KB chunks and sends one progress notification
                                        // per read, so a 1 MB file produces about a thousand
                                        // notifications, all on the executor thread.
                                        byte[] buffer = new byte[1024];
                                        int length = -1;    //每次读取到的数据长度
                                        long sum = 0;    //截止目前为止读取到的总数据长度
                                        while ((length = inputStream.read(buffer)) != -1) {
                                            os.write(buffer, 0, length);
                                            sum += length;
                                            EventLog.logInfo(TAG, "当前进度: " + sum);
                                            // For example, with totalSize 2048, the first full
                                            // read gives sum 1024 and progress 1024*100/2048 = 50,
                                            // and the second gives 100. The multiplication is done
                                            // in long, so large files do not overflow before the
                                            // division.
                                            int progress = totalSize > 0 ? (int) (sum * 100 / totalSize) : 0;
                                            // Progress is sent as a quoted string without
                                            // DownloadType, so listeners cannot tell which queued
                                            // download it belongs to.
                                            NetEngine.notified(
                                                    "NetCliDownloadNotification",
                                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\"}",
                                                            "NetCliStatusCodeKey", 21003, "Progress", String.valueOf(progress))
                                            );
                                        }
                                        // With a known length, the download completes only if the
                                        // byte count matches exactly. If the stream ends early
                                        // without an exception, neither 21002 nor any failure code
                                        // is sent, and the partial file stays on disk.
                                        if (totalSize <= 0 || sum == totalSize) {
                                            EventLog.logInfo(TAG, "下载完成");
                                            NetEngine.notified(
                                                    "NetCliDownloadNotification",
                                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                                                            "NetCliStatusCodeKey", 21002, "DownloadType", downloadType, "path", savePath)
                                            );
                                        }
                                    } catch (Exception e) {
                                        // Any exception while opening, reading or writing sends
                                        // 20001 with the path. The partly written file is not
                                        // deleted.
                                        NetEngine.notified(
                                                "NetCliDownloadNotification",
                                                String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                                                        "NetCliStatusCodeKey", 20001, "DownloadType", downloadType, "path", savePath)
                                        );
                                    } finally {
                                        // Both streams are closed in finally whatever the outcome,
                                        // and errors during close are only printed.
                                        if (os != null) {
                                            try {
                                                os.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        if (inputStream != null) {
                                            try {
                                                inputStream.close();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                } else {
                                    // A successful status with a null body is reported as 20003,
                                    // like an unsuccessful HTTP status.
                                    NetEngine.notified(
                                            "NetCliDownloadNotification",
                                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                                                    "NetCliStatusCodeKey", 20003, "DownloadType", downloadType, "path", savePath)
                                    );
                                }
                            }
                        });
                    } else {
                        // A non-2xx response gets 20003 with the path, and no 21001 is sent first.
                        NetEngine.notified(
                                "NetCliDownloadNotification",
                                String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                                        "NetCliStatusCodeKey", 20003, "DownloadType", downloadType, "path", savePath)
                        );
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    EventLog.logInfo(TAG, "Throwable -> " + throwable);
                    EventLog.logInfo(TAG, "call -> " + call);
                    // onFailure covers transport errors and cancellation. The message carries only
                    // DownloadType, without the path.
                    NetEngine.notified(
                            "NetCliDownloadNotification",
                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                    "NetCliStatusCodeKey", 20002, "DownloadType", downloadType)
                    );
                }
            });
        } else {
            // No network gives the same 20003 payload as an unsuccessful response.
            NetEngine.notified(
                    "NetCliDownloadNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                            "NetCliStatusCodeKey", 20003, "DownloadType", downloadType, "path", savePath)
            );
        }

    }

    /**
     * 退出登录
     */
    public void logout() {
        // Reports under NetCliLogoutNotification: 21046 on success, 20046 with error 90002 and the
        // server message on refusal, and 20046 with error 90001 on a thrown error or no network.
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The subscription is stored in mClientExit. No local state is cleared here; the
            // listener is expected to act on the result.
            mClientExit = ApiClient.getUserApi().logout()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliLogoutNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21046)
                                );
                            } else {
                                // Like login, a logout refusal carries the server message but no
                                // code field.
                                notified(
                                        "NetCliLogoutNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\"}",
                                                "NetCliStatusCodeKey", 20046, "error", 90002, "message", result.getEssage())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliLogoutNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20046, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliLogoutNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20046, "error", 90001)
            );
        }
    }


    /**
     * 获取电梯数量统计
     *
     * @param manageCompanyId 管理公司 id
     * @param useCompanyId    使用公司 id
     */
    public void getLiftAmount(Long manageCompanyId, Long useCompanyId, String type, String timeType, final String requestType) {
        // All five arguments are sent to getElevatorStatistics. requestType is a String here and
        // is not echoed back. Results arrive under NetCliGetLiftAmountNotification as 21011 with
        // TaskStatusResult, or 20011 with error 90002 plus message and code, or 20011 with error
        // 90001.
        if (AppUtil.isNetworkAvailable(mContext)) {
            mGetLiftAmount = ApiClient.getElevatorApi().getElevatorStatistics(manageCompanyId, useCompanyId, type, timeType, requestType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<TaskStatusResult>>() {
                        @Override
                        public void accept(ObjectResult<TaskStatusResult> result) {
                            if (result.isSuccess()) {
                                // The TaskStatusResult data is Gson-serialized and embedded
                                // unquoted as a nested object.
                                notified(
                                        "NetCliGetLiftAmountNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21011, "TaskStatusResult", new Gson().toJson(result.getData()))
                                );
                            } else {
                                notified(
                                        "NetCliGetLiftAmountNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20011, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetLiftAmountNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20011, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetLiftAmountNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20011, "error", 90001)
            );
        }
    }

    /**
     * 获得故障的呼叫电梯
     *
     * @param manageCompanyId 管理公司 id
     * @param useCompanyId    使用公司 id
     */
    public void getFaultCallLift(Long manageCompanyId, Long useCompanyId) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Reports under NetCliGetFaultCallLiftNotification. Success is 21012 with the page
            // data, which is a FaultResult, under the key FaultCallResult. Refusal is 20012 with
            // 90002, message and code, and a thrown error or no network is 20012 with 90001.
            mGetFaultCallLift = ApiClient.getElevatorApi().getFaultCallList(manageCompanyId, useCompanyId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<FaultResult>>() {
                        @Override
                        public void accept(TableResult<FaultResult> result) {
                            if (result.isSuccess()) {
                                // No filter is echoed, so a listener that fires this for several
                                // companies cannot tell the answers apart.
                                notified(
                                        "NetCliGetFaultCallLiftNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21012, "FaultCallResult", new Gson().toJson(result.getData()))
                                );
                            } else {
                                notified(
                                        "NetCliGetFaultCallLiftNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20012, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetFaultCallLiftNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20012, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetFaultCallLiftNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20012, "error", 90001)
            );
        }
    }

    /**
     * 获取电梯呼叫记录
     *
     * @param param 参数
     */
    public void getEquipmentCallList(EVParam.Call param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The thirteen fields of EVParam.Call are passed positionally, so their order must
            // match the API method's parameter order. A swap between same-typed fields would
            // compile and still send wrong filters.
            mGetEquipmentCallList = ApiClient.getUserApi().getMultifunctionCalls(
                    param.managerCompanyId, param.useCompanyId, param.useCompanyType,
                    param.elevatorNumber, param.callType, param.multifunctionCallId,
                    param.multifunctionUserId, param.startTime, param.endTime,
                    param.type, param.property, param.page, param.rows
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<CallResult>>() {
                        @Override
                        public void accept(TableResult<CallResult> result) {
                            if (result.isSuccess()) {
                                // Echoes the filters so that a list screen can match the answer to
                                // its current query and page. callType is echoed as callStatus,
                                // multifunctionCallId as callId and multifunctionUserId as userId.
                                // Fields formatted with %d must be integral, and a null value
                                // there renders as bare null.
                                notified(
                                        "NetCliGetEquipmentCallListNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey",21013, "CallResult", new Gson().toJson(result.getData()),
                                                "useCompanyId", param.useCompanyId,
                                                "elevatorNumber", param.elevatorNumber,
                                                "callStatus", param.callType,
                                                "callId", param.multifunctionCallId,
                                                "userId", param.multifunctionUserId,
                                                "startTime", param.startTime,
                                                "endTime", param.endTime,
                                                "type", param.type,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                // A refusal carries RequestType, the message and the server
                                // status, so the paging screen can stop its refresh indicator.
                                notified(
                                        "NetCliGetEquipmentCallListNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20013, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Logs only the word throwable, not the exception itself, before
                            // notifying.
                            EventLog.logInfo(TAG, "throwable");
                            notified(
                                    "NetCliGetEquipmentCallListNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey",20013, "error", 90001, "RequestType", param.requestType)
                            );
                        }
                    });
        } else {
            // With no network, the payload is the same as for a thrown error: 20013, 90001 and
            // RequestType.
            notified(
                    "NetCliGetEquipmentCallListNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey",20013, "error", 90001, "RequestType", param.requestType)
            );
        }
    }

    /**
     * 获取电梯保养任务统计数据
     *
     * @param param 参数
     */
    public void getMaintainAmount(EVParam.TaskAmount param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The query travels as a MaintenanceTask body holding company ids, group ids and the
            // time range. param.timeType is not sent to the server.
            MaintenanceTask mt = new MaintenanceTask();
            mt.setManageCompanyId(param.managerCompanyId);
            mt.setUseCompanyId(param.useCompanyId);
            mt.setMaintenanceGroupIds(param.maintenanceGroupIds);
            mt.setStartTime(param.startTime);
            mt.setEndTime(param.endTime);
            // The reply is a map from String to Integer, which Gson serializes to a JSON object.
            mGetMaintainTaskAmount = ApiClient.getElevatorApi().getMaintenanceTaskStatistics(mt)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<Map<String, Integer>>>() {
                        @Override
                        public void accept(ObjectResult<Map<String, Integer>> result) {
                            if (result.isSuccess()) {
                                // TimeType is echoed from the param even though it was not part of
                                // the request, so the listener can label the counts. The code is
                                // 21014, and failures use 20014.
                                notified(
                                        "NetCliGetMaintainTaskAmountNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21014, "TaskStatusResult", new Gson().toJson(result.getData()),
                                                "TimeType", param.timeType)
                                );
                            } else {
                                notified(
                                        "NetCliGetMaintainTaskAmountNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20014, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetMaintainTaskAmountNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20014, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetMaintainTaskAmountNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20014, "error", 90001)
            );
        }
    }

    /**
     * 获取使用公司电梯信息
     *
     * @param param 参数
     */
    public void getElevatorMessage(EVParam.Elevator param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Builds an ElevatorMessage body from eleven fields of the param, including paging.
            // The results come back under NetCliGetLiftInfoNotification.
            ElevatorMessage em = new ElevatorMessage();
            em.setManageCompanyId(param.manageCompanyId);
            em.setUseCompanyId(param.useCompanyId);
            em.setUserEquipmentNumber(param.userEquipmentNumber);
            em.setElevatorNumber(param.elevatorNumber);
            em.setElevatorMessageId(param.elevatorMessageId);
            em.setMaintenanceGroupId(param.maintenanceGroupId);
            em.setElevatorStatus(param.elevatorStatus);
            em.setElevatorFaultStatus(param.elevatorFaultStatus);
            em.setUseCompanyType(param.useCompanyType);
            em.setPage(param.page);
            em.setRows(param.rows);
            // The latest elevator list request replaces mGetElevatorInfo.
            mGetElevatorInfo = ApiClient.getElevatorApi().getElevatorMessages(em)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<ElevatorResult>>() {
                        @Override
                        public void accept(TableResult<ElevatorResult> result) {
                            if (result.isSuccess()) {
                                // The elevatorName key carries param.userEquipmentNumber.
                                // elevatorNumber and elevatorMessageId are used as filters but are
                                // not echoed. Success is 21015.
                                notified(
                                        "NetCliGetLiftInfoNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey",21015, "ElevatorResult", new Gson().toJson(result.getData()),
                                                "useCompanyId", param.useCompanyId,
                                                "elevatorName", param.userEquipmentNumber,
                                                "status", param.elevatorStatus,
                                                "faultStatus", param.elevatorFaultStatus,
                                                "maintenanceGroupId", param.maintenanceGroupId,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                // Failure is 20015 with 90002, message, RequestType and code. A
                                // thrown error or no network is 20015 with 90001 and RequestType.
                                notified(
                                        "NetCliGetLiftInfoNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20015, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetLiftInfoNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20015, "error", 90001, "RequestType", param.requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetLiftInfoNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20015, "error", 90001, "RequestType", param.requestType)
            );
        }
    }

    /**
     * 获取电梯 3d 模型数据
     *
     * @param elevatorId     电梯id
     * @param manageCompanyId 管理公司id
     */
    public void getElevatorEquipmentMap(Long elevatorId, String manageCompanyId) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // elevatorId is a Long and manageCompanyId a String, both passed straight to
            // getElevatorMap. Results arrive under NetCliGetLiftObjectNotification, as 21022 with
            // ElevatorObject or as 20022.
            mGetElevatorEquipment = ApiClient.getElevatorApi().getElevatorMap(elevatorId, manageCompanyId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<ElevatorObject>>() {
                        @Override
                        public void accept(ObjectResult<ElevatorObject> result) {
                            if (result.isSuccess()) {
                                // The ElevatorObject is embedded as nested JSON; no ids are
                                // echoed.
                                notified(
                                        "NetCliGetLiftObjectNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21022, "ElevatorObject", new Gson().toJson(result.getData()))
                                );
                            } else {
                                notified(
                                        "NetCliGetLiftObjectNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20022, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetLiftObjectNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20022, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetLiftObjectNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20022, "error", 90001)
            );
        }
    }

    /**
     * 获取省份/直辖市
     *
     * @param manageCompanyId 管理公司id
     * @param useCompanyId    使用公司id
     */
    public void getProvince(Long manageCompanyId, Long useCompanyId, byte code, Byte page) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // code and page are passed as byte and Byte. Results arrive under
            // NetCliGetProvinceNotification, 21016 or 20016, and start the chain getProvince,
            // getCity, getDistrict, getCompany.
            mGetProvince = ApiClient.getUserApi().getProvincesUseCompanies(manageCompanyId, useCompanyId, code, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<List<Map<String, Provinces>>>>() {
                        @Override
                        public void accept(ObjectResult<List<Map<String, Provinces>>> result) {
                            if (result.isSuccess()) {
                                // The data is a list of maps; only the first map is read and its
                                // values are flattened into one list. For example,
                                // [{"a":P1,"b":P2}] gives [P1, P2], and any further maps are
                                // ignored. An empty list makes get(0) throw, and RxJava routes
                                // that to the error consumer, which sends 20016 with 90001.
                                List<Provinces> provinces = new ArrayList<>();
                                for (Provinces province : result.getData().get(0).values()) {
                                    // With a single element, Collections.addAll has the same
                                    // effect as provinces.add(province).
                                    Collections.addAll(provinces, province);
                                }
                                notified(
                                        "NetCliGetProvinceNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21016, "ProvincesResult", new Gson().toJson(provinces))
                                );
                            } else {
                                notified(
                                        "NetCliGetProvinceNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20016, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetProvinceNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20016, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetProvinceNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20016, "error", 90001)
            );
        }
    }

    /**
     * 获取对应省份/直辖市下的城市
     *
     * @param manageCompanyId 管理公司id
     * @param useCompanyId    使用公司id
     * @param provincesName   省或直辖市名字
     */
    public void getCity(Long manageCompanyId, Long useCompanyId, byte code, Byte page, String provincesName) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // provincesName narrows the request to one province. The reply has the same
            // list-of-maps shape as getProvince and is reported under NetCliGetCitiesNotification
            // as 21017 or 20017.
            mGetCities = ApiClient.getUserApi().getCitiesMap(manageCompanyId, useCompanyId, provincesName, code, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<List<Map<String, Cities>>>>() {
                        @Override
                        public void accept(ObjectResult<List<Map<String, Cities>>> result) {
                            if (result.isSuccess()) {
                                // As in getProvince, only the values of the first map are used,
                                // and an empty list ends in the error consumer with 90001.
                                List<Cities> cities = new ArrayList<>();
                                for (Cities city : result.getData().get(0).values()) {
                                    Collections.addAll(cities, city);
                                }
                                notified(
                                        "NetCliGetCitiesNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21017, "CitiesResult", new Gson().toJson(cities))
                                );
                            } else {
                                notified(
                                        "NetCliGetCitiesNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20017, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetCitiesNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20017, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetCitiesNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20017, "error", 90001)
            );
        }
    }

    /**
     * 获取对应城市下的辖区
     *
     * @param manageCompanyId 管理公司id
     * @param useCompanyId    使用公司id
     * @param cities          城市名
     */
    public void getDistrict(Long manageCompanyId, Long useCompanyId, byte code, Byte page, String cities) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Unlike provinces and cities, the district reply is a single map and not a list.
            // Results go under NetCliGetAreasNotification as 21018 or 20018.
            mGetDistrict = ApiClient.getUserApi().getAreasMap(manageCompanyId, useCompanyId, cities, code, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<Map<String, Areas>>>() {
                        @Override
                        public void accept(ObjectResult<Map<String, Areas>> result) {
                            if (result.isSuccess()) {
                                // Every value of the map is collected, so no entry is skipped. If
                                // the data is null, calling values() throws and the error consumer
                                // reports 90001.
                                List<Areas> areas = new ArrayList<>();
                                for (Areas area : result.getData().values()) {
                                    Collections.addAll(areas, area);
                                }
                                notified(
                                        "NetCliGetAreasNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21018, "AreasResult", new Gson().toJson(areas))
                                );
                            } else {
                                notified(
                                        "NetCliGetAreasNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20018, "error", 90002, "message", result.getEssage(),
                                                "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetAreasNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20018, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetAreasNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20018, "error", 90001)
            );
        }
    }

    /**
     * 获取指定区域下的使用公司信息
     *
     * @param manageCompanyId 管理公司id
     * @param useCompanyId    使用公司id
     * @param district        辖区名称
     */
    public void getCompany(Long manageCompanyId, Long useCompanyId, byte code, Byte page, String district) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // district narrows the request to one area. The reply is already a list of UseCompany,
            // so it is forwarded as is under NetCliGetCompanyNotification as 21019 or 20019.
            mGetCompany = ApiClient.getUserApi().getUseCompaniesByArea(manageCompanyId, useCompanyId, district, code, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<List<UseCompany>>>() {
                        @Override
                        public void accept(ObjectResult<List<UseCompany>> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliGetCompanyNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21019, "CompanyResult", new Gson().toJson(result.getData()))
                                );
                            } else {
                                notified(
                                        "NetCliGetCompanyNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20019, "error", 90002, "message", result.getEssage(),
                                                "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetCompanyNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20019, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetCompanyNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20019, "error", 90001)
            );
        }
    }

    /**
     * 获取电梯任务
     *
     * @param param 参数
     */
    public void getMaintenanceTask(EVParam.MaintenanceTask param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Builds a MaintenanceTask body from twelve param fields, including sort, userType and
            // paging, for getMaintenanceTasks.
            MaintenanceTask mt = new MaintenanceTask();
            mt.setManageCompanyId(param.manageCompanyId);
            mt.setUseCompanyId(param.useCompanyId);
            mt.setMaintenanceGroupIds(param.maintenanceGroupIds);
            mt.setMaintenanceType(param.maintenanceType);
            mt.setMaintenanceTaskStatus(param.maintenanceStatus);
            mt.setStartTime(param.startTime);
            mt.setEndTime(param.endTime);
            mt.setSort(param.sort);
            mt.setElevatorMessageId(param.elevatorMessageId);
            mt.setUserType(param.userType);
            mt.setPage(param.page);
            mt.setRows(param.rows);
            // Results go under NetCliGetMaintenanceTaskNotification as 21020 or 20020, and the
            // latest call replaces mGetMaintainTask.
            mGetMaintainTask = ApiClient.getElevatorApi().getMaintenanceTasks(mt)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<MaintenanceTaskResult>>() {
                        @Override
                        public void accept(TableResult<MaintenanceTaskResult> result) {
                            if (result.isSuccess()) {
                                // The echo maps maintenanceGroupIds to a quoted groupId,
                                // maintenanceStatus to state and maintenanceType to type.
                                // startTime and endTime are quoted as well. sort, userType and
                                // rows are not echoed.
                                notified(
                                        "NetCliGetMaintenanceTaskNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey", 21020, "MaintenanceTaskResult", new Gson().toJson(result.getData()),
                                                "useCompanyId", param.useCompanyId,
                                                "groupId", param.maintenanceGroupIds,
                                                "state", param.maintenanceStatus,
                                                "type", param.maintenanceType,
                                                "startTime", param.startTime,
                                                "endTime", param.endTime,
                                                "elevatorId", param.elevatorMessageId,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                // Failure carries RequestType and the server status, so a paging
                                // list can tell which of its requests failed.
                                notified(
                                        "NetCliGetMaintenanceTaskNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20020, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetMaintenanceTaskNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20020, "error", 90001, "RequestType", param.requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetMaintenanceTaskNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20020, "error", 90001, "RequestType", param.requestType)
            );
        }
    }

    /**
     * 获取保养任务详情
     *
     * @param represents 任务 id
     */
    public void getMaintenanceTaskDetail(List<String> represents) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // represents is the list of ids sent to getMaintenanceRulesByIds. The rules come back
            // under NetCliGetMaintenanceTaskDetailNotification as 21021 with
            // MaintenanceRuleResult, or as 20021.
            mGetMaintainTaskDetail = ApiClient.getElevatorApi().getMaintenanceRulesByIds(represents)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<List<MaintenanceRule>>>() {
                        @Override
                        public void accept(ObjectResult<List<MaintenanceRule>> result) {
                            if (result.isSuccess()) {
                                // The ids are not echoed, so only one detail request at a time can
                                // be matched reliably.
                                notified(
                                        "NetCliGetMaintenanceTaskDetailNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21021, "MaintenanceRuleResult", new Gson().toJson(result.getData()))
                                );
                            } else {
                                notified(
                                        "NetCliGetMaintenanceTaskDetailNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20021, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetMaintenanceTaskDetailNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20021, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetMaintenanceTaskDetailNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20021, "error", 90001)
            );
        }
    }

    /**
     * 获取维保合同
     */
    public void getMaintenanceContract(EVParam.MaintenanceContract param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Nine query fields from the param go to getMaintenanceContracts positionally, so
            // their order must match the API method.
            mGetMaintenanceContract = ApiClient.getElevatorApi()
                    .getMaintenanceContracts(param.manageCompanyId, param.useCompanyId, param.contractNumber, param.contractStatus,
                            param.userType, param.startTime, param.endTime, param.page, param.rows)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<MaintenanceContractResult>>() {
                        @Override
                        public void accept(TableResult<MaintenanceContractResult> result) {
                            if (result.isSuccess()) {
                                // The success code is 21023. The echo includes contractNumber
                                // quoted, status, useCompanyId, the quoted time range, page,
                                // RequestType and refresh; userType and rows are not echoed.
                                notified(
                                        "NetCliGetMaintenanceContractNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey", 21023, "MaintenanceContractResult", new Gson().toJson(result.getData()),
                                                "contractNumber", param.contractNumber,
                                                "status", param.contractStatus,
                                                "useCompanyId", param.useCompanyId,
                                                "startTime", param.startTime,
                                                "endTime", param.endTime,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                // Failure is 20023 with 90002, message, RequestType and code. A
                                // thrown error or no network gives 90001 with RequestType.
                                notified(
                                        "NetCliGetMaintenanceContractNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20023, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetMaintenanceContractNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20023, "error", 90001, "RequestType", param.requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetMaintenanceContractNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20023, "error", 90001, "RequestType", param.requestType)
            );
        }
    }

    /**
     * 获取年检任务
     *
     * @param param 参数
     */
    public void getYearTest(EVParam.YearTest param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Thirteen positional arguments, including planned and actual year-test date ranges,
            // sort and paging. Results go under NetCliGetYearTestNotification as 21025 or 20025.
            mGetYearTest = ApiClient.getElevatorApi().getYearTests(
                    param.manageCompanyId, param.useCompanyId, param.elevatorNumber,
                    param.maintenanceGroupId, param.yearTestStatus, param.startPlanYearTestDate,
                    param.endPlanYearTestDate, param.startYearTestDate, param.endYearTestDate,
                    param.userType, param.sort, param.page, param.rows
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<YearTestResult>>() {
                        @Override
                        public void accept(TableResult<YearTestResult> result) {
                            if (result.isSuccess()) {
                                // The echo quotes groupId, elevatorNumber and all four dates, and
                                // writes status, sort, page and RequestType as numbers. The data
                                // itself is under YearResult.
                                notified(
                                        "NetCliGetYearTestNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":%d,\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey", 21025, "YearResult", new Gson().toJson(result.getData()),
                                                "useCompanyId", param.useCompanyId,
                                                "groupId", param.maintenanceGroupId,
                                                "elevatorNumber", param.elevatorNumber,
                                                "status", param.yearTestStatus,
                                                "sort", param.sort,
                                                "startPlanDate", param.startPlanYearTestDate,
                                                "endPlanDate", param.endPlanYearTestDate,
                                                "startDate", param.startYearTestDate,
                                                "endDate", param.endYearTestDate,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                notified(
                                        "NetCliGetYearTestNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20025, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetYearTestNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20025, "error", 90001, "RequestType", param.requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetYearTestNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20025, "error", 90001, "RequestType", param.requestType)
            );
        }
    }

    /**
     * 获取电梯故障
     *
     * @param param 参数
     */
    public void getElevatorFault(EVParam.ElevatorFault param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // maintenainceGroupId is sent as a filter but is not echoed. Results go under
            // NetCliGetFaultLiftNotification as 21024 or 20024.
            mGetFaultLift = ApiClient.getElevatorApi().getElevatorFaults(
                    param.manageCompanyId, param.useCompanyId, param.elevatorNumber,
                    param.maintenainceGroupId, param.startTime, param.endTime,
                    param.faultSource, param.faultStatus, param.handleUserId,
                    param.dataName, param.userType, param.page, param.rows
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<FaultResult>>() {
                        @Override
                        public void accept(TableResult<FaultResult> result) {
                            if (result.isSuccess()) {
                                // The echo quotes elevatorNumber, startTime, endTime and dataName,
                                // and writes faultSource, status, handleUserId, page and
                                // RequestType as numbers.
                                notified(
                                        "NetCliGetFaultLiftNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":%d,\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey", 21024, "FaultResult", new Gson().toJson(result.getData()),
                                                "useCompanyId", param.useCompanyId,
                                                "elevatorNumber", param.elevatorNumber,
                                                "startTime", param.startTime,
                                                "endTime", param.endTime,
                                                "faultSource", param.faultSource,
                                                "status", param.faultStatus,
                                                "handleUserId", param.handleUserId,
                                                "dataName", param.dataName,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                // Failure carries RequestType and code, matching the other paged
                                // list requests.
                                notified(
                                        "NetCliGetFaultLiftNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20024, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetFaultLiftNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20024, "error", 90001, "RequestType", param.requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetFaultLiftNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20024, "error", 90001, "RequestType", param.requestType)
            );
        }

    }

    /**
     * 获取媒体（公告、通知）列表
     *
     * @param param 参数
     */
    public void getPublishMedia(EVParam.PublishMedia param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // elevatorNumberIds is sent with company ids and paging. Results go under
            // NetCliGetPublishMediaNotification as 21026 or 20026.
            mGetPublishMediaList = ApiClient.getUserApi().getPublishNames(
                    param.manageCompanyId, param.useCompanyId, param.elevatorNumberIds,
                    param.page, param.rows
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<PublishResult>>() {
                        @Override
                        public void accept(TableResult<PublishResult> result) {
                            if (result.isSuccess()) {
                                // elevatorNumberIds is echoed under the key elevatorId with %d, so
                                // it must be an integral value.
                                notified(
                                        "NetCliGetPublishMediaNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey", 21026, "PublishResult", new Gson().toJson(result.getData()),
                                                "useCompanyId", param.useCompanyId,
                                                "elevatorId", param.elevatorNumberIds,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                notified(
                                        "NetCliGetPublishMediaNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20026, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetPublishMediaNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20026, "error", 90001, "RequestType", param.requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetPublishMediaNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20026, "error", 90001, "RequestType", param.requestType)
            );
        }
    }

    /**
     * 获取维保组列表
     *
     * @param param 参数
     */
    public void getMaintenanceGroup(EVParam.MaintenanceGroup param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Builds a MaintenanceGroup body, including a result field, for getMaintenanceGroups.
            // Results go under NetCliGetMaintenanceGroupNotification as 21027 or 20027.
            MaintenanceGroup mg = new MaintenanceGroup();
            mg.setManageCompanyId(param.manageCompanyId);
            mg.setMaintenanceCompanyId(param.maintenanceCompanyId);
            mg.setMaintenanceGroupId(param.maintenanceGroupId);
            mg.setGroupName(param.groupName);
            mg.setUserId(param.userId);
            mg.setResult(param.result);
            mg.setPage(param.page);
            mg.setRows(param.rows);
            mGetMaintenanceGroupList = ApiClient.getUserApi().getMaintenanceGroups(mg)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<MaintenanceGroupResult>>() {
                        @Override
                        public void accept(TableResult<MaintenanceGroupResult> result) {
                            if (result.isSuccess()) {
                                // The echo key sort carries param.result, and groupName is quoted.
                                // manageCompanyId and maintenanceCompanyId are not echoed.
                                notified(
                                        "NetCliGetMaintenanceGroupNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey", 21027, "MaintenanceGroupResult", new Gson().toJson(result.getData()),
                                                "maintenanceGroupId", param.maintenanceGroupId,
                                                "groupName", param.groupName,
                                                "userId", param.userId,
                                                "sort", param.result,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                notified(
                                        "NetCliGetMaintenanceGroupNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20027, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetMaintenanceGroupNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20027, "error", 90001, "RequestType", param.requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetMaintenanceGroupNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20027, "error", 90001, "RequestType", param.requestType)
            );
        }
    }

    /**
     * 获取媒体（公告、通知）的从表
     *
     * @param publishNameId 公告、通知 id
     */
    public void getPublishMediaChild(long publishNameId) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Only publishNameId is set on the Publish body, so the other fields go to the server
            // unset.
            Publish publish = new Publish();
            publish.setPublishNameId(publishNameId);
            mGetPublishMediaChild = ApiClient.getUserApi().getPublishList(publish)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<List<Publish>>>() {
                        @Override
                        public void accept(ObjectResult<List<Publish>> result) {
                            if (result.isSuccess()) {
                                // Success is 21030 with the child list under PublishChildResult.
                                // Failure is 20030, and publishNameId is not echoed.
                                notified(
                                        "NetCliGetPublishMediaChildNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21030, "PublishChildResult", new Gson().toJson(result.getData()))
                                );
                            } else {
                                notified(
                                        "NetCliGetPublishMediaChildNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20030, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetPublishMediaChildNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20030, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetPublishMediaChildNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20030, "error", 90001)
            );
        }
    }

    /**
     * 检索使用公司——手动输入条件
     *
     * @param param 参数
     */
    public void scanUseCompany(EVParam.ScanUseCompany param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Uses the same getUseCompanyList endpoint as getLiftCompany but also sends
            // useCompanyName. The two are told apart only by notification type:
            // NetCliGetScanCompanyNotification here.
            UseCompany uc = new UseCompany();
            uc.setManageCompanyId(param.manageCompanyId);
            uc.setUseCompanyId(param.useCompanyId);
            uc.setUseCompanyName(param.useCompanyName);
            uc.setUseCompanyType(param.useCompanyType);
            uc.setPage(param.page);
            uc.setRows(param.rows);
            mGetScanUseCompany = ApiClient.getElevatorApi().getUseCompanyList(uc)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<CompanyResult>>() {
                        @Override
                        public void accept(TableResult<CompanyResult> result) {
                            if (result.isSuccess()) {
                                // Success is 21031. UseCompanyName is echoed quoted, so the search
                                // screen can ignore answers to older search text.
                                notified(
                                        "NetCliGetScanCompanyNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey", 21031, "ScanCompanyResult", new Gson().toJson(result.getData()),
                                                "UseCompanyName", param.useCompanyName,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                // Failure is 20031 with 90002, message, RequestType and code. A
                                // thrown error or no network is 20031 with 90001.
                                notified(
                                        "NetCliGetScanCompanyNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20031, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetScanCompanyNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20031, "error", 90001, "RequestType", param.requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetScanCompanyNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20031, "error", 90001, "RequestType", param.requestType)
            );
        }
    }

    /**
     * 检索使用公司下用户——手动输入条件
     *
     * @param param 参数
     */
    public void scanUser(EVParam.User param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Seven positional arguments: company ids, the userName search text, permissionsId,
            // userType and paging. Results go under NetCliGetScanUserNotification as 21032 or
            // 20032.
            mGetScanUser = ApiClient.getUserApi().getUsers(
                    param.manageCompanyId, param.useCompanyId, param.userName,
                    param.permissionsId, param.userType, param.page, param.rows
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<UserResult>>() {
                        @Override
                        public void accept(TableResult<UserResult> result) {
                            if (result.isSuccess()) {
                                // The echo quotes UserName and writes PermissionsId, useCompanyId,
                                // page and RequestType as numbers, alongside refresh.
                                notified(
                                        "NetCliGetScanUserNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey", 21032, "UserResult", new Gson().toJson(result.getData()),
                                                "UserName", param.userName,
                                                "PermissionsId", param.permissionsId,
                                                "useCompanyId", param.useCompanyId,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                notified(
                                        "NetCliGetScanUserNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20032, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetScanUserNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20032, "error", 90001, "RequestType", param.requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetScanUserNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20032, "error", 90001, "RequestType", param.requestType)
            );
        }

    }

    /**
     * 更新维修任务
     *
     * @param task 参数
     */
    public void updateMaintenanceTask(MaintenanceTask task) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The task body is sent as given. Success is 21028 with no data, and failure is 20028.
            mUpdateMaintenanceTask = ApiClient.getElevatorApi().updateMaintenanceTask(task)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                // The String returned by the server is dropped; the listener only
                                // learns that the update succeeded.
                                notified(
                                        "NetCliUpdateMaintenanceTaskNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21028)
                                );
                            } else {
                                notified(
                                        "NetCliUpdateMaintenanceTaskNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20028, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliUpdateMaintenanceTaskNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20028, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliUpdateMaintenanceTaskNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20028, "error", 90001)
            );
        }
    }

    /**
     * 更新保养任务确认签订字段和签名
     *
     * @param task 参数
     */
    public void updateMaintenanceTaskConfirmSign(MaintenanceTask task) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // This stores its subscription in mUpdateMaintenanceTask too, replacing any
            // updateMaintenanceTask subscription held there. Results go under
            // NetCliUpdateMaintenanceTaskConfirmSignNotification as 21056 or 20056.
            mUpdateMaintenanceTask = ApiClient.getElevatorApi().confirmMaintenanceTaskSign(task)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<MaintenanceTask>>() {
                        @Override
                        public void accept(ObjectResult<MaintenanceTask> result) {
                            if (result.isSuccess()) {
                                // The server returns a MaintenanceTask, but only the status code
                                // is forwarded.
                                notified(
                                        "NetCliUpdateMaintenanceTaskConfirmSignNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21056)
                                );
                            } else {
                                notified(
                                        "NetCliUpdateMaintenanceTaskConfirmSignNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20056, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliUpdateMaintenanceTaskConfirmSignNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20056, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliUpdateMaintenanceTaskConfirmSignNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20056, "error", 90001)
            );
        }
    }
    /**
     * 更新故障电梯
     *
     * @param fault 参数
     */
    public void updateFaultElevator(ElevatorFault fault, int requestType) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The fault body is sent as given. requestType is echoed on every path, including no
            // network, so the caller can match the result to the screen action.
            mUpdateFaultElevator = ApiClient.getElevatorApi().updateFault(fault)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                // Success is 21029 with RequestType only. Failure is 20029 with
                                // 90002, message, RequestType and code.
                                notified(
                                        "NetCliUpdateFaultElevatorNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21029, "RequestType", requestType)
                                );
                            } else {
                                notified(
                                        "NetCliUpdateFaultElevatorNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20029, "error", 90002, "message", result.getEssage(),
                                                "RequestType", requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliUpdateFaultElevatorNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20029, "error", 90001, "RequestType", requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliUpdateFaultElevatorNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20029, "error", 90001, "RequestType", requestType)
            );
        }
    }

    /**
     * 获取指定故障下的呼叫信息
     *
     * @param elevatorFaultId 故障 id
     * @param page            页
     * @param rows            行
     */
    public void getFaultCallById(long elevatorFaultId, int page, int rows) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // elevatorFaultId, page and rows go to getFaultCalls. Results go under
            // NetCliGetFaultCallByFaultIdNotification as 21048 or 20048.
            mGetFaultCallById = ApiClient.getElevatorApi().getFaultCalls(elevatorFaultId, page, rows)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<FaultCallResult>>() {
                        @Override
                        public void accept(TableResult<FaultCallResult> result) {
                            if (result.isSuccess()) {
                                // None of the arguments is echoed, so a listener paging through
                                // calls must track the current page itself.
                                notified(
                                        "NetCliGetFaultCallByFaultIdNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21048, "FaultCallResult", new Gson().toJson(result.getData()))
                                );
                            } else {
                                notified(
                                        "NetCliGetFaultCallByFaultIdNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20048, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetFaultCallByFaultIdNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20048, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetFaultCallByFaultIdNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20048, "error", 90001)
            );
        }
    }

    /**
     * 获取电梯负责人
     *
     * @param manageCompanyId  管理公司 id
     */
    public void getElevatorLeader(String manageCompanyId) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // manageCompanyId is the only filter. The list of LeaderElevator comes back under
            // NetCliGetElevatorLeaderNotification as 21037 or 20037.
            mGetElevatorLeader = ApiClient.getUserApi().getLeaderElevators(manageCompanyId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<List<LeaderElevator>>>() {
                        @Override
                        public void accept(ObjectResult<List<LeaderElevator>> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliGetElevatorLeaderNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21037, "LeaderElevator", new Gson().toJson(result.getData()))
                                );
                            } else {
                                notified(
                                        "NetCliGetElevatorLeaderNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20037, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetElevatorLeaderNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20037, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetElevatorLeaderNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20037, "error", 90001)
            );
        }
    }

    /**
     * 获取电梯统计数据
     *
     * @param useCompanyId 使用公司 id
     * @param requestType  请求类型
     */
    public void getElevatorStatistics(String manageCompanyId, String useCompanyId, String date, final int requestType) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // date is passed as a String together with both company ids. Results go under the type
            // NetCliGetLElevatorStatisticsNotification, spelled with the extra L, which listeners
            // must match exactly.
            mGetElevatorStatistics = ApiClient.getElevatorApi().getEverydayStatistics(manageCompanyId, useCompanyId, date)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<List<ElevatorEverydayStatistics>>>() {
                        @Override
                        public void accept(ObjectResult<List<ElevatorEverydayStatistics>> result) {
                            if (result.isSuccess()) {
                                EventLog.logInfo("xxxxxxxxxxxxx", "获取统计成功!");
                                // Success is 21036 with the list under ElevatorStatistics and
                                // RequestType. The log tag here is a fixed literal, not TAG.
                                notified(
                                        "NetCliGetLElevatorStatisticsNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21036, "ElevatorStatistics", new Gson().toJson(result.getData()), "RequestType", requestType)
                                );
                            } else {
                                // Failure is 20036 with 90002, message, RequestType and code. A
                                // thrown error or no network is 20036 with 90001 and RequestType.
                                notified(
                                        "NetCliGetLElevatorStatisticsNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20036, "error", 90002, "message", result.getEssage(), "RequestType", requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetLElevatorStatisticsNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20036, "error", 90001, "RequestType", requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetLElevatorStatisticsNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20036, "error", 90001, "RequestType", requestType)
            );
        }
    }

    /**
     * 获取电梯今日统计数据
     *
     * @param useCompanyId    使用公司 id
     * @param requestType     请求类型
     */
    public void getElevatorEverydayStatistics(String useCompanyId, final int requestType) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Only useCompanyId is sent, and a single ElevatorEverydayStatistics is returned.
            // Results go under NetCliGetElevatorEverydayStatisticsNotification as 21035 or 20035,
            // always with RequestType.
            mGetElevatorEverydayStatistics = ApiClient.getElevatorApi().getElevatorEverydayAverage(useCompanyId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<ElevatorEverydayStatistics>>() {
                        @Override
                        public void accept(ObjectResult<ElevatorEverydayStatistics> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliGetElevatorEverydayStatisticsNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21035, "ElevatorEverydayStatistics", new Gson().toJson(result.getData()), "RequestType", requestType)
                                );
                            } else {
                                notified(
                                        "NetCliGetElevatorEverydayStatisticsNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20035, "error", 90002, "message", result.getEssage(), "RequestType", requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetElevatorEverydayStatisticsNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20035, "error", 90001, "RequestType", requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetElevatorEverydayStatisticsNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20035, "error", 90001, "RequestType", requestType)
            );
        }
    }

    /**
     * 获取单个故障
     *
     * @param elevatorFaultId 故障 id
     * @param requestType     请求类型
     */
    public void getSingleElevatorFault(long elevatorFaultId, final int requestType) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Looks up one fault by id. Results go under NetCliGetSingleElevatorFaultNotification
            // as 21033 with the ElevatorFault, or as 20033, always with RequestType.
            mGetSingleElevatorFault = ApiClient.getElevatorApi().getFaultById(elevatorFaultId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<ElevatorFault>>() {
                        @Override
                        public void accept(ObjectResult<ElevatorFault> faultObjectResult) {
                            if (faultObjectResult.isSuccess()) {
                                notified(
                                        "NetCliGetSingleElevatorFaultNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21033, "ElevatorFault", new Gson().toJson(faultObjectResult.getData()), "RequestType", requestType)
                                );
                            } else {
                                notified(
                                        "NetCliGetSingleElevatorFaultNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20033, "error", 90002, "message", faultObjectResult.getEssage(), "RequestType", requestType, "code", faultObjectResult.getStatus())
                                );
                            }
                            // This log line runs after whichever branch was taken, including the
                            // refusal branch.
                            EventLog.logInfo(TAG, "获取单个故障成功");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            EventLog.logInfo(TAG, "获取单个故障失败");
                            notified(
                                    "NetCliGetSingleElevatorFaultNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20033, "error", 90001, "RequestType", requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetSingleElevatorFaultNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20033, "error", 90001, "RequestType", requestType)
            );
        }
    }

    /**
     * 获取单个呼叫
     *
     * @param callId      呼叫 id
     * @param requestType 请求类型
     */
    public void getSingleMultiCall(long callId, final int requestType) {
        // The id is logged before the connectivity check, so it is logged even when no request is
        // sent.
        EventLog.logInfo(TAG, "call id -> " + callId);
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Results go under NetCliGetSingleMultiCallNotification as 21034 with
            // MultifunctionCall and RequestType, or as 20034.
            mGetSingleMultiCall = ApiClient.getUserApi().getMultifunctionCallById(callId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<MultifunctionCall>>() {
                        @Override
                        public void accept(ObjectResult<MultifunctionCall> multifunctionCallObjectResult) {
                            if (multifunctionCallObjectResult.isSuccess()) {
                                notified(
                                        "NetCliGetSingleMultiCallNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21034, "MultifunctionCall", new Gson().toJson(multifunctionCallObjectResult.getData()), "RequestType", requestType)
                                );
                            } else {
                                notified(
                                        "NetCliGetSingleMultiCallNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20034, "error", 90002, "message", multifunctionCallObjectResult.getEssage(), "RequestType", requestType, "code", multifunctionCallObjectResult.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetSingleMultiCallNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20034, "error", 90001, "RequestType", requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetSingleMultiCallNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20034, "error", 90001, "RequestType", requestType)
            );
        }
    }

    /**
     * 获取不在该维保组的电梯
     *
     * @param param 参数
     */
    public void getNotGroupElevator(EVParam.Elevator param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Only six fields are copied into the ElevatorMessage body: company ids,
            // userEquipmentNumber, maintenanceGroupId and paging. The server returns elevators
            // outside that group.
            ElevatorMessage em = new ElevatorMessage();
            em.setManageCompanyId(param.manageCompanyId);
            em.setUseCompanyId(param.useCompanyId);
            em.setUserEquipmentNumber(param.userEquipmentNumber);
            em.setMaintenanceGroupId(param.maintenanceGroupId);
            em.setPage(param.page);
            em.setRows(param.rows);
            mGetNotGroupElevator = ApiClient.getElevatorApi().getElevatorsWithoutMaintenanceGroup(em)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<ElevatorResult>>() {
                        @Override
                        public void accept(TableResult<ElevatorResult> result) {
                            if (result.isSuccess()) {
                                // Success is 21039. Unlike getElevatorMessage, the echo includes
                                // manageCompanyId, and elevatorName again carries
                                // userEquipmentNumber.
                                notified(
                                        "NetCliGetNotMaintenanceGroupElevatorNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey",21039, "ElevatorResult", new Gson().toJson(result.getData()),
                                                "manageCompanyId", param.manageCompanyId,
                                                "useCompanyId", param.useCompanyId,
                                                "elevatorName", param.userEquipmentNumber,
                                                "maintenanceGroupId", param.maintenanceGroupId,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                notified(
                                        "NetCliGetNotMaintenanceGroupElevatorNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20039, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetNotMaintenanceGroupElevatorNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20039, "error", 90001, "RequestType", param.requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetNotMaintenanceGroupElevatorNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20039, "error", 90001, "RequestType", param.requestType)
            );
        }
    }

    /**
     * 创建维保组
     *
     * @param mg 参数
     */
    public void createMaintenanceGroup(MaintenanceGroup mg) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The MaintenanceGroup body is sent as given. Success is 21038 with no data, and
            // failure is 20038 with 90002, message and code, or 20038 with 90001.
            mCreateMaintenanceGroup = ApiClient.getUserApi().saveMaintenanceGroup(mg)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliCreateMaintenanceGroupNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21038)
                                );
                            } else {
                                notified(
                                        "NetCliCreateMaintenanceGroupNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20038, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliCreateMaintenanceGroupNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20038, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliCreateMaintenanceGroupNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20038, "error", 90001)
            );
        }
    }

    /**
     * 更新维保组,加入新的电梯
     *
     * @param manageCompanyId    管理公司 id
     * @param elevatorMessageIds 电梯编号
     * @param maintenanceID      维保组 id
     */
    public void updateElevatorMaintenanceGroup(String manageCompanyId, long elevatorMessageIds, String maintenanceID) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Sends one elevator id as a long, with the group id and company id as Strings.
            // Results go under NetCliUpdateElevatorMaintenanceGroupNotification as 21040 or 20040.
            mUpdateElevatorMaintenanceGroup = ApiClient.getElevatorApi().updateElevatorMessagesByMaintenanceGroup(manageCompanyId, elevatorMessageIds, maintenanceID)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliUpdateElevatorMaintenanceGroupNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21040)
                                );
                            } else {
                                notified(
                                        "NetCliUpdateElevatorMaintenanceGroupNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20040, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliUpdateElevatorMaintenanceGroupNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20040, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliUpdateElevatorMaintenanceGroupNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20040, "error", 90001)
            );
        }
    }

    /**
     * 更新维保组
     *
     * @param mg 参数
     */
    public void updateMaintenanceGroup(MaintenanceGroup mg) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The edited MaintenanceGroup is sent as given. Success is 21041 with no data, and
            // failure is 20041.
            mUpdateMaintenanceGroup = ApiClient.getUserApi().updateMaintenanceGroup(mg)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliUpdateMaintenanceGroupNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21041)
                                );
                            } else {
                                notified(
                                        "NetCliUpdateMaintenanceGroupNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20041, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliUpdateMaintenanceGroupNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20041, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliUpdateMaintenanceGroupNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20041, "error", 90001)
            );
        }
    }

    /**
     * 获取故障统计
     *
     * @param manageCompanyId 管理公司 id
     * @param useCompanyId    使用公司 id
     */
    public void getFaultStatistics(String manageCompanyId, String useCompanyId, String day) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // day is passed as a String. The map from String to Integer becomes a JSON object
            // under FaultStatisticsResult, with code 21042 on success and 20042 on failure.
            mGetFaultStatistics = ApiClient.getElevatorApi().getFaultStatistics(manageCompanyId, useCompanyId, day)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<Map<String, Integer>>>() {
                        @Override
                        public void accept(ObjectResult<Map<String, Integer>> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliGetFaultStatisticsNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21042, "FaultStatisticsResult", new Gson().toJson(result.getData()))
                                );
                            } else {
                                notified(
                                        "NetCliGetFaultStatisticsNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20042, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetFaultStatisticsNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20042, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetFaultStatisticsNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20042, "error", 90001)
            );
        }
    }

    /**
     * 获取呼叫统计
     *
     * @param manageCompanyId 管理公司 id
     * @param useCompanyId    使用公司 id
     */
    public void getCallStatistics(String manageCompanyId, String useCompanyId, String day) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // This goes through getUserApi, unlike the fault and floor statistics. The map from
            // String to Long becomes a JSON object under CallStatisticsResult, with 21043 or
            // 20043.
            mGetCallStatistics = ApiClient.getUserApi().getMultifunctionCallSums(manageCompanyId, useCompanyId, day)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<Map<String, Long>>>() {
                        @Override
                        public void accept(ObjectResult<Map<String, Long>> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliGetCallStatisticsNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21043, "CallStatisticsResult", new Gson().toJson(result.getData()))
                                );
                            } else {
                                notified(
                                        "NetCliGetCallStatisticsNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20043, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetCallStatisticsNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20043, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetCallStatisticsNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20043, "error", 90001)
            );
        }
    }

    /**
     * 获取电梯使用楼层统计信息
     *
     * @param manageCompanyId 管理公司 id
     * @param useCompanyId    使用公司 id
     */
    public void getFloorStatistics(String manageCompanyId, String useCompanyId, String day) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The map from String to String is embedded under FloorStatisticsResult, with 21044 on
            // success and 20044 on failure.
            mGetFloorStatistics = ApiClient.getElevatorApi().getFloorStatistics(manageCompanyId, useCompanyId, day)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<Map<String, String>>>() {
                        @Override
                        public void accept(ObjectResult<Map<String, String>> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliGetFloorStatisticsNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21044, "FloorStatisticsResult", new Gson().toJson(result.getData()))
                                );
                            } else {
                                notified(
                                        "NetCliGetFloorStatisticsNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20044, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetFloorStatisticsNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20044, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetFloorStatisticsNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20044, "error", 90001)
            );
        }
    }

    /**
     * 检查权限
     *
     * @param permissionType 权限
     * @param requestType    请求类型
     */
    public void checkPermission(final Byte permissionType, final int requestType) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The subscription is stored in mGetVideoChat. A successful request does not mean the
            // permission is granted; that answer is the Boolean data.
            mGetVideoChat = ApiClient.getUserApi().verifyPermission(permissionType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<Boolean>>() {
                        @Override
                        public void accept(ObjectResult<Boolean> result) {
                            if (result.isSuccess()) {
                                // For example, permissionType 2, data true and requestType 5 give
                                // {"NetCliStatusCodeKey":21045,"PermissionType":2,"isSuccess":true,"RequestType":5}.
                                // A null Boolean is written as false by %b, and a null Byte as
                                // null by %d.
                                notified(
                                        "NetCliCheckPermissionNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%b,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21045, "PermissionType", permissionType, "isSuccess", result.getData(), "RequestType", requestType)
                                );
                            } else {
                                // Failure is 20045 with 90002, message, code and RequestType, but
                                // not PermissionType.
                                notified(
                                        "NetCliCheckPermissionNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20045, "error", 90002, "message", result.getEssage(), "code", result.getStatus(), "RequestType", requestType)
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliCheckPermissionNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20045, "error", 90001, "RequestType", requestType)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliCheckPermissionNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20045, "error", 90001, "RequestType", requestType)
            );
        }
    }


    /**
     * 获取数据采集信息
     *
     * @param type 类型
     */
    public void getDataAcquisition(int type) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // type is sent with the fixed values 9999 and 1 as the other two arguments. Results go
            // under NetCliGetDataAcquisitionNotification as 21047 or 20047.
            mGetDataAcquisition = ApiClient.getElevatorApi().getDataAcquisitions(type, 9999, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<List<DataAcquisition>>>() {
                        @Override
                        public void accept(ObjectResult<List<DataAcquisition>> result) {
                            if (result.isSuccess()) {
                                // type is echoed only on success; failure payloads carry no type,
                                // so a listener waiting on several types cannot tell which one
                                // failed.
                                notified(
                                        "NetCliGetDataAcquisitionNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21047, "DataAcquisition", new Gson().toJson(result.getData()), "type", type)
                                );
                            } else {
                                notified(
                                        "NetCliGetDataAcquisitionNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20047, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetDataAcquisitionNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20047, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetDataAcquisitionNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20047, "error", 90001)
            );
        }
    }

    /**
     * 更新多功能终端休眠设置
     *
     * @param multifunctionSleep 参数
     */
    public void updateMultifunctionSleep(MultifunctionSleep multifunctionSleep) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The sleep settings go to addMultifunctionSleeps. Success is 21049 with no data, and
            // failure is 20049.
            mUpdateMultifunctionSleep = ApiClient.getElevatorApi().addMultifunctionSleeps(multifunctionSleep)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliUpdateMultifunctionSleepNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21049)
                                );
                            } else {
                                notified(
                                        "NetCliUpdateMultifunctionSleepNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20049, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliUpdateMultifunctionSleepNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20049, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliUpdateMultifunctionSleepNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20049, "error", 90001)
            );
        }
    }

    /**
     * 保存 ARD 启动数据
     *
     * @param ardStar 参数
     */
    public void saveARDStart(ARDStar ardStar) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The ARDStar body is sent to saveArdStar. Success is 21050 and failure 20050, and no
            // data is forwarded.
            mSaveARDStart = ApiClient.getElevatorApi().saveArdStar(ardStar)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliSaveARDStartNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21050)
                                );
                            } else {
                                notified(
                                        "NetCliSaveARDStartNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20050, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliSaveARDStartNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20050, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliSaveARDStartNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20050, "error", 90001)
            );
        }
    }

    /**
     * 更新用户信息
     *
     * @param user 用户
     */
    public void updateUser(User user) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The User body is sent as given. Success is 21051 with no data, and failure is 20051
            // with 90002, message and code, or 20051 with 90001.
            mUpdateUser = ApiClient.getUserApi().updateUser(user)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<String>>() {
                        @Override
                        public void accept(ObjectResult<String> result) {
                            if (result.isSuccess()) {
                                notified(
                                        "NetCliUpdateUserNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d}",
                                                "NetCliStatusCodeKey", 21051)
                                );
                            } else {
                                notified(
                                        "NetCliUpdateUserNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20051, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliUpdateUserNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20051, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliUpdateUserNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20051, "error", 90001)
            );
        }
    }

    /**
     * 检查用户密码
     *
     * @param password 密码
     * @param code     编码
     */
    public void checkUserPassword(String password, final String code) {
        // code is logged before the connectivity check; the password itself is not logged.
        Log.d(TAG, "检查用户是否有权限 code : " + code);
        if (AppUtil.isNetworkAvailable(mContext)) {
            Log.d(TAG, "检查用户是否有权限");
            // Sends the password and code to testPassword. The stored subscription in mCheckPwd is
            // replaced by each new check.
            mCheckPwd = ApiClient.getUserApi().testPassword(password, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<Boolean>>() {
                        @Override
                        public void accept(ObjectResult<Boolean> result) {
                            if (result.isSuccess()) {
                                // Success is 21052, and the success key holds the server's Boolean
                                // verdict, so a completed request with a wrong password still
                                // arrives as 21052 with false.
                                notified(
                                        "NetCliCheckPasswordNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey", 21052, "success", result.getData())
                                );
                            } else {
                                notified(
                                        "NetCliCheckPasswordNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20052, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliCheckPasswordNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                                            "NetCliStatusCodeKey", 20052, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliCheckPasswordNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d}",
                            "NetCliStatusCodeKey", 20052, "error", 90001)
            );
        }
    }

    /**
     * 获取软件版本信息
     */
    public void getSoftwareVersion(String type) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // type selects which software's version information is fetched. Results go under
            // NetCliSoftwareNotification as 21053 with VersionUpdating, or as 20053.
            mUpdateSoftRequest = ApiClient.getElevatorApi().getVersionUpdating(type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ObjectResult<VersionUpdating>>() {
                        @Override
                        public void accept(ObjectResult<VersionUpdating> result) {
                            if (result.isSuccess()) {
                                // The VersionUpdating object is embedded as nested JSON for the
                                // listener to compare with the installed version.
                                VersionUpdating versionUpdating = result.getData();
                                notified(
                                        "NetCliSoftwareNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                                "NetCliStatusCodeKey", 21053, "VersionUpdating", new Gson().toJson(versionUpdating))
                                );
                            } else {
                                notified(
                                        "NetCliSoftwareNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20053, "error", 90002, "message", result.getEssage(), "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Here error is formatted with %s inside quotes, so thrown and offline
                            // failures carry "error":"90001" as a string, while the refusal branch
                            // writes 90002 as a number.
                            notified(
                                    "NetCliSoftwareNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\"}",
                                            "NetCliStatusCodeKey", 20053, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliSoftwareNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\"}",
                            "NetCliStatusCodeKey", 20053, "error", 90001)
            );
        }
    }

    /**
     * 电梯公告的筛选查询
     *
     * @param param 参数
     */
    public void getElevatorByPublish(EVParam.ElevatorPublish param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // The EVParam.ElevatorPublish object is passed straight to the API, so every field in
            // it is sent as is.
            mGetElevatorByPublish = ApiClient.getElevatorApi().getElevatorsByPublishName(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<ElevatorResult>>() {
                        @Override
                        public void accept(TableResult<ElevatorResult> result) {
                            if (result.isSuccess()) {
                                // Success is 21054. The echo includes useCompanyId, a quoted
                                // elevatorName from userEquipmentNumber, publishNameId, page,
                                // RequestType and refresh.
                                notified(
                                        "NetCliGetElevatorByPublishNotification",
                                        String.format(Locale.getDefault(),
                                                "{\"%s\":%d,\"%s\":%s,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey", 21054, "ElevatorResult", new Gson().toJson(result.getData()),
                                                "useCompanyId", param.useCompanyId,
                                                "elevatorName", param.userEquipmentNumber,
                                                "publishNameId", param.publishNameId,
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                            } else {
                                notified(
                                        "NetCliGetElevatorByPublishNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20054, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A thrown error or no network sends error as the string "90001" and
                            // no RequestType, so a paging screen cannot match this failure to its
                            // request.
                            notified(
                                    "NetCliGetElevatorByPublishNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\"}",
                                            "NetCliStatusCodeKey", 20054, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetElevatorByPublishNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\"}",
                            "NetCliStatusCodeKey", 20054, "error", 90001)
            );
        }
    }

    /**
     * 获取使用公司列表
     *
     * @param param 参数
     */
    public void getLiftCompany(EVParam.LiftUseCompany param) {
        if (AppUtil.isNetworkAvailable(mContext)) {
            // Uses the same getUseCompanyList endpoint as scanUseCompany but without a name
            // filter. Results go under NetCliGetLiftUseCompanyListNotification instead.
            UseCompany useCompany = new UseCompany();
            useCompany.setManageCompanyId(param.manageCompanyId);
            useCompany.setUseCompanyId(param.useCompanyId);
            useCompany.setUseCompanyType(param.useCompanyType);
            useCompany.setPage(param.page);
            useCompany.setRows(param.rows);
            mGetLiftUseCompany = ApiClient.getElevatorApi().getUseCompanyList(useCompany)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TableResult<CompanyResult>>() {
                        @Override
                        public void accept(TableResult<CompanyResult> result) {
                            if (result.isSuccess()) {
                                // Success is 21055, echoing only page, RequestType and refresh
                                // along with the list.
                                notified(
                                        "NetCliGetLiftUseCompanyListNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s,\"%s\":%d,\"%s\":%d,\"%s\":%b}",
                                                "NetCliStatusCodeKey", 21055, "CompanyResult", new Gson().toJson(result.getData()),
                                                "page", param.page,
                                                "RequestType", param.requestType,
                                                "refresh", param.isRefresh
                                        )
                                );
                                Log.d(TAG, "-------------------------------------------------------------------");
                            } else {
                                // A refusal is 20055 with 90002, message, RequestType and code. A
                                // thrown error or no network below sends a quoted "90001" without
                                // RequestType.
                                notified(
                                        "NetCliGetLiftUseCompanyListNotification",
                                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%d,\"%s\":\"%s\",\"%s\":%d,\"%s\":%d}",
                                                "NetCliStatusCodeKey", 20055, "error", 90002, "message", result.getEssage(),
                                                "RequestType", param.requestType, "code", result.getStatus())
                                );
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            notified(
                                    "NetCliGetLiftUseCompanyListNotification",
                                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\"}",
                                            "NetCliStatusCodeKey", 20055, "error", 90001)
                            );
                        }
                    });
        } else {
            notified(
                    "NetCliGetLiftUseCompanyListNotification",
                    String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\"}",
                            "NetCliStatusCodeKey", 20055, "error", 90001)
            );
        }
    }

}
