/*
 * Runs area and company database requests on one background thread and reports each outcome to
 * registered listeners as a notification name plus a JSON string. Each request method queues a
 * task on the single-thread executor, calls a TCloudDao method, and builds JSON holding a status
 * code under "DBCliStatusCodeKey", adding the record when there is one. The task passes that JSON
 * to the static notified, which forwards to the singleton's dealNotify. dealNotify wraps the pair
 * in a ClientRouter and hands it to each listener in the shared set. initialize must run before
 * any request, since the executor is null before it and after uninitialize.
 */
package com.beldera.lift.manager.engine;

import android.content.Context;
import android.text.TextUtils;

import app.client.notify.ClientRouter;
import app.config.Area;
import app.config.UseCompany2;
import app.storage.dao.TCloudDao;
import app.tags.Marker;

import com.google.gson.Gson;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.manager.result.EVResult;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DBEngine implements Marker {

    /**
     * Codes without NotifyManager in their name are sent when the DAO call fails or a query finds
     * nothing; the NotifyManager codes are sent on success.
     */
    public static final int StatusCodeInsertArea = 30001;
    public static final int StatusCodeInsertUseCompany = 30004;
    public static final int StatusCodeQueryArea = 30000;
    public static final int StatusCodeQueryUseCompany = 30003;
    public static final int StatusCodeUpdateArea = 30002;
    public static final int StatusCodeUpdateUseCompany = 30005;
    public static final int StatusCodeUpdateAreaNotifyManager = 31002;
    public static final int StatusCodeInsertAreaNotifyManager = 31001;
    public static final int StatusCodeQueryAreaNotifyManager = 31000;
    public static final int StatusCodeInsertUseCompanyNotifyManager = 31004;
    public static final int StatusCodeQueryUseCompanyNotifyManager = 31003;
    public static final int StatusCodeUpdateUseCompanyNotifyManager = 31005;

    /**
     * These strings go to ClientRouter.create as the method name, so listeners tell operations
     * apart by them rather than by status code alone.
     */
    public static final String DBCliInsertAreaNotification = "DBCliInsertAreaNotification";
    public static final String DBCliQueryAreaNotification = "DBCliQueryAreaNotification";
    public static final String DBCliUpdateAreaNotification = "DBCliUpdateAreaNotification";
    public static final String DBCliInsertCompanyNotification = "DBCliInsertCompanyNotification";
    public static final String DBCliQueryCompanyNotification = "DBCliQueryCompanyNotification";
    public static final String DBCliUpdateCompanyNotification = "DBCliUpdateCompanyNotification";

    public static final String TAG = "DBEngine";

    /**
     * Passed to every TCloudDao call; set by initialize and cleared by uninitialize.
     */
    public Context mContext;

    /**
     * A single thread, so queued requests run one at a time in the order they were submitted; any
     * request made while this is null throws NullPointerException.
     */
    public ExecutorService mOperateExecutor;

    /**
     * Static, so the anonymous tasks can report without holding an engine reference; it always
     * dispatches to the singleton and always returns 0.
     */
    public static int notified(String methodName, String jsonString) {
        getInstance().dealNotify(methodName, jsonString);
        return 0;
    }

    /**
     * Created lazily by addDBNotifyListener; as a HashSet it keeps one copy of a listener added
     * twice and calls listeners in no defined order.
     */
    public Set<DBNotifyListener> mDBNotifyListeners;

    /**
     * Runs on the executor thread, so listeners are called there. Nothing happens if no listener
     * was ever added or if ClientRouter.create returns null.
     */
    private void dealNotify(String methodName, String jsonString) {
        if (mDBNotifyListeners != null) {
            ClientRouter router = ClientRouter.create(methodName, jsonString);
            if (router != null) {
                // Reads the singleton's set rather than this object's; through notified these are
                // the same object.
                for (DBNotifyListener listening : getInstance().mDBNotifyListeners) {
                    listening.onNotify(router);
                }
            }
        }
    }

    public void addDBNotifyListener(DBNotifyListener listener) {
        if (mDBNotifyListeners == null) {
            mDBNotifyListeners = new HashSet<>();
        }
        mDBNotifyListeners.add(listener);
    }

    public void removeDBNotifyListener(DBNotifyListener listener) {
        if (mDBNotifyListeners != null) {
            mDBNotifyListeners.remove(listener);
        }
    }

    /**
     * Always reports success; the context must be set here before any request, because every DAO
     * call reads it.
     */
    public EVResult initialize(EVParam.Init initP) {
        mContext = initP.context;
        mOperateExecutor = Executors.newSingleThreadExecutor();
        return new EVResult(true);
    }

    /**
     * shutdown refuses new tasks, then shutdownNow tries to interrupt the running task and drops
     * queued ones, so requests not yet started send no notification. Listeners stay registered.
     */
    public void uninitialize() {
        mOperateExecutor.shutdown();
        mOperateExecutor.shutdownNow();
        mOperateExecutor = null;
        mContext = null;
    }

    /**
     * Example: a successful insert sends {"DBCliStatusCodeKey":31001,"Area":{...}}, with the Gson
     * form of the area inserted unquoted as an object; a failed one sends only
     * {"DBCliStatusCodeKey":30001}.
     */
    public void insertAreaRequest(final Area area){
        mOperateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (TCloudDao.insertArea(mContext, area)) {
                    notified(DBCliInsertAreaNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeInsertAreaNotifyManager,
                                    "Area",
                                    new Gson().toJson(area)));
                } else {
                    notified(DBCliInsertAreaNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeInsertArea));
                }
            }
        });
    }

    public void queryAreaRequest(final EVParam.Area areaP){
        mOperateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Area area;
                // The id takes priority; the name is used only when areaId is null.
                if (areaP.areaId != null){
                    area = TCloudDao.queryAreaById(mContext, areaP.areaId);
                }else {
                    area = TCloudDao.queryAreaByName(mContext, areaP.areaName);
                }
                // A result counts as found only when its id is non-empty.
                if (!TextUtils.isEmpty(area.getAreaId())) {
                    notified(DBCliQueryAreaNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeQueryAreaNotifyManager,
                                    "Area",
                                    new Gson().toJson(area)));

                }else {
                    Area area2 = new Area();
                    area2.setAreaId(areaP.areaId);
                    area2.setAreaParent(areaP.areaParent);
                    area2.setAreaName(areaP.areaName);
                    area2.setZoom(areaP.zoom);
                    area2.setAreaType(areaP.areaType);

                    notified(DBCliQueryAreaNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeQueryArea,
                                    "Area",
                                    new Gson().toJson(area2)));
                }
            }
        });
    }

    public void updateAreaRequest(final Area area){
        mOperateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Only the coordinate update is called; on success the caller's area is echoed
                // back rather than re-read.
                if (TCloudDao.updateAreaCoordinates(mContext, area)) {
                    notified(DBCliUpdateAreaNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeUpdateAreaNotifyManager,
                                    "Area",
                                    new Gson().toJson(area)));
                } else {
                    notified(DBCliUpdateAreaNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeUpdateArea));
                }
            }
        });
    }

    /**
     * Same pattern as the area insert, with the record under the key "UseCompany".
     */
    public void insertUseCompanyRequest(final UseCompany2 useCompanyL){
        mOperateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (TCloudDao.insertUseCompany(mContext, useCompanyL)) {
                    notified(DBCliInsertCompanyNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeInsertUseCompanyNotifyManager,
                                    "UseCompany",
                                    new Gson().toJson(useCompanyL)));
                } else {
                    notified(DBCliInsertCompanyNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeInsertUseCompany));
                }
            }
        });
    }

    public void queryUseCompanyRequest(final EVParam.UseCompany useCompany){
        mOperateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The lookup uses only the address; a returned id of 0 means no match.
                UseCompany2 useCompany2 = TCloudDao.queryUseCompany(mContext, useCompany.address);
                if (useCompany2.getUseCompanyId() != 0L) {
                    notified(DBCliQueryCompanyNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeQueryUseCompanyNotifyManager,
                                    "UseCompany",
                                    new Gson().toJson(useCompany2)));

                }else {
                    // The not-found reply echoes the requested id and address with
                    // StatusCodeQueryUseCompany.
                    UseCompany2 useCompany22 = new UseCompany2();
                    useCompany22.setUseCompanyId(useCompany.mUseCompanyId);
                    useCompany22.setAddress(useCompany.address);

                    notified(DBCliQueryCompanyNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeQueryUseCompany,
                                    "UseCompany",
                                    new Gson().toJson(useCompany22)));
                }
            }
        });
    }

    public void updateCompanyRequest(final UseCompany2 useCompanyL){
        mOperateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // On success the caller's object is echoed back unchanged; on failure only
                // StatusCodeUpdateUseCompany is sent.
                if (TCloudDao.updateUseCompany(mContext, useCompanyL)) {
                    notified(DBCliUpdateCompanyNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":%s}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeUpdateUseCompanyNotifyManager,
                                    "UseCompany",
                                    new Gson().toJson(useCompanyL)));
                } else {
                    notified(DBCliUpdateCompanyNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d}",
                                    "DBCliStatusCodeKey",
                                    StatusCodeUpdateUseCompany));
                }
            }
        });
    }

    /**
     * Holder idiom: INSTANCE is built the first time DBEngineHolder is touched, and the JVM's
     * class initialization makes that creation happen once even across threads.
     */
    public static DBEngine getInstance() {
        return DBEngineHolder.INSTANCE;
    }

    public static final class DBEngineHolder {
        public static final DBEngine INSTANCE = new DBEngine();
    }

    public interface DBNotifyListener{
        /**
         * Receives the router built from the notification name and JSON.
         */
        void onNotify(ClientRouter router);
    }
}
