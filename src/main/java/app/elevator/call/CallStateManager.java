/*
 * Keeps the client-side state for elevator calls, publish media and device settings, filled from
 * network results and read back through many small getters. The constructor registers the instance
 * with the NetEngine singleton, and its onNotify callback parses Gson JSON into the call lists,
 * publish lists, equipment key and current call, clearing or appending page by page. The selection
 * methods put one list entry into currentCall or currentPublishName, and most string getters then
 * read from that selection, returning empty strings where a field is null. Setters write into the
 * shared sleepConfig and equipmentState, which clear and loadPublish reset, while
 * clearPublishCache stops notifications and sets listeners to null.
 */
package app.elevator.call;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldera.lift.bean.device.ElevatorObject;
import com.beldera.lift.bean.device.EquipmentKey;
import com.beldera.lift.bean.device.MultifunctionSleep;
import com.beldera.lift.bean.user.ElevatorMessage;
import com.beldera.lift.bean.user.MultifunctionCall;
import com.beldera.lift.bean.user.Publish;
import com.beldera.lift.bean.user.PublishName;
import com.beldera.lift.manager.engine.NetEngine;
import com.beldera.lift.manager.result.CallResult;
import com.beldera.lift.manager.result.PublishResult;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.callback2.PlaceholderListener;
import app.log.EventLog;
import app.client.notify.ClientRouter;
import app.lift.maintenance.PublishManager;
import app.lift.maintenance.TraceManager;
import app.util.SerializeUtil;
import app.util.StorageUtil;

public class CallStateManager extends PublishManager implements NetEngine.NetNotifyListener {
    /**
     * Holds the callback given to the constructor; clearPublishCache sets it to null, so nothing
     * can be added to it after that call.
     */
    public List<PlaceholderListener> listeners = new ArrayList<>();


    /**
     * Page numbers start at 1 and are overwritten by each list notification, while the totals hold
     * item counts from the server result, not page counts.
     */
    public int callPage = 1;
    public int callTotal;
    public int historyPage = 1;
    public int historyTotal;
    public int pendingTotal;


    public int publishPage = 1;
    public int publishTotal;
    /**
     * isOffline treats -1 and 0 as offline, and setSignal stores whatever level it is given.
     */
    public int equipmentState = 0;

    public List<MultifunctionCall> calls = new ArrayList<>();
    public List<MultifunctionCall> historyCalls = new ArrayList<>();
    public List<MultifunctionCall> pendingCalls = new ArrayList<>();
    public List<PublishName> publishNames = new ArrayList<>();
    public List<Publish> publishes = new ArrayList<>();
    /**
     * These start as empty objects, so the getters below can read their fields and find nulls
     * inside rather than a null object.
     */
    public MultifunctionCall currentCall;
    public PublishName currentPublishName;
    public EquipmentKey equipmentKey;
    public MultifunctionSleep sleepConfig;

    /**
     * Throws a RuntimeException if either argument is null, before anything is registered.
     */
    public CallStateManager(TraceManager client, PlaceholderListener callback) {
        if (client == null)
            throw new RuntimeException("EVNetwork client cannot be null!");
        if (callback == null)
            throw new RuntimeException("EVNetwork callback cannot be null!");
        client.getContext();
        listeners.add(callback);
        currentCall = new MultifunctionCall();
        currentPublishName=new PublishName();
        equipmentKey=new EquipmentKey();
       sleepConfig=new MultifunctionSleep();
        // After this registration onNotify receives NetEngine results until clearPublishCache
        // removes the listener.
        NetEngine.getInstance().addNetNotifyListener(this);
    }

    @Override
    public int getCallPage() {
        // Returns the history page, the value set by kind 2 call-list notifications, not callPage.
        return historyPage;
    }

    @Override
    public int getPublishMediaPage() {
        return publishPage;
    }

    @Override
    public int getCallTotalPage() {
        // Ceiling division at five items per page: historyTotal 12 gives 12/5+1 = 3 pages, 10
        // gives 2 and 0 gives 0.
        return (historyTotal % 5 == 0 ? historyTotal / 5 : historyTotal / 5 + 1);
    }

    @Override
    public int getPublishMediaPageCount() {
        // Same five-per-page ceiling over publishTotal, so 6 publish entries give 2 pages.
        return (publishTotal % 5 == 0 ? publishTotal / 5 : publishTotal / 5 + 1);
    }

    @Override
    public List<MultifunctionCall> getCallList() {
        return historyCalls;

    }

    @Override
    public int getCallCount() {
        return callTotal;
    }

    @Override
    public String getElevatorName() {
        // Reads the user equipment number from the selected call's elevator message and returns an
        // empty string when the message or the number is missing.
        return (currentCall.getElevatorMessage() == null || currentCall.getElevatorMessage().getUserEquipmentNumber() == null ? "" : currentCall.getElevatorMessage().getUserEquipmentNumber());
    }

    @Override
    public String getElevatorNumber() {
        return currentCall.getElevatorNumber();
    }

    @Override
    public String getCallEndTime() {
        return (currentCall.getEndTime() == null ? "" : currentCall.getEndTime());
    }

    @Override
    public long getSelectedId() {
        // Returns 0 when the selected call has no id, as it does after resetSingleCall or clear.
        return (currentCall.getMultifunctionCallId() == null ? 0 : currentCall.getMultifunctionCallId());
    }

    @Override
    public String getPubTopic() {
        // The topic is "theme/" followed by the gateway, or an empty string when the message or
        // gateway is null.
        return (currentCall.getElevatorMessage() == null || currentCall.getElevatorMessage().getGateway() == null ? "" : "theme/" + currentCall.getElevatorMessage().getGateway());
    }

    @Override
    public String getSubTopic() {
        ElevatorMessage info = currentCall.getElevatorMessage();
        // All four parts must be present, and the gateway must be non-empty. For example, manage
        // company 3, use company 7 and gateway "gw1" give "theme/3/7/gw1"; otherwise the result is
        // an empty string.
        return (info != null && info.getManageCompanyId() != null && info.getUseCompanyId() != null && !TextUtils.isEmpty(info.getGateway()) ? ("theme/" + (info.getManageCompanyId() + "/" + info.getUseCompanyId() + "/" + info.getGateway())) : "");
    }

    @Override
    public String getImgPath() {
        return (currentCall.getMultifunctionCallPicture() == null ? "" : currentCall.getMultifunctionCallPicture());
    }

    @Override
    public String getCallTime() {
        return (currentCall.getStarTime() == null ? "" : currentCall.getStarTime());
    }

    @Override
    public byte getSingleCallState() {
        // A null call type is reported as 0.
        return (currentCall.getCallType() == null ? 0 : currentCall.getCallType());
    }

    @Override
    public String getUseCompany() {
        return (currentCall.getElevatorMessage() == null || currentCall.getElevatorMessage().getUseCompany() == null ? "" : currentCall.getElevatorMessage().getUseCompany());
    }

    @Override
    public String getCallUser() {
        return (currentCall.getMultifunctionUser() == null || currentCall.getMultifunctionUser().getUserName() == null ? "" : currentCall.getMultifunctionUser().getUserName());
    }

    @Override
    public List<Publish> getPublishList() {
        return publishes;
    }

    @Override
    public long getPublishId() {
        return (currentPublishName.getPublishNameId() == null ? 0 : currentPublishName.getPublishNameId());
    }

    @Override
    public String getPlayDate() {
        // Joins start and end with " 一 ": both present give "start 一 end", only a start gives
        // "start 一 " with nothing after it, only an end gives just the end, and neither gives an
        // empty string.
        StringBuffer timeBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(currentPublishName.getPublishStartTime())) {
            timeBuffer.append(currentPublishName.getPublishStartTime());
            timeBuffer.append(" 一 ");
        }
        if (!TextUtils.isEmpty(currentPublishName.getPublishEndTime())) {
            timeBuffer.append(currentPublishName.getPublishEndTime());
        }
        return timeBuffer.toString();
    }

    @Override
    public String getReleaseDate() {
        return currentPublishName.getCreateTime();
    }

    @Override
    public String getReleaseUserName() {
        return (currentPublishName.getUser() == null || TextUtils.isEmpty(currentPublishName.getUser().getUserName()) ? "" : currentPublishName.getUser().getUserName());
    }

    @Override
    public String getTitle() {
        return (currentPublishName.getPublishName() == null ? "" : currentPublishName.getPublishName());
    }

    @Override
    public boolean isOffline() {
        // Both the -1 set by loadPublish and clear and a level of 0 count as offline.
        return (equipmentState == -1 || equipmentState == 0);
    }

    @Override
    public long getIdAt(int position) {
        // An out-of-range position returns 0 instead of throwing; the check covers only positions
        // at or past the end of calls.
        if (position >= calls.size()) {
            return 0;
        } else {
            return calls.get(position).getMultifunctionCallId();
        }
    }

    @Override
    public void setLuminance(int luminance) {
        sleepConfig.setLuminance(luminance);
    }

    @Override
    public void resetSingleCall() {
        currentCall = new MultifunctionCall();
    }

    @Override
    public void clearPublishData() {
        currentPublishName = new PublishName();
    }

    @Override
    public boolean selectMedia(int position) {
        // Stores the result of SerializeUtil.deepCopy for the chosen entry. If that throws, the
        // earlier selection stays and is still reported as success when it is non-null.
        if (position >= publishNames.size()) {
            return false;
        } else {
            try {
                currentPublishName = (PublishName) SerializeUtil.deepCopy((Serializable) publishNames.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return currentPublishName != null;
        }
    }

    @Override
    public void clearPublishCache() {
        // Unregisters from NetEngine and nulls the listener list, so this instance must not be
        // used for callbacks afterwards.
        NetEngine.getInstance().removeNetNotifyListener(this);
        listeners.clear();
        listeners = null;
    }


    @Override
    public String getArdId() {
        return equipmentKey.getArdKey()==null?"":equipmentKey.getArdKey() ;
    }

    @Override
    public String getCollectorId() {
        return (equipmentKey.getCollectorKey()==null?"":equipmentKey.getCollectorKey());
    }

    @Override
    public String getFilterNumber() {
        // The filter getters expose inherited publish fields under other names: publishName is the
        // number, publishUrl the end date and publishContent the begin date. An empty value or the
        // literal text "null" is returned as null.
        return (!TextUtils.isEmpty(publishName)&&!TextUtils.equals(publishName,"null")? publishName : null);
    }

    @Override
    public String getFilterEndDate() {
        return (!TextUtils.isEmpty(publishUrl)&&!TextUtils.equals(publishUrl,"null")? publishUrl : null);
    }



    @Override
    public List<MultifunctionCall> getCurrentCallList() {
        return calls;
    }

    @Override
    public int getCurrentPage() {
        return callPage;
    }

    @Override
    public String getFilterBeginDate() {
        return (!TextUtils.isEmpty(publishContent)&&!TextUtils.equals(publishContent,"null")? publishContent : null);
    }

    @Override
    public int getTotalPages() {
        // Page count of the current call list, five per page, from callTotal.
        return (callTotal % 5 == 0 ? callTotal / 5 : callTotal / 5 + 1);
    }

    @Override
    public void onNotify(ClientRouter clientRouter) {
        // Only router type 1 is handled. The netClient type then selects the payload: 10 for call
        // lists, 19 for the device object, 23 for the publish list, 27 for publish media and 31
        // for a single call. Each case also checks its own inner type code before parsing.
        if (clientRouter.type == 1) {
            if (clientRouter.netClient.type == 10) {
                if (clientRouter.netClient.equipmentCallList.type == 21013) {
                    if (clientRouter.netClient.equipmentCallList.kind == 1) {
                        // With clear set, the page replaces the list; without it, rows are
                        // appended, which is how later pages build up.
                        if (clientRouter.netClient.equipmentCallList.clear) {
                            calls.clear();
                        }

                        callPage = clientRouter.netClient.equipmentCallList.page;

                        // The JSON data is parsed into CallResult, whose rows are appended and
                        // whose total replaces callTotal.
                        CallResult callResult = new Gson().fromJson(clientRouter.netClient.equipmentCallList.data, CallResult.class);
                        List<MultifunctionCall> rows = callResult.getRows();
                        calls.addAll(rows);
                        callTotal = callResult.getTotal();
                    }

                    if (clientRouter.netClient.equipmentCallList.kind == 2) {
                        if (clientRouter.netClient.equipmentCallList.clear) {
                            historyCalls.clear();
                        }

                        // Kind 2 also stores the filter values that the getFilter methods later
                        // return, so the filters always match the last history page received.
                        publishId = clientRouter.netClient.equipmentCallList.publishId;
                        publishName = clientRouter.netClient.equipmentCallList.publishName;
                        publishContent = clientRouter.netClient.equipmentCallList.publishContent;
                        publishUrl = clientRouter.netClient.equipmentCallList.publishUrl;

                        historyPage = clientRouter.netClient.equipmentCallList.page;

                        CallResult callResult = new Gson().fromJson(clientRouter.netClient.equipmentCallList.data, CallResult.class);
                        List<MultifunctionCall> rows = callResult.getRows();
                        historyCalls.addAll(rows);
                        historyTotal = callResult.getTotal();
                    }

                    if (clientRouter.netClient.equipmentCallList.kind == 6) {
                        if (clientRouter.netClient.equipmentCallList.clear) {
                            pendingCalls.clear();
                        }

                        // pendingTotal first takes the page value and is then overwritten by the
                        // result total, so after this branch it holds the item count that
                        // getLiftCallCount returns.
                        pendingTotal = clientRouter.netClient.equipmentCallList.page;

                        CallResult callResult = new Gson().fromJson(clientRouter.netClient.equipmentCallList.data, CallResult.class);
                        List<MultifunctionCall> rows = callResult.getRows();

                        pendingCalls.addAll(rows);
                        pendingTotal = callResult.getTotal();
                    }
                }
            }
            // new device result notification.
            else if (clientRouter.netClient.type == 19) {
                if (clientRouter.netClient.liftObject.type == 21022) {
                    ElevatorObject objectResult = new Gson().fromJson(clientRouter.netClient.liftObject.data, ElevatorObject.class);
                    // The equipment key is replaced only when the parsed object and its key are
                    // both non-null; otherwise the previous key stays.
                    if (objectResult != null && objectResult.getEquipmentKey() != null) equipmentKey =objectResult.getEquipmentKey();

                }
            }
            // new publish result notification.
            else if (clientRouter.netClient.type == 23) {
                if (clientRouter.netClient.publishMedia.type == 21026) {
                    if (clientRouter.netClient.publishMedia.clear) {
                        publishNames.clear();
                    }
                    // These become getFilterCompanyId and getFilterElevatorId respectively.
                    createTime = clientRouter.netClient.publishMedia.createTime;
                    updateTime = clientRouter.netClient.publishMedia.updateTime;

                    publishPage = clientRouter.netClient.publishMedia.page;

                    PublishResult publishResult = new Gson().fromJson(clientRouter.netClient.publishMedia.data, PublishResult.class);
                    publishNames.addAll(publishResult.getRows());
                    publishTotal = publishResult.getTotal();
                }
            }
            // new publish media notification.
            else if (clientRouter.netClient.type == 27) {
                if (clientRouter.netClient.publishMediaChild.type == 21030) {
                    // clear all cached publish media container.
                    publishes.clear();

                    // reformat input publish media data.
                    Type listType = new TypeToken<List<Publish>>() {
                    }.getType();
                    // A TypeToken is needed because Gson cannot infer the element type of a
                    // generic List at runtime. The list is replaced as a whole rather than paged.
                    List<Publish> temp = new Gson().fromJson(clientRouter.netClient.publishMediaChild.data, listType);
                    // save new publish media into container.
                    publishes.addAll(temp);
                }
            }
            else if(clientRouter.netClient.type == 31){
                if(clientRouter.netClient.singleMultiCall.type == 21034){
                    // The parsed call replaces the selection outright, dropping whatever
                    // selectCall had stored.
                    currentCall = new Gson().fromJson(clientRouter.netClient.singleMultiCall.data, MultifunctionCall.class);
                    EventLog.logInfo(TAG,"tempCall -> "+currentCall);
                }
            }
        }


    }

    @Override
    public long getFilterUserId() {
        return publishId;
    }

    @Override
    public long getFilterElevatorId() {
        // Returns updateTime from the last publish-list notification.
        return updateTime;
    }

    @Override
    public long getFilterCompanyId() {
        return createTime;
    }

    @Override
    public int getLiftCallCount() {
        return pendingTotal;
    }


    @Override
    public String getMultimediaId() {
        return (equipmentKey.getMultifunctionKey()==null?"":equipmentKey.getMultifunctionKey());
    }

    @Override
    public int getPublishPriority() {
        // The publish getters read sleepConfig fields with null as 0: priority is luminance,
        // weight is sleep start, order is sleep end and group is volume.
        return (sleepConfig.getLuminance()==null?0:sleepConfig.getLuminance());
    }

    public int getPublishWeight() {
        return (sleepConfig.getSleepStartTime()==null?0:sleepConfig.getSleepStartTime());
    }

    @Override
    public int getPublishOrder() {
        return (sleepConfig.getSleepEndTime()==null?0:sleepConfig.getSleepEndTime());
    }

    @Override
    public int getPublishGroup() {
        return (sleepConfig.getVolume()==null?0:sleepConfig.getVolume());
    }

    @Override
    public MultifunctionSleep getMultifunctionSleep() {
        return sleepConfig;
    }


    @Override
    public List<PublishName> getPublishMediaList() {
        return publishNames;
    }

    @Override
    public void loadPublish() {
        // reset sleep config.
       sleepConfig=new MultifunctionSleep();

        // Marks the device offline until setSignal reports a new level; the fresh sleepConfig
        // drops earlier luminance, volume and sleep times.
        equipmentState = -1;
    }

    @Override
    public void setVolume(int newState) {
        sleepConfig.setVolume(newState);
    }

    @Override
    public void setSignal(int newLevel) {
        equipmentState = newLevel;

        EventLog.logInfo(TAG,"mEquipmentSingle -> "+ equipmentState);
    }

    @Override
    public boolean selectCall(int position, byte level) {
        // Level 1 selects from calls and level 0 from historyCalls. Any other level leaves
        // currentCall unchanged and still returns true while it is non-null.
        if (level == 1) {
            if (position >= calls.size()) {
                return false;
            } else {
                try {
                    currentCall = (MultifunctionCall) SerializeUtil.deepCopy((Serializable) calls.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (level == 0) {
            if (position >= historyCalls.size()) {
                return false;
            } else {
                try {
                    currentCall = (MultifunctionCall) SerializeUtil.deepCopy((Serializable) historyCalls.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // When the deep copy fails, the exception is only printed, so this reports the previous
        // selection as success if one exists.
        return currentCall != null;
    }

    @Override
    public void updatePublishList() {
        for (Publish publish : publishes) {
            // Only content containing "/" is handled. Type 1 entries go under the image directory
            // and type 2 under the video directory, both below a folder named after the selected
            // publish id.
            if (publish.getPublishContent().contains("/")) {
                String[] split = publish.getPublishContent().split("/");
                if (publish.getPublishType() == 1) {
                    // create the image directories
                    String dirImage = StorageUtil.getPublishImgDir() + currentPublishName.getPublishNameId() + File.separator;
                    createDirWithin(dirImage, dirImage + split[0]);
                    createDirWithin(dirImage, dirImage + split[0] + File.separator + split[1]);
                    // For "a/b/c/d.jpg", which splits into 4 parts, directories a, a/b and a/b/c
                    // are created. For "a/b/c", which splits into 3 parts, only a and a/b are
                    // created.
                    if (split.length > 3) {
                        createDirWithin(dirImage, dirImage + split[0] + File.separator + split[1] + File.separator + split[2]);
                    }

                }
                if (publish.getPublishType() == 2) {
                    // create the video directories
                    String dirVideo = StorageUtil.getPublishVideoDir() + currentPublishName.getPublishNameId() + File.separator;
                    // Same depth rule as for images, under the video base directory.
                    createDirWithin(dirVideo, dirVideo + split[0]);
                    createDirWithin(dirVideo, dirVideo + split[0] + File.separator + split[1]);
                    if (split.length > 3) {
                        createDirWithin(dirVideo, dirVideo + split[0] + File.separator + split[1] + File.separator + split[2]);
                    }
                }

            }
        }

    }

    private static void createDirWithin(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Canonical paths resolve "." and ".." segments, so a target that lands outside
            // baseDir or on baseDir itself is not created. An IOException is printed and the
            // directory is skipped.
            if (target.startsWith(base + File.separator)) {
                StorageUtil.createDir(path);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestMultimediaInfo(long id) {
        List<Long> ids = new ArrayList<>();
        ids.add(id);
        // The id list is replaced each time, so it always holds exactly the one id given.
        sleepConfig.setElevatorMessageIds(ids);
    }

    @Override
    public void setSleepTime(String name) {
        // "22,6" sets start 22 and end 6, and extra parts after the second are ignored. Without a
        // comma both are set to 0. A non-numeric part throws NumberFormatException from
        // Integer.valueOf.
        if(name.contains(",")){
            String[] split = name.split(",");
            sleepConfig.setSleepStartTime(Integer.valueOf(split[0]));
            sleepConfig.setSleepEndTime(Integer.valueOf(split[1]));
        }else{
            sleepConfig.setSleepStartTime(0);
            sleepConfig.setSleepEndTime(0);
        }


    }

    @Override
    public void clear() {
        // Resets filters, pages, totals, lists and selections to their starting values; updateTime
        // is not reset here.
        publishId = 0;
        publishName = "";
        publishContent = "";
        publishUrl = "";
        createTime = 0;
        callPage = 1;
        callTotal = 0;
        historyPage = 1;
        historyTotal = 0;
        pendingTotal = 0;
        publishPage = 1;
        publishTotal = 0;
        // After clear, isOffline reports true until setSignal stores another level.
        equipmentState = -1;


        calls.clear();
        historyCalls.clear();
        pendingCalls.clear();
        currentCall = new MultifunctionCall();

        publishNames.clear();
        currentPublishName = new  PublishName();

        publishes.clear();


        equipmentKey=new EquipmentKey();
        sleepConfig=new MultifunctionSleep();


    }
}
