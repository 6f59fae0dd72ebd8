/*
 * Saves and compresses photos and empties local media folders, then reports each result to
 * registered listeners as a notification name plus a JSON string with a "DevCliStatusCodeKey"
 * code. Saving and folder clearing run on a single-thread executor. Compression is handed to
 * PhotoCompressor, whose callbacks send the notification. notified forwards to the singleton's
 * dealNotify, which wraps the pair in a ClientRouter for each listener. initialize sets the
 * context, creates the executor and registers a connectivity receiver that calls this engine's
 * NetworkStateListener methods; uninitialize clears listeners and unregisters that receiver.
 */
package com.beldera.lift.manager.engine;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import app.client.notify.ClientRouter;
import app.log.EventLog;
import app.network.listener.NetworkStateListener;
import app.tags.Token;
import app.util.MediaUtil;
import app.util.StorageUtil;

import photo.compress.CompressListener;
import photo.compress.CompressOptions;
import photo.compress.PhotoCompressor;

import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.manager.result.EVResult;
import com.beldera.lift.receiver.DevBroadcastReceiver;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DevEngine implements Token, NetworkStateListener {

    /**
     * Codes without NotifyManager in their name are sent on failure; the NotifyManager codes are
     * sent on success.
     */
    public static final int StatusCodeSavePhoto = 50001;
    public static final int StatusCodeCompressPhoto = 50000;
    public static final int StatusCodeDelete = 50002;
    public static final int StatusCodeSavePhotoNotifyManager = 51001;
    public static final int StatusCodeCompressPhotoNotifyManager = 51000;
    public static final int StatusCodeDeleteNotifyManager = 51002;

    public static final String DevCliSavePhotoNotification = "DevCliSavePhotoNotification";
    public static final String DevCliCompressPhotoNotification = "DevCliCompressPhotoNotification";
    public static final String DevCliDeleteNotification = "DevCliDeleteNotification";

    public static final String TAG = "DevEngine";

    /**
     * Used to register and unregister the receiver and passed to PhotoCompressor.
     */
    public Context mContext;
    public DevBroadcastReceiver mDevBroadcastReceiver;

    /**
     * Private, so the holder's instance is the only one.
     */
    private DevEngine() {
    }

    public ExecutorService mOperateExecutor;

    public static int notified(String methodName, String jsonString) {
        getInstance().dealNotify(methodName, jsonString);
        return 0;
    }

    public Set<DevNotifyListener> mDevNotifyListeners;

    /**
     * Does nothing when no listener was ever added or ClientRouter.create returns null; listeners
     * run on whichever thread called notified.
     */
    private void dealNotify(String methodName, String jsonString) {
        if (mDevNotifyListeners != null) {
            ClientRouter router = ClientRouter.create(methodName, jsonString);
            if (router != null) {
                for (DevNotifyListener listening : getInstance().mDevNotifyListeners) {
                    listening.onNotify(router);
                }
            }
        }
    }

    public void addDevNotifyListener(DevNotifyListener listener) {
        if (mDevNotifyListeners == null) {
            mDevNotifyListeners = new HashSet<>();
        }
        mDevNotifyListeners.add(listener);
    }

    public void removeDevNotifyListener(DevNotifyListener listener) {
        if (mDevNotifyListeners != null) {
            mDevNotifyListeners.remove(listener);
        }
    }

    /**
     * mContext is assigned before initDevBroadcastReceiver because registration goes through it.
     */
    public EVResult initialize(EVParam.Init initP) {
        mContext = initP.context;
        mOperateExecutor = Executors.newSingleThreadExecutor();
        initDevBroadcastReceiver();
        return new EVResult(true);
    }

    /**
     * The receiver hears only CONNECTIVITY_ACTION and reports to this engine as its
     * NetworkStateListener.
     */
    private void initDevBroadcastReceiver() {
        mDevBroadcastReceiver = new DevBroadcastReceiver();
        mDevBroadcastReceiver.setListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mDevBroadcastReceiver, filter);
    }

    /**
     * Unregistering needs mContext, so it happens before mContext is nulled; the executor is left
     * as it is.
     */
    public void uninitialize() {
        if (mDevNotifyListeners != null) {
            mDevNotifyListeners.clear();
        }
        mContext.unregisterReceiver(mDevBroadcastReceiver);
        mContext = null;
    }

    /**
     * Example: saving to "/x/a.jpg" with requestType 2 sends
     * {"DevCliStatusCodeKey":51001,"PhotoPath":"/x/a.jpg","requestType":2}; a failed save sends
     * only code 50001.
     */
    public void savePhoto(final String path, final Bitmap bitmap, final int requestType){
        mOperateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (MediaUtil.saveBitmap(path, bitmap)) {
                    notified(DevCliSavePhotoNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                    "DevCliStatusCodeKey",
                                    StatusCodeSavePhotoNotifyManager,
                                    "PhotoPath",
                                    path,
                                    "requestType",
                                    requestType
                            ));
                } else {
                    notified(DevCliSavePhotoNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d}",
                                    "DevCliStatusCodeKey",
                                    StatusCodeSavePhoto));
                }
            }
        });
    }

    /**
     * Builds the options on the caller's thread rather than the executor; scaling is enabled with
     * limits of 1080 wide by 1920 high.
     */
    public void compressPhoto(final String path, final String savePath, final int requestType){
        EventLog.logInfo(TAG, "path -> " + path);
        EventLog.logInfo(TAG, "savePath -> " + savePath);
        CompressOptions options = new CompressOptions();
        //传入要压缩的图片路径
        options.setSourcePath(path);
        //设置压缩后文件存储位置
        options.setSavePath(savePath);
        options.setScale(true);
        options.setMaxWidth(1080);
        options.setMaxHeight(1920);
        //设置压缩结果回调
        CompressListener listener = new CompressListener() {
            @Override
            public void OnSuccess(String filePath) {
                // Reports the path the compressor returned, not the requested savePath.
                EventLog.logInfo(TAG, "PAHT -> " + filePath);
                notified(DevCliCompressPhotoNotification,
                        String.format(Locale.getDefault(), "{\"%s\":%d,\"%s\":\"%s\",\"%s\":%d}",
                                "DevCliStatusCodeKey", StatusCodeCompressPhotoNotifyManager, "PhotoPath", filePath, "requestType", requestType));
            }

            @Override
            public void OnError(int code, String message) {
                notified(DevCliCompressPhotoNotification,
                        String.format(Locale.getDefault(), "{\"%s\":%d}",
                                "DevCliStatusCodeKey", StatusCodeCompressPhoto));
            }
        };
        // The compressor is not kept; results arrive only through the listener above.
        new PhotoCompressor(mContext, options, listener);
    }

    public void deleteFile(){
        mOperateExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // All eight folders are cleared, each attempted even when an earlier one fails,
                // since every result is stored before the combined check.
                boolean a1 = StorageUtil.deleteFolderContents(StorageUtil.getPublishImgDir());
                boolean a2 = StorageUtil.deleteFolderContents(StorageUtil.getPublishVideoDir());
                boolean a3 = StorageUtil.deleteFolderContents(StorageUtil.getFaultImgDir());
                boolean a4 = StorageUtil.deleteFolderContents(StorageUtil.getFaultVideoDir());
                boolean a5 = StorageUtil.deleteFolderContents(StorageUtil.getPictureDir());
                boolean a6 = StorageUtil.deleteFolderContents(StorageUtil.getVideoDir());
                boolean a7 = StorageUtil.deleteFolderContents(StorageUtil.getYearTestImgDir());
                boolean a8 = StorageUtil.deleteFolderContents(StorageUtil.getMaintenanceImgDir());
                // A subfolder named "0" is recreated under the fault image and picture folders;
                // these calls do not affect the reported code.
                StorageUtil.createDir(StorageUtil.getFaultImgDir() +"0"+ File.separator);
                StorageUtil.createDir(StorageUtil.getPictureDir() +"0"+ File.separator);
                // Success is reported only when all eight deletions return true.
                if (a1&&a2&&a3&&a4&&a5&&a6&&a7&&a8) {
                    notified(DevCliDeleteNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d}",
                                    "DevCliStatusCodeKey",
                                    StatusCodeDeleteNotifyManager));
                } else {
                    notified(DevCliDeleteNotification,
                            String.format(Locale.getDefault(), "{\"%s\":%d}",
                                    "DevCliStatusCodeKey",
                                    StatusCodeDelete));
                }
            }
        });
    }

    /**
     * Connectivity changes reach this engine, but these handlers do nothing with them.
     */
    @Override
    public void onUnavailable() {

    }

    @Override
    public void onMobile() {

    }

    @Override
    public void onWifi() {

    }

    public interface DevNotifyListener{
        void onNotify(ClientRouter router);
    }

    /**
     * Holder idiom: the single instance is created once, on first use of DevEngineHolder.
     */
    public static DevEngine getInstance() {
        return DevEngineHolder.INSTANCE;
    }

    public static final class DevEngineHolder {
        public static final DevEngine INSTANCE = new DevEngine();
    }

}
