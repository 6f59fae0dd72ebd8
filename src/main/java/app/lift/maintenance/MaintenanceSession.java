/*
 * Declares the abstract contract for a shared maintenance session object and keeps one
 * process-wide instance of it in a static field. create builds the concrete MaintenanceDataManager
 * from a TraceManager and a MaintenanceCheckListener on the first call. Later calls return the
 * instance that already exists, so their arguments are ignored. setInstance can overwrite the
 * shared reference directly. clearInstance defers teardown to the main thread, calling discard
 * before nulling the reference. The abstract methods cover tasks, contracts, year tests, groups,
 * maintainers, photos and overhaul fees, and leave paging, selection by index and save or reset
 * steps to the subclass.
 */
package app.lift.maintenance;

import android.util.SparseArray;

import app.callback2.MaintenanceCheckListener;
import app.elevator.call.MaintenanceDataManager;
import app.thread.MainThreadPoster;

import com.beldera.lift.bean.device.MaintenanceContract;
import com.beldera.lift.bean.device.MaintenanceTask;
import com.beldera.lift.bean.device.OverhaulFee;
import com.beldera.lift.bean.device.YearTest;
import com.beldera.lift.bean.user.MaintenanceGroup;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.manager.param.EVParam;

import java.util.List;

public abstract class MaintenanceSession {

    public static final String TAG = "f";
    /**
     * Starts null, so getInstance returns null until create or setInstance has stored a session;
     * the clearInstance runnable sets it back to null.
     */
    public static MaintenanceSession instance = null;
    /**
     * Public mutable fields without an initializer start at Java defaults: 0 for the long, byte
     * and int fields and null for the strings. No code in this class reads or writes them.
     */
    public long startTime;
    public String phone;
    public byte type;
    public long endTime;
    public String target;
    public String keyCode;
    public long offset;
    public String groupKeyword;
    public String owner;
    public String subject;
    public long interval;
    public String bindingKey;
    public String deviceId;
    public String query;
    public String vendor;
    public String region;
    public String taskKeyword;
    public long count;
    public String address;
    public long lastUpdate;
    public int code;
    /**
     * These three bytes are set to 0 explicitly, which equals the byte default, so a new instance
     * always starts with all three at zero.
     */
    public byte flags = 0;
    public byte category = 0;
    public byte level = 0;

    /**
     * Replaces the shared reference unconditionally, even when a session is already held, and does
     * not discard the one it replaces. It returns its argument so the call can be chained, and
     * clearInstance passes null here to empty the slot.
     */
    public static MaintenanceSession setInstance(MaintenanceSession maintenanceSession) {
        instance = maintenanceSession;
        return maintenanceSession;
    }

    public static MaintenanceSession getInstance() {
        return instance;
    }

    // Discards and clears the shared instance on the main thread.
    public static void clearInstance() {
        if (instance != null) {
            // The null check runs on the caller's thread, but the runnable reads the instance
            // again when it runs, so it acts on whichever session is shared at that moment.
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // discard is called while the session is still the shared instance; only
                    // afterwards is the slot nulled, so the next create builds a fresh
                    // MaintenanceDataManager.
                    MaintenanceSession.getInstance().discard();
                    MaintenanceSession.setInstance(null);
                }
            });
        }
    }

    /**
     * Example: with no shared instance, this constructs MaintenanceDataManager(callManager,
     * listener) and stores it. A second call with a different listener returns that same object,
     * and the new listener is never used.
     */
    public static MaintenanceSession create(final TraceManager callManager,
                                            MaintenanceCheckListener listener) {
        if (instance != null) {
            return instance;
        }
        instance = new MaintenanceDataManager(callManager, listener);
        return instance;
    }

    /**
     * Boxed return types here and on getContractStatus, getStatus, getMaintenanceStatus,
     * getGroupUserId, getCompanyId and the others like them allow an implementation to return
     * null, so callers that unbox into primitives must check first.
     */
    public abstract Byte getUserType();

    /**
     * Paging is exposed as page and page-count getters for each list (tasks, contracts, groups,
     * year tests, maintain tasks), with getCurrentPage and getTotalPage as general counterparts.
     */
    public abstract int getYearTestPage();

    public abstract long getUseCompanyId();

    public abstract String getContractStart();

    public abstract int getContractPage();

    public abstract String getElevatorNumber();

    public abstract String getUseCompanyName();

    public abstract String getRemember();

    public abstract void setPhotoPath(String content);

    public abstract String getLiftNumber();

    public abstract String getMaintainerPhone1();

    public abstract String getContractToTime();

    public abstract String getProprietor();

    public abstract String getMaintainer1();

    public abstract String getEndTime();

    public abstract String getYearTestGroupId();

    public abstract String getLeaderName();

    public abstract String getMaintenanceType();

    public abstract int getMyYearTestPageCount();

    public abstract String getGroupId();

    public abstract String getConfirmSignUser();

    public abstract long getGroupCompanyId();

    public abstract String getMaintainer2();

    public abstract String getMaintainerPhone2();

    public abstract Byte getContractStatus();

    public abstract long getTempYearTestId();

    public abstract long getGroupManageCompanyId();

    public abstract String getENo();

    public abstract String getLeaderPhone();

    public abstract YearTest getYearTest();

    public abstract int getTaskPage();

    public abstract void setUseCompanyId(long companyId);

    public abstract int getGroupPageCount();

    public abstract String getYearTestLocation();

    public abstract void setGroupName(String groupName);

    /**
     * Maintainer selection is declared in two parallel sets, primary and second. Each set has a
     * select call, an index-based selected check and a selected list, and only the second set has
     * an unselect method; setMaintainUser places a User at an index.
     */
    public abstract List<User> getSelectedSecondMaintainers();

    public abstract List<MaintenanceContract> getContractList();

    public abstract MaintenanceGroup getGroupInfo();

    public abstract List<MaintenanceGroup> getGroups();

    public abstract byte getYearTestStatus();

    public abstract List<MaintenanceTask> getMaintenanceTaskList();

    public abstract MaintenanceTask getUploadInfo();

    /**
     * The SparseArray results map int keys to strings without boxing the keys; SparseArray.get
     * returns null for a key that is absent.
     */
    public abstract SparseArray<String> getMaintenanceStatuses();

    public abstract String getYearTestElevatorNumber();

    public abstract SparseArray<String> getMaintenanceTypes();

    public abstract Long getGroupUserId();

    public abstract String getGroupName();

    public abstract String getRemark();

    public abstract List<MaintenanceTask> getMaintainTaskItems();

    public abstract List<EVParam.MaintenanceDetail> getMaintenanceDetails();

    public abstract int getTaskCount();

    public abstract String getPlanCheckDate();

    public abstract MaintenanceContract findContract(Long contractId);

    public abstract String getUserName(long uid);

    /**
     * discard is the teardown hook that clearInstance invokes on the main thread. release, reset,
     * clear and flush are separate abstract calls that this class never invokes itself.
     */
    public abstract void discard();

    public abstract void setWorkType(byte severity);

    public abstract void setMaintainUser(int index, User user);

    public abstract int getContractPageCount();

    public abstract SparseArray<String> getYearTestStatusArray();

    public abstract void setSubmitType(byte status);

    public abstract void setImages(List<String> values);

    /**
     * The select methods take an int and return a boolean that callers can branch on; what the
     * index refers to is decided by the implementation.
     */
    public abstract boolean selectSecondMaintainer(int job);

    public abstract int getMaintainTaskPageCount();

    public abstract long getContractCompanyId();

    public abstract MaintenanceGroup findMaintenanceGroup(Long groupId);

    public abstract Integer getGroupSort();

    public abstract String getContractCount();

    public abstract String getContractEnd();

    public abstract String getContractNumber();

    public abstract String getCountReceipt();

    public abstract int getMaintenanceGroupPage();

    public abstract String getMaintenanceCompanyName();

    public abstract String getMaintenanceStatusName(int tag);

    public abstract boolean selectTask(int index);

    public abstract boolean selectGroup(int index);

    public abstract int getYearTestPageCount();

    public abstract List<YearTest> getYearTestItems();

    public abstract int getMyYearTestPage();

    public abstract String getStatusName(int code);

    public abstract int getGroupPage();

    public abstract void markTaskConfirmed(long recordId);

    public abstract List<User> getSelectedMaintainers();

    public abstract int getUserCount();

    public abstract List<User> getMaintainerList();

    public abstract String getMaintenanceTypeName(int index);

    public abstract String getOverdueTaskAmount();

    public abstract String getMonthTaskAmount();

    public abstract void setUploadTime(String content);

    public abstract String getReminder();

    public abstract String getMaintenanceGroup();

    public abstract String getLocation();

    public abstract void setCount(int position);

    public abstract String getMaintainDate();

    public abstract void setKeyword(String keyword);

    public abstract String getSecondUserName();

    public abstract String getDetailKey();

    public abstract void refreshTask();

    public abstract void setSequence(int size);

    public abstract Byte getStatus();

    public abstract String getStartTime();

    public abstract long getTaskId();

    public abstract void resetYearTest();

    public abstract void unselectSecondMaintainer(int publicity);

    public abstract String getMaintenanceGroupId();

    public abstract List<MaintenanceContract> getContracts();

    public abstract String getContractKeyword();

    public abstract void flush();

    public abstract String getMaintenanceGroupKeyword();

    public abstract boolean checkYearTest(int index);

    public abstract List<MaintenanceGroup> getMaintenanceGroupList();

    public abstract String getSavedRemember();

    public abstract void markTaskStarted(long time);

    public abstract boolean selectMaintainTask(int index);

    public abstract int getCurrentPage();

    public abstract byte getTaskState();

    public abstract int getTaskPageCount();

    public abstract boolean selectContract(int index);

    public abstract String getStartDate();

    public abstract List<String> getImageList();

    public abstract String getContractFromTime();

    public abstract boolean selectYearTest(int index);

    public abstract Long getGroupFilterId();

    public abstract void markTaskSubmitted(long taskId);

    public abstract Long getCompanyId();

    public abstract String getEndDate();

    public abstract void prepareConfirm();

    public abstract List<YearTest> getYearTestList();

    public abstract String getCheckInRecord();

    public abstract void resetTask();

    public abstract String getPhotoPath();

    public abstract void release();

    public abstract int getTotalPage();

    public abstract String getConfirmSignDate();

    public abstract int getMaintainTaskPage();

    public abstract void reset();

    public abstract String getElevatorNo();

    public abstract void clearTrackUsers();

    public abstract void clearLocationUsers();

    public abstract String getTaskTitle();

    public abstract void clearOverhaulFees();

    public abstract Long getTaskRecord();

    public abstract List<String> getPhotoPaths();

    public abstract void clear();

    /**
     * Takes one overhaul fee entry as a parts name, an int quantity, a double fee and a
     * maintenance id at the given index; saveOverhaulFees, clearOverhaulFees and getOverhaulFees
     * are the other calls over the same fees.
     */
    public abstract void addOverhaulFee(int index, String partsName, int partsNumber, double partsFees, long maintenanceId);

    public abstract void saveOverhaulFees();

    public abstract void prepareCheckIn();

    public abstract void restoreTempInfo();

    public abstract void loadTaskItems();

    public abstract void setRemember(String article);

    public abstract String getTaskUserId();

    public abstract void setTaskPhoto(String image);

    public abstract void setEndTime(String endTime);

    public abstract Byte getMaintenanceStatus();

    public abstract void setStartTime(String startTime);

    public abstract boolean isMaintainDay();

    public abstract String getMaintainType();

    public abstract String getSecondUserPhone();

    public abstract Long getElevatorMessageId();

    public abstract List<OverhaulFee> getOverhaulFees();

    public abstract boolean selectMaintainer(int job);

    public abstract String getTrackUserName(long id);

    public abstract void updateItemStatus(String ruleId, String conclusion);

    public abstract long getContractId();

    public abstract String getBindTarget();

    public abstract boolean isSecondMaintainerSelected(int index);

    public abstract boolean isMaintainerSelected(int index);
}
