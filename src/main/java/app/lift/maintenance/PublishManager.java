/*
 * Defines an abstract holder for published media, multifunction call records and sleep settings,
 * exposed as one shared instance. createInstance builds a CallStateManager on first use and
 * returns it afterwards, while releaseInstance defers clearPublishCache and the reset of the
 * static field to the main thread through MainThreadPoster. The public publish fields are plain
 * mutable state, and subclasses implement the paging, filter and selection methods.
 */
package app.lift.maintenance;

import com.beldera.lift.bean.device.MultifunctionSleep;
import com.beldera.lift.bean.user.MultifunctionCall;
import com.beldera.lift.bean.user.Publish;
import com.beldera.lift.bean.user.PublishName;

import java.util.List;

import app.elevator.call.CallStateManager;
import app.callback2.PlaceholderListener;
import app.thread.MainThreadPoster;

public abstract class PublishManager {

    public static final String TAG = "d";

    public static PublishManager instance = null;

    /**
     * The numeric fields start at 0 and the String fields at null; nothing in this class assigns
     * them.
     */
    public long publishId;
    public String publishName;
    public String publishContent;
    public String publishUrl;
    public long createTime;
    public long updateTime;

    public static PublishManager getInstance(){
        return instance;
    }

    // 在主线程中释放并清空单例
    public static void releaseInstance() {
        if(instance != null) {
            MainThreadPoster.getInstance().post(new Runnable(){
                @Override
                public void run() {
                    PublishManager p = getInstance();
                    // clearPublishCache is the only cleanup this path triggers; clearPublishData
                    // and clear are separate hooks that are not called during release.
                    p.clearPublishCache();
                    setInstance(null);
                }
            });
        }
    }

    /**
     * Stores the argument without clearing the previous instance, and returns it so the call can
     * be chained.
     */
    public static PublishManager setInstance(PublishManager publishManager) {
        instance = publishManager;
        return instance;
    }

    public static PublishManager createInstance(TraceManager traceManager, PlaceholderListener listener){
        // Later calls ignore traceManager and listener and return the stored instance unchanged.
        if(instance != null) return instance;

        instance = new CallStateManager(traceManager, listener);
        return instance;
    }

    public abstract String getElevatorName();
    public abstract int getCallTotalPage();
    public abstract void clearPublishData();
    public abstract String getTitle();
    public abstract String getCallEndTime();
    public abstract long getSelectedId();
    public abstract String getPlayDate();
    public abstract String getCallTime();
    public abstract int getPublishMediaPage();
    public abstract int getPublishMediaPageCount();
    /**
     * Call selection takes an int and a byte and reports its outcome as a boolean, whereas getIdAt
     * and selectMedia work by list position.
     */
    public abstract boolean selectCall(int fault, byte cancel);

    public abstract List<MultifunctionCall> getCallList();
    public abstract int getCallPage();

    public abstract String getArdId();
    public abstract boolean isOffline();

    public abstract String getReleaseDate();
    public abstract String getUseCompany();
    public abstract String getReleaseUserName();


    public abstract long getIdAt(int position);
    public abstract boolean selectMedia(int position);
    public abstract void requestMultimediaInfo(long id);
    public abstract String getCallUser();
    public abstract void setSleepTime(String publishName);
    public abstract String getCollectorId();
    public abstract String getElevatorNumber();
    public abstract String getFilterNumber();
    public abstract String getFilterEndDate();
    public abstract int getCallCount();

    public abstract void loadPublish();
    /**
     * setLuminance, setSignal, setVolume and setSleepTime have no matching getters declared here;
     * only getMultifunctionSleep returns sleep-related data.
     */
    public abstract void setLuminance(int publishCount);
    public abstract void clearPublishCache();
    public abstract long getPublishId();

    public abstract long getFilterElevatorId();
    public abstract void setSignal(int publishLevel);
    public abstract void setVolume(int publishState);

    public abstract void updatePublishList();
    public abstract void resetSingleCall();
    public abstract List<Publish> getPublishList();
    public abstract void clear();

    public abstract List<MultifunctionCall> getCurrentCallList();
    public abstract int getCurrentPage();
    public abstract String getFilterBeginDate();
    public abstract int getTotalPages();
    public abstract long getFilterCompanyId();
    public abstract int getLiftCallCount();
    public abstract String getMultimediaId();
    public abstract int getPublishPriority();
    public abstract int getPublishOrder();
    public abstract int getPublishGroup();
    public abstract MultifunctionSleep getMultifunctionSleep();
    public abstract List<PublishName> getPublishMediaList();
    public abstract String getPubTopic();
    public abstract String getSubTopic();
    public abstract String getImgPath();
    public abstract byte getSingleCallState();
    public abstract long getFilterUserId();
}
