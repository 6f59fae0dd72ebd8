/*
 * Keeps the client-side state behind the elevator and fault screens: paged lists, filter values,
 * statistics maps and the currently selected fault, elevator, attribute object and daily
 * statistics. onNotify fills all of it from network results and device messages, dispatching on
 * the notification type, the client type and the result code. The getters read the selected
 * objects and fall back to "", 0 or null when a link in the chain is missing, and the select
 * methods choose the selected object by list index. The constructor registers with the NetEngine
 * and DevEngine singletons and resetAll unregisters, while clear returns the data to its starting
 * values.
 */
package app.elevator.call;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldera.lift.R;
import com.beldera.lift.bean.device.DataAcquisition;
import com.beldera.lift.bean.device.ElevatorEverydayStatistics;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.device.ElevatorObject;
import com.beldera.lift.bean.device.FaultCall;
import com.beldera.lift.bean.device.OverhaulFee;
import com.beldera.lift.bean.user.LeaderElevator;
import com.beldera.lift.fragment.lift.PageIndex;
import com.beldera.lift.manager.engine.DevEngine;
import com.beldera.lift.manager.engine.NetEngine;
import com.beldera.lift.manager.result.ElevatorResult;
import com.beldera.lift.manager.result.FaultCallResult;
import com.beldera.lift.manager.result.FaultResult;
import com.beldera.lift.manager.result.TaskStatusResult;
import com.beldera.lift.mqtt.DataResolveUtil;
import com.beldera.lift.mqtt.MqttData;

import app.callback2.BaseListener;
import app.log.EventLog;
import app.lift.maintenance.ElevatorDataManager;
import app.lift.maintenance.TraceManager;
import app.client.notify.ClientRouter;
import app.storage.PrefsHelper;
import app.util.SerializeUtil;
import app.util.StorageUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ElevatorDataPresenter extends ElevatorDataManager implements NetEngine.NetNotifyListener, DevEngine.DevNotifyListener {
    /**
     * Written by setPhotoName and returned by getPhotoName; clear resets it to "".
     */
    public String accessToken;
    /**
     * Written by setUploadVideo and returned by getUploadVideo; clear resets it to "".
     */
    public String currentTheme;
    /**
     * 在线中
     */
    public int onlineCount;
    /**
     * 已下线
     */
    public int offlineCount;
    /**
     * 故障中
     */
    public int faultCount;
    /**
     * 被呼叫
     */
    public int callCount;
    /**
     * Receives the callback passed to the constructor; resetAll empties it, and no method of this
     * class reads from it.
     */
    public List<BaseListener> listeners = new ArrayList<>();
    /**
     * Each xxxPage/xxxTotal pair mirrors one paged list: the page comes from the notification that
     * filled the list and the total is the server row count. Pages start at 1 and totals at 0,
     * which are the values clear restores.
     */
    public int faultListPage = 1;
    public int faultListTotal = 0;
    public int repairListPage = 1;
    public int repairListTotal = 0;
    /**
     * This pair tracks faultListD (listType 3 fault results), not scanList, and
     * getFaultRecordPageCount divides its total by 5.
     */
    public int scanListPage = 1;
    public int scanListTotal = 0;
    public int pendingListPage = 1;
    public int pendingListTotal = 0;
    /**
     * This pair tracks scanList (lift-info listType 2), and getScanPageCount divides its total by
     * 20.
     */
    public int messageListPage = 1;
    public int messageListTotal = 0;
    /**
     * This pair tracks messageSelection (lift-info listType 3), with 10 rows per page in
     * getGroupPageCount.
     */
    public int leaderListPage = 1;
    public int leaderListTotal = 0;
    /**
     * This pair tracks pageMessages (type 36 results), with 10 rows per page in
     * getNotGroupPageCount.
     */
    public int statisticsPage = 1;
    public int statisticsTotal = 0;
    /**
     * This pair tracks elevatorList (lift-info listType 1) and also drives the pageIndexes buttons
     * that are rebuilt on each result.
     */
    public int faultSearchTotal = 0;
    public int faultSearchPage = 1;
    /**
     * This pair tracks repairSelection (type 51 results), and getPageCount divides
     * pageMessageTotal by 10.
     */
    public int pageNumber = 1;
    public int pageMessageTotal = 0;
    /**
     * Rebuilt from scratch on every listType 1 lift-info result, with one entry per page of
     * elevatorList and only the current page flagged true.
     */
    public List<PageIndex> pageIndexes = new ArrayList<>();
    /**
     * Filled by faultLift listType 4 results and read through getFaults and selectFault;
     * saveElevators and clear empty it.
     */
    public List<ElevatorFault> faultListA = new ArrayList<>();
    /**
     * Filled both by type 9 results, which replace it, and by faultLift listType 1 results, which
     * append unless isRefresh is set; read through getCurrentFaultList and selectCurrentFault.
     */
    public List<ElevatorFault> faultListB = new ArrayList<>();
    /**
     * Filled by faultLift listType 2 results and read through getHandleFaultList and
     * selectHandleFault.
     */
    public List<ElevatorFault> faultListC = new ArrayList<>();
    /**
     * Filled by faultLift listType 3 results and read through getFaultRecordList and
     * selectFaultRecord.
     */
    public List<ElevatorFault> faultListD = new ArrayList<>();
    /**
     * Replaced wholesale by type 45 results; the call status 1 or 2 decides whether an entry
     * counts as a device video or an uploaded video.
     */
    public List<FaultCall> faultCalls = new ArrayList<>();
    /**
     * Staging list filled by addOverhaulFee and attached to mTempFault by saveOverhaulFees when it
     * is not empty.
     */
    public List<OverhaulFee> overhaulFees = new ArrayList<>();
    /**
     * 电梯列表
     */
    public List<ElevatorMessage> elevatorList = new ArrayList<>();
    /**
     * 扫描电梯列表
     */
    public List<ElevatorMessage> scanList = new ArrayList<>();
    /**
     * 历史电梯
     */
    public List<ElevatorMessage> recentElevators = new ArrayList<>();
    /**
     * Rows from type 51 results, appended page by page unless isRefresh is set, and exposed
     * through getLiftList.
     */
    public List<ElevatorMessage> repairSelection = new ArrayList<>();
    /**
     * Appended by every type 34 result without an earlier clear in that branch; getResponsibility1
     * to getResponsibility4 scan it by leader type.
     */
    public List<LeaderElevator> leaderElevators = new ArrayList<>();
    /**
     * Replaced by type 33 results; while it is empty, needStatistics reports true, and the
     * getRunTimes family looks days up in it.
     */
    public List<ElevatorEverydayStatistics> everydayStatistics = new ArrayList<>();
    /**
     * Replaced by type 39 results and read by getFaultCounts; needFaultStatistics is true while it
     * is empty.
     */
    public HashMap<String, Long> runtimeMap = new HashMap<>();
    /**
     * Replaced by type 40 results and read by getCallCounts; needCallStatistics is true while it
     * is empty.
     */
    public HashMap<String, Long> distanceMap = new HashMap<>();
    /**
     * Replaced by type 41 results and returned as is by getStopCounts.
     */
    public HashMap<String, Long> doorNumberMap = new HashMap<>();
    /**
     * Rows from lift-info listType 3, which getGroupLift turns into entries with group id 0.
     */
    public List<ElevatorMessage> messageSelection = new ArrayList<>();
    /**
     * Rows from type 36 results, which getNotGroupLift turns into entries carrying a caller-given
     * group id.
     */
    public List<ElevatorMessage> pageMessages = new ArrayList<>();
    /**
     * The user's current selection, kept free of duplicate elevatorMessageId values by addSelected
     * and trimmed by updateMessage.
     */
    public List<ElevatorMessage> checkedMessages = new ArrayList<>();
    /**
     * Holds keys 1 and 2 from initFaultTypeNames; clear empties it, and the constructor is the
     * only caller of initFaultTypeNames in this class.
     */
    public SparseArray<String> faultTypeNames = new SparseArray<>();
    /**
     * Type 44 results with dataType 2 are appended here and searched by getFaultTypeDescription
     * and getFaultTypeKeyWord.
     */
    public List<DataAcquisition> dataAcquisitions = new ArrayList<>();
    /**
     * Type 44 results with dataType 7 are appended here and searched by the getHkLiftFault
     * methods; clear leaves this list as it is.
     */
    public List<DataAcquisition> dataAcquisitionCache = new ArrayList<>();
    /**
     * Taken from the TraceManager and used for string resources and for the preference reads and
     * writes of the elevator history.
     */
    public Context context;
    /**
     * The fault that the detail getters read; select methods and notifications replace the
     * reference, while setRemark, saveOverhaulFees and the device photo path write into it.
     */
    public ElevatorFault mTempFault;
    /**
     * The elevator that the detail getters read; selectLift stores a deep copy, while
     * selectScanElevator and selectHistoryElevator store the list element itself.
     */
    public ElevatorMessage mTempElevatorMessage;
    /**
     * Replaced by the Gson result of type 19 notifications, so every attribute getter checks it
     * for null before reading attribute or attributeTwo.
     */
    public ElevatorObject mTempElevatorObject;
    /**
     * Replaced by type 32 results only when parsing gives a non-null object; the get...Text
     * formatters read it.
     */
    public ElevatorEverydayStatistics mTempStatistics;

    /**
     * Both arguments are checked before any state is set up, so a null manager or listener throws
     * a RuntimeException and nothing is registered.
     */
    public ElevatorDataPresenter(TraceManager manager, BaseListener listener) {
        new ArrayList<>();
        if (manager == null) {
            throw new RuntimeException("EVNetwork client cannot be null!");
        }
        if (listener == null) {
            throw new RuntimeException("EVNetwork callback cannot be null!");
        }
        // The context has to be set before loadCachedElevators, which reads the saved history
        // through it.
        context = manager.getContext();
        mTempFault = new ElevatorFault();
        mTempElevatorMessage = new ElevatorMessage();
        mTempElevatorObject = new ElevatorObject();
        mTempStatistics = new ElevatorEverydayStatistics();
        // The blank selected objects above let the getters run before any selection without a
        // NullPointerException on mTempFault or mTempElevatorMessage.
        listeners.add(listener);
        loadCachedElevators();
        initFaultTypeNames();
        // Registration comes last so notifications only arrive once state exists; the singletons
        // keep this instance reachable until resetAll removes it.
        NetEngine.getInstance().addNetNotifyListener(this);
        DevEngine.getInstance().addDevNotifyListener(this);
    }

    /**
     * Maps call type 1 to the automatic alarm label and 2 to the manual alarm label, for
     * getCallTypeName and getCallTypes.
     */
    public final void initFaultTypeNames() {
        faultTypeNames.put(1, "自动报警");
        faultTypeNames.put(2, "人工报警");
    }

    /**
     * The anonymous TypeToken subclass captures the generic List<ElevatorMessage> type, so Gson
     * builds ElevatorMessage elements instead of generic maps.
     */
    public final void loadCachedElevators() {
        Type type = new TypeToken<List<ElevatorMessage>>() {
        }.getType();
        // clearElevatorHistory stores "" here, and Gson returns null for an empty or missing
        // string, which the check below handles.
        String faultJson = PrefsHelper.getHistoryElevator(context);
        List<ElevatorMessage> elevatorList = new Gson().fromJson(faultJson, type);
        // A null parse result leaves recentElevators empty instead of throwing.
        if (elevatorList != null) {
            recentElevators.addAll(elevatorList);
        }
    }

    /**
     * Returns elevatorId as last stored by a faultLift listType 3 result; clear resets it to 0.
     */
    @Override
    public long getFilterOrgId() {
        return elevatorId;
    }

    /**
     * Walks object, attribute and controlWay, returning "" at the first null link so views can
     * bind the result directly; the other attribute getters follow the same pattern.
     */
    @Override
    public String getControlWay() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getControlWay() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getControlWay();
    }

    /**
     * Builds "theme/manage/use/gateway" from the fault's elevator, for example ids 3 and 7 with
     * gateway "gw" give "theme/3/7/gw"; if any part is missing it returns "" instead of a partial
     * topic.
     */
    @Override
    public String getFaultSubTopic() {
        ElevatorMessage message = mTempFault.getElevatorMessage();
        if (message == null) {
            return "";
        }
        if (message.getManageCompanyId() == null) {
            return "";
        }
        if (message.getUseCompanyId() == null) {
            return "";
        }
        if (TextUtils.isEmpty(message.getGateway())) {
            return "";
        }
        return "theme/" + message.getManageCompanyId() + "/" + message.getUseCompanyId() + "/" + message.getGateway();
    }

    /**
     * state is set from lift-info listType 1; the unset value 0 maps to null, and any other byte
     * is returned boxed.
     */
    @Override
    public Byte getFaultFilter() {
        if (state == 0) {
            return null;
        } else {
            return state;
        }
    }

    /**
     * Returns attributeTwo's counterweightGauge, or "" if the object, attributeTwo or the value is
     * null.
     */
    @Override
    public String getCounterweightGauge() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getCounterweightGauge() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getCounterweightGauge();
    }

    /**
     * Reads the user equipment number of the fault's elevator; TextUtils.isEmpty treats null and
     * "" alike, so both give "".
     */
    @Override
    public String getElevatorName() {
        if (mTempFault.getElevatorMessage() == null) {
            return "";
        }
        if (TextUtils.isEmpty(mTempFault.getElevatorMessage().getUserEquipmentNumber())) {
            return "";
        }
        return mTempFault.getElevatorMessage().getUserEquipmentNumber();
    }

    /**
     * count comes from a faultLift listType 3 result; 0 maps to null, otherwise the boxed value is
     * returned.
     */
    @Override
    public Long getFilterFaultTypeId() {
        if (count.longValue() == 0L) {
            return null;
        } else {
            return count;
        }
    }

    /**
     * Returns attributeTwo's counterweightRail, or "" at the first null link.
     */
    @Override
    public String getCounterweightRail() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getCounterweightRail() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getCounterweightRail();
    }

    /**
     * Returns the elevator number of the fault's elevator, or "" when either is null.
     */
    @Override
    public String getFaultElevatorNumber() {
        if (mTempFault.getElevatorMessage() == null) {
            return "";
        }
        if (mTempFault.getElevatorMessage().getElevatorNumber() == null) {
            return "";
        }
        return mTempFault.getElevatorMessage().getElevatorNumber();
    }

    /**
     * Returns attributeTwo's doorWay, or "" at the first null link.
     */
    @Override
    public String getOpenMethod() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getDoorWay() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getDoorWay();
    }

    /**
     * flag is set from lift-info listType 1; 0 maps to null.
     */
    @Override
    public Byte getStatusFilter() {
        if (flag == 0) {
            return null;
        } else {
            return flag;
        }
    }

    /**
     * Returns the selected fault's end time, or "" when it is null.
     */
    @Override
    public String getEndTime() {
        if (mTempFault.getEndTime() == null) {
            return "";
        }
        return mTempFault.getEndTime();
    }

    /**
     * Returns updateTime, which lift-info listType 1 and 3 and type 36 results write; 0 maps to
     * null.
     */
    @Override
    public Long getAreaId() {
        if (updateTime == 0L) {
            return null;
        } else {
            return updateTime;
        }
    }

    /**
     * Unboxes faultManStatus and uses 0 when it is null.
     */
    @Override
    public byte getSingleFaultType() {
        return mTempFault.getFaultManStatus() == null ? 0 : mTempFault.getFaultManStatus();
    }

    /**
     * Maps faultManStatus 0, 1 and 2 to the un_captivity, captivity and not_get string resources;
     * null or any other value gives "".
     */
    @Override
    public String getTrapped() {
        Byte faultManStatus = mTempFault.getFaultManStatus();
        if (faultManStatus != null) {
            byte value = faultManStatus;
            if (value == 0) {
                return context.getResources().getString(R.string.un_captivity);
            }
            if (value == 1) {
                return context.getResources().getString(R.string.captivity);
            }
            if (value == 2) {
                return context.getResources().getString(R.string.not_get);
            }
        }
        return "";
    }

    /**
     * Page of elevatorList as set by the last lift-info listType 1 result.
     */
    @Override
    public int getCurrentPage() {
        return faultSearchPage;
    }

    @Override
    public int getOnlineAmount() {
        return onlineCount;
    }

    @Override
    public int getOfflineAmount() {
        return offlineCount;
    }

    @Override
    public int getFaultAmount() {
        return faultCount;
    }

    @Override
    public int getCallAmount() {
        return callCount;
    }

    /**
     * Sums the two counts from the type 8 result without the fault and call counts, for example 12
     * online and 3 offline give 15.
     */
    @Override
    public int getAllAmount() {
        return onlineCount + offlineCount;
    }

    /**
     * Returns attribute's dragWireRope, or "" at the first null link.
     */
    @Override
    public String getWireRope() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getDragWireRope() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getDragWireRope();
    }

    /**
     * Unlike the subscribe topic, this uses the gateway alone, for example "gw" gives "theme/gw",
     * and it needs no company ids.
     */
    @Override
    public String getFaultPubTopic() {
        ElevatorMessage message = mTempFault.getElevatorMessage();
        if (message == null) {
            return "";
        }
        if (TextUtils.isEmpty(message.getGateway())) {
            return "";
        }
        return "theme/" + message.getGateway();
    }

    /**
     * Returns attribute's factoryNumber, or "" at the first null link.
     */
    @Override
    public String getFactoryNumber() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getFactoryNumber() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getFactoryNumber();
    }

    /**
     * Returns the value stored by setPhotoName, held in accessToken.
     */
    @Override
    public String getPhotoName() {
        return accessToken;
    }

    /**
     * Builds the same three-part topic as getFaultSubTopic from the selected fault's elevator,
     * with the same "" on any missing part.
     */
    @Override
    public String getElevatorTopic() {
        ElevatorMessage message = mTempFault.getElevatorMessage();
        if (message == null) {
            return "";
        }
        if (message.getManageCompanyId() == null) {
            return "";
        }
        if (message.getUseCompanyId() == null) {
            return "";
        }
        if (TextUtils.isEmpty(message.getGateway())) {
            return "";
        }
        return "theme/" + message.getManageCompanyId() + "/" + message.getUseCompanyId() + "/" + message.getGateway();
    }

    /**
     * Page of faultListB as set by faultLift listType 1.
     */
    @Override
    public int getCurrentFaultPage() {
        return faultListPage;
    }

    /**
     * Ceiling of faultListTotal over 5 rows per page: 12 gives 3, 10 gives 2 and 0 gives 0.
     */
    @Override
    public int getCurrentFaultTotalPage() {
        if (faultListTotal % 5 == 0) {
            return faultListTotal / 5;
        }
        return faultListTotal / 5 + 1;
    }

    /**
     * Counts the rows of the loaded page only; the server total is held in faultSearchTotal.
     */
    @Override
    public int getLiftCount() {
        return elevatorList.size();
    }

    /**
     * imageUrl is stored from lift-info listType 2 and type 36; "" and the literal text "null"
     * both count as unset and give null.
     */
    @Override
    public String getElevatorMessageKeyword() {
        if (TextUtils.isEmpty(imageUrl) || TextUtils.equals(imageUrl, "null")) {
            return null;
        }
        return imageUrl;
    }

    @Override
    public String getCapacity() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getCapacity() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getCapacity();
    }

    /**
     * address is set from faultLift listType 3; "" and "null" give null.
     */
    @Override
    public String getFilterMaintenance() {
        if (TextUtils.isEmpty(address) || TextUtils.equals(address, "null")) {
            return null;
        }
        return address;
    }

    /**
     * serialNo is set from the faultLift address field in listType 4 results; "" and "null" give
     * null.
     */
    @Override
    public String getFaultStartTime() {
        if (TextUtils.isEmpty(serialNo) || TextUtils.equals(serialNo, "null")) {
            return null;
        }
        return serialNo;
    }

    /**
     * model is set from the faultLift remark field in listType 4 results; "" and "null" give null.
     */
    @Override
    public String getFaultDid() {
        if (TextUtils.isEmpty(model) || TextUtils.equals(model, "null")) {
            return null;
        }
        return model;
    }

    /**
     * fixer is set from the faultLift phone field in listType 4 results; "" and "null" give null.
     */
    @Override
    public String getFaultEndTime() {
        if (TextUtils.isEmpty(fixer) || TextUtils.equals(fixer, "null")) {
            return null;
        }
        return fixer;
    }

    /**
     * remark is set from faultLift listType 3; "" and "null" give null.
     */
    @Override
    public String getFilterKeyWord() {
        if (TextUtils.isEmpty(remark) || TextUtils.equals(remark, "null")) {
            return null;
        }
        return remark;
    }

    /**
     * phone is set from faultLift listType 3; "" and "null" give null.
     */
    @Override
    public String getFilterInstalUnit() {
        if (TextUtils.isEmpty(phone) || TextUtils.equals(phone, "null")) {
            return null;
        }
        return phone;
    }

    /**
     * elevatorName is set from faultLift listType 3; "" and "null" give null.
     */
    @Override
    public String getFilterElevatorNumber() {
        if (TextUtils.isEmpty(elevatorName) || TextUtils.equals(elevatorName, "null")) {
            return null;
        }
        return elevatorName;
    }

    /**
     * faultType is set from faultLift listType 3; 0 maps to null.
     */
    @Override
    public Byte getFilterStatus() {
        if (faultType == 0) {
            return null;
        } else {
            return faultType;
        }
    }

    /**
     * status is set from faultLift listType 3; 0 maps to null.
     */
    @Override
    public Byte getStatusByteValue() {
        if (status == 0) {
            return null;
        } else {
            return status;
        }
    }

    /**
     * level is set from the faultLift faultType field in listType 4 results; 0 maps to null.
     */
    @Override
    public Byte getFaultCallType() {
        if (level == 0) {
            return null;
        } else {
            return level;
        }
    }

    /**
     * Returns the live list rather than a copy, so a caller changing it changes this presenter's
     * state.
     */
    @Override
    public List<ElevatorFault> getCurrentFaultList() {
        return faultListB;
    }

    /**
     * Live faultListA, the rows that selectFault indexes into.
     */
    @Override
    public List<ElevatorFault> getFaults() {
        return faultListA;
    }

    /**
     * Live faultListD, the rows that selectFaultRecord indexes into.
     */
    @Override
    public List<ElevatorFault> getFaultRecordList() {
        return faultListD;
    }

    /**
     * The selected fault itself, so edits by the caller are seen by every fault getter.
     */
    @Override
    public ElevatorFault getElevatorFault() {
        return mTempFault;
    }

    /**
     * Live faultListC, the rows that selectHandleFault indexes into.
     */
    @Override
    public List<ElevatorFault> getHandleFaultList() {
        return faultListC;
    }

    /**
     * Reads from the selected fault, so it shows what saveOverhaulFees last attached or what the
     * fault held when parsed.
     */
    @Override
    public List<OverhaulFee> getOverhaulFees() {
        return mTempFault.getOverhaulFees();
    }

    /**
     * createTime is set from type 36 results; 0 maps to null.
     */
    @Override
    public Long getCompanyId() {
        if (createTime == 0L) {
            return null;
        } else {
            return createTime;
        }
    }

    /**
     * Unboxes faultStatus and uses 0 when it is null.
     */
    @Override
    public byte getSelectedFaultStatus() {
        return mTempFault.getFaultStatus() == null ? 0 : mTempFault.getFaultStatus();
    }

    /**
     * Returns 0 when the selected fault has no id yet, as with the blank fault after
     * clearFaultData.
     */
    @Override
    public long getFaultId() {
        return mTempFault.getFaultId() == null ? 0L : mTempFault.getFaultId().longValue();
    }

    @Override
    public String getStartTime() {
        if (mTempFault.getStartTime() == null) {
            return "";
        }
        return mTempFault.getStartTime();
    }

    /**
     * total is set from the faultLift count field in listType 4 results; 0 maps to null.
     */
    @Override
    public Long getFaultTypeId() {
        if (total.longValue() == 0L) {
            return null;
        } else {
            return total;
        }
    }

    /**
     * An index at or past the end of elevatorList gives 0, as does a null elevator type.
     */
    @Override
    public Byte getElevatorType(int index) {
        if (index >= elevatorList.size()) {
            return (byte) 0;
        }
        if (elevatorList.get(index).getElevatorType() != null) {
            return elevatorList.get(index).getElevatorType().byteValue();
        }
        return (byte) 0;
    }

    /**
     * Unlike getElevatorType, a row with no status gives null rather than 0.
     */
    @Override
    public Byte getStatus(int index) {
        if (index >= elevatorList.size()) {
            return (byte) 0;
        }
        return elevatorList.get(index).getElevatorStatus();
    }

    /**
     * Returns "" for an index past the end or a missing user equipment number.
     */
    @Override
    public String getLiftUserNumber(int index) {
        if (index >= elevatorList.size()) {
            return "";
        }
        if (elevatorList.get(index).getUserEquipmentNumber() != null) {
            return elevatorList.get(index).getUserEquipmentNumber();
        }
        return "";
    }

    @Override
    public String getLiftNumber(int index) {
        if (index >= elevatorList.size()) {
            return "";
        }
        if (elevatorList.get(index).getElevatorNumber() != null) {
            return elevatorList.get(index).getElevatorNumber();
        }
        return "";
    }

    /**
     * Only null is checked, so a gateway of "" still gives "theme/".
     */
    @Override
    public String getGateway(int index) {
        if (index >= elevatorList.size()) {
            return "";
        }
        if (elevatorList.get(index).getGateway() != null) {
            return "theme/" + elevatorList.get(index).getGateway();
        }
        return "";
    }

    /**
     * Reads useCompanyName of the row's maintenance company; a missing company or name gives "".
     */
    @Override
    public String getMaintainCompany(int index) {
        if (index >= elevatorList.size()) {
            return "";
        }
        if (elevatorList.get(index).getMaintenanceCompany() != null) {
            if (elevatorList.get(index).getMaintenanceCompany().getUseCompanyName() != null) {
                return elevatorList.get(index).getMaintenanceCompany().getUseCompanyName();
            }
        }
        return "";
    }

    /**
     * Maps faultSource 1 to the auto_call resource and 2 to artificial_call; other values or null
     * give "".
     */
    @Override
    public String getCallType() {
        if (mTempFault.getFaultSource() != null) {
            byte faultSource = mTempFault.getFaultSource();
            if (faultSource == 1) {
                return context.getResources().getString(R.string.auto_call);
            }
            if (faultSource == 2) {
                return context.getResources().getString(R.string.artificial_call);
            }
        }
        return "";
    }

    @Override
    public String getFireProtection() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getFireProtection() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getFireProtection();
    }

    /**
     * Appends the maintenance suffix to the row's next maintenance time, or gives "" when
     * elevatorLast or that time is null.
     */
    @Override
    public String getMaintainDate(int index) {
        if (index >= elevatorList.size()) {
            return "";
        }
        if (elevatorList.get(index).getElevatorLast() != null) {
            if (elevatorList.get(index).getElevatorLast().getNextMaintenanceTime() != null) {
                return elevatorList.get(index).getElevatorLast().getNextMaintenanceTime() + "维保";
            }
        }
        return "";
    }

    /**
     * Group name of the selected elevator's maintenance group, or "" when either is null.
     */
    @Override
    public String getMaintainGroup() {
        if (mTempElevatorMessage.getMaintenanceGroup() != null) {
            if (mTempElevatorMessage.getMaintenanceGroup().getGroupName() != null) {
                return mTempElevatorMessage.getMaintenanceGroup().getGroupName();
            }
        }
        return "";
    }

    @Override
    public String getTransportWay() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getKindDrive() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getKindDrive();
    }

    /**
     * Builds the three-part topic from the selected elevator; a null gateway gives "".
     */
    @Override
    public String getSubLiftTheme() {
        if (mTempElevatorMessage.getGateway() == null) {
            return "";
        }
        return "theme/" + mTempElevatorMessage.getManageCompanyId() + "/" + mTempElevatorMessage.getUseCompanyId() + "/" + mTempElevatorMessage.getGateway();
    }

    /**
     * Collects one topic per elevatorList row that has both company ids and a non-empty gateway,
     * so with 4 rows and one lacking a gateway it returns 3 topics.
     */
    @Override
    public String[] getGateways() {
        List<String> pathList = new ArrayList<>();
        for (ElevatorMessage message : elevatorList) {
            if (message.getManageCompanyId() != null) {
                if (message.getUseCompanyId() != null) {
                    if (!TextUtils.isEmpty(message.getGateway())) {
                        pathList.add("theme/" + message.getManageCompanyId() + "/" + message.getUseCompanyId() + "/" + message.getGateway());
                    }
                }
            }
        }
        // Copies the collected topics into an array of exactly the collected size.
        String[] stringArray = new String[pathList.size()];
        for (int i = 0; i < stringArray.length; i++) {
            stringArray[i] = pathList.get(i);
        }
        return stringArray;
    }

    /**
     * "theme/" plus the selected elevator's gateway, or "" when the gateway is null.
     */
    @Override
    public String getGatewayId() {
        if (mTempElevatorMessage.getGateway() == null) {
            return "";
        }
        return "theme/" + mTempElevatorMessage.getGateway();
    }

    /**
     * "theme/" plus the selected fault's gateway, or "" when the elevator or gateway is null.
     */
    @Override
    public String getGatewayTopic() {
        if (mTempFault.getElevatorMessage() != null) {
            if (mTempFault.getElevatorMessage().getGateway() != null) {
                return "theme/" + mTempFault.getElevatorMessage().getGateway();
            }
        }
        return "";
    }

    /**
     * Logs the first test date before returning it, giving "" when it is null.
     */
    @Override
    public String getUseDate() {
        EventLog.logInfo(TAG, "this.mTempElevatorMessage.getFirstTestDate() -> " + mTempElevatorMessage.getFirstTestDate());
        if (mTempElevatorMessage.getFirstTestDate() == null) {
            return "";
        }
        return mTempElevatorMessage.getFirstTestDate();
    }

    /**
     * Returns the gateway code of the selected elevator, or "" when it is null.
     */
    @Override
    public String getTransceiverCode() {
        if (mTempElevatorMessage.getGatewayCode() == null) {
            return "";
        }
        return mTempElevatorMessage.getGatewayCode();
    }

    /**
     * faultImg holds one name or several separated by commas; an empty value gives an empty list.
     */
    @Override
    public List<String> getImageNames() {
        List<String> pathList = new ArrayList<>();
        String faultImg = mTempFault.getFaultImg();
        if (!TextUtils.isEmpty(faultImg)) {
            // String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two names, while
            // "a,,b" keeps an empty middle entry.
            if (faultImg.contains(",")) {
                String[] split = faultImg.split(",");
                for (String aSplit : split) {
                    Collections.addAll(pathList, aSplit);
                }
            } else {
                pathList.add(faultImg);
            }
        }
        EventLog.logInfo(TAG, "server img -> " + mTempFault.getFaultImg());
        EventLog.logInfo(TAG, "pathList -> " + pathList.size());
        return pathList;
    }

    /**
     * Collects directory names of calls with status 1 and skips entries with an empty name.
     */
    @Override
    public List<String> getDeviceVideos() {
        List<String> pathList = new ArrayList<>();
        for (FaultCall faultCall : faultCalls) {
            if (TextUtils.isEmpty(faultCall.getFaultDirName())) {
                continue;
            }
            if (faultCall.getFaultCallStatus().byteValue() == 1) {
                pathList.add(faultCall.getFaultDirName());
            }
        }
        return pathList;
    }

    /**
     * Same scan as getDeviceVideos but for calls with status 2.
     */
    @Override
    public List<String> getUploadedVideos() {
        List<String> values = new ArrayList<>();
        for (FaultCall faultCall : faultCalls) {
            if (TextUtils.isEmpty(faultCall.getFaultDirName())) {
                continue;
            }
            if (faultCall.getFaultCallStatus().byteValue() == 2) {
                values.add(faultCall.getFaultDirName());
            }
        }
        return values;
    }

    /**
     * Returns 0 when the selected elevator has no id, as with the blank message after clearState.
     */
    @Override
    public long getLiftId() {
        return mTempElevatorMessage.getElevatorMessageId() == null ? 0 : mTempElevatorMessage.getElevatorMessageId();
    }

    /**
     * Returns attribute's tractionMachine, or "" at the first null link.
     */
    @Override
    public String getFormatText() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getTractionMachine() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getTractionMachine();
    }

    /**
     * Converts the lowest floor to text, or gives "" when it is null.
     */
    @Override
    public String getLowFloor() {
        if (mTempElevatorMessage.getLowestFloor() == null) {
            return "";
        }
        return String.valueOf(mTempElevatorMessage.getLowestFloor());
    }

    @Override
    public String getUseCompany() {
        if (mTempElevatorMessage.getUseCompany() == null) {
            return "";
        }
        if (mTempElevatorMessage.getUseCompany().getUseCompanyName() == null) {
            return "";
        }
        return mTempElevatorMessage.getUseCompany().getUseCompanyName();
    }

    @Override
    public String getMaintain() {
        if (mTempElevatorMessage.getMaintenanceCompany() == null) {
            return "";
        }
        if (mTempElevatorMessage.getMaintenanceCompany().getUseCompanyName() == null) {
            return "";
        }
        return mTempElevatorMessage.getMaintenanceCompany().getUseCompanyName();
    }

    @Override
    public String getMake() {
        if (mTempElevatorMessage.getMakeCompany() == null) {
            return "";
        }
        if (mTempElevatorMessage.getMakeCompany().getUseCompanyName() == null) {
            return "";
        }
        return mTempElevatorMessage.getMakeCompany().getUseCompanyName();
    }

    @Override
    public String getElevatorNumber() {
        if (mTempElevatorMessage.getElevatorNumber() == null) {
            return "";
        }
        return mTempElevatorMessage.getElevatorNumber();
    }

    /**
     * Narrows the elevator type to a byte, using 0 when it is null.
     */
    @Override
    public Byte getLiftType() {
        return mTempElevatorMessage.getElevatorType() == null ? (byte) 0 : mTempElevatorMessage.getElevatorType().byteValue();
    }

    /**
     * Returns the fault's dataName, or "" when it is null.
     */
    @Override
    public String getFaultType() {
        if (mTempFault.getDataName() == null) {
            return "";
        }
        return mTempFault.getDataName();
    }

    @Override
    public String getGatewayKey() {
        if (mTempElevatorMessage.getGateway() == null) {
            return "";
        }
        return mTempElevatorMessage.getGateway();
    }

    @Override
    public String getPropertyCompany() {
        if (mTempElevatorMessage.getPropertyCompany() == null) {
            return "";
        }
        return mTempElevatorMessage.getPropertyCompany();
    }

    /**
     * Converts elevatorLayer to text; getMaxStop returns the same value as an Integer.
     */
    @Override
    public String getAllFloor() {
        if (mTempElevatorMessage.getElevatorLayer() == null) {
            return "";
        }
        return String.valueOf(mTempElevatorMessage.getElevatorLayer());
    }

    /**
     * Gives 0 when elevatorLayer is null; getMinStop does the same with the lowest floor.
     */
    @Override
    public Integer getMaxStop() {
        if (mTempElevatorMessage.getElevatorLayer() == null) {
            return 0;
        }
        return mTempElevatorMessage.getElevatorLayer().intValue();
    }

    @Override
    public Integer getMinStop() {
        if (mTempElevatorMessage.getLowestFloor() == null) {
            return 0;
        }
        return mTempElevatorMessage.getLowestFloor().intValue();
    }

    @Override
    public String getAddress() {
        if (mTempElevatorMessage.getEquipmentAddress() == null) {
            return "";
        }
        return mTempElevatorMessage.getEquipmentAddress();
    }

    @Override
    public String getEquipmentLocation() {
        if (mTempElevatorMessage.getMountedPlaces() == null) {
            return "";
        }
        return mTempElevatorMessage.getMountedPlaces();
    }

    @Override
    public String getModel() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getElevatorModel() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getElevatorModel();
    }

    @Override
    public String getElevatorPower() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getElevatorPower() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getElevatorPower();
    }

    /**
     * SparseArray.get gives null for a key that is not present, for example 3.
     */
    @Override
    public String getCallTypeName(int index) {
        return faultTypeNames.get(index);
    }

    /**
     * Returns the live map, so callers see clear emptying it.
     */
    @Override
    public SparseArray<String> getCallTypes() {
        return faultTypeNames;
    }

    @Override
    public String getAlterCompany() {
        if (mTempElevatorMessage.getRemouldUnit() == null) {
            return "";
        }
        return mTempElevatorMessage.getRemouldUnit();
    }

    @Override
    public String getRepairPhone() {
        if (mTempElevatorMessage.getRepairPhone() == null) {
            return "";
        }
        return mTempElevatorMessage.getRepairPhone();
    }

    @Override
    public String getTractionBelt() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getDragBand() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getDragBand();
    }

    @Override
    public String getDrag() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getDragType() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getDragType();
    }

    @Override
    public String getControlCabinetLocation() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getControlCabinetPosition() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getControlCabinetPosition();
    }

    @Override
    public String getControlDevice() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getControlDevice() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getControlDevice();
    }

    @Override
    public String getPitDepth() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getPitDepth() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getPitDepth();
    }

    @Override
    public String getCarPlatformGauge() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getCarPlatformGauge() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getCarPlatformGauge();
    }

    @Override
    public String getCarPlatformDepth() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getCarPlatformDepth() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getCarPlatformDepth();
    }

    @Override
    public String getMessageWay() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getMessageWay() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getMessageWay();
    }

    @Override
    public String getLiftName() {
        if (mTempElevatorMessage.getUserEquipmentNumber() == null) {
            return "";
        }
        return mTempElevatorMessage.getUserEquipmentNumber();
    }

    @Override
    public String getUseCode() {
        if (mTempElevatorMessage.getUsePermit() == null) {
            return "";
        }
        return mTempElevatorMessage.getUsePermit();
    }

    @Override
    public String getCollectorEquipment() {
        if (mTempElevatorMessage.getCollectorUse() == null) {
            return "";
        }
        return mTempElevatorMessage.getCollectorUse();
    }

    @Override
    public String getSecondPropertyCompany() {
        if (mTempElevatorMessage.getUnitsInstalled() == null) {
            return "";
        }
        return mTempElevatorMessage.getUnitsInstalled();
    }

    @Override
    public String getElevatorAddress() {
        if (mTempFault.getElevatorMessage() == null) {
            return "";
        }
        if (TextUtils.isEmpty(mTempFault.getElevatorMessage().getEquipmentAddress())) {
            return "";
        }
        return mTempFault.getElevatorMessage().getEquipmentAddress();
    }

    /**
     * faultRemark holds JSON that is parsed into MqttData and rendered by DataResolveUtil; an
     * empty remark gives "" without parsing.
     */
    @Override
    public String getElevatorData() {
        if (TextUtils.isEmpty(mTempFault.getFaultRemark())) {
            return "";
        }
        EventLog.logInfo(TAG, "remark --> " + mTempFault.getFaultRemark());
        MqttData message;
        try {
            // Any exception from parsing or rendering is logged and the method falls through to
            // "".
            message = new Gson().fromJson(mTempFault.getFaultRemark(), MqttData.class);
            return DataResolveUtil.resolveMqttData(message);
        } catch (Exception e) {
            EventLog.logInfo(TAG, "e --> " + e);
        }
        return "";
    }

    @Override
    public String getSpeed() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttribute().getRatedSpeed() == null) {
            return "";
        }
        return mTempElevatorObject.getAttribute().getRatedSpeed();
    }

    @Override
    public String getTopHeight() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getTopHeight() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getTopHeight();
    }

    @Override
    public String getMakeNorm() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getMakeNorm() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getMakeNorm();
    }

    /**
     * Ceiling of messageListTotal over 20 rows per page, for example 45 gives 3.
     */
    @Override
    public int getScanPageCount() {
        if (messageListTotal % 20 == 0) {
            return messageListTotal / 20;
        }
        return messageListTotal / 20 + 1;
    }

    /**
     * Ceiling of faultSearchTotal over 10, which matches the number of entries onNotify puts in
     * pageIndexes.
     */
    @Override
    public int getTotalPages() {
        if (faultSearchTotal % 10 == 0) {
            return faultSearchTotal / 10;
        }
        return faultSearchTotal / 10 + 1;
    }

    @Override
    public int getElevatorMessagePage() {
        return messageListPage;
    }

    /**
     * Divides scanListTotal, the total of faultListD, by 5 rows per page with rounding up.
     */
    @Override
    public int getFaultRecordPageCount() {
        if (scanListTotal % 5 == 0) {
            return scanListTotal / 5;
        }
        return scanListTotal / 5 + 1;
    }

    /**
     * Returns the value stored by setUploadVideo, held in currentTheme.
     */
    @Override
    public String getUploadVideo() {
        return currentTheme;
    }

    @Override
    public List<ElevatorMessage> getNotGroupLiftList() {
        return pageMessages;
    }

    @Override
    public List<ElevatorMessage> getElevatorHistory() {
        return recentElevators;
    }

    /**
     * True only when the selected fault reports more than zero uploaded videos; a null count gives
     * false.
     */
    @Override
    public boolean hasFaultCall() {
        if (mTempFault.getUpVideoSum() == null) {
            return false;
        }
        return mTempFault.getUpVideoSum() > 0L;
    }

    /**
     * Total rows behind faultListB from the last type 9 or listType 1 result.
     */
    @Override
    public int getFaultCount() {
        return faultListTotal;
    }

    /**
     * Joins the checked ids with commas and then drops the last character, for example ids 5 and 9
     * build "5,9," and return "5,9".
     */
    @Override
    public String getSelectedLiftIds() {
        StringBuffer buffer = new StringBuffer();
        for (ElevatorMessage faultMessage : checkedMessages) {
            buffer.append(faultMessage.getElevatorMessageId()).append(",");
        }
        String ids = buffer.toString();
        ids = ids.substring(0, ids.length() - 1);
        return ids;
    }

    @Override
    public int getHandleFaultPage() {
        return repairListPage;
    }

    /**
     * Ceiling of repairListTotal over 5 rows per page.
     */
    @Override
    public int getHandleFaultTotalPage() {
        if (repairListTotal % 5 == 0) {
            return repairListTotal / 5;
        }
        return repairListTotal / 5 + 1;
    }

    @Override
    public int getFaultPage() {
        return scanListPage;
    }

    @Override
    public int getFaultPageNum() {
        return pendingListPage;
    }

    /**
     * Ceiling of pageMessageTotal over 10, the page count of repairSelection.
     */
    @Override
    public int getPageCount() {
        if (pageMessageTotal % 10 == 0) {
            return pageMessageTotal / 10;
        }
        return pageMessageTotal / 10 + 1;
    }

    /**
     * Returns pendingListTotal, the server total of faultListA, not faultListTotal.
     */
    @Override
    public int getFaultTotal() {
        return pendingListTotal;
    }

    /**
     * Ceiling of pendingListTotal over 5 rows per page.
     */
    @Override
    public int getFaultPageCount() {
        if (pendingListTotal % 5 == 0) {
            return pendingListTotal / 5;
        }
        return pendingListTotal / 5 + 1;
    }

    @Override
    public int getPageNum() {
        return pageNumber;
    }

    @Override
    public int getNotGroupPageNum() {
        return statisticsPage;
    }

    /**
     * Ceiling of statisticsTotal over 10, the page count of pageMessages.
     */
    @Override
    public int getNotGroupPageCount() {
        if (statisticsTotal % 10 == 0) {
            return statisticsTotal / 10;
        }
        return statisticsTotal / 10 + 1;
    }

    /**
     * Unlike getDeviceVideos, this does not skip empty directory names, so it can report true
     * while that list is empty.
     */
    @Override
    public boolean hasDeviceVideo() {
        for (FaultCall faultCall : faultCalls) {
            if (faultCall.getFaultCallStatus().byteValue() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<ElevatorMessage> getGroupLiftList() {
        return messageSelection;
    }

    /**
     * Ceiling of leaderListTotal over 10, the page count of messageSelection.
     */
    @Override
    public int getGroupPageCount() {
        if (leaderListTotal % 10 == 0) {
            return leaderListTotal / 10;
        }
        return leaderListTotal / 10 + 1;
    }

    @Override
    public List<ElevatorMessage> getLiftList() {
        return repairSelection;
    }

    @Override
    public int getGroupPageNum() {
        return leaderListPage;
    }

    /**
     * Reads faultRepairAfter, the field that setRemark writes.
     */
    @Override
    public String getRemark() {
        if (mTempFault.getFaultRepairAfter() == null) {
            return "";
        }
        return mTempFault.getFaultRepairAfter();
    }

    @Override
    public List<PageIndex> getPageIndexList() {
        return pageIndexes;
    }

    /**
     * True until a type 39 result fills runtimeMap; an empty result keeps it true.
     */
    @Override
    public boolean needFaultStatistics() {
        return runtimeMap.isEmpty();
    }

    /**
     * Scans every leader without stopping, so the last one with leader type 1 wins; with none it
     * gives "". The types 2 to 4 variants work the same way.
     */
    @Override
    public String getResponsibility1() {
        String userName = "";
        for (LeaderElevator leaderElevator : leaderElevators) {
            if (leaderElevator.getLeaderType().byteValue() == 1) {
                userName = leaderElevator.getUserName();
            }
        }
        return userName;
    }

    @Override
    public String getResponsibility2() {
        String userName = "";
        for (LeaderElevator leaderElevator : leaderElevators) {
            if (leaderElevator.getLeaderType().byteValue() == 2) {
                userName = leaderElevator.getUserName();
            }
        }
        return userName;
    }

    @Override
    public String getResponsibility3() {
        String userName = "";
        for (LeaderElevator leaderElevator : leaderElevators) {
            if (leaderElevator.getLeaderType().byteValue() == 3) {
                userName = leaderElevator.getUserName();
            }
        }
        return userName;
    }

    /**
     * Online means an elevator status of exactly 1 on the selected elevator.
     */
    @Override
    public boolean isOnline() {
        return mTempElevatorMessage.getElevatorStatus().byteValue() == 1;
    }

    @Override
    public String getResponsibility4() {
        String userName = "";
        for (LeaderElevator leaderElevator : leaderElevators) {
            if (leaderElevator.getLeaderType().byteValue() == 4) {
                userName = leaderElevator.getUserName();
            }
        }
        return userName;
    }

    /**
     * True until a type 40 result fills distanceMap.
     */
    @Override
    public boolean needCallStatistics() {
        return distanceMap.isEmpty();
    }

    @Override
    public String getLiftHeight() {
        if (mTempElevatorObject == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo() == null) {
            return "";
        }
        if (mTempElevatorObject.getAttributeTwo().getLiftHeight() == null) {
            return "";
        }
        return mTempElevatorObject.getAttributeTwo().getLiftHeight();
    }

    /**
     * True until a type 33 result fills everydayStatistics or after clearState empties it.
     */
    @Override
    public boolean needStatistics() {
        return everydayStatistics.isEmpty();
    }

    /**
     * Stops further onNotify calls but keeps all data; clear is the separate step that resets
     * state.
     */
    @Override
    public void resetAll() {
        listeners.clear();
        NetEngine.getInstance().removeNetNotifyListener(this);
        DevEngine.getInstance().removeDevNotifyListener(this);
    }

    @Override
    public void setPhotoName(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Clears the in-memory history and saves "" so a later loadCachedElevators finds nothing.
     */
    @Override
    public void clearElevatorHistory() {
        recentElevators.clear();
        // The saved history is overwritten with "", which Gson reads back as null.
        PrefsHelper.setHistoryElevator(context, "");
    }

    /**
     * Writes into the selected fault, which getRemark reads back.
     */
    @Override
    public void setRemark(String name) {
        mTempFault.setFaultRepairAfter(name);
    }

    /**
     * Removes the first checked entry whose boxed id equals the message's id; other fields are not
     * compared.
     */
    @Override
    public void updateMessage(ElevatorMessage message) {
        for (ElevatorMessage faultMessage : checkedMessages) {
            if (faultMessage.getElevatorMessageId().equals(message.getElevatorMessageId())) {
                checkedMessages.remove(faultMessage);
                // Leaving the loop right after the removal keeps the for-each iterator from
                // failing with ConcurrentModificationException on its next step.
                break;
            }
        }
    }

    @Override
    public void clearSelected() {
        checkedMessages.clear();
    }

    @Override
    public void clearLiftList() {
        repairSelection.clear();
    }

    /**
     * Swaps in a blank elevator message and drops the daily statistics, so needStatistics becomes
     * true again.
     */
    @Override
    public void clearState() {
        mTempElevatorMessage = new ElevatorMessage();
        everydayStatistics.clear();
    }

    /**
     * Stores a deep copy, so edits to the selected fault do not reach the faultListB row; if
     * copying throws, the trace is printed and mTempFault keeps its previous value.
     */
    @Override
    public boolean selectCurrentFault(int index) {
        if (index >= faultListB.size()) {
            return false;
        }
        try {
            // The cast to Serializable assumes ElevatorFault supports Java serialization, which
            // deepCopy relies on.
            mTempFault = (ElevatorFault) SerializeUtil.deepCopy((Serializable) faultListB.get(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTempFault != null;
    }

    @Override
    public boolean isLiftEnabled(int index) {
        if (index >= elevatorList.size()) {
            return false;
        }
        return elevatorList.get(index).getElevatorStatus().byteValue() == 1;
    }

    /**
     * Stores the list element itself, so later edits through mTempFault also change the faultListD
     * row.
     */
    @Override
    public boolean selectFaultRecord(int index) {
        if (index >= faultListD.size()) {
            return false;
        }
        mTempFault = faultListD.get(index);
        return mTempFault != null;
    }

    /**
     * Adds the scanned elevator to a history of at most three, matched by elevator number; for
     * example [A,B,C] plus D becomes [B,C,D].
     */
    @Override
    public boolean selectScanElevator(int index) {
        if (index >= scanList.size()) {
            return false;
        }
        boolean flag = false;
        for (ElevatorMessage elevatorMessage : recentElevators) {
            if (TextUtils.equals(elevatorMessage.getElevatorNumber(), scanList.get(index).getElevatorNumber())) {
                flag = true;
            }
        }
        if (!flag) {
            // Eviction removes index 0, the oldest entry, only when the list holds exactly three.
            if (recentElevators.size() == 3) {
                recentElevators.remove(0);
            }
            recentElevators.add(scanList.get(index));
            mTempElevatorMessage = scanList.get(index);
            // The return value is the result of saving the history JSON to preferences.
            return PrefsHelper.setHistoryElevator(context, new Gson().toJson(recentElevators));
        }
        // An elevator already in the history is selected without reordering the history or saving
        // it again.
        mTempElevatorMessage = scanList.get(index);
        return true;
    }

    /**
     * A null fault status counts as no fault; only the value 1 counts as a fault.
     */
    @Override
    public boolean isFault(int index) {
        if (index >= elevatorList.size()) {
            return false;
        }
        return elevatorList.get(index).getElevatorFaultStatus() != null && elevatorList.get(index).getElevatorFaultStatus().byteValue() == 1;
    }

    @Override
    public boolean selectHandleFault(int index) {
        if (index >= faultListC.size()) {
            return false;
        }
        mTempFault = faultListC.get(index);
        return mTempFault != null;
    }

    @Override
    public boolean selectFault(int index) {
        if (index >= faultListA.size()) {
            return false;
        }
        mTempFault = faultListA.get(index);
        return mTempFault != null;
    }

    /**
     * Stores a deep copy of the elevatorList row; if copying throws, mTempElevatorMessage keeps
     * its previous value.
     */
    @Override
    public boolean selectLift(int index) {
        if (index >= elevatorList.size()) {
            return false;
        }
        try {
            mTempElevatorMessage = (ElevatorMessage) SerializeUtil.deepCopy((Serializable) elevatorList.get(index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mTempElevatorMessage != null;
    }

    /**
     * Stores the history element itself, not a copy.
     */
    @Override
    public boolean selectHistoryElevator(int index) {
        if (index >= recentElevators.size()) {
            return false;
        }
        mTempElevatorMessage = recentElevators.get(index);
        return mTempElevatorMessage != null;
    }

    @Override
    public void clearOverhaulFees() {
        overhaulFees.clear();
    }

    /**
     * An empty staging list leaves the fault's existing fees as they were.
     */
    @Override
    public void saveOverhaulFees() {
        if (!overhaulFees.isEmpty()) {
            mTempFault.setOverhaulFees(overhaulFees);
        }
        EventLog.logInfo(TAG, "OverhaulFees --> " + mTempFault.getOverhaulFees());
    }

    /**
     * Builds a fee from the given part name, count, amount and maintenance id; every fee added
     * here gets overhaul type 2.
     */
    @Override
    public void addOverhaulFee(int index, String mWord, int number, double amount, long id) {
        OverhaulFee overhaulFee = new OverhaulFee();
        overhaulFee.setPartsName(mWord);
        overhaulFee.setPartsNumber(number);
        overhaulFee.setPartsFees(amount);
        overhaulFee.setMaintenanceId(id);
        // Byte.valueOf("2") parses the text into the byte value 2.
        overhaulFee.setOverhaulType(Byte.valueOf("2"));
        overhaulFees.add(overhaulFee);
    }

    /**
     * Stores the value in currentTheme, which getUploadVideo returns.
     */
    @Override
    public void setUploadVideo(String elevatorName) {
        currentTheme = elevatorName;
    }

    /**
     * Empties faultListA, the list behind getFaults and selectFault.
     */
    @Override
    public void saveElevators() {
        if (faultListA != null) {
            faultListA.clear();
        }
    }

    /**
     * Returns every field to its starting value, but listeners and engine registrations stay, and
     * pageIndexes and dataAcquisitionCache keep their contents.
     */
    @Override
    public void clear() {
        elevatorId = 0L;
        // String filters go back to "", which their getters report as null, and numeric filters go
        // back to 0, which their getters also report as null.
        elevatorName = "";
        address = "";
        phone = "";
        faultType = 0;
        status = 0;
        remark = "";
        level = 0;
        count = 0L;
        model = "";
        serialNo = "";
        total = 0L;
        fixer = "";
        flag = 0;
        state = 0;
        createTime = 0L;
        updateTime = 0L;
        imageUrl = "";
        // Counts and totals return to 0 and pages return to 1, so the page-count getters give 0
        // until new results arrive.
        onlineCount = 0;
        offlineCount = 0;
        faultCount = 0;
        callCount = 0;
        faultListPage = 1;
        faultListTotal = 0;
        repairListPage = 1;
        repairListTotal = 0;
        scanListPage = 1;
        scanListTotal = 0;
        pendingListPage = 1;
        pendingListTotal = 0;
        messageListPage = 1;
        messageListTotal = 0;
        leaderListPage = 1;
        leaderListTotal = 0;
        statisticsPage = 1;
        statisticsTotal = 0;
        faultSearchTotal = 0;
        faultSearchPage = 1;
        accessToken = "";
        // The four fault lists are emptied in place, so references held by callers see the change.
        faultListA.clear();
        faultListB.clear();
        faultListC.clear();
        faultListD.clear();
        new ArrayList<>();
        faultCalls.clear();
        mTempFault = new ElevatorFault();
        currentTheme = "";
        overhaulFees.clear();
        elevatorList.clear();
        scanList.clear();
        // Only the in-memory history is cleared; the saved preference is kept, unlike
        // clearElevatorHistory.
        recentElevators.clear();
        mTempElevatorMessage = new ElevatorMessage();
        mTempElevatorObject = new ElevatorObject();
        mTempStatistics = new ElevatorEverydayStatistics();
        leaderElevators.clear();
        everydayStatistics.clear();
        runtimeMap.clear();
        distanceMap.clear();
        doorNumberMap.clear();
        messageSelection.clear();
        pageMessages.clear();
        checkedMessages.clear();
        // The call type labels are removed as well.
        faultTypeNames.clear();
        dataAcquisitions.clear();
    }

    /**
     * Multiplies the brake count by value and appends the unit, for example 12 times 30 gives
     * "360次"; a missing count gives "0次".
     */
    @Override
    public String getSafeguardText(long value) {
        StringBuffer textBuffer = new StringBuffer();
        if (mTempStatistics.getBrakeNumber() != null) {
            textBuffer.append(mTempStatistics.getBrakeNumber() * value);
        } else {
            textBuffer.append(0);
        }
        return textBuffer.toString() + "次";
    }

    /**
     * Multiplies the distance by value and appends "m", for example 250 times 2 gives "500m"; a
     * missing distance gives "0m".
     */
    @Override
    public String getRunDistanceText(long value) {
        StringBuffer textBuffer = new StringBuffer();
        if (mTempStatistics.getDistance() != null) {
            textBuffer.append(mTempStatistics.getDistance() * value);
        } else {
            textBuffer.append(0);
        }
        return textBuffer.toString() + "m";
    }

    /**
     * Multiplies the runtime by value and converts seconds to whole hours.
     */
    @Override
    public String getRunTimeText(long value) {
        StringBuffer textBuffer = new StringBuffer();
        if (mTempStatistics.getElevatorRuntime() != null) {
            // Integer division truncates, so 5400 times 2 gives 3h and 3000 times 1 gives 0h.
            textBuffer.append((mTempStatistics.getElevatorRuntime() * value) / 3600);
        } else {
            textBuffer.append(0);
        }
        return textBuffer.toString() + "h";
    }

    @Override
    public String getOpenCloseText(long value) {
        StringBuffer textBuffer = new StringBuffer();
        if (mTempStatistics.getDoorNumber() != null) {
            textBuffer.append(mTempStatistics.getDoorNumber() * value);
        } else {
            textBuffer.append(0);
        }
        return textBuffer.toString() + "次";
    }

    /**
     * Produces one runtime per requested day, in the same order as dates; a day with no matching
     * statistic gives 0.
     */
    @Override
    public List<Long> getRunTimes(List<String> dates) {
        List<Long> mIds = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            boolean flag = false;
            for (ElevatorEverydayStatistics statistics : everydayStatistics) {
                String createTime = statistics.getCreateTime();
                if (TextUtils.isEmpty(createTime)) {
                    continue;
                }
                // Only the text before the first space is compared, so "D 08:00" matches the
                // requested "D 00:00"; the first matching statistic wins.
                if (createTime.split(" ")[0].equals(dates.get(i).split(" ")[0])) {
                    flag = true;
                    mIds.add(statistics.getElevatorRuntime());
                    break;
                }
            }
            // Filling the gap with 0 keeps the result the same length as dates, so chart positions
            // line up.
            if (!flag) {
                mIds.add(0L);
            }
        }
        return mIds;
    }

    @Override
    public List<Long> getRunDistances(List<String> dates) {
        List<Long> mIds = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            boolean flag = false;
            for (ElevatorEverydayStatistics statistics : everydayStatistics) {
                String createTime = statistics.getCreateTime();
                if (TextUtils.isEmpty(createTime)) {
                    continue;
                }
                if (createTime.split(" ")[0].equals(dates.get(i).split(" ")[0])) {
                    flag = true;
                    mIds.add(statistics.getDistance());
                    break;
                }
            }
            if (!flag) {
                mIds.add(0L);
            }
        }
        return mIds;
    }

    /**
     * Looks each key up in runtimeMap; the time part is stripped from the requested key but not
     * from the map keys, so "K 00:00" matches the map key "K".
     */
    @Override
    public List<Long> getFaultCounts(List<String> keys) {
        List<Long> mIds = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            boolean flag = false;
            for (Map.Entry<String, Long> entry : runtimeMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    // Map entries with an empty key are skipped.
                    if (TextUtils.equals(entry.getKey(), keys.get(i).split(" ")[0])) {
                        flag = true;
                        mIds.add(entry.getValue());
                        break;
                    }
                }
            }
            if (!flag) {
                mIds.add(0L);
            }
        }
        return mIds;
    }

    /**
     * Same lookup as getFaultCounts but against distanceMap, with 0 for keys that have no entry.
     */
    @Override
    public List<Long> getCallCounts(List<String> keys) {
        List<Long> mIds = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            boolean flag = false;
            for (Map.Entry<String, Long> entry : distanceMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    if (TextUtils.equals(entry.getKey(), keys.get(i).split(" ")[0])) {
                        flag = true;
                        mIds.add(entry.getValue());
                        break;
                    }
                }
            }
            if (!flag) {
                mIds.add(0L);
            }
        }
        return mIds;
    }

    /**
     * Same day matching as getRunTimes but collecting brake counts, with 0 for days that have no
     * entry.
     */
    @Override
    public List<Long> getSafeguardCounts(List<String> dates) {
        List<Long> mIds = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            boolean flag = false;
            for (ElevatorEverydayStatistics statistics : everydayStatistics) {
                String createTime = statistics.getCreateTime();
                if (TextUtils.isEmpty(createTime)) {
                    continue;
                }
                if (createTime.split(" ")[0].equals(dates.get(i).split(" ")[0])) {
                    flag = true;
                    mIds.add(statistics.getBrakeNumber());
                    break;
                }
            }
            if (!flag) {
                mIds.add(0L);
            }
        }
        return mIds;
    }

    /**
     * Same day matching as getRunTimes but collecting door counts, with 0 for days that have no
     * entry.
     */
    @Override
    public List<Long> getOpenCloseCounts(List<String> dates) {
        List<Long> mIds = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            boolean flag = false;
            for (ElevatorEverydayStatistics statistics : everydayStatistics) {
                String createTime = statistics.getCreateTime();
                if (TextUtils.isEmpty(createTime)) {
                    continue;
                }
                if (createTime.split(" ")[0].equals(dates.get(i).split(" ")[0])) {
                    flag = true;
                    mIds.add(statistics.getDoorNumber());
                    break;
                }
            }
            if (!flag) {
                mIds.add(0L);
            }
        }
        return mIds;
    }

    /**
     * Returns the live doorNumberMap as last filled by a type 41 result.
     */
    @Override
    public HashMap<String, Long> getStopCounts(int flag, int month) {
        return doorNumberMap;
    }

    /**
     * Name of the first dataAcquisitionCache entry whose id equals id, or null when none matches.
     */
    @Override
    public String getHkLiftFaultDid(Long id) {
        for (DataAcquisition dataAcquisition : dataAcquisitionCache) {
            if (dataAcquisition.getDataId().equals(id)) {
                return dataAcquisition.getName();
            }
        }
        return null;
    }

    /**
     * Description from dataAcquisitionCache; a miss gives "" rather than null.
     */
    @Override
    public String getHkLiftFaultDescription(Long id) {
        for (DataAcquisition dataAcquisition : dataAcquisitionCache) {
            if (dataAcquisition.getDataId().equals(id)) {
                return dataAcquisition.getDescription();
            }
        }
        return "";
    }

    /**
     * Searches dataAcquisitions (dataType 2); a miss gives "".
     */
    @Override
    public String getFaultTypeDescription(Long id) {
        for (DataAcquisition dataAcquisition : dataAcquisitions) {
            if (dataAcquisition.getDataId().equals(id)) {
                return dataAcquisition.getDescription();
            }
        }
        return "";
    }

    /**
     * Name from dataAcquisitions; a miss gives null.
     */
    @Override
    public String getFaultTypeKeyWord(Long id) {
        for (DataAcquisition dataAcquisition : dataAcquisitions) {
            if (dataAcquisition.getDataId().equals(id)) {
                return dataAcquisition.getName();
            }
        }
        return null;
    }

    /**
     * Copies only the id of pageMessages[index] into a new message and sets its group id to id;
     * all other fields keep their defaults.
     */
    @Override
    public ElevatorMessage getNotGroupLift(int index, long id) {
        ElevatorMessage message = pageMessages.get(index);
        ElevatorMessage elevatorMessage = new ElevatorMessage();
        elevatorMessage.setElevatorMessageId(message.getElevatorMessageId());
        elevatorMessage.setMaintenanceGroupId(id);
        return elevatorMessage;
    }

    /**
     * Like getNotGroupLift but built from messageSelection with the group id set to 0.
     */
    @Override
    public ElevatorMessage getGroupLift(int index) {
        ElevatorMessage message = messageSelection.get(index);
        ElevatorMessage elevatorMessage = new ElevatorMessage();
        elevatorMessage.setElevatorMessageId(message.getElevatorMessageId());
        elevatorMessage.setMaintenanceGroupId(0L);
        return elevatorMessage;
    }

    /**
     * Duplicates are found by boxed id; the method returns true only when the message was actually
     * added.
     */
    @Override
    public boolean addSelected(ElevatorMessage message) {
        boolean flag = false;
        for (ElevatorMessage checkedMessage : checkedMessages) {
            if (checkedMessage.getElevatorMessageId().equals(message.getElevatorMessageId())) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            return checkedMessages.add(message);
        }
        return false;
    }

    /**
     * Compares by elevatorMessageId, so a different instance with the same id counts as selected.
     */
    @Override
    public boolean isSelected(ElevatorMessage message) {
        for (ElevatorMessage checkedMessage : checkedMessages) {
            if (checkedMessage.getElevatorMessageId().equals(message.getElevatorMessageId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The boxed id is unboxed for the == comparison; the first scanList match is returned, or null
     * when none matches.
     */
    @Override
    public ElevatorMessage getElevatorMessage(long id) {
        for (ElevatorMessage message : scanList) {
            if (message.getElevatorMessageId() == id) {
                return message;
            }
        }
        return null;
    }

    @Override
    public List<ElevatorMessage> getElevatorMessageList() {
        return scanList;
    }

    @Override
    public List<ElevatorMessage> getSelectedLifts() {
        return checkedMessages;
    }

    /**
     * Empties elevatorList only; pageIndexes, faultSearchTotal and faultSearchPage keep their
     * values.
     */
    @Override
    public void reset() {
        elevatorList.clear();
        EventLog.logInfo(TAG, "清空电梯列表");
    }

    @Override
    public void clearFaultData() {
        mTempFault = new ElevatorFault();
    }

    @Override
    public List<DataAcquisition> getDataAcquisitionList() {
        return dataAcquisitions;
    }

    @Override
    public List<DataAcquisition> getHkLiftFaultAcquisitions() {
        return dataAcquisitionCache;
    }

    /**
     * The branches are independent ifs, and each one acts only when both the client type and its
     * result code match; the rows are parsed with a new Gson per branch.
     */
    @Override
    public void onNotify(ClientRouter notification) {
        // Notification type 1 carries netClient results; type 4, handled at the end, carries
        // devClient messages.
        if (notification.type == 1) {
            if (notification.netClient.type == 8) {
                // onlineCount takes getTotal, offlineCount takes getFinish, faultCount takes
                // getElevatorFaultNum and callCount takes getCallnum.
                if (notification.netClient.liftAmount.code == 21011) {
                    Gson gson = new Gson();
                    TaskStatusResult elevatorResult = gson.fromJson(notification.netClient
                            .liftAmount.data, TaskStatusResult.class);
                    onlineCount = elevatorResult.getTotal();
                    offlineCount = elevatorResult.getFinish();
                    faultCount = elevatorResult.getElevatorFaultNum();
                    callCount = elevatorResult.getCallnum();
                    EventLog.logInfo(TAG, "online  -> " + onlineCount);
                    EventLog.logInfo(TAG, "offline  -> " + offlineCount);
                    EventLog.logInfo(TAG, "fault  -> " + faultCount);
                    EventLog.logInfo(TAG, "call  -> " + callCount);
                }
            }

            // Replaces faultListB outright and updates faultListTotal but not faultListPage,
            // unlike faultLift listType 1, which appends.
            if (notification.netClient.type == 9) {
                if (notification.netClient.faultCallLift.code == 21012) {
                    faultListB.clear();
                    Gson gson = new Gson();
                    FaultResult elevatorResult = gson.fromJson(notification.netClient
                            .faultCallLift.data, FaultResult.class);
                    List<ElevatorFault> rows = elevatorResult.getRows();
                    faultListB.addAll(rows);
                    faultListTotal = elevatorResult.getTotal();
                }
            }

            if (notification.netClient.type == 12) {
                if (notification.netClient.liftInfo.code == 21015) {
                    EventLog.logInfo(TAG, "GET_LIFT_INFO isRefresh -> " + notification.netClient.liftInfo.isRefresh);
                    // isRefresh clears both scanList and messageSelection before listType is
                    // checked, so refreshing either list empties the other as well.
                    if (notification.netClient.liftInfo.isRefresh) {
                        scanList.clear();
                        messageSelection.clear();
                    }
                    // listType 1 always replaces elevatorList with one page and keeps the page and
                    // filter values so the filter getters can return them.
                    if (notification.netClient.liftInfo.listType == 1) {
                        elevatorList.clear();
                        faultSearchPage = notification.netClient.liftInfo.page;
                        flag = (byte) notification.netClient.liftInfo.flag;
                        state = (byte) notification.netClient.liftInfo.state;
                        updateTime = notification.netClient.liftInfo.updateTime;
                        Gson gson = new Gson();
                        ElevatorResult elevatorResult = gson.fromJson(notification.netClient
                                .liftInfo.data, ElevatorResult.class);
                        List<ElevatorMessage> rows = elevatorResult.getRows();
                        elevatorList.addAll(rows);
                        faultSearchTotal = elevatorResult.getTotal();
                        // 每页 10 条，计算页码
                        int page;
                        if (faultSearchTotal % 10 == 0) {
                            page = faultSearchTotal / 10;
                        } else {
                            page = (faultSearchTotal / 10) + 1;
                        }
                        // For example a total of 23 gives 3 pages, labelled "1" to "3" with the
                        // current page flagged; a total of 0 gives no entries.
                        pageIndexes.clear();
                        for (int i = 1; i < page + 1; i++) {
                            boolean bool;
                            if (i == faultSearchPage) {
                                bool = true;
                            } else {
                                bool = false;
                            }
                            pageIndexes.add(new PageIndex(bool, String.valueOf(i)));
                        }
                    }

                    // listType 2 appends to scanList, so pages build up until an isRefresh result
                    // clears the list.
                    if (notification.netClient.liftInfo.listType == 2) {
                        messageListPage = notification.netClient.liftInfo.page;
                        imageUrl = notification.netClient.liftInfo.imageUrl;
                        Gson gson = new Gson();
                        ElevatorResult elevatorResult = gson.fromJson(notification.netClient
                                .liftInfo.data, ElevatorResult.class);
                        List<ElevatorMessage> rows = elevatorResult.getRows();
                        scanList.addAll(rows);
                        messageListTotal = elevatorResult.getTotal();
                        EventLog.logInfo(TAG, "mElevatorScanList size -> " + scanList.size());
                    }

                    // listType 3 appends to messageSelection and stores the page and updateTime.
                    if (notification.netClient.liftInfo.listType == 3) {
                        leaderListPage = notification.netClient.liftInfo.page;
                        long searchKey = notification.netClient.liftInfo.searchKey;
                        updateTime = notification.netClient.liftInfo.updateTime;
                        Gson gson = new Gson();
                        ElevatorResult elevatorResult = gson.fromJson(notification.netClient
                                .liftInfo.data, ElevatorResult.class);
                        List<ElevatorMessage> rows = elevatorResult.getRows();
                        messageSelection.addAll(rows);
                        leaderListTotal = elevatorResult.getTotal();
                    }
                }
            }

            // The attribute getters read whatever this parse returns, including null, which they
            // already handle.
            if (notification.netClient.type == 19) {
                if (notification.netClient.liftObject.code == 21022) {
                    Gson gson = new Gson();
                    mTempElevatorObject = gson.fromJson(notification.netClient
                            .liftObject.data, ElevatorObject.class);
                }
            }

            // Result code 21024 is split by listType into faultListB, faultListC, faultListD and
            // faultListA, and each one appends unless isRefresh is set.
            if (notification.netClient.type == 21) {
                if (notification.netClient.faultLift.code == 21024) {
                    // Only the page and total change here; no filter values are stored.
                    if (notification.netClient.faultLift.listType == 1) {
                        if (notification.netClient.faultLift.isRefresh) {
                            faultListB.clear();
                        }
                        faultListPage = notification.netClient.faultLift.page;
                        Gson gson = new Gson();
                        FaultResult faultResult = gson.fromJson(notification.netClient
                                .faultLift.data, FaultResult.class);
                        List<ElevatorFault> rows = faultResult.getRows();
                        faultListB.addAll(rows);
                        faultListTotal = faultResult.getTotal();
                    }

                    // Fills the list behind getHandleFaultList and the repairList pager.
                    if (notification.netClient.faultLift.listType == 2) {
                        if (notification.netClient.faultLift.isRefresh) {
                            faultListC.clear();
                        }
                        repairListPage = notification.netClient.faultLift.page;
                        Gson gson = new Gson();
                        FaultResult faultResult = gson.fromJson(notification.netClient
                                .faultLift.data, FaultResult.class);
                        List<ElevatorFault> rows = faultResult.getRows();
                        faultListC.addAll(rows);
                        repairListTotal = faultResult.getTotal();
                    }

                    // Also stores the request's filter values, which getFilterOrgId and the other
                    // getFilter methods report back.
                    if (notification.netClient.faultLift.listType == 3) {
                        if (notification.netClient.faultLift.isRefresh) {
                            faultListD.clear();
                        }
                        elevatorId = notification.netClient.faultLift.elevatorId;
                        elevatorName = notification.netClient.faultLift.elevatorName;
                        address = notification.netClient.faultLift.address;
                        phone = notification.netClient.faultLift.phone;
                        faultType = (byte) notification.netClient.faultLift.faultType;
                        status = (byte) notification.netClient.faultLift.status;
                        count = notification.netClient.faultLift.count;
                        remark = notification.netClient.faultLift.remark;
                        scanListPage = notification.netClient.faultLift.page;
                        Gson gson = new Gson();
                        FaultResult faultResult = gson.fromJson(notification.netClient
                                .faultLift.data, FaultResult.class);
                        List<ElevatorFault> rows = faultResult.getRows();
                        faultListD.addAll(rows);
                        scanListTotal = faultResult.getTotal();
                    }

                    // Stores the request fields under other names: faultType goes to level, count
                    // to total, remark to model, address to serialNo and phone to fixer, which the
                    // getters of those fields read back.
                    if (notification.netClient.faultLift.listType == 4) {
                        if (notification.netClient.faultLift.isRefresh) {
                            faultListA.clear();
                        }
                        level = (byte) notification.netClient.faultLift.faultType;
                        total = notification.netClient.faultLift.count;
                        model = notification.netClient.faultLift.remark;
                        serialNo = notification.netClient.faultLift.address;
                        fixer = notification.netClient.faultLift.phone;
                        pendingListPage = notification.netClient.faultLift.page;
                        Gson gson = new Gson();
                        FaultResult faultResult = gson.fromJson(notification.netClient
                                .faultLift.data, FaultResult.class);
                        List<ElevatorFault> rows = faultResult.getRows();
                        faultListA.addAll(rows);
                        pendingListTotal = faultResult.getTotal();
                    }
                }
            }

            // Once code 21029 arrives, the selected fault is replaced by a blank ElevatorFault, so
            // the fault getters return their empty defaults.
            if (notification.netClient.type == 26) {
                if (notification.netClient.faultLift.code == 21029) {
                    EventLog.logInfo(TAG, "故障对象修改成功");
                    mTempFault = new ElevatorFault();
                }
            }

            // Replaces the selected fault with the parsed one; a null parse leaves mTempFault
            // null.
            if (notification.netClient.type == 30) {
                if (notification.netClient.singleElevatorFault.code == 21033) {
                    EventLog.logInfo(TAG, "data -> " + notification.netClient.singleElevatorFault.data);
                    Gson gson = new Gson();
                    mTempFault = gson.fromJson(notification.netClient
                            .singleElevatorFault.data, ElevatorFault.class);
                    EventLog.logInfo(TAG, "mTempElevatorFault -> " + mTempFault);
                }
            }

            // The daily statistic for the selected elevator feeds the get...Text formatters.
            if (notification.netClient.type == 32) {
                if (notification.netClient.elevatorEverydayStatistics.code == 21035) {
                    Gson gson = new Gson();
                    ElevatorEverydayStatistics eeStatistic = gson.fromJson(notification.netClient
                            .elevatorEverydayStatistics.data, ElevatorEverydayStatistics.class);
                    // A null parse keeps the previous statistics object, so the formatters never
                    // read null here.
                    if (eeStatistic != null) {
                        mTempStatistics = eeStatistic;
                    }
                }
            }

            // Clears first, so the list always holds exactly the latest result.
            if (notification.netClient.type == 33) {
                if (notification.netClient.elevatorStatistics.code == 21036) {
                    everydayStatistics.clear();
                    Type type = new TypeToken<List<ElevatorEverydayStatistics>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<ElevatorEverydayStatistics> statistics = gson.fromJson(notification.netClient
                            .elevatorStatistics.data, type);
                    everydayStatistics.addAll(statistics);
                }
            }

            // Replaces runtimeMap with the string-keyed counts that getFaultCounts looks up.
            if (notification.netClient.type == 39) {
                if (notification.netClient.faultStatistics.code == 21042) {
                    runtimeMap.clear();
                    Type type = new TypeToken<HashMap<String, Long>>() {
                    }.getType();
                    Gson gson = new Gson();
                    HashMap<String, Long> statistics = gson.fromJson(notification.netClient
                            .faultStatistics.data, type);
                    runtimeMap.putAll(statistics);
                }
            }

            // Replaces distanceMap, which getCallCounts reads.
            if (notification.netClient.type == 40) {
                if (notification.netClient.callStatistics.code == 21043) {
                    distanceMap.clear();
                    Type type = new TypeToken<HashMap<String, Long>>() {
                    }.getType();
                    Gson gson = new Gson();
                    HashMap<String, Long> statistics = gson.fromJson(notification.netClient
                            .callStatistics.data, type);
                    distanceMap.putAll(statistics);
                }
            }

            // Replaces doorNumberMap, which getStopCounts returns.
            if (notification.netClient.type == 41) {
                if (notification.netClient.floorStatistics.code == 21044) {
                    doorNumberMap.clear();
                    Type type = new TypeToken<HashMap<String, Long>>() {
                    }.getType();
                    Gson gson = new Gson();
                    HashMap<String, Long> statistics = gson.fromJson(notification.netClient
                            .floorStatistics.data, type);
                    doorNumberMap.putAll(statistics);
                }
            }

            // Leaders are appended, so repeated results add entries and the getResponsibility
            // methods pick the last match.
            if (notification.netClient.type == 34) {
                if (notification.netClient.elevatorLeader.code == 21037) {
                    Type type = new TypeToken<List<LeaderElevator>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<LeaderElevator> leaders = gson.fromJson(notification.netClient
                            .elevatorLeader.data, type);
                    leaderElevators.addAll(leaders);
                    EventLog.logInfo(TAG, "mLeaderElevatorList.size() -> " + leaderElevators.size());
                }
            }

            // Uses the liftInfo result with its own code; it stores the createTime, updateTime and
            // imageUrl filters and appends to pageMessages unless isRefresh is set.
            if (notification.netClient.type == 36) {
                if (notification.netClient.liftInfo.code == 21039) {
                    if (notification.netClient.liftInfo.isRefresh) {
                        pageMessages.clear();
                    }
                    createTime = notification.netClient.liftInfo.createTime;
                    updateTime = notification.netClient.liftInfo.updateTime;
                    long searchKey = notification.netClient.liftInfo.searchKey;
                    imageUrl = notification.netClient.liftInfo.imageUrl;
                    statisticsPage = notification.netClient.liftInfo.page;
                    Gson gson = new Gson();
                    ElevatorResult elevatorResult = gson.fromJson(notification.netClient
                            .liftInfo.data, ElevatorResult.class);
                    List<ElevatorMessage> rows = elevatorResult.getRows();
                    pageMessages.addAll(rows);
                    statisticsTotal = elevatorResult.getTotal();
                }
            }

            // The parsed list goes to one of two lists by dataType, and both are appended to
            // rather than replaced.
            if (notification.netClient.type == 44) {
                if (notification.netClient.dataAcquisition.code == 21047) {
                    Type type = new TypeToken<List<DataAcquisition>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<DataAcquisition> acquisitions = gson.fromJson(notification.netClient
                            .dataAcquisition.data, type);
                    int targetType = notification.netClient.dataAcquisition.dataType;
                    // dataType 2 goes to dataAcquisitions and 7 to dataAcquisitionCache; any other
                    // dataType is parsed and then dropped.
                    if (targetType == 2) {
                        dataAcquisitions.addAll(acquisitions);
                    } else if (targetType == 7) {
                        dataAcquisitionCache.addAll(acquisitions);
                    }
                }
            }

            // Replaces faultCalls, which the video getters and hasDeviceVideo read.
            if (notification.netClient.type == 45) {
                if (notification.netClient.faultCallById.code == 21048) {
                    faultCalls.clear();
                    Gson gson = new Gson();
                    FaultCallResult elevatorResult = gson.fromJson(notification.netClient
                            .faultCallById.data, FaultCallResult.class);
                    List<FaultCall> rows = elevatorResult.getRows();
                    faultCalls.addAll(rows);
                }
            }

            // Fills repairSelection along with pageNumber and pageMessageTotal, which getPageNum
            // and getPageCount read.
            if (notification.netClient.type == 51) {
                if (notification.netClient.elevatorByPublish.code == 21054) {
                    if (notification.netClient.elevatorByPublish.isRefresh) {
                        repairSelection.clear();
                    }
                    pageNumber = notification.netClient.elevatorByPublish.page;
                    Gson gson = new Gson();
                    ElevatorResult elevatorResult = gson.fromJson(notification.netClient
                            .elevatorByPublish.data, ElevatorResult.class);
                    List<ElevatorMessage> rows = elevatorResult.getRows();
                    repairSelection.addAll(rows);
                    pageMessageTotal = elevatorResult.getTotal();

                    EventLog.logInfo(TAG, "page --> " + pageNumber);
                }
            }
        }
        // Device messages with code 51001 and action 14 deliver a saved photo path for the
        // selected fault.
        if (notification.type == 4) {
            if (notification.devClient.type == 2) {
                if (notification.devClient.message.code == 51001 && notification.devClient.message.action == 14) {
                    // The path is cut at the length of the root directory, so with root "/R" the
                    // path "/R/img/a.jpg" becomes "/img/a.jpg", which is stored as the fault
                    // image.
                    String photo = notification.devClient.message.data;
                    EventLog.logInfo(TAG, "photo -> " + photo);
                    EventLog.logInfo(TAG, "substring -> " + photo.substring(StorageUtil.getRootDir().length()));
                    // 去掉根目录前缀，只保留相对路径
                    String target = photo.substring(StorageUtil.getRootDir().length());
                    mTempFault.setFaultImg(target);
                    EventLog.logInfo(TAG, "msg --> " + mTempFault.getFaultImg());
                }
            }
        }
    }
}
