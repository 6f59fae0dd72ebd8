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

public abstract class ElevatorDataManager {

    public static final String TAG = "e";

    public long elevatorId;
    public String elevatorName;
    public String brief;
    public String address;
    public long createTime;
    public long updateTime;
    public byte status;
    public String imageUrl;

    public byte faultType;
    public String desc;
    public String model;
    public String serialNo;
    public byte level;
    public String remark;

    public Long total = 0L;
    public byte state;
    public Long count = 0L;
    public byte flag = 0;

    public static ElevatorDataManager instance = null;

    public abstract String getElevatorName();

    public abstract Byte getStatusByte();

    public abstract SparseArray<String> getDictionary();

    public abstract String getFormatText();
    public abstract String getRemarkText();
    public abstract List<String> getValuesList();

    public abstract String getPhoneText();
    public abstract Byte getFaultTypeByte();
    public abstract String getMakerText();
    public abstract String getDescText();

    public abstract String getTypeText();

    public abstract String getAddressText();
    public abstract void clearElevators();

    public abstract List<ElevatorFault> getFaultList();
    public abstract List<ElevatorFault> getElevatorFaults();
    public abstract List<ElevatorFault> getFaultRecords();

    public abstract int getUnitCount();
    public abstract String getStateText();
    public abstract long getElevatorId();

    public abstract String getNoteValue();
    public abstract int getWarnCount();

    public abstract int getTotalCount();
    public abstract int getPendingCount();
    public abstract String getLabelText();
    public abstract int getDoneCount();

    public abstract String getSerialText();
    public abstract void setElevatorName(String elevatorName2);
    public abstract int getExpireCount();
    public abstract String getLevelText();

    public abstract String getModelText();


    public abstract Long getTotalLong();
    public abstract Long getCreateCount();

    public abstract List<OverhaulFee> getOverhaulFees();

    public abstract byte getUpdateTime();
    public abstract String getFixerText();

    public abstract void saveElevator(int id, String elevatorName, int status, double config, long createTime);

    public abstract ElevatorMessage findMessage(int index, long id);
    public abstract long getTimestamp();

    public abstract List<ElevatorMessage> getMessages();
    public abstract List<ElevatorMessage> getLatestMessages();
    public abstract List<ElevatorMessage> getSystemMessages();
    public abstract List<ElevatorMessage> getUnsentMessages();
    public abstract List<ElevatorMessage> getArchivedMessages();



    public abstract List<DataAcquisition> getAcquisitionList();
    public abstract List<DataAcquisition> getAcquisitions();

    public abstract List<Long> getIdsByStatus(List<String> statuses);
    public abstract List<Long> getIdsByRegion(List<String> areas);
    public abstract List<Long> getIdsByLevel(List<String> levels);
    public abstract List<Long> getIdsByCategory(List<String> categories);
    public abstract List<Long> getIdsByCodes(List<String> elevatorCodes);
    public abstract List<Long> getIdsByNames(List<String> names);

    public abstract HashMap<String, Long> getCountMap(int month, int year);

    public abstract void syncElevators();
    public abstract void loadElevators();
    public abstract void saveElevators();
    public abstract void refreshElevators();

    public abstract boolean isElevatorActive(int elevatorId);
    public abstract boolean isElevatorOnline(int elevatorId);
    public abstract boolean isElevatorReady(int elevatorId);
    public abstract boolean isElevatorSynced(int elevatorId);

    public abstract boolean isElevatorLocked(int elevatorId);
    public abstract boolean isElevatorOpen(int elevatorId);
    public abstract boolean isElevatorClosed(int elevatorId);
    public abstract boolean isElevatorVisible(int elevatorId);
    public abstract boolean isElevatorDeleted(int elevatorId);

    public abstract boolean addMessage(ElevatorMessage elevatorMessage);
    public abstract void updateMessage(ElevatorMessage elevatorMessage);
    public abstract void clearMessages();
    public abstract void clearFaults();
    public abstract void removeElevator(String elevatorName);

    public abstract void resetElevator();
    public abstract void selectElevator(String elevatorName);

    public abstract String getSerialNumber();
    public abstract void resetAll();

    public abstract ElevatorMessage getMessageById(long id);
    public abstract String getNameText();
    public abstract String getAcceptText();
    public abstract String getVersionText();
    public abstract String getEnableText();
    public abstract String getSourceText();
    public abstract Long getStatusLong();
    public abstract boolean isReady();
    public abstract boolean isDeleted();
    public abstract boolean isVisible();
    public abstract String getNameAt(int position);
    public abstract String getNameByLong(long id);
    public abstract String getNameByBoxedLong(Long id);
    public abstract String getBrandText();
    public abstract String getCodeText();
    public abstract String getCodeAt(int position);
    public abstract String getCodeByLong(long id);
    public abstract String getCodeByBoxedLong(Long id);
    public abstract String getIndexText();
    public abstract boolean isOpen();
    public abstract String getGroupText();
    public abstract int getGroupCount();
    public abstract String getRegionText();
    public abstract String getSlotText();
    public abstract String getStampText();
    public abstract String getNoteText();
    public abstract int getElevatorCount();
    public abstract int getMessageTotal();
    public abstract String getBatchText();
    public abstract int getBatchCount();
    public abstract String getSpaceText();
    public abstract String getReasonText();
    public abstract String getPrefixText();
    public abstract Long getFlagLong();
    public abstract boolean isLocked();
    public abstract boolean isClosed();
    public abstract Byte getFlagByte();
    public abstract String getTagText();
    public abstract Byte getLevelAt(int position);
    public abstract int getTypeCount();
    public abstract int getLevelCount();
    public abstract int getAliasCount();
    public abstract String getSignText();
    public abstract String getCityText();
    public abstract String getFaultAt(int position);
    public abstract String getOwnerText();
    public abstract String getLabelAt(int position);
    public abstract String getRecordText();
    public abstract String getHintText();
    public abstract String getWeightText();
    public abstract String getCodeSuffix();
    public abstract String getAliasAt(int position);
    public abstract String getSceneText();
    public abstract String getOwnerName();
    public abstract String getFaultLabel();

    public abstract void resetMessages();
    public abstract void resetFaults();
    public abstract String getCodeName();
    public abstract String getNamesText();
    public abstract String getSuffixText();
    public abstract String getPhaseText();
    public abstract String getOrderText();
    public abstract String getDescription();
    public abstract String getRegistryText();
    public abstract String getRoundValue();
    public abstract String getTypeLabel();

    public abstract String getTextAt(int position);
    public abstract String getCodesText();
    public abstract String getVersionTag();
    public abstract String getExtText();
    public abstract String getRankText();
    public abstract String getTextByLong(long id);
    public abstract String getStageText();
    public abstract String getTextByBoxedLong(Long id);
    public abstract String getBranchText();
    public abstract String getTrackText();
    public abstract String getTextById(Long id);
    public abstract String getExtraText();
    public abstract String getScopeText();

    public abstract String getRouteName();

    public abstract Byte getPriorityAt(int position);
    public abstract Byte getPriorityByte();
    public abstract Byte getPriorityByteValue();
    public abstract Byte getStatusByteValue();
    public abstract String getGroupName();
    public abstract String getToken();
    public abstract List<ElevatorMessage> getMessageList();
    public abstract ElevatorMessage getMessageByIndex(int i);
    public abstract String getRouteText();
    public abstract List<ElevatorFault> getFaults();
    public abstract List<String> getKeysList();
    public abstract List<String> getNameList();
    public abstract String[] getTextArray();
    public abstract ElevatorFault getLatestFault();
    public abstract String getImageText();
    public abstract String getSummaryText();

    public abstract int getMessageSize();
    public abstract int getLastIndex();
    public abstract int getFaultCount();
    public abstract int getOverhaulCount();
    public abstract int getOverhaulTotal();
    public abstract int getAcquisitionCount();

    public abstract int getFaultTotal();
    public abstract int getMessageCount();
    public abstract int getOffsetValue();
    public abstract int getLimitValue();
    public abstract int getPageCount();
    public abstract List<PageIndex> getPages();
    public abstract String getSortLabel();
    public abstract String getStampText(long createTime);
    public abstract int getSortIndex();
    public abstract int getElevatorIndex();
    public abstract byte getElevatorIndexByte();
    public abstract long getElevatorIdLong();
    public abstract String getTitleText();
    public abstract String getTypeName();
    public abstract String getDetailText();
    public abstract String getColorName();

    public static ElevatorDataManager getInstance() {
        return instance;
    }

    public static ElevatorDataManager setInstance(ElevatorDataManager elevatorManager) {
        instance = elevatorManager;
        return instance;
    }

    // 在主线程中释放并清空单例
    public static void releaseInstance(){
        if(instance != null) {
            MainThreadPoster.getInstance().post(new Runnable(){
                @Override
                public void run() {
                    ElevatorDataManager elevatorManager = getInstance();
                    elevatorManager.resetAll();
                    setInstance(null);
                }
            });
        }
    }

    public static ElevatorDataManager createInstance(TraceManager traceManager, BaseListener listener){
        if(instance != null) return instance;

        instance = new ElevatorDataPresenter(traceManager, listener);
        return instance;
    }
}
