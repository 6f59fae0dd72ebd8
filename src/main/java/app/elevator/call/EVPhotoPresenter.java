package app.elevator.call;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.beldera.lift.manager.engine.DevEngine;
import com.beldera.lift.manager.engine.NetEngine;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.callback2.PhotoListener;
import app.log.EventLog;
import app.lift.maintenance.MediaManager;
import app.lift.maintenance.TraceManager;
import app.client.notify.ClientRouter;
import app.thread.MainThreadPoster;
import app.util.MediaUtil;

/**
 * 电梯客户端图片管理
 */
public class EVPhotoPresenter extends MediaManager implements
        NetEngine.NetNotifyListener,
        DevEngine.DevNotifyListener {

    public List<PhotoListener> photoCallbacks = new ArrayList<>();

    public List<String> photoPaths;
    public List<String> photoDates;

    public EVPhotoPresenter(TraceManager _evClient, PhotoListener _callback) {
        if (_evClient == null) throw new RuntimeException("EVDevice evClient cannot be null!");
        if (_callback == null) throw new RuntimeException("EVDevice callback cannot be null!");
        _evClient.getContext();
        photoPaths = new ArrayList<>();
        photoDates = new ArrayList<>();
        NetEngine.getInstance().addNetNotifyListener(this);
        EVParam.Init tempInit = new EVParam.Init();
        tempInit.context = _evClient.getContext();
        // The callback is kept only when the device engine initializes; the net listener is added
        // either way.
        if (DevEngine.getInstance().initialize(tempInit).succ) {
            EventLog.logInfo(TAG, "Device engine initialize success");
            photoCallbacks.add(_callback);
            DevEngine.getInstance().addDevNotifyListener(this);
        } else {
            EventLog.logError(TAG, "Device engine initialize failure");
        }
    }

    @Override
    public void addPhoto(String _path) {
        photoPaths.add(_path);
    }

    @Override
    public void setPhotoPath(String _path) {
        if (!TextUtils.isEmpty(_path)) {
            // Adds to the existing paths instead of replacing them. Split drops trailing empty
            // pieces, so the "a,b," string built by getMergedPhotos reads back as two paths.
            if (_path.contains(",")) {
                for (String path : _path.split(",")) {
                    Collections.addAll(photoPaths, path);
                }
            } else {
                photoPaths.add(_path);
            }
        }
    }

    @Override
    public void setDateRange(String startTime, String endTime) {
        photoDates.clear();
        Date beginDate = DateUtils.parseDate(startTime);
        Date endDate = DateUtils.parseDate(endTime);
        // Steps one day at a time, keeping the start's time of day, with both ends inclusive.
        // Start 01 10:00 to end 03 09:00 gives two entries, since 03 10:00 is after the end. A
        // start after the end leaves the list empty.
        while (!beginDate.after(endDate)) {
            String temp = DateUtils.formatDate(beginDate, "yyyy-MM-dd  HH:mm:ss");
            photoDates.add(temp);
            Calendar cal = Calendar.getInstance();
            cal.setTime(beginDate);
            cal.add(Calendar.DATE, 1);
            beginDate = cal.getTime();
        }
    }

    @Override
    public List<String> getDateList() {
        // Returns the live list, so callers see later changes.
        return photoDates;
    }

    @Override
    public String getMergedPhotos() {
        // Every path, the last included, is followed by a comma.
        StringBuffer buffer = new StringBuffer();
        for (String path : photoPaths) {
            buffer.append(path);
            buffer.append(",");
        }
        return buffer.toString();
    }

    @Override
    public List<String> getPhotos() {
        return photoPaths;
    }

    @Override
    public void mergePhotos(float _pixel, float _quality, int _mark) {
        // At least one path is needed; the first photo ends up on top and the rest are stacked
        // below it in list order.
        Bitmap bitmap = MediaUtil.decodeSampledBitmap(photoPaths.get(0), _pixel, _quality);
        for (int i = 0; photoPaths.size() > i + 1; i++) {
            Bitmap bitmap2 = MediaUtil.decodeSampledBitmap(photoPaths.get(i + 1), _pixel, _quality);
            bitmap = MediaUtil.concatBitmapsVertically(bitmap, bitmap2);
        }
        // The merged file goes into the first photo's directory, named by the current millis; a
        // path with no "/" gives a bare file name.
        String path = photoPaths.get(0).substring(0, photoPaths.get(0).lastIndexOf("/") + 1) + System.currentTimeMillis() + ".jpg";
        DevEngine.getInstance().savePhoto(path, bitmap, _mark);
    }

    @Override
    public void compressPhoto(String _path, String _version, int _quality) {
        DevEngine.getInstance().compressPhoto(_path, _version, _quality);
    }

    @Override
    public void clear() {
        DevEngine.getInstance().deleteFile();
    }

    @Override
    public void clearPhotos() {
        photoPaths.clear();
    }

    @Override
    public void release() {
        // Photo paths are kept; only callbacks, dates and listeners are dropped.
        photoCallbacks.clear();
        photoDates.clear();
        NetEngine.getInstance().removeNetNotifyListener(this);
        DevEngine.getInstance().removeDevNotifyListener(this);
        DevEngine.getInstance().uninitialize();
    }

    @Override
    public void onNotify(final ClientRouter _router) {

        // device results
        if (_router.type == 4) {
            if (_router.devClient.type == 1) {
                // Listeners always run on the main thread, not the notifying thread.
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (PhotoListener callback : photoCallbacks) {
                            callback.onCompressPhoto(_router.devClient.compressPhoto.code, _router.devClient.compressPhoto.path, _router.devClient.compressPhoto.data);
                        }
                    }
                });
            }
            if (_router.devClient.type == 2) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (PhotoListener callback : photoCallbacks) {
                            callback.onSavePhoto(_router.devClient.savePhoto.code, _router.devClient.savePhoto.path, _router.devClient.savePhoto.data);
                        }
                    }
                });
            }
        }
    }
}
