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

    public static int interval;

    public static TraceManager instance = null;

    public static TraceManager getInstance(){
        return instance;
    }

    // 在主线程中释放并清空单例
    public static void releaseInstance() {
        if(instance != null) {
            MainThreadPoster.getInstance().post(new Runnable(){
                @Override
                public void run() {
                    TraceManager gatherManager = getInstance();
                    gatherManager.connect();
                    setInstance(null);
                }
            });
        }
    }

    public static TraceManager setInstance(TraceManager gatherManager) {
        instance = gatherManager;
        return instance;
    }

    public static TraceManager createInstance(Context context, int interval, String account, GatherStatusListener listener){
        if(instance != null) return instance;

        instance = new EVClient(context, interval, account, listener);
        return instance;
    }

    public abstract Context getContext();
    public abstract void startGather2();
    public abstract void stopGather2();
    public abstract void pauseTrace();
    public abstract String getToken();
    public abstract long getEndTime();
    public abstract int getQos();
    public abstract Byte getStatus();
    public abstract String getUserName();
    public abstract String getServerUrl();
    public abstract String getTimeout();
    public abstract void disconnect();
    public abstract boolean isConnected();
    public abstract void startTrace2();
    public abstract void stopTrace();
    public abstract String getPassword2();
    public abstract String getProductKey();
    public abstract long getInterval();
    public abstract String getClientId2();

    public abstract boolean isRunning();
    public abstract void connect();
    public abstract String getSecret();
    public abstract void queryEntityList2(EntityListRequest request, OnEntityListener listener);
    public abstract void subscribeTopics(String... topics);
    public abstract boolean unsubscribeTopic(String topic);
    public abstract void unsubscribeTopics(String... topics);
    public abstract String[] getTopics();
    public abstract boolean isSecure();
    public abstract boolean isGathering();
    public abstract void queryHistoryTrack2(HistoryTrackRequest request, OnTrackListener listener);
    public abstract boolean isTracing();
    public abstract long getEntityId();
    public abstract long getStartTime();
    public abstract boolean publishMessage(String message);
    public abstract boolean subscribeWithQos(int qos, String... topics);
    public abstract void setAccount(String account);
    public abstract boolean unsubscribeWithQos(int qos, String... topics);
    public abstract String getDeviceName();
    public abstract boolean publishTo(String topic, String message);

}
