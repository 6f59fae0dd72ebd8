/*
 * Defines an abstract holder for elevator, fault and statistics data, together with one
 * process-wide instance. Callers obtain it through createInstance, which builds an
 * ElevatorDataPresenter the first time and returns the same object afterwards, and they read it
 * later through getInstance. Subclasses implement every query, selection and paging method, while
 * the public fields are plain mutable state shared by whoever holds the instance. releaseInstance
 * tears the instance down on the main thread through MainThreadPoster, so a new instance should be
 * created only after that posted task has run.
 */
package app.lift.maintenance;

import android.util.SparseArray;

import com.beldera.lift.bean.device.DataAcquisition;
import com.beldera.lift.bean.device.ElevatorFault;
import com.beldera.lift.bean.device.ElevatorMessage;
import com.beldera.lift.bean.device.OverhaulFee;
import com.beldera.lift.fragment.lift.PageIndex;

import java.util.HashMap;
import java.util.List;

import app.elevator.call.ElevatorDataPresenter;
import app.callback2.BaseListener;
import app.thread.MainThreadPoster;

/**
 * There is no constructor logic here; a subclass must implement every abstract method before it
 * can be instantiated.
 */
public abstract class ElevatorDataManager {

    public static final String TAG = "e";

    /**
     * These are public, non-final fields with no accessors, so any holder of the instance can read
     * or overwrite them. The abstract getElevatorName below is a separate method, and nothing in
     * this class ties it to this field.
     */
    public long elevatorId;
    public String elevatorName;
    public String phone;
    public String address;
    public long createTime;
    public long updateTime;
    public byte status;
    public String imageUrl;

    /**
     * status, faultType, level, state and flag are primitive bytes, so each starts at 0 and can
     * never be null.
     */
    public byte faultType;
    public String fixer;
    public String model;
    public String serialNo;
    public byte level;
    public String remark;

    /**
     * total and count are boxed Long values initialised to 0L, so unboxing them before any
     * assignment yields zero instead of throwing NullPointerException.
     */
    public Long total = 0L;
    public byte state;
    public Long count = 0L;
    public byte flag = 0;

    /**
     * This is the backing field for the shared instance. Because it is public, code can also
     * replace it directly without going through setInstance or createInstance.
     */
    public static ElevatorDataManager instance = null;

    public abstract String getElevatorName();

    /**
     * Filter getters return boxed Byte or Long and can therefore return null, unlike
     * primitive-returning methods such as getSingleFaultType.
     */
    public abstract Byte getStatusFilter();

    public abstract Byte getFaultFilter();

    public abstract String getFormatText();
    public abstract String getCounterweightGauge();
    public abstract List<String> getUploadedVideos();

    public abstract String getFaultSubTopic();
    public abstract Byte getFilterStatus();
    public abstract String getTrapped();
    public abstract int getCurrentPage();

    public abstract String getWireRope();

    public abstract String getControlWay();
    public abstract void clearSelected();

    public abstract int getOnlineAmount();
    public abstract List<ElevatorFault> getCurrentFaultList();
    public abstract List<ElevatorFault> getHandleFaultList();

    public abstract int getOfflineAmount();
    public abstract String getEndTime();
    public abstract long getFilterOrgId();

    public abstract String getFaultDid();
    public abstract int getFaultAmount();

    public abstract int getGroupPageNum();
    public abstract int getCallAmount();
    public abstract String getFaultType();
    public abstract int getAllAmount();

    public abstract String getFaultElevatorNumber();
    public abstract void setUploadVideo(String elevatorName);
    public abstract int getCurrentFaultPage();
    public abstract String getFaultEndTime();

    public abstract String getCounterweightRail();


    public abstract Long getAreaId();
    public abstract Long getFaultTypeId();

    public abstract List<OverhaulFee> getOverhaulFees();

    public abstract byte getSingleFaultType();
    public abstract String getOpenMethod();

    /**
     * One fee entry is passed as separate values: a position index, a text, an int count, a double
     * amount and a long id.
     */
    public abstract void addOverhaulFee(int index, String mWord, int number, double amount, long id);

    public abstract String getFilterKeyWord();
    public abstract String getFilterElevatorNumber();

    public abstract List<ElevatorMessage> getNotGroupLiftList();
    public abstract List<ElevatorMessage> getElevatorHistory();
    public abstract List<ElevatorMessage> getGroupLiftList();
    public abstract List<ElevatorMessage> getElevatorMessageList();
    public abstract List<ElevatorMessage> getLiftList();



    public abstract List<DataAcquisition> getHkLiftFaultAcquisitions();
    public abstract Byte getFaultCallType();

    /**
     * Each statistics getter maps a list of String dates or keys to a list of Long values; the
     * subclass defines how inputs pair with outputs.
     */
    public abstract List<Long> getFaultCounts(List<String> keys);
    public abstract List<Long> getOpenCloseCounts(List<String> dates);
    public abstract List<Long> getRunTimes(List<String> dates);
    public abstract List<Long> getRunDistances(List<String> dates);
    public abstract List<Long> getCallCounts(List<String> keys);
    public abstract List<Long> getSafeguardCounts(List<String> dates);

    /**
     * Unlike the list-based statistics, stop counts come back as a HashMap keyed by String, chosen
     * by the int arguments flag and month.
     */
    public abstract HashMap<String, Long> getStopCounts(int flag, int month);

    /**
     * Of the reset-style methods, only resetAll is called by releaseInstance. Any teardown the
     * subclass needs on release therefore belongs in resetAll rather than in clearState, clear or
     * reset.
     */
    public abstract void clearState();
    public abstract void clear();
    public abstract void saveElevators();
    public abstract void clearLiftList();

    /**
     * Selection methods take a list position and return a boolean result; this class does not fix
     * how an out-of-range position is handled.
     */
    public abstract boolean selectScanElevator(int index);
    public abstract boolean isFault(int index);
    public abstract boolean selectHistoryElevator(int index);
    public abstract boolean selectLift(int index);

    public abstract boolean isLiftEnabled(int index);
    public abstract boolean selectHandleFault(int index);
    public abstract boolean selectFault(int index);
    public abstract boolean selectCurrentFault(int index);
    public abstract boolean selectFaultRecord(int index);

    /**
     * addSelected and isSelected take an ElevatorMessage object, not a list position like the
     * select methods above.
     */
    public abstract boolean addSelected(ElevatorMessage message);
    public abstract void updateMessage(ElevatorMessage elevatorMessage);
    public abstract void reset();
    public abstract void clearElevatorHistory();
    public abstract void setPhotoName(String accessToken);

    public abstract void saveOverhaulFees();
    public abstract void setRemark(String name);

    public abstract List<ElevatorFault> getFaultRecordList();
    public abstract void resetAll();

    public abstract ElevatorMessage getElevatorMessage(long id);
    public abstract String getFactoryNumber();
    public abstract String getFaultStartTime();
    public abstract String getLowFloor();
    public abstract String getStartTime();
    public abstract String getTransportWay();
    public abstract Long getFilterFaultTypeId();
    public abstract boolean needCallStatistics();
    public abstract boolean isOnline();
    public abstract Byte getElevatorType(int index);
    public abstract String getGateway(int index);
    public abstract String getRunDistanceText(long value);
    public abstract String getFaultTypeDescription(Long id);
    public abstract String getLiftHeight();
    public abstract String getFireProtection();
    public abstract String getMaintainDate(int index);
    public abstract String getOpenCloseText(long value);
    public abstract String getFaultTypeKeyWord(Long id);
    public abstract String getLiftNumber(int index);
    public abstract boolean hasDeviceVideo();
    public abstract String[] getGateways();
    public abstract int getTotalPages();
    public abstract String getMake();
    public abstract String getAlterCompany();
    public abstract String getUseCompany();
    public abstract String getGatewayTopic();
    public abstract String getUseDate();
    public abstract String getTransceiverCode();
    public abstract String getModel();
    public abstract int getElevatorMessagePage();
    public abstract String getLiftName();
    public abstract String getAllFloor();
    public abstract String getRepairPhone();
    public abstract Long getCompanyId();
    public abstract boolean needFaultStatistics();
    public abstract boolean hasFaultCall();
    public abstract List<String> getImageNames();
    public abstract String getGatewayId();
    public abstract long getLiftId();
    public abstract Byte getLiftType();
    public abstract SparseArray<String> getCallTypes();
    public abstract String getTractionBelt();
    public abstract String getPropertyCompany();
    public abstract String getMakeNorm();
    public abstract String getLiftUserNumber(int index);
    public abstract String getFaultPubTopic();
    public abstract String getCallTypeName(int index);
    public abstract String getRemark();
    public abstract String getElevatorPower();
    public abstract String getMaintain();
    public abstract String getSpeed();
    public abstract String getDrag();
    public abstract String getSubLiftTheme();
    public abstract String getPhotoName();
    public abstract String getElevatorMessageKeyword();

    public abstract void clearFaultData();
    public abstract void clearOverhaulFees();
    public abstract String getControlCabinetLocation();
    public abstract String getElevatorData();
    public abstract String getTopHeight();
    public abstract String getCallType();
    public abstract String getCollectorEquipment();
    public abstract String getFilterInstalUnit();
    public abstract String getCarPlatformDepth();
    public abstract String getControlDevice();
    public abstract String getCapacity();

    public abstract String getMaintainCompany(int index);
    public abstract String getElevatorAddress();
    public abstract String getUseCode();
    public abstract String getMaintainGroup();
    public abstract String getAddress();
    public abstract String getMessageWay();
    public abstract String getResponsibility3();
    public abstract String getHkLiftFaultDescription(Long id);
    public abstract String getCarPlatformGauge();
    public abstract String getElevatorNumber();
    public abstract int getScanPageCount();
    public abstract String getUploadVideo();
    public abstract String getResponsibility1();

    public abstract String getPitDepth();

    public abstract Byte getStatus(int index);
    public abstract byte getSelectedFaultStatus();
    public abstract int getFaultRecordPageCount();
    public abstract Byte getStatusByteValue();
    public abstract String getSelectedLiftIds();
    public abstract String getSecondPropertyCompany();
    public abstract List<ElevatorMessage> getSelectedLifts();
    public abstract ElevatorMessage getGroupLift(int index);
    public abstract String getResponsibility4();
    public abstract List<ElevatorFault> getFaults();
    public abstract List<String> getDeviceVideos();
    public abstract int getHandleFaultPage();
    public abstract int getHandleFaultTotalPage();
    public abstract ElevatorFault getElevatorFault();
    public abstract int getFaultPage();
    public abstract int getFaultPageNum();

    public abstract int getFaultPageCount();
    public abstract int getPageNum();
    public abstract int getFaultCount();
    public abstract int getCurrentFaultTotalPage();
    public abstract int getLiftCount();
    public abstract int getNotGroupPageNum();

    public abstract int getFaultTotal();
    public abstract int getNotGroupPageCount();
    public abstract int getGroupPageCount();
    public abstract String getResponsibility2();
    public abstract int getPageCount();
    public abstract List<PageIndex> getPageIndexList();
    public abstract boolean needStatistics();
    public abstract String getSafeguardText(long value);
    public abstract String getRunTimeText(long value);
    public abstract String getHkLiftFaultDid(Long id);
    public abstract ElevatorMessage getNotGroupLift(int index, long id);
    public abstract List<DataAcquisition> getDataAcquisitionList();
    public abstract String getElevatorTopic();
    public abstract String getFilterMaintenance();
    public abstract String getGatewayKey();
    public abstract boolean isSelected(ElevatorMessage message);

    public abstract long getFaultId();
    public abstract Integer getMaxStop();
    public abstract Integer getMinStop();
    public abstract String getEquipmentLocation();

    /**
     * Returns null until createInstance or setInstance stores an object, and again after a posted
     * release task has run.
     */
    public static ElevatorDataManager getInstance() {
        return instance;
    }

    /**
     * Replaces the stored instance without resetting the previous one, and returns the argument.
     * The release task passes null here to detach the instance.
     */
    public static ElevatorDataManager setInstance(ElevatorDataManager elevatorManager) {
        instance = elevatorManager;
        return instance;
    }

    // 在主线程中释放并清空单例
    public static void releaseInstance(){
        // Does nothing when no instance is stored; otherwise the work is deferred to the main
        // thread instead of running on the calling thread.
        if(instance != null) {
            MainThreadPoster.getInstance().post(new Runnable(){
                @Override
                public void run() {
                    // The instance is read when the task runs, not when it was posted, so the task
                    // acts on whatever instance is current at that moment.
                    ElevatorDataManager elevatorManager = getInstance();
                    // resetAll runs before setInstance(null), so the subclass clears its data
                    // while it is still the registered instance.
                    elevatorManager.resetAll();
                    setInstance(null);
                }
            });
        }
    }

    /**
     * The traceManager and listener arguments are used only on first creation; when an instance
     * already exists, they are ignored and the existing object is returned.
     */
    public static ElevatorDataManager createInstance(TraceManager traceManager, BaseListener listener){
        if(instance != null) return instance;

        // Objects created here are always ElevatorDataPresenter. A different subclass can be
        // stored only through setInstance or by assigning the public field directly.
        instance = new ElevatorDataPresenter(traceManager, listener);
        return instance;
    }
}
