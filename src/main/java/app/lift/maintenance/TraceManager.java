/*
 * Keeps one shared trace client in a static field, created as an EVClient from a context, a
 * collection interval, an account and a GatherStatusListener, and torn down on the main thread.
 * The abstract contract groups track collection, location, MQTT subscribe and publish, Baidu trace
 * queries and the signed-in user's profile behind that one instance. MediaManager.createInstance
 * takes this type as its first argument.
 */
package app.lift.maintenance;

import android.content.Context;

import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.OnTrackListener;

import app.elevator.call.EVClient;
import app.callback2.GatherStatusListener;
import app.thread.MainThreadPoster;

public abstract class TraceManager {

    public static final String TAG = "a";

    /**
     * Static and shared by every instance; the interval parameter of createInstance only goes to
     * the EVClient constructor and is not stored here.
     */
    public static int interval;

    public static TraceManager instance = null;

    public static TraceManager getInstance(){
        return instance;
    }

    // 在主线程中释放并清空单例
    public static void releaseInstance() {
        if(instance != null) {
            // The instance is read again inside the task, so release acts on whatever is
            // registered when the main thread runs it, not when releaseInstance was called.
            MainThreadPoster.getInstance().post(new Runnable(){
                @Override
                public void run() {
                    TraceManager gatherManager = getInstance();
                    gatherManager.release();
                    setInstance(null);
                }
            });
        }
    }

    /**
     * Overwrites the shared instance without releasing the previous one; passing null clears it.
     */
    public static TraceManager setInstance(TraceManager gatherManager) {
        instance = gatherManager;
        return instance;
    }

    public static TraceManager createInstance(Context context, int interval, String account, GatherStatusListener listener){
        // Once an instance exists, later calls return it, and their context, interval, account and
        // listener are not used.
        if(instance != null) return instance;

        instance = new EVClient(context, interval, account, listener);
        return instance;
    }

    public abstract Context getContext();
    public abstract void stopGather();
    public abstract void stopTrace();
    public abstract void startTrace();
    public abstract String getMaintenanceGroupId();
    public abstract long getUseCompanyId();
    public abstract int getSubscribeType();
    public abstract Byte getUserType();
    public abstract String getCoordinate();
    public abstract String getToken();
    public abstract String getPhone();
    public abstract void initTrace();
    public abstract boolean releaseMqtt();
    public abstract void startLocation();
    public abstract void reset();
    public abstract String getHeadImg();
    public abstract String getUserName();
    public abstract long getUserId();
    public abstract String getAccount();

    public abstract boolean hasNewVersion();
    public abstract void release();
    public abstract String getSecret();
    /**
     * Takes a Baidu trace request plus its listener; since the method returns nothing, results
     * come back through that listener.
     */
    public abstract void queryEntityList(EntityListRequest request, OnEntityListener listener);
    public abstract void subscribe(String... topics);
    public abstract boolean isCurrentUser(String groupId);
    public abstract void unsubscribe(String... topics);
    public abstract String[] getTopic();
    public abstract boolean isMale();
    public abstract boolean connectMqtt();
    public abstract void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener);
    public abstract boolean closeMqtt();
    public abstract long getCompanyId();
    public abstract long getRoleId();
    public abstract boolean isNearby(String coordinate);
    public abstract boolean prepareSubscribe(int type, String... topics);
    public abstract void setPhone(String phone);
    public abstract boolean prepareUnsubscribe(int type, String... topics);
    public abstract String getRoleName();
    public abstract boolean publish(String topic, String message);
    public abstract void startGather();
    public abstract void clearUser();

}
