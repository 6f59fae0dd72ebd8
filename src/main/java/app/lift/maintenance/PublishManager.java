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
                    p.clearPublishCache();
                    setInstance(null);
                }
            });
        }
    }

    public static PublishManager setInstance(PublishManager publishManager) {
        instance = publishManager;
        return instance;
    }

    public static PublishManager createInstance(TraceManager traceManager, PlaceholderListener listener){
        if(instance != null) return instance;

        instance = new CallStateManager(traceManager, listener);
        return instance;
    }

    public abstract String getPublishTitle();
    public abstract int getStatusCode();
    public abstract void refreshPublish();
    public abstract String getPublishMedia();
    public abstract String getPublishAuthor();
    public abstract long getPublishTime();
    public abstract String getPublishSource();
    public abstract String getPublishContent();
    public abstract int getCallCount();
    public abstract int getAnswerCount();
    public abstract boolean setPublishFlag(int fault, byte cancel);

    public abstract List<MultifunctionCall> getMultifunctionCalls();
    public abstract int getFloorCount();

    public abstract String getPublishTitleText();
    public abstract boolean isPublished();

    public abstract String getPublishDate();
    public abstract String getPublishNote();
    public abstract String getPublishStateText();


    public abstract long getPublishIdAt(int position);
    public abstract boolean isPublishEnabled(int position);
    public abstract void setPublishId(long id);
    public abstract String getPublishName();
    public abstract void setPublishName(String publishName);
    public abstract String getPublishBody();
    public abstract String getPublishType();
    public abstract String getPublishImage();
    public abstract String getPublishVideo();
    public abstract int getPublishCount();

    public abstract void loadPublish();
    public abstract void setPublishCount(int publishCount);
    public abstract void clearPublishCache();
    public abstract long getPublishId();

    public abstract long getPublishLevel();
    public abstract void setPublishLevel(int publishLevel);
    public abstract int getPublishState();
    public abstract void setPublishState(int publishState);

    public abstract void deletePublish();
    public abstract void savePublish();
    public abstract List<Publish> getPublishList();
    public abstract void clearPublish();

    public abstract List<MultifunctionCall> getMultifunctionCallList();
    public abstract int getCallTotal();
    public abstract String getPublishOwner();
    public abstract int getPublishIndex();
    public abstract long getPublishUpdated();
    public abstract int getPublishVersion();
    public abstract String getPublishRemark();
    public abstract int getPublishPriority();
    public abstract int getPublishOrder();
    public abstract int getPublishGroup();
    public abstract MultifunctionSleep getMultifunctionSleep();
    public abstract List<PublishName> getPublishNames();
    public abstract String getPublishSummary();
    public abstract String getPublishCover();
    public abstract String getPublishTag();
    public abstract byte getPublishFlag();
    public abstract long getPublishCreated();
}
