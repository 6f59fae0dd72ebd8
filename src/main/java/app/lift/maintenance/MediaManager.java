/*
 * Keeps one shared photo handler in a static field: createInstance builds it once as an
 * EVPhotoPresenter from a TraceManager and a PhotoListener, getInstance hands it out, and
 * releaseInstance tears it down on the main thread.
 */
package app.lift.maintenance;

import android.Manifest;

import java.util.List;

import app.elevator.call.EVPhotoPresenter;
import app.callback2.PhotoListener;
import app.thread.MainThreadPoster;

public abstract class MediaManager{

    public static final String TAG = "c";

    public static MediaManager instance = null;

    /**
     * Holds the camera and external-storage write permission names together in one array.
     */
    public static final String[] permissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Replaces the shared instance outright, without calling release on the one it overwrites, and
     * returns the new value.
     */
    public static MediaManager setInstance(MediaManager presenter) {
        instance = presenter;
        return instance;
    }

    public static MediaManager getInstance() {
        return instance;
    }

    // 在主线程中释放并清空单例
    public static void releaseInstance() {
        // The null check runs on the calling thread, but release and clearing happen later, when
        // the main thread runs the posted task.
        if(instance != null) {
            MainThreadPoster.getInstance().post(new Runnable(){
                @Override
                public void run() {
                    MediaManager p = getInstance();
                    p.release();
                    setInstance(null);
                }
            });
        }
    }

    public static MediaManager createInstance(TraceManager traceManager, PhotoListener listener){
        // A second call returns the existing instance and ignores its new arguments.
        if(instance != null) return instance;

        instance = new EVPhotoPresenter(traceManager, listener);
        return instance;
    }


    public abstract void release();

    public abstract void setDateRange(String startTime, String endTime);

    public abstract void addPhoto(String photoPath);

    public abstract void mergePhotos(float latitude, float longitude, int photoPos);


    public abstract List<String> getDateList();

    public abstract String getMergedPhotos();

    public abstract void clear();

    public abstract void clearPhotos();


    public abstract void compressPhoto(String bucket, String key, int photoPos);

    public abstract void setPhotoPath(String photoPath);

    public abstract List<String> getPhotos();



}
